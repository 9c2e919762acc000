/*
 * Draws a five-tab bottom bar (Setting, Leader, Home, Store, Wallet) and moves a highlight between
 * the tabs by rewriting ConstraintLayout constraints at runtime. Each tab has a container, an icon
 * and a label. Selecting a tab gives its container the item-background drawable and pins its top
 * to the Glh0 guideline, while the other four turn gray and pin to Glh3. The four spliter views
 * are also moved, and only the selected label stays visible. Each public selector raises its own
 * tab and then calls its matching "Bot" method to reset the rest. The setClick methods wire those
 * selectors to views and invoke a caller-supplied onClick callback afterwards.
 */
package com.allefen.picopool.Main.Footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Roll._fragRoll;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;

/**
 * A RelativeLayout that hosts the inflated footer. Every lookup below goes through its own
 * findViewById, so the inflated views must already be children of this object.
 */
public class RelFooter extends RelativeLayout {
    /**
     * Builds the footer from code only. It inflates the layout and applies the shared typeface to
     * all five labels, so later text changes keep that font.
     */
    public RelFooter(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root with attachToRoot true makes the inflated views children of
        // this layout. That is why the plain findViewById calls in every method can find them.
        layoutInflater.inflate(R.layout.rel_footer,this,true);
        // A new Setting instance is created for each label. It only applies the typeface to the
        // TextView it is given.
        new Setting().setTypeFace((TextView) findViewById(R.id.txtStore));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtWallet));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtHome));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtLeader));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtSetting));

    }

    /**
     * Returns whatever _RelHome was last stored through setRelHome. It is null until a caller sets
     * one.
     */
    public _RelHome getRelHome() {
        return relHome;
    }

    public void setRelHome(_RelHome relHome) {
        this.relHome = relHome;
    }

    /**
     * Public _RelHome reference, read and written through the accessor pair above.
     */
    public _RelHome relHome;
    /**
     * Fills the five icons and five labels from resource ids and strings given by the caller.
     * Nothing is highlighted yet; a caller selects a tab afterwards with Home, Store and so on.
     */
    public void onStart(int ImgSettingId, int ImgLeaderId, int ImgHomeId, int ImgStoreId, int ImgWalletId, String TxtSetting, String TxtLeader, String TxtHome, String TxtStore, String TxtWallet) {
        ((ImageView)findViewById(R.id.imgSetting)).setImageResource(ImgSettingId);
        ((ImageView)findViewById(R.id.imgLeader)).setImageResource(ImgLeaderId);
        ((ImageView)findViewById(R.id.imgHome)).setImageResource(ImgHomeId);
        ((ImageView)findViewById(R.id.imgStore)).setImageResource(ImgStoreId);
        ((ImageView)findViewById(R.id.imgWallet)).setImageResource(ImgWalletId);
        ((TextView)findViewById(R.id.txtSetting)).setText(TxtSetting);
        ((TextView)findViewById(R.id.txtLeader)).setText(TxtLeader);
        ((TextView)findViewById(R.id.txtHome)).setText(TxtHome);
        ((TextView)findViewById(R.id.txtStore)).setText(TxtStore);
        ((TextView)findViewById(R.id.txtWallet)).setText(TxtWallet);
        // Hides only the Home, Leader and Store labels. The Setting and Wallet labels keep
        // whatever visibility the layout or an earlier call gave them, until a selector sets all
        // five.
        findViewById(R.id.txtHome).setVisibility(INVISIBLE);
        findViewById(R.id.txtLeader).setVisibility(INVISIBLE);
        findViewById(R.id.txtStore).setVisibility(INVISIBLE);
    }

    /**
     * Resets the four tabs other than Store to the unselected look: a gray background, top on
     * Glh3, and horizontal edges chosen for a raised Store. It also moves the spliters, animates
     * the raised parts and leaves only the Store label visible. It never touches relStore's own
     * constraints, so Store must set those first.
     */
    public void StoreBot(){
        findViewById(R.id.relLeader).setBackgroundResource(R.color.colorGray);
        // The cast assumes relLeader's parent is a ConstraintLayout. If it is any other parent
        // type, this line throws ClassCastException.
        ConstraintLayout.LayoutParams leaderParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relLeader).getLayoutParams();
        leaderParam.leftToLeft = R.id.Glv15;
        leaderParam.rightToRight= R.id.Glv37;
        leaderParam.topToTop = R.id.Glh3;
        // Writing back through setLayoutParams makes Android run layout again with the edited
        // constraints. Editing the object alone would not reliably move the view. Only the fields
        // named here change; the other constraint fields keep earlier values.
        findViewById(R.id.relLeader).setLayoutParams(leaderParam);
        ConstraintLayout.LayoutParams spliter2Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter2).getLayoutParams();
        spliter2Param.leftToLeft = R.id.Glv3;
        spliter2Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter2).setLayoutParams(spliter2Param);
        ConstraintLayout.LayoutParams spliter1Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter1).getLayoutParams();
        spliter1Param.leftToLeft = R.id.Glv15;
        spliter1Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter1).setLayoutParams(spliter1Param);
        ConstraintLayout.LayoutParams spliter3Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter3).getLayoutParams();
        spliter3Param.leftToLeft = R.id.Glv5;
        spliter3Param.topToTop = R.id.Glh0;
        findViewById(R.id.spliter3).setLayoutParams(spliter3Param);
        ConstraintLayout.LayoutParams spliter4Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter4).getLayoutParams();
        spliter4Param.leftToLeft = R.id.Glv9;
        spliter4Param.topToTop = R.id.Glh0;
        findViewById(R.id.spliter4).setLayoutParams(spliter4Param);
        // In every selected state, the spliters moved to Glh0 are the ones animated with the
        // raised tab. Here that is spliter3 and spliter4, both anchored to Glh0 just above.
        mAnimation.myTransInTop(findViewById(R.id.relStore), 0, 300, 1);
        mAnimation.myTransInTop(findViewById(R.id.spliter3), 0, 300, 1);
        mAnimation.myTransInTop(findViewById(R.id.spliter4), 0, 300, 1);
        // Exactly one label is left visible: the one for the selected tab.
        findViewById(R.id.txtHome).setVisibility(INVISIBLE);
        findViewById(R.id.txtLeader).setVisibility(INVISIBLE);
        findViewById(R.id.txtStore).setVisibility(VISIBLE);
        findViewById(R.id.txtWallet).setVisibility(INVISIBLE);
        findViewById(R.id.txtSetting).setVisibility(INVISIBLE);
        findViewById(R.id.spliter1).setVisibility(VISIBLE);
        findViewById(R.id.spliter2).setVisibility(VISIBLE);
        findViewById(R.id.spliter3).setVisibility(VISIBLE);
        findViewById(R.id.spliter4).setVisibility(VISIBLE);
        // Home's horizontal span depends on which tab is raised. With Store raised it spans Glv32
        // to Glv55. With Leader raised, LeaderBot moves it to Glv48 to Glv63.
        findViewById(R.id.relHome).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams homeParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relHome).getLayoutParams();
        homeParam.leftToLeft = R.id.Glv32;
        homeParam.rightToRight= R.id.Glv55;
        homeParam.topToTop = R.id.Glh3;
        findViewById(R.id.relHome).setLayoutParams(homeParam);
        findViewById(R.id.relSetting).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams settingParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relSetting).getLayoutParams();
        settingParam.rightToRight= R.id.Glv2;
        settingParam.topToTop = R.id.Glh3;
        findViewById(R.id.relSetting).setLayoutParams(settingParam);
        findViewById(R.id.relWallet).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams walletParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relWallet).getLayoutParams();
        walletParam.leftToLeft = R.id.GLv85;
        walletParam.topToTop = R.id.Glh3;
        findViewById(R.id.relWallet).setLayoutParams(walletParam);

    }
    /**
     * Selects the Store tab. It gives relStore the highlight drawable, spans it from Glv55 to
     * GLv85 with its top on Glh0, then lets StoreBot reset the others. Unlike the other four
     * selectors, it does not assign currentPage.
     */
    public void Store(){
        findViewById(R.id.relStore).setBackgroundResource(R.drawable.shape_item_background);
        ConstraintLayout.LayoutParams storeParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relStore).getLayoutParams();
        storeParam.rightToRight = R.id.GLv85;
        storeParam.leftToLeft = R.id.Glv55;
        storeParam.topToTop = R.id.Glh0;
        findViewById(R.id.relStore).setLayoutParams(storeParam);
        // StoreBot must run after relStore is raised, because StoreBot lays out the other tabs and
        // spliters around that position.
        StoreBot();
    }
    /**
     * Resets every tab except Home. Store drops to Glh3 at GLv65 to GLv85, and Leader, Setting and
     * Wallet turn gray on Glh3. Only the Home label stays visible, and relHome animates together
     * with spliter2 and spliter3.
     */
    public void HomeBot(){
        findViewById(R.id.relStore).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams StoreParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relStore).getLayoutParams();
        // With Home raised, Store sits further right (GLv65 to GLv85) than when Leader or Setting
        // is raised. Those states share the left edge but use different right-edge ids.
        StoreParam.leftToLeft = R.id.GLv65;
        StoreParam.rightToRight = R.id.GLv85;
        StoreParam.topToTop = R.id.Glh3;
        findViewById(R.id.relStore).setLayoutParams(StoreParam);
        findViewById(R.id.txtLeader).setVisibility(INVISIBLE);
        findViewById(R.id.txtStore).setVisibility(INVISIBLE);
        findViewById(R.id.txtHome).setVisibility(VISIBLE);
        findViewById(R.id.txtWallet).setVisibility(INVISIBLE);
        findViewById(R.id.txtSetting).setVisibility(INVISIBLE);
        // relHome is animated even though HomeBot does not change its constraints. The raise done
        // by the caller is what this animation shows.
        mAnimation.myTransInTop(findViewById(R.id.relHome), 0, 300, 1);
        mAnimation.myTransInTop(findViewById(R.id.spliter2), 0, 300, 1);
        mAnimation.myTransInTop(findViewById(R.id.spliter3), 0, 300, 1);
        ConstraintLayout.LayoutParams spliter1Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter1).getLayoutParams();
        spliter1Param.leftToLeft = R.id.Glv15;
        spliter1Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter1).setLayoutParams(spliter1Param);
        ConstraintLayout.LayoutParams spliter2Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter2).getLayoutParams();
        // spliter2 and spliter3 go up to Glh0 here, the two spliters animated above. spliter1 and
        // spliter4 stay on Glh3.
        spliter2Param.leftToLeft = R.id.GlV31;
        spliter2Param.topToTop = R.id.Glh0;
        findViewById(R.id.spliter2).setLayoutParams(spliter2Param);
        ConstraintLayout.LayoutParams spliter3Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter3).getLayoutParams();
        spliter3Param.leftToLeft = R.id.Glv7;
        spliter3Param.topToTop = R.id.Glh0;
        findViewById(R.id.spliter3).setLayoutParams(spliter3Param);
        ConstraintLayout.LayoutParams spliter4Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter4).getLayoutParams();
        spliter4Param.leftToLeft = R.id.Glv9;
        spliter4Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter4).setLayoutParams(spliter4Param);
        findViewById(R.id.spliter1).setVisibility(VISIBLE);
        findViewById(R.id.spliter2).setVisibility(VISIBLE);
        findViewById(R.id.spliter3).setVisibility(VISIBLE);
        findViewById(R.id.spliter4).setVisibility(VISIBLE);
        findViewById(R.id.relLeader).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams leaderParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relLeader).getLayoutParams();
        leaderParam.leftToLeft = R.id.Glv15;
        leaderParam.rightToRight= R.id.Glv36;
        leaderParam.topToTop = R.id.Glh3;
        findViewById(R.id.relLeader).setLayoutParams(leaderParam);
        findViewById(R.id.relSetting).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams settingParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relSetting).getLayoutParams();
        settingParam.rightToRight= R.id.Glv2;
        settingParam.topToTop = R.id.Glh3;
        findViewById(R.id.relSetting).setLayoutParams(settingParam);
        findViewById(R.id.relWallet).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams walletParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relWallet).getLayoutParams();
        walletParam.leftToLeft = R.id.GLv85;
        walletParam.topToTop = R.id.Glh3;
        findViewById(R.id.relWallet).setLayoutParams(walletParam);

    }
    /**
     * Records the last selected tab as a number: Setting 1, Leader 2, Home 3, Wallet 5. Store
     * leaves the value unchanged.
     */
    int currentPage;
    /**
     * Selects the Home tab. It sets currentPage to 3, raises relHome to Glh0 spanning Glv32 to
     * GLv65, then calls HomeBot for the other four tabs.
     */
    public void Home(){
        currentPage = 3;
        findViewById(R.id.relHome).setBackgroundResource(R.drawable.shape_item_background);
        ConstraintLayout.LayoutParams homeParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relHome).getLayoutParams();
        homeParam.leftToLeft = R.id.Glv32;
        homeParam.rightToRight = R.id.GLv65;
        homeParam.topToTop = R.id.Glh0;
        findViewById(R.id.relHome).setLayoutParams(homeParam);
        HomeBot();
    }
    /**
     * Resets every tab except Leader. Store is lowered to GLv65 to GLv85, and Home shifts to Glv48
     * to Glv63 to make room for the wider raised Leader tab. spliter1 and spliter2 rise to Glh0,
     * while spliter3 and spliter4 stay on Glh3.
     */
    public void LeaderBot(){
        findViewById(R.id.relStore).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams StoreParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relStore).getLayoutParams();
        StoreParam.leftToLeft = R.id.GLv65;
        StoreParam.rightToRight = R.id.GLv85;
        StoreParam.topToTop = R.id.Glh3;
        findViewById(R.id.relStore).setLayoutParams(StoreParam);
        // relLeader animates together with the two spliters that this method raises to Glh0.
        mAnimation.myTransInTop(findViewById(R.id.relLeader), 0, 300, 1);
        mAnimation.myTransInTop(findViewById(R.id.spliter2), 0, 300, 1);
        mAnimation.myTransInTop(findViewById(R.id.spliter1), 0, 300, 1);
        ConstraintLayout.LayoutParams spliter2Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter2).getLayoutParams();
        spliter2Param.leftToLeft = R.id.Glv5;
        spliter2Param.topToTop = R.id.Glh0;
        findViewById(R.id.spliter2).setLayoutParams(spliter2Param);
        ConstraintLayout.LayoutParams spliter1Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter1).getLayoutParams();
        spliter1Param.leftToLeft = R.id.Glv2;
        spliter1Param.topToTop = R.id.Glh0;
        findViewById(R.id.spliter1).setLayoutParams(spliter1Param);
        ConstraintLayout.LayoutParams spliter4Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter4).getLayoutParams();
        spliter4Param.leftToLeft = R.id.Glv9;
        spliter4Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter4).setLayoutParams(spliter4Param);
        ConstraintLayout.LayoutParams spliter3Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter3).getLayoutParams();
        spliter3Param.leftToLeft = R.id.Glv7;
        spliter3Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter3).setLayoutParams(spliter3Param);
        findViewById(R.id.txtHome).setVisibility(INVISIBLE);
        findViewById(R.id.txtLeader).setVisibility(VISIBLE);
        findViewById(R.id.txtStore).setVisibility(INVISIBLE);
        findViewById(R.id.txtWallet).setVisibility(INVISIBLE);
        findViewById(R.id.txtSetting).setVisibility(INVISIBLE);
        findViewById(R.id.spliter1).setVisibility(VISIBLE);
        findViewById(R.id.spliter2).setVisibility(VISIBLE);
        findViewById(R.id.spliter3).setVisibility(VISIBLE);
        findViewById(R.id.spliter4).setVisibility(VISIBLE);
        findViewById(R.id.relHome).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams homeParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relHome).getLayoutParams();
        // Home's left edge moves from Glv32 (its position in the Home, Store and Wallet states) to
        // Glv48. This keeps it to the right of the raised Leader tab, whose right edge is Glv45.
        homeParam.leftToLeft = R.id.Glv48;
        homeParam.rightToRight= R.id.Glv63;
        homeParam.topToTop = R.id.Glh3;
        findViewById(R.id.relHome).setLayoutParams(homeParam);
        findViewById(R.id.relSetting).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams settingParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relSetting).getLayoutParams();
        settingParam.rightToRight= R.id.Glv2;
        settingParam.topToTop = R.id.Glh3;
        findViewById(R.id.relSetting).setLayoutParams(settingParam);
        findViewById(R.id.relWallet).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams walletParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relWallet).getLayoutParams();
        walletParam.leftToLeft = R.id.GLv85;
        walletParam.topToTop = R.id.Glh3;
        findViewById(R.id.relWallet).setLayoutParams(walletParam);

    }
    /**
     * Selects the Leaderboard tab. It sets currentPage to 2, raises relLeader to Glh0 spanning
     * Glv2 to Glv45, then calls LeaderBot.
     */
    public void LeaderBoard(){

        currentPage = 2;
        findViewById(R.id.relLeader).setBackgroundResource(R.drawable.shape_item_background);
        ConstraintLayout.LayoutParams leaderParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relLeader).getLayoutParams();
        leaderParam.leftToLeft = R.id.Glv2;
        leaderParam.rightToRight= R.id.Glv45;
        leaderParam.topToTop = R.id.Glh0;
        findViewById(R.id.relLeader).setLayoutParams(leaderParam);
        LeaderBot();
    }
    /**
     * Resets every tab except Setting. Leader moves to Glv25 to Glv4, Home to Glv45 to Glv6, and
     * Store to GLv65 to Glv85, all gray on Glh3. Wallet stays at GLv85. Only spliter1 rises to
     * Glh0 and animates with relSetting.
     */
    public void SettingBot(){
        findViewById(R.id.relLeader).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams leaderParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relLeader).getLayoutParams();
        // With Setting raised out to Glv25, Leader's left edge starts at Glv25. In the Store and
        // Wallet states it starts at Glv15.
        leaderParam.leftToLeft = R.id.Glv25;
        leaderParam.rightToRight= R.id.Glv4;
        leaderParam.topToTop = R.id.Glh3;
        findViewById(R.id.relLeader).setLayoutParams(leaderParam);
        findViewById(R.id.relHome).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams homeParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relHome).getLayoutParams();
        homeParam.leftToLeft = R.id.Glv45;
        homeParam.rightToRight= R.id.Glv6;
        homeParam.topToTop = R.id.Glh3;
        findViewById(R.id.relHome).setLayoutParams(homeParam);
        findViewById(R.id.relStore).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams StoreParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relStore).getLayoutParams();
        StoreParam.leftToLeft = R.id.GLv65;
        StoreParam.rightToRight = R.id.Glv85;
        StoreParam.topToTop = R.id.Glh3;
        findViewById(R.id.relStore).setLayoutParams(StoreParam);
        findViewById(R.id.relWallet).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams walletParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relWallet).getLayoutParams();
        walletParam.leftToLeft = R.id.GLv85;
        walletParam.topToTop = R.id.Glh3;
        findViewById(R.id.relWallet).setLayoutParams(walletParam);
        findViewById(R.id.txtHome).setVisibility(INVISIBLE);
        findViewById(R.id.txtLeader).setVisibility(INVISIBLE);
        findViewById(R.id.txtStore).setVisibility(INVISIBLE);
        findViewById(R.id.txtWallet).setVisibility(INVISIBLE);
        findViewById(R.id.txtSetting).setVisibility(VISIBLE);
        ConstraintLayout.LayoutParams spliter1Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter1).getLayoutParams();
        spliter1Param.leftToLeft = R.id.Glv3;
        spliter1Param.topToTop = R.id.Glh0;
        findViewById(R.id.spliter1).setLayoutParams(spliter1Param);
        // relSetting and spliter1 animate as a pair, since spliter1 is the only spliter this
        // method puts on Glh0.
        mAnimation.myTransInTop(findViewById(R.id.relSetting), 0, 300, 1);
        mAnimation.myTransInTop(findViewById(R.id.spliter1), 0, 300, 1);
        ConstraintLayout.LayoutParams spliter2Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter2).getLayoutParams();
        spliter2Param.leftToLeft = R.id.Glv45;
        spliter2Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter2).setLayoutParams(spliter2Param);
        ConstraintLayout.LayoutParams spliter3Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter3).getLayoutParams();
        spliter3Param.leftToLeft = R.id.GLv65;
        spliter3Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter3).setLayoutParams(spliter3Param);
        ConstraintLayout.LayoutParams spliter4Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter4).getLayoutParams();
        spliter4Param.leftToLeft = R.id.GLv85;
        spliter4Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter4).setLayoutParams(spliter4Param);

    }
    /**
     * Selects the Setting tab. It sets currentPage to 1, moves relSetting's top to Glh0 and its
     * right edge to Glv25, then calls SettingBot. The left edge stays as the layout defines it.
     */
    public void Setting(){
        currentPage = 1;
        findViewById(R.id.relSetting).setBackgroundResource(R.drawable.shape_item_background);
        ConstraintLayout.LayoutParams settingParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relSetting).getLayoutParams();
        settingParam.topToTop = R.id.Glh0;
        // Every Bot method except SettingBot pins relSetting's right edge to Glv2. Moving it to
        // Glv25 here widens the selected Setting tab. The next selector narrows it again.
        settingParam.rightToRight= R.id.Glv25;
        findViewById(R.id.relSetting).setLayoutParams(settingParam);
        findViewById(R.id.txtSetting).setVisibility(VISIBLE);
        SettingBot();

    }
    /**
     * Resets every tab except Wallet. Leader and Home return to their Store-state spans, Store
     * narrows to Glv55 to Glv73, and Setting returns to Glv2. Only spliter4 rises to Glh0, and it
     * is animated with relWallet.
     */
    public void WalletBot(){
        findViewById(R.id.relLeader).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams leaderParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relLeader).getLayoutParams();
        leaderParam.leftToLeft = R.id.Glv15;
        leaderParam.rightToRight= R.id.Glv37;
        leaderParam.topToTop = R.id.Glh3;
        findViewById(R.id.relLeader).setLayoutParams(leaderParam);
        findViewById(R.id.relHome).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams homeParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relHome).getLayoutParams();
        homeParam.leftToLeft = R.id.Glv32;
        homeParam.rightToRight= R.id.Glv55;
        homeParam.topToTop = R.id.Glh3;
        findViewById(R.id.relHome).setLayoutParams(homeParam);
        findViewById(R.id.relStore).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams StoreParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relStore).getLayoutParams();
        // Store ends at Glv73 here instead of GLv85 as in the other states. This leaves room for
        // the raised Wallet tab, which starts at Glv75.
        StoreParam.leftToLeft = R.id.Glv55;
        StoreParam.rightToRight = R.id.Glv73;
        StoreParam.topToTop = R.id.Glh3;
        findViewById(R.id.relStore).setLayoutParams(StoreParam);
        findViewById(R.id.relSetting).setBackgroundResource(R.color.colorGray);
        ConstraintLayout.LayoutParams settingParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relSetting).getLayoutParams();
        settingParam.rightToRight= R.id.Glv2;
        settingParam.topToTop = R.id.Glh3;
        findViewById(R.id.relSetting).setLayoutParams(settingParam);
        mAnimation.myTransInTop(findViewById(R.id.relWallet), 0, 300, 1);
        mAnimation.myTransInTop(findViewById(R.id.spliter4), 0, 300, 1);
        findViewById(R.id.txtHome).setVisibility(INVISIBLE);
        findViewById(R.id.txtLeader).setVisibility(INVISIBLE);
        findViewById(R.id.txtStore).setVisibility(INVISIBLE);
        findViewById(R.id.txtWallet).setVisibility(VISIBLE);
        findViewById(R.id.txtSetting).setVisibility(INVISIBLE);
        ConstraintLayout.LayoutParams spliter1Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter1).getLayoutParams();
        spliter1Param.leftToLeft = R.id.Glv15;
        spliter1Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter1).setLayoutParams(spliter1Param);
        ConstraintLayout.LayoutParams spliter2Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter2).getLayoutParams();
        spliter2Param.leftToLeft = R.id.Glv3;
        spliter2Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter2).setLayoutParams(spliter2Param);
        ConstraintLayout.LayoutParams spliter3Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter3).getLayoutParams();
        spliter3Param.leftToLeft = R.id.Glv5;
        spliter3Param.topToTop = R.id.Glh3;
        findViewById(R.id.spliter3).setLayoutParams(spliter3Param);
        ConstraintLayout.LayoutParams spliter4Param = (ConstraintLayout.LayoutParams)findViewById(R.id.spliter4).getLayoutParams();
        // spliter4 moves left to Glv7 and up to Glh0. In the other states it sits at Glv9 or
        // GLv85.
        spliter4Param.leftToLeft = R.id.Glv7;
        spliter4Param.topToTop = R.id.Glh0;
        findViewById(R.id.spliter4).setLayoutParams(spliter4Param);

    }
    /**
     * Selects the Wallet tab. It sets currentPage to 5, raises relWallet to Glh0 with its left
     * edge on Glv75, forces it visible, then calls WalletBot.
     */
    public void Wallet(){
        currentPage = 5;
        findViewById(R.id.relWallet).setBackgroundResource(R.drawable.shape_item_background);
        ConstraintLayout.LayoutParams walletParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relWallet).getLayoutParams();
        walletParam.topToTop = R.id.Glh0;
        walletParam.leftToLeft = R.id.Glv75;
        findViewById(R.id.relWallet).setLayoutParams(walletParam);
        // This is the only selector that sets its own container's visibility. The other selectors
        // rely on the layout's default visibility for their containers.
        findViewById(R.id.relWallet).setVisibility(View.VISIBLE);
        WalletBot();
    }


    /**
     * Attaches the Setting selection to the Setting icon rather than its container. The click
     * repeats the raise that Setting() also performs, runs Setting(), and only then calls the
     * callback, so the callback sees the footer already switched.
     */
    public void setClickSetting(onClick listiner){
        findViewById(R.id.imgSetting).setOnClickListener(view ->{
            findViewById(R.id.relSetting).setBackgroundResource(R.drawable.shape_item_background);
            ConstraintLayout.LayoutParams settingParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relSetting).getLayoutParams();
            settingParam.topToTop = R.id.Glh0;
            settingParam.rightToRight= R.id.Glv25;
            findViewById(R.id.relSetting).setLayoutParams(settingParam);
            findViewById(R.id.txtSetting).setVisibility(VISIBLE);
            // Setting() sets currentPage to 1 and runs SettingBot, which lowers the other four
            // tabs.
            Setting();
            listiner.onclick();
        });
    }
    /**
     * Attaches the Leader selection to the whole Leader container. It raises relLeader with the
     * same constraints as LeaderBoard, then calls LeaderBot directly, so currentPage is not
     * assigned on this path.
     */
    public void  setClickLeader(onClick listiner){
        findViewById(R.id.relLeader).setOnClickListener(view ->{
            findViewById(R.id.relLeader).setBackgroundResource(R.drawable.shape_item_background);
            ConstraintLayout.LayoutParams leaderParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relLeader).getLayoutParams();
            leaderParam.leftToLeft = R.id.Glv2;
            leaderParam.rightToRight= R.id.Glv45;
            leaderParam.topToTop = R.id.Glh0;
            findViewById(R.id.relLeader).setLayoutParams(leaderParam);
            // After LeaderBot, relLeader has received two animation calls in a row: one from
            // LeaderBot with 300 and one below with 100. They use the same other arguments.
            LeaderBot();
            findViewById(R.id.txtLeader).setVisibility(VISIBLE);
            mAnimation.myTransInTop(findViewById(R.id.relLeader), 0, 100, 1);
            listiner.onclick();
        });
    }
    /**
     * Attaches the Home selection to the Home container. It applies the same raise as Home() but
     * calls HomeBot directly, so currentPage keeps its previous value on click.
     */
    public void setClickHome(onClick listiner){
        findViewById(R.id.relHome).setOnClickListener(view ->{
            findViewById(R.id.relHome).setBackgroundResource(R.drawable.shape_item_background);
            ConstraintLayout.LayoutParams homeParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relHome).getLayoutParams();
            homeParam.leftToLeft = R.id.Glv32;
            homeParam.rightToRight = R.id.GLv65;
            homeParam.topToTop = R.id.Glh0;
            findViewById(R.id.relHome).setLayoutParams(homeParam);
            // HomeBot already makes txtHome visible. The explicit call after it leaves the same
            // result.
            HomeBot();
            findViewById(R.id.txtHome).setVisibility(VISIBLE);
            listiner.onclick();
        });
    }
    /**
     * Attaches the Store selection to the Store container. The result depends on the user check in
     * Setting.onIranianUser, which reports through one of two callback methods.
     */
    public void setClickStore(onClick listiner){
        findViewById(R.id.relStore).setOnClickListener(view ->{
            // The store opens only for Iranian users; others are sent to the roll fragment
            Setting.onIranianUser(new iranUserListiner() {
                @Override
                public void inIranUser() {
                    findViewById(R.id.relStore).setBackgroundResource(R.drawable.shape_item_background);
                    ConstraintLayout.LayoutParams storeParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relStore).getLayoutParams();
                    storeParam.rightToRight = R.id.GLv85;
                    storeParam.leftToLeft = R.id.Glv55;
                    storeParam.topToTop = R.id.Glh0;
                    findViewById(R.id.relStore).setLayoutParams(storeParam);
                    // Same raise-then-reset as Store(): relStore is moved to Glh0 first, then
                    // StoreBot arranges the rest around it.
                    StoreBot();
                    findViewById(R.id.txtStore).setVisibility(VISIBLE);
                    // In this branch the caller's callback runs after the footer has switched. The
                    // other branch never calls it.
                    listiner.onclick();}

                @Override
                public void notIranUser() {
                    // Replaces the current fragment through MainActivity's global instance with a
                    // _fragRoll built from this footer. The footer's highlight and labels stay as
                    // they were.
                    MainActivity.getGlobal().FinishFragStartFrag(new _fragRoll().fargBuilder(RelFooter.this));

                }
            });


        });
    }
    /**
     * Attaches the Wallet selection to the Wallet icon, not its container. It raises relWallet,
     * shows its label, runs Wallet(), then calls the callback.
     */
    public void setClickWallet(onClick listiner){
        findViewById(R.id.imgWallet).setOnClickListener(view ->{
            findViewById(R.id.relWallet).setBackgroundResource(R.drawable.shape_item_background);
            ConstraintLayout.LayoutParams walletParam = (ConstraintLayout.LayoutParams)findViewById(R.id.relWallet).getLayoutParams();
            walletParam.topToTop = R.id.Glh0;
            walletParam.leftToLeft = R.id.Glv75;
            findViewById(R.id.relWallet).setLayoutParams(walletParam);
            findViewById(R.id.txtWallet).setVisibility(VISIBLE);
            // Wallet() applies the same constraints again, sets currentPage to 5, forces relWallet
            // visible and runs WalletBot for the other tabs.
            Wallet();
            listiner.onclick();
        });
    }

}

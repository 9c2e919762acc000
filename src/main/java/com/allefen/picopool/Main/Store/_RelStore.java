/*
 * Store screen. On construction it inflates its layout, sets the coin fonts, sends the shop
 * request through Presenter and hands the coin views to Setting.setCoinReq. OnSucceed fills a
 * one-column RecyclerView with a StoreAdapter that is given this view. Two overlay containers hold
 * dialogs: RelDialog_Shop for purchase dialogs, tracked by isDialogShow, and
 * RelDialogStoreRegister for the registry dialog, tracked by isDialogShowR. Back presses and
 * onHideDialog close whichever overlay is open, checking the purchase overlay first. Purchase
 * outcomes come back through the StoreParent callbacks, which refresh the screen and show a result
 * message.
 */
package com.allefen.picopool.Main.Store;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.allefen.picopool.Core.Get.Store.storeBnnerItems;
import com.allefen.picopool.Core.Get.Store.storeResult;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RegistryDialogParent;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.RelRegisteryDialog;
import com.allefen.picopool.Main.Store._setDatas.StoreAdapter;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mRelative;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

import java.util.Random;

public class _RelStore extends mRelative implements IView<storeResult> ,StoreParent,RegistryDialogParent
{
    /**
     * Only assigned in the constructor, so it points at the most recently constructed store view.
     */
    private static _RelStore _global;
    mProgress mProgress;
    /**
     * The last shop response. onErrorBuy reads getShopBackCondition from it, so it is null until
     * OnSucceed has run.
     */
    storeResult object;
    Setting setting=new Setting();
    /**
     * True while the purchase overlay RelDialog_Shop is open. It is set by both buy-dialog methods
     * and cleared by hideDialogBuy.
     */
    boolean isDialogShow=false;
    /**
     * True while the registry overlay RelDialogStoreRegister is open. It is set by
     * showRegisteryDialog and cleared by onHideDialogRegister.
     */
    boolean isDialogShowR=false;

    public static _RelStore get_global() {
        return _global;
    }

    FragMain fragMain;
    public _RelStore(Context context,FragMain fragMain)
    {
        super(context);
        this.fragMain=fragMain;
        _global=this;
        MainActivity.getGlobal().setBackground(Color.parseColor("#09a7cd"));
        nValue.getGlobal().setBuyFromStore(1);
        LayoutInflater inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.vp_rel_store,this,true);
        setting.setTypeFace((TextView) findViewById(R.id.txtSSilverCoin));
        setting.setTypeFace((TextView) findViewById(R.id.txtGGoldenCoin));
        // The shop request starts before the coin views are passed to setCoinReq; both happen
        // during construction.
        SendRequest();
        setting.setCoinReq((TextView) findViewById(R.id.txtSSilverCoin),
                (TextView) findViewById(R.id.txtGGoldenCoin),
                null,
                (ProgressBar) findViewById(R.id.progresSilver),
                (ProgressBar) findViewById(R.id.progresGolden),
                null,
                null,
                (TextView) findViewById(R.id.txtDiamond),
                (ProgressBar) findViewById(R.id.progresDiamond));

    }
    /**
     * Refreshes only the silver and golden counts, taken from the shared login data. The diamond
     * view is not touched here.
     */
    public void setCoins()
    {
        ((TextView) findViewById(R.id.txtSSilverCoin)).setText(""+nValue.getGlobal().getLoginData().getProperties().getSilver());
        ((TextView) findViewById(R.id.txtGGoldenCoin)).setText(""+nValue.getGlobal().getLoginData().getProperties().getGolden());
    }
    @Override
    public void SendRequest()
    {
        // The progress view is looked up here, so OnSucceed and OnError rely on SendRequest having
        // run first.
        mProgress=findViewById(R.id.mProgressP);
        mProgress.sendReq(findViewById(R.id.relContent));
        // Requests the shop/get action with an empty argument, parsing the reply as storeResult,
        // with this view as the IView that receives the result.
        Presenter.get_global().GetAction(this,"shop","get","",storeResult.class);
    }

    @Override
    public void OnSucceed(storeResult result)
    {
        mProgress.onSucceed();
        // Kept so that onErrorBuy can read the shop back condition later.
        object=result;
        // Stores the failed condition in local data and the shop back condition in shared nValue
        // state before the list is built.
        mLocalData.setFieldCondition(getContext(),result.isFailedCondition());
        nValue.getGlobal().setShopBackCondition(result.getShopBackCondition());
        StoreAdapter storeAdapter=new StoreAdapter(result.getList(),result.getBanner(),this);
        RecyclerView storeRv=findViewById(R.id.storeRv);
        storeRv.setVisibility(VISIBLE);
        // A span of 1 with vertical orientation lays the store out as a single-column list.
        storeRv.setLayoutManager(new GridLayoutManager(getContext(),1,GridLayoutManager.VERTICAL,false));
        storeRv.setAdapter(storeAdapter);
    }

    @Override
    public void OnError(String error,int unique)
    {
        // The error text and code are not used; only the progress view is told, with this view
        // passed along.
        mProgress.onError(this);
    }

    public void normalItemBuyDialog(Item_type_list item, String name)
    {
        // Setting.onIranianUser decides which of the two callbacks runs. Only inIranUser opens the
        // purchase dialog.
        Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {
                // The chosen item's id is stored as the shop ID before the dialog is built.
                nValue.getGlobal().setShopID(item.getId());
                isDialogShow=true;
                findViewById(R.id.RelDialog_Shop).setVisibility(VISIBLE);
                mAnimation.myFadeIn(findViewById(R.id.RelDialog_Shop),0,300);
                ((RelativeLayout)findViewById(R.id.RelDialog_Shop)).addView(new _RelStoreDialog(getContext(), false).normalItemDialog(item,_RelStore.this));
            }

            @Override
            public void notIranUser() {
                // Any main dialog and message box are closed first, then a one-button message box
                // with the failure icon is shown.
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید",R.drawable.ic_faild));
            }
        });
    }

    /**
     * Same flow as normalItemBuyDialog, but for a banner item, using bannerDialog.
     */
    public void bannerBuyDialog(storeBnnerItems item, String name)
    {
        Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {
                nValue.getGlobal().setShopID(item.getId());
                isDialogShow=true;
                findViewById(R.id.RelDialog_Shop).setVisibility(VISIBLE);
                mAnimation.myFadeIn(findViewById(R.id.RelDialog_Shop),0,300);
                ((RelativeLayout)findViewById(R.id.RelDialog_Shop)).addView(new _RelStoreDialog(getContext(), false).bannerDialog(item,_RelStore.this));
            }

            @Override
            public void notIranUser() {
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید",R.drawable.ic_faild));
            }
        });


    }

    public void hideDialogBuy()
    {
        // The flag is cleared at once. The overlay's children are removed and the overlay is
        // hidden only when the 300 ms fade-out ends.
        isDialogShow=false;
        Animation anim=mAnimation.myFadeOut(findViewById(R.id.RelDialog_Shop),0,300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout)findViewById(R.id.RelDialog_Shop)).removeAllViews();
                findViewById(R.id.RelDialog_Shop).setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Back handling closes the purchase dialog first, then the registry dialog. Only when neither
     * is open does it replace this screen with _RelHome and set the footer to home.
     */
    @Override
    public void mBackPressed(FragMain fragMain)
    {
        super.mBackPressed(fragMain);
        if(isDialogShow)
        {
            hideDialogBuy();
        }
        else if(isDialogShowR)
        {
            onHideDialogRegister();
        }
        else
        {
            fragMain.FinishRelStartRel(new _RelHome(getContext(), fragMain));
            fragMain.setFooter("home");
        }
    }
    /**
     * The state value is passed unchanged to RelRegisteryDialog, which gets this view as its
     * RegistryDialogParent.
     */
    public void showRegisteryDialog(int state)
    {
        Log.e("stuf", "showRegisteryDialog: ");
        isDialogShowR=true;
        findViewById(R.id.RelDialogStoreRegister).setVisibility(VISIBLE);
        mAnimation.myFadeIn(findViewById(R.id.RelDialogStoreRegister),0,300);
        ((RelativeLayout)findViewById(R.id.RelDialogStoreRegister)).addView(new RelRegisteryDialog(getContext(),this,state));
    }

    /**
     * Hands the coin views to setCoinReq again, exactly as the constructor does, after the
     * registry dialog reports coins.
     */
    @Override
    public void onSetRegistryCoins()
    {
        Log.e("stuf", "onSetRegistryCoins: ");
        setting.setCoinReq((TextView) findViewById(R.id.txtSSilverCoin),
                (TextView) findViewById(R.id.txtGGoldenCoin),
                null,
                (ProgressBar) findViewById(R.id.progresSilver),
                (ProgressBar) findViewById(R.id.progresGolden),
                null,
                null,
                (TextView) findViewById(R.id.txtDiamond),
                (ProgressBar) findViewById(R.id.progresDiamond));

    }

    /**
     * Mirrors hideDialogBuy for the registry overlay: the flag is cleared now, and the views are
     * cleared and hidden when the fade ends.
     */
    @Override
    public void onHideDialogRegister()
    {
        isDialogShowR=false;
        Animation anim=mAnimation.myFadeOut(findViewById(R.id.RelDialogStoreRegister),0,300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout)findViewById(R.id.RelDialogStoreRegister)).removeAllViews();
                findViewById(R.id.RelDialogStoreRegister).setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Plays the coin sound, replaces the current fragment with a new FragMain set to open on the
     * shop page, closes the purchase overlay, then shows a success message.
     */
    @Override
    public void onSuccedBuy(LoginData loginData, Properties properties)
    {
        Log.e("stuf", "onSuccedBuy: ");
        mSoundManager.getGlobal().PlayGetCoin();
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
        hideDialogBuy();
        // A plain success box is shown when the user has a non-empty mobile or is marked
        // registered locally. Otherwise MShowMessage adds a register button to the message.
        if(!nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("")||mLocalData.getRegistered(getContext())) {

            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(" خرید سکه با موفقیت انجام شد .", R.drawable.ic_checked));
        }
        else
        {
            MShowMessage("خرید  سکه با موفقیت انجام شد .\n \n برای کسب سکه رایگان و جایزه ثبت نام کنید ");
        }


    }

    @Override
    public void onErrorBuy()
    {
        Log.e("stuf", "onErrorBuy: ");
        hideDialogBuy();
        // nextInt(n) returns 0 to n-1, so the flag is set only when the draw equals n-1, a chance
        // of 1 in n. For example, "4" gives draws 0–3, and only 3 sets ShowDialogNotBuy, about
        // 25%. The value must parse as a positive int: parseInt throws on non-numeric text and
        // nextInt throws on zero or less.
        if(new Random().nextInt(Integer.parseInt(object.getShopBackCondition()))==Integer.parseInt(object.getShopBackCondition())-1)
            nValue.getGlobal().setShowDialogNotBuy(true);
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("متاسفانه  پرداخت انجام نشد",R.drawable.ic_faild));
    }

    public void MShowMessage(String message)
    {
        Log.e("stuf", "MShowMessage: ");
        // Shows a two-button message box. Both buttons animate the press and close the box; the
        // second also starts registration.
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonWith2Listener(message, R.drawable.ic_checked, "بستن", "ثبت نام", new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mAnimation.PressClick(v);
                MainActivity.getGlobal().HideMessageBox();
            }
        }, v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();
            // registerShop gets 0 when no registered name is stored locally and 1 otherwise. The
            // else-if test is the exact negation, so one branch always runs.
            if(mLocalData.getRegisteredNAME(getContext()).equals(""))
            {
                ((FragMain) MainActivity.getGlobal().getCurrentFragment()).registerShop(0);
            }
            else if(!mLocalData.getRegisteredNAME(getContext()).equals(""))
            {
                ((FragMain) MainActivity.getGlobal().getCurrentFragment()).registerShop(1);
            }
        }));
    }

    /**
     * Uses the same priority as mBackPressed, purchase dialog before registry dialog, but does
     * nothing when neither is open.
     */
    @Override
    public void onHideDialog()
    {
        if(isDialogShow)
        {
            hideDialogBuy();
        }
        else if(isDialogShowR)
        {
            onHideDialogRegister();
        }
    }
}

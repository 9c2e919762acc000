/*
 * Fragment screen that lists the sessions of one game type. builder must supply the type, title,
 * icons, colour and ribbon name before the view is created, because onCreateView reads them at
 * once. onCreateView inflates the layout, tints the activity background, wires the coin-store
 * buttons and calls OnStart. OnStart fills the header and sends a session list request through
 * Presenter, and OnSucceed fills a four-column grid. Two overlays, the play dialog and the
 * registration dialog, are tracked by flags so that back presses close them before the screen is
 * left.
 */
package com.allefen.picopool.Game.LevelSelect;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allefen.picopool.Core.Get.Session.gameList.SessionTexts;
import com.allefen.picopool.Core.Get.Session.gameList.game_list;
import com.allefen.picopool.Core.Get.Session.gameList.getGameList;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RegistryDialogParent;
import com.allefen.picopool.Main.RelRegisteryDialog;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

public class FragLevelSelect extends mFragment implements IView<getGameList>, RegistryDialogParent {
    /**
     * Root view inflated in onCreateView; every later lookup goes through it, so none of these
     * methods may run before onCreateView.
     */
    View parent;
    /**
     * Colour resource id chosen by onSetRibbonColor; it keeps its previous value, 0 at first, when
     * colorName matches no case.
     */
    int color;
    /**
     * isDialogShow tracks the play overlay and isDialogShowR tracks the registration overlay;
     * mBackPressed checks the play overlay first.
     */
    boolean isDialogShow = false;
    boolean isDialogShowR = false;

    String gametype, name, icon, mainColor, bigIcon, colorName;
    boolean updateView;
    mProgress mProgressP;
    /**
     * Set from outside through setRelLevelSelect_items. onHideDialogRegister dereferences it, so
     * it must be set before the registration dialog closes.
     */
    RelLevelSelect_items relLevelSelect_items;
    /**
     * Texts from the latest successful list response, passed to each levelDialog; null until
     * OnSucceed runs.
     */
    SessionTexts sessionTexts;

    /**
     * Returns this so the call can be chained onto construction. There are no defaults: a null
     * mainColor or colorName makes onCreateView throw.
     */
    public FragLevelSelect builder(String gametype, String name, String icon, String mainColor, boolean updateView, String bigIcon, String colorName) {
        this.gametype = gametype;
        this.name = name;
        this.icon = icon;
        this.mainColor = mainColor;
        this.updateView = updateView;
        this.bigIcon = bigIcon;
        this.colorName = colorName;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_level_select, container, false);
        new Setting().setTypeFace(parent.findViewById(R.id.txtTitleHadseKalamee));
        new Setting().setTypeFace(parent.findViewById(R.id.txtStar));
        new Setting().setTypeFace(parent.findViewById(R.id.txtSSilverCoin));
        new Setting().setTypeFace(parent.findViewById(R.id.txtGGoldenCoin));
        // Strips '#' and prefixes dd as the alpha byte, so #3366FF becomes #dd3366FF, a mostly
        // opaque form of the same colour. mainColor must therefore hold six hex digits.
        String hex = mainColor.replace("#", "");
        MainActivity.getGlobal().setBackground(Color.parseColor("#dd" + hex));
        checkHasDialog();
        // Both coin panels open the shop page of a new FragMain, which replaces this fragment.
        parent.findViewById(R.id.relCoinStore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
            }
        });
        parent.findViewById(R.id.relSCoinStore).setOnClickListener(v -> MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop()));
        OnStart();
        return parent;
    }

    public void OnStart() {
        setCoinStar();
        new Setting().setCoinReq(parent.findViewById(R.id.txtSSilverCoin), parent.findViewById(R.id.txtGGoldenCoin), null, parent.findViewById(R.id.progresSilver), parent.findViewById(R.id.progresGolden), null, null, null, null);
        mAnimation.myTransInTop(parent.findViewById(R.id.relHeader), 0, 1000, -5);
        mAnimation.myTransInTop(parent.findViewById(R.id.recyclerHadsKalameh), 20, 1000, 5);
        mAnimation.myTransInTop(parent.findViewById(R.id.relNameLige), 20, 1000, -8);

        ((TextView) parent.findViewById(R.id.txtTitleHadseKalamee)).setText(name);
        // An HqPic value of 1 loads the plan icon at full size; any other value requests it at 100
        // by 100.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1)
            Setting.LoadImageWhitoutSize(getContext(), parent.findViewById(R.id.planIcon), icon);
        else
            Setting.LoadImage(getContext(), parent.findViewById(R.id.planIcon), icon, 100, 100);
        onSetRibbonColor();
        // The line view gets a gradient from mainColor to transparent, built by setBack.
        parent.findViewById(R.id.line).setBackground(setBack(Color.parseColor(mainColor), getResources().getColor(R.color.transparent)));
        SendRequest();
    }

    public void onSetRibbonColor() {
        // A switch on a null colorName throws NullPointerException; unknown names leave color
        // unchanged before it is used as the tint.
        switch (colorName) {
            case "silver":
                color = R.color.gameS;
                break;
            case "gold":
                color = R.color.gameG;
                break;
            case "bronz":
                color = R.color.gameB;
                break;
            case "diamond":
                color = R.color.gameD;
                break;
        }
        Setting.setIconTinitColor(getContext(), parent.findViewById(R.id.planBG), color);
    }

    @Override
    public void SendRequest() {
        // The progress view takes the recycler while loading; OnSucceed and OnError both report
        // back to it, and OnError hands it this fragment.
        mProgressP = parent.findViewById(R.id.mProgressP);
        mProgressP.sendReq(parent.findViewById(R.id.recyclerHadsKalameh));
        // Asks Presenter for session/list with gametype, parsed as getGameList; the answer arrives
        // through OnSucceed or OnError.
        Presenter.get_global().GetAction(this, "session", "list", gametype, getGameList.class);
    }

    @Override
    public void OnSucceed(getGameList data) {
        mProgressP.onSucceed();
        sessionTexts = data.getTexts();
        // colorName is stored into the response and read back from it for the adapter, so every
        // item gets this screen's ribbon colour.
        data.setColorName(colorName);
        // An empty list only shows txtNoPlan; the recycler keeps whatever adapter it already had.
        if (data.getList().size() == 0)
            parent.findViewById(R.id.txtNoPlan).setVisibility(View.VISIBLE);
        else {
            parent.findViewById(R.id.txtNoPlan).setVisibility(View.GONE);
            RecyclerView recyclerView = parent.findViewById(R.id.recyclerHadsKalameh);
            levelSelectAdaptor levelSelectAdaptor = new levelSelectAdaptor(data.getList(), this, data.getColorName());
            // A new four-column vertical staggered grid, animator and adapter are set on each
            // successful response.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(levelSelectAdaptor);
            levelSelectAdaptor.notifyDataSetChanged();
        }

    }

    @Override
    public void OnError(String error, int ErrorCode) {
        mProgressP.onError(this);
    }

    /**
     * The colour string must follow Color.parseColor format, for example #RRGGBB.
     */
    public void setHeaderColor(ImageView View, String color) {
        ImageViewCompat.setImageTintList(View, ColorStateList.valueOf(Color.parseColor(color)));
    }

    /**
     * Shows the star count from the cached login data, turned into text by concatenation with an
     * empty string.
     */
    public void setCoinStar() {
        ((TextView) parent.findViewById(R.id.txtStar)).setText("" + nValue.getGlobal().getLoginData().getStats().getStars());
    }

    /**
     * Sets the flag before adding a new levelDialog to startGameDig. The child views are removed
     * only in hidePlayDialog's fade-out callback.
     */
    public void playDialog(game_list game, String imgUrl) {
        isDialogShow = true;
        parent.findViewById(R.id.startGameDig).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.startGameDig), 0, 300);
        ((RelativeLayout) parent.findViewById(R.id.startGameDig)).addView(new levelDialog(getContext(), game, this, name, mainColor, sessionTexts, updateView, bigIcon, imgUrl).builder(gametype, name, icon, mainColor));
    }

    /**
     * The flag is cleared at once, so a back press during the 300 fade goes to the next check. The
     * views are removed and hidden only when the fade ends.
     */
    public void hidePlayDialog() {
        isDialogShow = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.startGameDig), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.startGameDig)).removeAllViews();
                parent.findViewById(R.id.startGameDig).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Waits 500 before showing the notification dialog keyed as game_ plus gametype.
     */
    public void checkHasDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Setting().globalNotifDig(getContext(), "game_" + gametype);
            }
        }, 500);
    }

    /**
     * This fragment is passed to RelRegisteryDialog as its RegistryDialogParent, together with the
     * level.
     */
    public void showRegisteryDialog(int level) {
        isDialogShowR = true;
        parent.findViewById(R.id.RelDialogSelectRegister).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogSelectRegister), 0, 300);
        ((RelativeLayout) parent.findViewById(R.id.RelDialogSelectRegister)).addView(new RelRegisteryDialog(getContext(), this, level));
    }

    public void setRelLevelSelect_items(RelLevelSelect_items relLevelSelect_items) {
        this.relLevelSelect_items = relLevelSelect_items;
    }

    /**
     * Uses the same coin refresh call as OnStart, so the coin labels update after registration.
     */
    @Override
    public void onSetRegistryCoins() {
        new Setting().setCoinReq(parent.findViewById(R.id.txtSSilverCoin), parent.findViewById(R.id.txtGGoldenCoin), null, parent.findViewById(R.id.progresSilver), parent.findViewById(R.id.progresGolden), null, null, null, null);

    }

    /**
     * After the fade ends, clears the overlay, then sets the dialog flag on the stored item and
     * triggers its relLevel click handler again. The flag is set first so that handler can see it.
     */
    @Override
    public void onHideDialogRegister() {
        isDialogShowR = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialogSelectRegister), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.RelDialogSelectRegister)).removeAllViews();
                parent.findViewById(R.id.RelDialogSelectRegister).setVisibility(View.GONE);
                relLevelSelect_items.dialog = true;
                relLevelSelect_items.findViewById(R.id.relLevel).callOnClick();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Closes the play overlay first, then the registration overlay, and only with neither open
     * returns to FragSelect.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (isDialogShow)
            hidePlayDialog();
        else if (isDialogShowR)
            onHideDialogRegister();
        else
            MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
    }

    /**
     * Builds a two-stop linear gradient from StartColor to endColor in the default top-to-bottom
     * orientation.
     */
    public Drawable setBack(int StartColor, int endColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{
                StartColor, endColor});
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setGradientRadius(45);
        return gd;
    }

}

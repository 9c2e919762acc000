/*
 * Runs the game-selection screen. On view creation it styles the header, sends both coin areas to
 * the shop, asks for a gift, and requests the session list. When that list arrives in OnSucceed it
 * is kept in `object`, and either the death-game list or the normal list with its training panel
 * is drawn, depending on isLeftTab. Starting a training game chains two POST requests and then
 * replaces this fragment with the download screen. Two overlays, the special-plan dialog and the
 * buy dialog, are tracked by the flags isDialogShow and isShowBuy. mBackPressed and the
 * StoreParent purchase callbacks read and clear these flags.
 */
package com.allefen.picopool.Main.Select;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Session.SessionSpecial_items;
import com.allefen.picopool.Core.Get.Session.getSession;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Game.QuestResult;
import com.allefen.picopool.Core.Post.Game.ReqQuest;
import com.allefen.picopool.Core.Post.SessionNew.getNewSessionResult;
import com.allefen.picopool.Core.Post.SessionNew.reqNewSession;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Game.gift.ModelGift;
import com.allefen.picopool.Game.picGame.FragStartDownload;
import com.allefen.picopool.Game.picGame.GameSingleTon;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Select.Adaptor.DeathGameSelectAdaptor;
import com.allefen.picopool.Main.Select.Adaptor.NormalGameSelectAdaptor;
import com.allefen.picopool.Main.Store.StoreParent;
import com.allefen.picopool.Main.Store._RelStoreDialog;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

public class FragSelect extends mFragment implements IView<getSession>, StoreParent {
    View parent;
    NormalGameSelectAdaptor normalSelectAdapter;
    /**
     * Holds the last session list and stays null until OnSucceed runs. Both list builders and the
     * train click handler dereference it, so they must only run after a successful load.
     */
    getSession object;
    mProgress mProgressP;
    Setting setting = new Setting();
    /**
     * True selects the death-game tab and false the normal tab. OnSucceed reads it to pick which
     * list to draw first.
     */
    public boolean isLeftTab = false;
    RelativeLayout tabBg;
    /**
     * Set while the special-plan overlay is visible, so a back press closes that overlay instead
     * of leaving the screen.
     */
    boolean isDialogShow = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only stores the flag and touches no views. Call it before the view is created; once the view
     * exists, tabStyles is what updates the highlight.
     */
    public void setTab(boolean isLeftTab) {
        this.isLeftTab = isLeftTab;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_select, container, false);
        // parent and tabBg must both be assigned before tabStyles runs, because tabStyles reads
        // both of them.
        parent = view;
        gift();
        tabBg = view.findViewById(R.id.relTabBg);
        tabStyles(isLeftTab);
        setting.setTypeFace(view.findViewById(R.id.txtSilverCoin));
        setting.setTypeFace(view.findViewById(R.id.txtGoldenCoin));
        setting.setTypeFace(view.findViewById(R.id.txtDiamond));

        setting.setTypeFace(view.findViewById(R.id.pTxtCurrentNew));
        setting.setTypeFace(view.findViewById(R.id.pTxtMaxNew));
        setting.setTypeFace(view.findViewById(R.id.txtContentTamrinNew));
        setting.setTypeFace(view.findViewById(R.id.txtGetGiftNew));

        mAnimation.myTransInTop(view.findViewById(R.id.relHeader), 0, 1000, -5f);
        // Checks for a pending notification dialog after a short delay; see checkHasDialog.
        checkHasDialog();

        MainActivity.getGlobal().setBackground(Color.parseColor("#eaa75c"));
        // Both coin areas do the same thing: they replace this screen with FragMain opened on its
        // shop page.
        view.findViewById(R.id.relCoinSelects).setOnClickListener(view1 -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
        });
        view.findViewById(R.id.relSilverCoinSelects).setOnClickListener(view1 -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
        });
        // Gives setCoinReq the coin text views and progress bars it fills. Null is passed for the
        // slots this layout has no view for.
        setting.setCoinReq(view.findViewById(R.id.txtSilverCoin), view.findViewById(R.id.txtGoldenCoin), null, view.findViewById(R.id.progresSilver), view.findViewById(R.id.progresGolden), null, null, view.findViewById(R.id.txtDiamond), view.findViewById(R.id.progresDiamond));
        // Sent last, once every view is configured. The reply arrives in OnSucceed or OnError on
        // this fragment.
        SendRequest();
        return view;
    }

    /**
     * Points at whichever progress bar the active layout variant uses; onNormalGameList assigns it
     * before using it.
     */
    ProgressBar progressBar;

    /**
     * Shows the shop banner only when the session has a shop item and the isVatani flag is set;
     * otherwise the banner is hidden. It then binds the normal adapter and fills one of two
     * training layouts, chosen by isViewUpdate: the views with the "New" suffix or the older ones.
     * For example, a train with current 3 and max 10 shows "3", then " / 10", and a bar filled to
     * 3 of 10.
     */
    void onNormalGameList() {
        if (object.getShopItem() != null && nValue.getGlobal().isVatani()) {
            setShopItem(object);
        } else {
            parent.findViewById(R.id.relShopItem).setVisibility(View.GONE);
        }
        RecyclerView recyclerView = parent.findViewById(R.id.recyclerLeague);
        normalSelectAdapter = new NormalGameSelectAdaptor(object, this, object.isViewUpdate());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(normalSelectAdapter);
        // The adapter was just created and set, so this refresh simply makes sure the full list is
        // drawn.
        normalSelectAdapter.notifyDataSetChanged();
        if (object.isViewUpdate()) {
            progressBar = parent.findViewById (R.id.progressBarHomePageNew);
            parent.findViewById(R.id.relTamrinNew).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relTamrin).setVisibility(View.GONE);
            Setting.setIconTinitColor(getContext(), parent.findViewById(R.id.trainBg), R.color.colorWhite);
            ((TextView) parent.findViewById(R.id.pTxtCurrentNew)).setText(object.getTrain().getCurrent() + "");
            ((TextView) parent.findViewById(R.id.pTxtMaxNew)).setText(" / " + object.getTrain().getMax());
            ((TextView) parent.findViewById(R.id.txtContentTamrinNew)).setText(object.getTrain().getReward());

        } else {
            progressBar = parent.findViewById (R.id.progressBarHomePage);
            parent.findViewById(R.id.relTamrin).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relTamrinNew).setVisibility(View.GONE);
            ((TextView) parent.findViewById(R.id.pTxtCurrent)).setText(object.getTrain().getCurrent() + "");
            ((TextView) parent.findViewById(R.id.pTxtMax)).setText(" / " + object.getTrain().getMax());
            ((TextView) parent.findViewById(R.id.txtContentTamrin)).setText(object.getTrain().getReward());
            // An HqPic value of 1 loads the training image at full size. Any other value loads it
            // scaled to 100 by 100.
            if(nValue.getGlobal().getLoginData().getHqPic()==1) {
                Setting.LoadImageWhitoutSize (getContext(), parent.findViewById(R.id.imgThinking), object.getTrain().getImg());
            } else {
                Setting.LoadImage (getContext(),parent.findViewById(R.id.imgThinking),object.getTrain().getImg(),100,100);
            }
        }
        // The maximum is set before the progress because ProgressBar clamps progress to its
        // current maximum. In the other order, a value above the old maximum would be cut down.
        progressBar.setMax(object.getTrain().getMax());
        progressBar.setProgress(object.getTrain().getCurrent());
        // A playable train shows the play view and hides the lock text. A locked train does the
        // reverse and puts the server's lock string into that text view.
        if (object.getTrain().isCanPlay()) {
            View view;
            if (object.isViewUpdate()) {
                parent.findViewById(R.id.relNew).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.txtGetGiftNew).setVisibility(View.GONE);
                view = parent.findViewById(R.id.relNew);
            } else {
                parent.findViewById(R.id.relTamrin).setAlpha(1);
                parent.findViewById(R.id.rel).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.txtGetGift).setVisibility(View.GONE);
                view = parent.findViewById(R.id.rel);
            }
            
            // The tap opens a message box with the train text. Its button passes the button view
            // to StartTrain, which hides that view to block repeated taps.
            view.setOnClickListener(view2 -> {
                mAnimation.PressClick(view2);
                view2.setClickable(true);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(object.getTrain().getText(), R.drawable.info, "بازی کنیم", true, view1 -> StartTrain(view1)));
            });
        } else {
            if (object.isViewUpdate()) {
                parent.findViewById(R.id.relNew).setVisibility(View.GONE);
                ((TextView) parent.findViewById(R.id.txtGetGiftNew)).setText(object.getTrain().getLockString());
                parent.findViewById(R.id.txtGetGiftNew).setVisibility(View.VISIBLE);
            } else {
                parent.findViewById(R.id.rel).setVisibility(View.GONE);
                ((TextView) parent.findViewById(R.id.txtGetGift)).setText(object.getTrain().getLockString());
                parent.findViewById(R.id.txtGetGift).setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Hides the shop banner and both training layouts, because only the list is shown on this tab,
     * then binds the death adapter to the same RecyclerView.
     */
    void onDeathGameList() {
        parent.findViewById(R.id.relShopItem).setVisibility(View.GONE);
        parent.findViewById(R.id.relTamrin).setVisibility(View.GONE);
        parent.findViewById(R.id.relTamrinNew).setVisibility(View.GONE);
        RecyclerView recyclerView = parent.findViewById(R.id.recyclerLeague);

        Log.e("stufdeath", object.getDeath().size() + "");
        DeathGameSelectAdaptor deathSelectAdapter = new DeathGameSelectAdaptor(object, this, object.isViewUpdate());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(deathSelectAdapter);
        deathSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the tab highlight tabBg by changing its constraints. On the left tab it spans from the
     * left edge of consBtns to the glV50 guideline; on the right tab it spans from glV50 to the
     * right edge of consBtns. Both branches set the same back-button background.
     */
    public void tabStyles(boolean isLeftTab) {
        this.isLeftTab = isLeftTab;
        MainActivity.getGlobal().TransitionResize(parent.findViewById(R.id.consBtns), true);

        if (isLeftTab) {
            parent.findViewById(R.id.imgBack).setBackgroundResource(R.drawable.btn_blue_radius_setting);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tabBg.getLayoutParams();
            layoutParams.leftToLeft = R.id.consBtns;
            layoutParams.rightToRight = R.id.glV50;
            tabBg.setLayoutParams(layoutParams);

        } else {
            parent.findViewById(R.id.imgBack).setBackgroundResource(R.drawable.btn_blue_radius_setting);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tabBg.getLayoutParams();
            layoutParams.leftToLeft = R.id.glV50;
            layoutParams.rightToRight = R.id.consBtns;
            tabBg.setLayoutParams(layoutParams);

        }
    }

    /**
     * Writes the raw coin numbers from the global login data, whereas onSuccedBuy formats them
     * with SplitText.GetOKPrice.
     */
    public void setCoins() {
        ((TextView) parent.findViewById(R.id.txtGoldenCoin)).setText(nValue.getGlobal().getLoginData().getProperties().getGolden() + "");
        ((TextView) parent.findViewById(R.id.txtSilverCoin)).setText(nValue.getGlobal().getLoginData().getProperties().getSilver() + "");
    }


    ///------------request

    @Override
    public void SendRequest() {
        // Shows the progress overlay over relMainSelect, then asks Presenter for the
        // "session"/"list" action and parses the reply as getSession.
        mProgressP = parent.findViewById(R.id.mProgressP);
        mProgressP.sendReq(parent.findViewById(R.id.relMainSelect));
        Presenter.get_global().GetAction(FragSelect.this, "session", "list", "", getSession.class);
    }

    @Override
    public void OnSucceed(getSession object) {
        mProgressP.onSucceed();
        this.object = object;
        // The tab listeners are attached only after data has arrived, so neither tab can be drawn
        // while object is still null. relMan switches to the death tab and relfeMale to the normal
        // tab.
        parent.findViewById(R.id.relMan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabStyles(true);
                onDeathGameList();
            }
        });
        parent.findViewById(R.id.relfeMale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabStyles(false);
                onNormalGameList();
            }
        });
        // Resets the death-game lose counter each time the list reloads.
        nValue.getGlobal().setDeathGameLoseCounter(0);
        // The tab buttons appear only when the death list has at least one entry. A null or empty
        // list hides them, leaving only the initial tab.
        if (object.getDeath() != null && object.getDeath().size() != 0) {
            parent.findViewById(R.id.consBtns).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.consBtns).setVisibility(View.GONE);
        }
        // Draws the tab chosen by isLeftTab, so a screen opened after setTab(true) starts on the
        // death list.
        if (isLeftTab) {
            onDeathGameList();
        } else {
            onNormalGameList();
        }
    }

    @Override
    public void OnError(String error, int code) {
        // Passes this fragment to the progress view as the request owner.
        mProgressP.onError(this);
    }

    public void specilaItemPlayDialog(SessionSpecial_items specialItemPlay, boolean isVatani) {
        // Raised before the overlay appears, so a back press during the fade-in already closes it.
        isDialogShow = true;
        parent.findViewById(R.id.RelDialogSelect).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogSelect), 0, 300);

        ((RelativeLayout)parent.findViewById (R.id.RelDialogSelect)).addView(new _RelSpecialPlanDialog(getContext(),specialItemPlay,this));
    }

    /**
     * Clears the flag at once, but removes the dialog's views and hides the container only when
     * the fade-out ends. The next special-plan dialog therefore starts in an empty container.
     */
    public void hideSpecialDialog () {
        isDialogShow = false;
        mAnimation.myFadeOut (parent.findViewById (R.id.RelDialogSelect),0,300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout)parent.findViewById (R.id.RelDialogSelect)).removeAllViews();
                parent.findViewById (R.id.RelDialogSelect).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Creates a "train" session with reqNewSession("train", 0). On success it stores the session
     * id, then posts "getQuestion" with that id. Once the question arrives it hides the message
     * box and opens FragStartDownload, whose back target is a new FragSelect. Connection errors at
     * either step show an exit message box.
     */
    public void StartTrain(View v) {
        v.setVisibility(View.GONE);
        Presenter.get_global().PostAction(new IView<getNewSessionResult>() {
            @Override
            public void SendRequest() {
                // A retry from the progress view runs StartTrain again with the same view.
                StartTrain(v);
            }

            @Override
            public void OnSucceed(getNewSessionResult objectttt) {
                // The session id is stored before isSuccess is checked, so it is updated even when
                // the server refuses the session.
                GameSingleTon.getGlobal().setSessionID(objectttt.getSessionID());
                if (objectttt.isSuccess()) {
                    Presenter.get_global().PostAction(new IView<QuestResult>() {
                        @Override
                        public void SendRequest() {

                        }

                        @Override
                        public void OnSucceed(QuestResult result) {
                            MainActivity.getGlobal().HideMessageBox();
                            MainActivity.getGlobal().FinishFragStartFrag(new FragStartDownload().SetResult(result, "#343168", objectttt).SetBackFrag(new FragSelect()));
                        }

                        @Override
                        public void OnError(String error, int code) {
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطا در برقراری اتصال، اینترنت خود را چک کنید", R.drawable.icon_disconnect));
                        }
                    }, "session", "getQuestion", "", new ReqQuest(GameSingleTon.getGlobal().getSessionID()), QuestResult.class);
                } else {
                    // On a refused session the server's own dialog content is shown instead of
                    // starting the game.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog (objectttt.getDialog()));
                }
            }

            @Override
            public void OnError(String error, int code) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطا در برقراری اتصال، اینترنت خود را چک کنید", R.drawable.icon_disconnect));
            }
        }, "session", "new", "", new reqNewSession("train", 0), getNewSessionResult.class);
    }

    public void checkHasDialog() {
        // The Handler is created on the thread running onCreateView. After 500 ms it asks Setting
        // to show any global notification for the "game" section.
        new Handler().postDelayed(() -> {
            setting.globalNotifDig (getContext(),"game");
        }, 500);
    }

    //item buy Store

    private void setShopItem(getSession object) {
        // Makes the banner visible, styles the buy text, and starts a looping scale from 0.98 to
        // 1.02 on the banner image.
        parent.findViewById(R.id.relShopItem).setVisibility(View.VISIBLE);
        setting.setTypeFace(parent.findViewById(R.id.txtBuy));
        mAnimation.townScaleMiddleInfinit(parent.findViewById(R.id.imgBannerShop), 0.98f, 0.98f, 1.02f, 1.02f, 0, 800);

        // Each colour passes through setColors and then Color.parseColor. A value must therefore
        // be one of the mapped names or a string that parseColor accepts, because parseColor
        // throws IllegalArgumentException on anything else.
        parent.findViewById(R.id.relItem).setBackground(setting.setBack(Color.parseColor(setColors(object.getShopItem().getColorSp1())), Color.parseColor(setColors(object.getShopItem().getColorSp2())), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        Setting.LoadImageWhitoutSize(getContext(), parent.findViewById(R.id.imgBB), object.getShopItem().getBannerUrl());
        ((TextView) parent.findViewById(R.id.txtBuy)).setText(nValue.getGlobal().getLoginData().getShopItem().getTxtBuy());
        parent.findViewById(R.id.relItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting.onIranianUser decides the path. Iranian users get the buy dialog;
                // everyone else gets a message box, after the main dialog and any message box are
                // hidden.
                Setting.onIranianUser(new iranUserListiner() {
                    @Override
                    public void inIranUser() {
                        // Marks the purchase as started from this screen; mBackPressed sets the
                        // value back to 1.
                        nValue.getGlobal().setBuyFromStore(0);
                        isShowBuy = true;
                        parent.findViewById(R.id.relBuyDialog).setVisibility(View.VISIBLE);
                        ((RelativeLayout) parent.findViewById (R.id.relBuyDialog)).addView (new _RelStoreDialog(getContext(), false).normalItemDialog(nValue.getGlobal().getLoginData().getShopItem(), FragSelect.this));
                        mAnimation.myFadeIn(parent.findViewById (R.id.relBuyDialog), 0, 500).setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Clears the finished fade-in so the dialog stays as a plain
                                // visible view.
                                parent.findViewById (R.id.relBuyDialog).clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                    @Override
                    public void notIranUser() {
                        MainActivity.getGlobal().HideMainDialog();
                        MainActivity.getGlobal().HideMessageBox();
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                    }
                });

            }
        });
    }

    /**
     * Back presses close the buy dialog first, then the special-plan dialog. Only when neither is
     * open does the user go back to FragMain.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        nValue.getGlobal().setBuyFromStore(1);
        if (isShowBuy) {
            hideItemBuy();
        } else if(isDialogShow) {
            hideSpecialDialog();
        } else {
            super.mBackPressed();
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        }
    }

    /**
     * Set when the buy dialog opens and cleared by hideItemBuy.
     */
    boolean isShowBuy;

    /**
     * Closes the buy dialog, then lets setting.updateData refresh the global data. The coin texts
     * are read back from nValue afterwards, so updateData must run first or the old values would
     * be shown.
     */
    @Override
    public void onSuccedBuy(LoginData loginData, Properties coins) {
        hideItemBuy();
        setting.updateData(loginData, coins);
        ((TextView) parent.findViewById(R.id.txtGoldenCoin)).setText(SplitText.GetOKPrice(nValue.getGlobal().getLoginData().getProperties().getGolden() + ""));
        ((TextView) parent.findViewById(R.id.txtSilverCoin)).setText(SplitText.GetOKPrice(nValue.getGlobal().getLoginData().getProperties().getSilver() + ""));

    }

    /**
     * The 1000 ms delay lets the 500 ms fade-out of the buy dialog finish before the failure
     * message box appears.
     */
    @Override
    public void onErrorBuy() {
        hideItemBuy();
        new Handler().postDelayed(() -> {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("متاسفانه  پرداخت انجام نشد", R.drawable.ic_faild));
        }, 1000);
    }

    /**
     * Clears the flag at once. Only after the 500 ms fade-out does it remove the dialog's views,
     * clear the animation and hide the container, so a reopened dialog starts empty.
     */
    public void hideItemBuy() {
        isShowBuy = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.relBuyDialog), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById (R.id.relBuyDialog)).removeAllViews();
                parent.findViewById(R.id.relBuyDialog).clearAnimation();
                parent.findViewById(R.id.relBuyDialog).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // Maps a named colour to its hex value; anything else is returned unchanged
    private String setColors(String colorssss) {
        String retString = colorssss;
        // Matching is exact and case-sensitive, so "Red" passes through unchanged. A null argument
        // makes the String switch throw NullPointerException.
        switch (colorssss) {
            case "red":
                retString = "#FF6C6C";
                break;
            case "darkRed":
                retString = "#FF2727";
                break;
            case "yellow":
                retString = "#FFF74B";
                break;
            case "darkYellow":
                retString = "#FFD500";
                break;
            case "blue":
                retString = "#38EAFF";
                break;
            case "darkBlue":
                retString = "#009EC8";
                break;
        }
        return retString;
    }

    //gift
    public void gift() {
        // Asks for the "gift"/"winnersLeauge" action. A retry calls gift again. If the reply
        // reports success, the gift dialog opens after 500 ms. A failed reply or a network error
        // shows nothing.
        Presenter.get_global().GetAction(new IView<ModelGift>() {
            @Override
            public void SendRequest() {
                gift();
            }

            @Override
            public void OnSucceed(ModelGift OBJ) {
                if (OBJ.isSuccess()) {
                    new Handler().postDelayed(()->{MainActivity.getGlobal().ShowDialogGift(OBJ);},500);
                }
            }

            @Override
            public void OnError(String error, int code) {

            }
        }, "gift", "winnersLeauge", "", ModelGift.class);
    }

    /**
     * The store dialog's close request goes through the same fade-out and cleanup as every other
     * way of closing it.
     */
    @Override
    public void onHideDialog() {
        hideItemBuy();
    }
}

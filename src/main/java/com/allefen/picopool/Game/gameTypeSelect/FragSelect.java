/*
 * Builds the game-type selection screen, which shows coin counters, a league list and a training
 * panel filled from a "session/list" GET. The server's viewUpdate flag chooses one of two parallel
 * sets of training views, and isCanPlay chooses between a play button and a lock message. Tapping
 * play opens a message box whose button calls StartTrain. StartTrain chains a "session/new" POST
 * and a "session/getQuestion" POST, then switches to FragStartDownload. Two overlays, the
 * special-item dialog and the shop buy dialog, are tracked by isDialogShow and isShowBuy, and
 * mBackPressed checks these flags to decide what a back press closes.
 */
package com.allefen.picopool.Game.gameTypeSelect;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
    /**
     * Root view inflated in onCreateView. Every other method finds its views through it, so none
     * of them may run before onCreateView has assigned it.
     */
    View parent;
    /**
     * Bound in SendRequest, and OnSucceed and OnError dereference it, so SendRequest must run
     * before either callback.
     */
    mProgress mProgressP;
    Setting setting = new Setting();
    /**
     * True from specilaItemPlayDialog until hideSpecialDialog. mBackPressed uses it to close the
     * special dialog instead of leaving the screen.
     */
    boolean isDialogShow = false;
    ProgressBar progressBar;
    /**
     * True while the buy dialog is in relBuyDialog. mBackPressed checks it before isDialogShow, so
     * an open buy dialog is closed first.
     */
    boolean isShowBuy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parent = inflater.inflate(R.layout.frag_select, container, false);
        // The gift request is independent of the session list. A successful result is shown
        // through MainActivity 500 ms later.
        gift();
        setting.setTypeFace(parent.findViewById(R.id.txtSilverCoin));
        setting.setTypeFace(parent.findViewById(R.id.txtGoldenCoin));
        setting.setTypeFace(parent.findViewById(R.id.pTxtCurrentNew));
        setting.setTypeFace(parent.findViewById(R.id.pTxtMaxNew));
        setting.setTypeFace(parent.findViewById(R.id.txtContentTamrinNew));
        setting.setTypeFace(parent.findViewById(R.id.txtGetGiftNew));
        setAnimation();
        // Schedules the notification check 500 ms later, after the view has been returned.
        checkHasDialog();

        MainActivity.getGlobal().setBackground(Color.parseColor("#eaa75c"));
        parent.findViewById(R.id.relCoinSelects).setOnClickListener(v -> MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop()));
        parent.findViewById(R.id.relSilverCoinSelects).setOnClickListener(v -> MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop()));
        setting.setCoinReq((TextView) parent.findViewById(R.id.txtSilverCoin), (TextView) parent.findViewById(R.id.txtGoldenCoin), null, (ProgressBar) parent.findViewById(R.id.progresSilver), (ProgressBar) parent.findViewById(R.id.progresGolden), null, null);

        // Runs last so that mProgressP and every view OnSucceed touches already exist in parent.
        SendRequest();
        return parent;
    }

    public void setAnimation() {
        mAnimation.myTransInTop(parent.findViewById(R.id.relHeader), 0, 1000, -5F);
    }

    /**
     * Writes the raw numbers from the stored login data. onSuccedBuy formats the same values
     * through SplitText.GetOKPrice.
     */
    public void setCoins() {
        ((TextView) parent.findViewById(R.id.txtGoldenCoin)).setText("" + nValue.getGlobal().getLoginData().getProperties().getGolden());
        ((TextView) parent.findViewById(R.id.txtSilverCoin)).setText("" + nValue.getGlobal().getLoginData().getProperties().getSilver());
    }

    @Override
    public void SendRequest() {
        // Looks up the progress view here because OnSucceed and OnError both need it. It is given
        // relMainSelect while the request is pending.
        mProgressP = parent.findViewById(R.id.mProgressP);
        mProgressP.sendReq(parent.findViewById(R.id.relMainSelect));
        // The response is parsed into getSession and delivered to this fragment's OnSucceed or
        // OnError.
        Presenter.get_global().GetAction(this, "session", "list", "", getSession.class);
    }

    @Override
    public void OnSucceed(final getSession object) {
        mProgressP.onSucceed();
        // The shop banner needs both a shop item and isVatani() true. Missing either hides
        // relShopItem, and setShopItem is never reached.
        if (object.getShopItem() == null || !nValue.getGlobal().isVatani()) {
            parent.findViewById(R.id.relShopItem).setVisibility(View.GONE);
        } else {
            setShopItem(object);
        }
        RecyclerView recyclerLeague = parent.findViewById(R.id.recyclerLeague);
        // The adapter receives the whole session, this fragment and the viewUpdate flag, and it is
        // rebuilt on every successful response.
        selectAdapter adapter = new selectAdapter(object, this, object.isViewUpdate());
        recyclerLeague.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerLeague.setItemAnimator(new DefaultItemAnimator());
        recyclerLeague.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Both branches assign progressBar, which the shared code below needs. For example,
        // viewUpdate true shows relTamrinNew, hides relTamrin and uses progressBarHomePageNew.
        // False does the reverse and uses progressBarHomePage.
        if (object.isViewUpdate()) {
            progressBar = parent.findViewById(R.id.progressBarHomePageNew);
            parent.findViewById(R.id.relTamrinNew).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relTamrin).setVisibility(View.GONE);
            Setting.setIconTinitColor(getContext(), parent.findViewById(R.id.trainBg), R.color.colorWhite);
            ((TextView) parent.findViewById(R.id.pTxtCurrentNew)).setText("" + object.getTrain().getCurrent());
            ((TextView) parent.findViewById(R.id.pTxtMaxNew)).setText(" / " + object.getTrain().getMax());
            ((TextView) parent.findViewById(R.id.txtContentTamrinNew)).setText(object.getTrain().getReward());
        } else {
            progressBar = parent.findViewById(R.id.progressBarHomePage);
            parent.findViewById(R.id.relTamrin).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relTamrinNew).setVisibility(View.GONE);
            ((TextView) parent.findViewById(R.id.pTxtCurrent)).setText("" + object.getTrain().getCurrent());
            ((TextView) parent.findViewById(R.id.pTxtMax)).setText(" / " + object.getTrain().getMax());
            ((TextView) parent.findViewById(R.id.txtContentTamrin)).setText(object.getTrain().getReward());
            // An HqPic value of 1 loads the training image at its own size. Any other value loads
            // it scaled to 100 by 100.
            if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
                Setting.LoadImageWhitoutSize(getContext(), parent.findViewById(R.id.imgThinking), object.getTrain().getImg());
            } else {
                Setting.LoadImage(getContext(), parent.findViewById(R.id.imgThinking), object.getTrain().getImg(), 100, 100);
            }
        }
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // the default max of 100, current 150 of max 200 set in the other order would show 100.
        progressBar.setMax(object.getTrain().getMax());
        progressBar.setProgress(object.getTrain().getCurrent());
        // When training can be played, the play control of the chosen layout is shown and wired.
        // Otherwise that control is hidden and lockString is shown in its text view.
        if (object.getTrain().isCanPlay()) {
            if (object.isViewUpdate()) {
                parent.findViewById(R.id.relNew).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.txtGetGiftNew).setVisibility(View.GONE);
                parent.findViewById(R.id.relNew).setOnClickListener(v -> {
                    mAnimation.PressClick(v);
                    v.setClickable(true);
                    // The message box button hands its own view to StartTrain, which hides it
                    // before posting.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(object.getTrain().getText(), R.drawable.info, "بازی کنیم", true, view -> StartTrain(view)));
                });
            } else {
                parent.findViewById(R.id.relTamrin).setAlpha(1);
                parent.findViewById(R.id.rel).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.txtGetGift).setVisibility(View.GONE);
                parent.findViewById(R.id.rel).setOnClickListener(v -> {
                    mAnimation.PressClick(v);
                    v.setClickable(true);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(object.getTrain().getText(), R.drawable.info, "بازی کنیم", true, view -> StartTrain(view)));
                });
            }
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

    @Override
    public void OnError(String error, int statusCode) {
        // mProgressP receives this IView, whose SendRequest re-issues the "session/list" request.
        mProgressP.onError(this);
    }

    /**
     * Each call adds another _RelSpecialPlanDialog to RelDialogSelect. These children are removed
     * when hideSpecialDialog's fade-out ends.
     */
    public void specilaItemPlayDialog(SessionSpecial_items item, boolean viewUpdate) {
        isDialogShow = true;

        parent.findViewById(R.id.RelDialogSelect).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogSelect), 0, 300);

        ((RelativeLayout) parent.findViewById(R.id.RelDialogSelect)).addView(new _RelSpecialPlanDialog(getContext(), item, this));
    }

    public void hideSpecialDialog() {
        isDialogShow = false;
        // The flag is cleared at once, but the children are removed and the container hidden only
        // after the 300 ms fade ends, so the content stays visible while fading.
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialogSelect), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.RelDialogSelect)).removeAllViews();
                parent.findViewById(R.id.RelDialogSelect).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Hides the pressed button to block repeated taps, then posts a new "train" session. The first
     * callback's SendRequest calls StartTrain(v) again, so a retry restarts the whole chain. The
     * getQuestion step reads the session ID from GameSingleTon, so that ID must be stored before
     * the second post.
     */
    public void StartTrain(View v) {
        v.setVisibility(View.GONE);
        Presenter.get_global().PostAction(new IView<getNewSessionResult>() {
            @Override
            public void SendRequest() {
                StartTrain(v);
            }

            @Override
            public void OnSucceed(final getNewSessionResult newSession) {
                // The ID is stored before isSuccess is checked, so it is overwritten even when the
                // server refuses the session.
                GameSingleTon.getGlobal().setSessionID(newSession.getSessionID());
                if (newSession.isSuccess()) {
                    Presenter.get_global().PostAction(new IView<QuestResult>() {
                        @Override
                        public void SendRequest() {

                        }

                        @Override
                        public void OnSucceed(QuestResult object) {
                            MainActivity.getGlobal().HideMessageBox();
                            // The back target is a fresh FragSelect, so returning from the game
                            // rebuilds this screen and fetches the list again.
                            MainActivity.getGlobal().FinishFragStartFrag(new FragStartDownload().SetResult(object, "#343168", newSession).SetBackFrag(new FragSelect()));
                        }

                        @Override
                        public void OnError(String error, int statusCode) {
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطا در برقراری اتصال، اینترنت خود را چک کنید", R.drawable.icon_disconnect));
                        }
                    }, "session", "getQuestion", "", new ReqQuest(GameSingleTon.getGlobal().getSessionID()), QuestResult.class);
                } else {
                    // When isSuccess is false, the dialog content comes from the server response.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(newSession.getDialog()));
                }


            }

            @Override
            public void OnError(String error, int statusCode) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطا در برقراری اتصال، اینترنت خود را چک کنید", R.drawable.icon_disconnect));
            }
        }, "session", "new", "", new reqNewSession("train", 0), getNewSessionResult.class);
    }

    public void checkHasDialog() {
        // The Handler is built on the thread running onCreateView. getContext() is read only when
        // the delayed task runs.
        new Handler().postDelayed(() -> {
            setting.globalNotifDig(getContext(), "game");
        }, 500);
    }

    /**
     * Reached only from OnSucceed when the session has a shop item and isVatani() is true.
     */
    private void setShopItem(getSession object) {
        parent.findViewById(R.id.relShopItem).setVisibility(View.VISIBLE);
        setting.setTypeFace(parent.findViewById(R.id.txtBuy));
        mAnimation.townScaleMiddleInfinit(parent.findViewById(R.id.imgBannerShop), 0.98F, 0.98F, 1.02F, 1.02F, 0, 800);

        // The background is built from two colours and a corner size. Each colour name goes
        // through setColors before parsing. For example, "red" becomes "#FF6C6C". A string that
        // setColors does not map must already be valid for Color.parseColor, or parseColor throws
        // IllegalArgumentException.
        parent.findViewById(R.id.relItem).setBackground(setting.setBack(Color.parseColor(setColors(object.getShopItem().getColorSp1())), Color.parseColor(setColors(object.getShopItem().getColorSp2())), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        Setting.LoadImageWhitoutSize(getContext(), parent.findViewById(R.id.imgBB), object.getShopItem().getBannerUrl());

        ((TextView) parent.findViewById(R.id.txtBuy)).setText(nValue.getGlobal().getLoginData().getShopItem().getTxtBuy());
        parent.findViewById(R.id.relItem).setOnClickListener(view -> Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {
                // buyFromStore is set to 0 while this dialog is open, and mBackPressed sets it
                // back to 1.
                nValue.getGlobal().setBuyFromStore(0);
                isShowBuy = true;
                parent.findViewById(R.id.relBuyDialog).setVisibility(View.VISIBLE);
                ((RelativeLayout) parent.findViewById(R.id.relBuyDialog)).addView(new _RelStoreDialog(getContext(), false).normalItemDialog(nValue.getGlobal().getLoginData().getShopItem(), FragSelect.this));
                mAnimation.myFadeIn(parent.findViewById(R.id.relBuyDialog), 0, 500).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clears the finished fade-in so that the later fade-out in hideItemBuy
                        // starts from a clean state.
                        parent.findViewById(R.id.relBuyDialog).clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void notIranUser() {
                // Closes any open main dialog and message box before showing the warning box.
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید .  سپس برنامه رو مجدد اجرا کنید", R.drawable.ic_faild));
            }
        }));
    }

    @Override
    public void mBackPressed() {
        // super.mBackPressed runs on every back press, before the flags are checked, and runs
        // again on the path that leaves the screen.
        super.mBackPressed();
        nValue.getGlobal().setBuyFromStore(1);
        // The overlays close in a fixed order: the buy dialog first, then the special dialog. For
        // example, with both flags false, a back press leaves for FragMain.
        if (isShowBuy) {
            hideItemBuy();
        } else if (!isDialogShow) {
            super.mBackPressed();
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        } else {
            hideSpecialDialog();
        }
    }

    @Override
    public void onSuccedBuy(LoginData vLoginData, Properties param) {
        // The stored data is updated before the counters are redrawn, because the counters read
        // their values back from nValue.
        hideItemBuy();
        setting.updateData(vLoginData, param);
        ((TextView) parent.findViewById(R.id.txtGoldenCoin)).setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getGolden()));
        ((TextView) parent.findViewById(R.id.txtSilverCoin)).setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getSilver()));
    }

    @Override
    public void onErrorBuy() {
        hideItemBuy();
        // The 1000 ms delay lets the 500 ms fade-out of the buy dialog finish before the failure
        // box appears.
        new Handler().postDelayed(() -> MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("متاسفانه  پرداخت انجام نشد", R.drawable.ic_faild)), 1000);
    }

    public void hideItemBuy() {
        // The flag is cleared immediately. The dialog's children are removed and its container
        // hidden only when the 500 ms fade-out ends.
        isShowBuy = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.relBuyDialog), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.relBuyDialog)).removeAllViews();
                parent.findViewById(R.id.relBuyDialog).clearAnimation();
                parent.findViewById(R.id.relBuyDialog).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Maps six colour names to hex strings. For example, "darkBlue" returns "#009EC8". Any other
     * string is returned unchanged. Because a switch on a null String throws NullPointerException,
     * the server value must not be null.
     */
    private String setColors(String colorSp1) {
        switch (colorSp1) {
            case "red":
                colorSp1 = "#FF6C6C";
                break;
            case "blue":
                colorSp1 = "#38EAFF";
                break;
            case "yellow":
                colorSp1 = "#FFF74B";
                break;
            case "darkRed":
                colorSp1 = "#FF2727";
                break;
            case "darkBlue":
                colorSp1 = "#009EC8";
                break;
            case "darkYellow":
                colorSp1 = "#FFD500";
                break;
        }
        return colorSp1;
    }

    public void gift() {
        // Requests "gift/winnersLeauge". The callback's SendRequest calls gift() again, and errors
        // are ignored.
        Presenter.get_global().GetAction(new IView<ModelGift>() {

            @Override
            public void SendRequest() {
                gift();
            }

            @Override
            public void OnSucceed(ModelGift object) {
                if (object.isSuccess()) {
                    // A gift dialog is shown only when the result reports success, and it appears
                    // 500 ms later.
                    new Handler().postDelayed(() -> MainActivity.getGlobal().ShowDialogGift(object), 500);
                }
            }

            @Override
            public void OnError(String error, int statusCode) {

            }
        }, "gift", "winnersLeauge", "", ModelGift.class);
    }

    @Override
    public void onHideDialog() {
        hideItemBuy();
    }
}

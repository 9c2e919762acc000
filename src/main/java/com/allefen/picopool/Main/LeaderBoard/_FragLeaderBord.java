/*
 * Shows one leaderboard page. onCreateView inflates the layout and runs OnStart, which tints the
 * global background, loads the coin counters and sends the leaderboard request through Presenter
 * using the controller, action and id set beforehand by fragBuilder or onSetData. OnSucceed fills
 * a RecyclerView through AdapterLeaderBord, shows the user's own rank row when the result carries
 * one, and keeps the result icon for later. buttonClick fetches a gift list for the row stored by
 * setRelItemLeaderBord and opens it as an overlay in relDialogg, which hideDialog fades out and
 * empties. mBackPressed closes that overlay first; otherwise it leaves for the screen chosen by
 * openFromSelect and backFragment.
 */
package com.allefen.picopool.Main.LeaderBoard;

import android.graphics.Color;
import android.os.Bundle;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.LeaderBoard.GetResult;
import com.allefen.picopool.Core.Get.LeaderBoard.getLeaderList;
import com.allefen.picopool.Core.Get.LeaderBoard.giftList;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.LeaderBoard.GiftLeader.GftLeaderDialog;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Acts as its own IView for the main leaderboard request; the gift-list request in buttonClick
 * uses a separate anonymous IView, so its replies never reach OnSucceed here.
 */
public class _FragLeaderBord extends mFragment implements IView<GetResult> {
    View parent;
    /**
     * Passed unchanged to Presenter.GetAction by SendRequest; id is also the id sent with the
     * gift-list request in buttonClick.
     */
    public String controller, action, id;
    /**
     * Target of back navigation when openFromSelect is false; if null, mBackPressed opens FragMain
     * on its leaderboard page instead.
     */
    mFragment backFragment;
    String name;
    /**
     * Chooses the background colour in OnStart: true gives the grey tint, false (the default)
     * gives the yellow one.
     */
    boolean isPrev;
    /**
     * Boxed, and unboxed in OnSucceed to show or hide txtAward; it is also handed to
     * AdapterLeaderBord.
     */
    Boolean isSpecial;
    mProgress mProgress;
    RelItemLeaderBord relItemLeaderBord;
    /**
     * Sets the request parameters and where back navigation goes; call it before the view is
     * created, because onCreateView sends the request straight away.
     */
    public _FragLeaderBord fragBuilder(String controller, String action, String id,Boolean openFromSelect,boolean isSpecial) {
        this.action = action;
        this.controller = controller;
        this.id = id;
        this.openFromSelect=openFromSelect;
        this.isSpecial=isSpecial;
        return this;
    }
    /**
     * When true, back navigation ignores backFragment and returns to FragSelect.
     */
    Boolean openFromSelect=false;
    public _FragLeaderBord setName(String name, boolean isPrev) {
        this.name = name;
        this.isPrev = isPrev;
        return this;
    }
    /**
     * Same as fragBuilder but leaves openFromSelect untouched; values set here only take effect on
     * the next SendRequest.
     */
    public _FragLeaderBord onSetData(String controller,String action,String id,boolean isSpecial){
        this.controller=controller;
        this.action=action;
        this.id=id;
        this.isSpecial=isSpecial;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // parent is read by every later method, so none of them work before this line has run.
        parent = inflater.inflate(R.layout.vp_rel_leader_bord, container, false);
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtAward)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtEmpty)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtUserName)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtSSilverCoin)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtGGoldenCoin)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtRankUser)));
        // Runs the page setup on every view creation, so a recreated view sends a fresh request.
        OnStart();
        return parent;
    }

    /**
     * Order matters: mProgress must be looked up before SendRequest, which calls
     * mProgress.sendReq.
     */
    public void OnStart() {
        if (isPrev)
            MainActivity.getGlobal().setBackground(Color.parseColor("#dd69737c"));
        else
            MainActivity.getGlobal().setBackground(Color.parseColor("#F7DC5A"));
        setCoins();
        mProgress = parent.findViewById(R.id.mProgressP);
        SendRequest();


        // The three coin areas (silver, gold and the diamond store) share one behaviour: users who
        // pass Setting.onIranianUser are sent to the shop page of FragMain, and others get a
        // message box.
        parent.findViewById(R.id.relSilverCoinSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Setting.onIranianUser(new iranUserListiner() {
                    @Override
                    public void inIranUser() {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
                    }

                    @Override
                    public void notIranUser() {
                        // Closes any dialog or message box that is already up, so the new message
                        // box is the only one shown.
                        MainActivity.getGlobal().HideMainDialog();
                        MainActivity.getGlobal().HideMessageBox();
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                    }
                });
            }
        });
        parent.findViewById(R.id.relCoinSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Setting.onIranianUser(new iranUserListiner() {
                    @Override
                    public void inIranUser() {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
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
        parent.findViewById(R.id.relDCoinStoreSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Setting.onIranianUser(new iranUserListiner() {
                    @Override
                    public void inIranUser() {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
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
     * Hands the coin text views and progress bars to Setting.setCoinReq; the null slots are
     * positions this layout has no view for.
     */
    public void setCoins() {
        new Setting().setCoinReq(
                (TextView) parent.findViewById(R.id.txtSSilverCoin),
                (TextView) parent.findViewById(R.id.txtGGoldenCoin),
                null,
                (ProgressBar) parent.findViewById(R.id.progresSilver),
                (ProgressBar) parent.findViewById(R.id.progresGolden),
                null,
                null,

                (TextView) parent.findViewById(R.id.txtDiamond),
                (ProgressBar) parent.findViewById(R.id.progresDiamond));
    }

    @Override
    public void SendRequest() {
        mProgress.sendReq(parent.findViewById(R.id.relLeaderBoardd));
        Presenter.get_global().GetAction(this, controller, action, id, GetResult.class);
    }

    /**
     * Holds the icon of the last successful result; Dialog passes it to GftLeaderDialog, so a gift
     * dialog opened before any success gets this initial value.
     */
    String icon = "";

    @Override
    public void OnSucceed(GetResult result) {
        // Ends the loading state before either branch below runs.
        mProgress.onSucceed();
        icon = result.getIcon();
        // An empty list hides the user's own row and shows the empty text. The recycler is hidden
        // too.
        if (result.getList().size() == 0) {
            (parent.findViewById(R.id.relSelf)).setVisibility(View.GONE);
            parent.findViewById(R.id.recyclerLeaderBord).setVisibility(View.GONE);
            parent.findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.txtEmpty).setVisibility(View.GONE);
            (parent.findViewById(R.id.relSelf)).setVisibility(View.VISIBLE);

            RecyclerView rec_login = parent.findViewById(R.id.recyclerLeaderBord);
            // A new adapter and layout manager are built on each success, so a repeated
            // SendRequest replaces the list rather than appending to it.
            AdapterLeaderBord adapterLeaderBord = new AdapterLeaderBord(result.getList(), isSpecial, this, result.getIcon());
            rec_login.setLayoutManager(new LinearLayoutManager(getContext()));
            rec_login.setVisibility(View.VISIBLE);
            rec_login.setItemAnimator(new DefaultItemAnimator());
            rec_login.setAdapter(adapterLeaderBord);
            adapterLeaderBord.notifyDataSetChanged();

            // The rank row is hidden when the result has no entry for the current user, even if
            // the list has rows. pos and point are turned into text by appending "", so position 7
            // shows "7".
            if (result.getSelf() != null) {
                parent.findViewById(R.id.mainRelSelf).setVisibility(View.VISIBLE);
                ((TextView) parent.findViewById(R.id.txtRankUser)).setText(result.getSelf().getPos() + "");
                ((TextView) parent.findViewById(R.id.txtUserName)).setText(result.getSelf().getName());
                ((TextView) parent.findViewById(R.id.txtCountStar)).setText(result.getSelf().getPoint() + "");
                Picasso.with(getContext()).load(result.getSelf().getAvatar()).into((ImageView) parent.findViewById(R.id.imgAvatarUser));
            } else {
                parent.findViewById(R.id.mainRelSelf).setVisibility(View.GONE);
            }
            if (isSpecial)
                (parent.findViewById(R.id.txtAward)).setVisibility(View.VISIBLE);
            else
                (parent.findViewById(R.id.txtAward)).setVisibility(View.GONE);

        }
    }

    @Override
    public void OnError(String message, int arg) {
        mProgress.onErrorButton(this);
        // The code is appended straight after the message with no separator, so "Timeout" and 500
        // show as "Timeout500".
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message + arg, R.drawable.ic_faild));
    }


    /**
     * Builder-style setter; only read by mBackPressed when openFromSelect is false.
     */
    public _FragLeaderBord SetBackFrag(mFragment frag) {
        this.backFragment = frag;
        return this;
    }

    public RelItemLeaderBord getRelItemLeaderBord() {
        return relItemLeaderBord;
    }

    /**
     * Must be called with the pressed row before buttonClick, which reads relItemLeaderBord on its
     * first line.
     */
    public void setRelItemLeaderBord(RelItemLeaderBord relItemLeaderBord) {
        this.relItemLeaderBord = relItemLeaderBord;
    }

    /**
     * Swaps the row's button for a progress image while the gift list for this leaderboard's id
     * loads. Success restores the button, stops and removes the progress image, and opens Dialog.
     * An error only restores the button and leaves the image invisible.
     */
    public void buttonClick() {
        relItemLeaderBord.getRootView().findViewById(R.id.btn).setVisibility(View.INVISIBLE);
        relItemLeaderBord.getRootView().findViewById(R.id.imgProgresss).setVisibility(View.VISIBLE);
        Presenter.get_global().GetAction(new IView<getLeaderList>() {
            @Override
            public void OnSucceed(getLeaderList leaderList) {
                relItemLeaderBord.getRootView().findViewById(R.id.btn).setVisibility(View.VISIBLE);
                relItemLeaderBord.getRootView().findViewById(R.id.imgProgresss).setVisibility(View.INVISIBLE);
                getRelItemLeaderBord().findViewById(R.id.imgProgresss).clearAnimation();
                getRelItemLeaderBord().findViewById(R.id.imgProgresss).setVisibility(View.GONE);
                Dialog(leaderList.getList());
            }

            @Override
            public void OnError(String message, int arg) {
                relItemLeaderBord.getRootView().findViewById(R.id.btn).setVisibility(View.VISIBLE);
                relItemLeaderBord.getRootView().findViewById(R.id.imgProgresss).setVisibility(View.INVISIBLE);
            }

            @Override
            public void SendRequest() {

            }
        }, "leaderboard", "giftList", id, getLeaderList.class);
    }

    /**
     * Sets isDialogShow first, so a back press during the fade-in closes the overlay instead of
     * leaving the page.
     */
    public void Dialog(List<giftList> list) {
        isDialogShow = true;
        // Made visible before the fade-in, since an animation on a GONE view would not show.
        parent.findViewById(R.id.relDialogg).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.relDialogg), 0, 300);
        ((RelativeLayout) parent.findViewById(R.id.relDialogg)).addView(new GftLeaderDialog(getContext(), this, list, icon));
    }

    /**
     * True from Dialog until hideDialog starts; mBackPressed checks it to decide whether back
     * closes the overlay or leaves the page.
     */
    boolean isDialogShow = false;

    /**
     * Clears the flag at once but removes the gift dialog views only when the fade-out ends, so
     * the content stays visible while it fades.
     */
    public void hideDialog() {
        isDialogShow = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.relDialogg), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Removing all children here means each Dialog call starts from an empty container, so
            // closed gift dialogs do not pile up under new ones.
            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.relDialogg)).removeAllViews();
                parent.findViewById(R.id.relDialogg).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void mBackPressed() {
        // Precedence: the open gift overlay first, then FragSelect when opened from there, then
        // backFragment, then the leaderboard page of a new FragMain.
        if (isDialogShow) {
            hideDialog();
        } else {
            if(openFromSelect)
                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
            else {
                if (backFragment != null)
                    MainActivity.getGlobal().FinishFragStartFrag(backFragment);
                else
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageLeaderBoard());

            }
        }
    }
}

/*
 * Runs one round of a glass-bridge death game. It builds a list of steps from the server's
 * QuestResult and shows them in a vertical RecyclerView whose item views receive this fragment. A
 * per-second timer counts down from the server's seconds plus 100. Help buttons for extra time and
 * for revealing a step are configured from the quest's help items; once bought through the useHelp
 * call, they change TIME or trigger showHelp. When the timer runs out, or SendRequest is called
 * from elsewhere, ANSWER_ID is posted to answerQuestion and the reply opens a win, lose or timeout
 * dialog, first fetching gift-hall data in a gift-hall session. SetResult must be called before
 * the view is created, since onCreateMyView reads result throughout.
 */
package com.allefen.picopool.Game.DeathGames.Glass;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.GiftHall.ghResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Game.AnswerResult;
import com.allefen.picopool.Core.Post.Game.HelpItem;
import com.allefen.picopool.Core.Post.Game.HelpResult;
import com.allefen.picopool.Core.Post.Game.QuestResult;
import com.allefen.picopool.Core.Post.Game.ReqAnswer;
import com.allefen.picopool.Core.Post.Game.ReqHelp;
import com.allefen.picopool.Core.Post.SessionNew.getNewSessionResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Game.DeathGames.Glass.Recycler.CustomAdapterr;
import com.allefen.picopool.Game.DeathGames.Glass.Recycler.RelItemGlass;
import com.allefen.picopool.Game.Dialog.FragDialogGame;
import com.allefen.picopool.Game.picGame.GameSingleTon;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Customes.CustomFragment;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FragGlass extends CustomFragment {
    public int level = 0;
    public int progress = 0;
    public QuestResult result;
    getNewSessionResult _sessionResul;
    Handler handler = new Handler(Looper.getMainLooper());
    List<GlassModel> glassModels = new ArrayList<>();
    /**
     * The two sides a step can be drawn from, picked by index 0 or 1 from Random.nextInt(2).
     */
    String[] answer = {"r", "l"};
    public int score = 0;
    /**
     * Index of the current step; setList starts it at the last list index, and setHelps enables
     * the reveal help only while it is not 0.
     */
    public int pos;
    public boolean clickitem = false;
    FragSelect fragSelect;
    Setting setting = new Setting();
    /**
     * Progress points added per level, set in setStyle as 100 divided by the step count with
     * integer division.
     */
    public int countplusprogress;
    public String showAnswer = "";

    /**
     * Stores the quest and session and returns this so the call can be chained onto the fragment's
     * creation.
     */
    public FragGlass SetResult(QuestResult data, getNewSessionResult sessionResult) {
        result = data;
        _sessionResul = sessionResult;

        return this;
    }

    @Override
    public void onCreateMyView() {
        // Created up front so the same instance serves as the back target for the end-of-game
        // dialogs and the exit confirmation.
        fragSelect = new FragSelect();
        // Order matters: the list must exist before the adapter wraps it, and setRecycler calls
        // setStyle, which needs result.
        setList();
        setRecycler();
        setTimer();
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtSSilverCoin));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtGGoldenCoin));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtDiamons));
        setCoins();
        // Help buttons are set up half a second after the view is built, on a handler bound to the
        // calling thread's looper.
        new Handler().postDelayed(this::setHelps, 500);
    }

    private void setCoins() {
        // Binds the silver, gold and diamond balance labels and their progress bars; called again
        // after a bought help updates the stored balances.
        setting.setCoinReq((TextView) parent.findViewById(R.id.txtSSilverCoin),
                (TextView) parent.findViewById(R.id.txtGGoldenCoin), null,
                (ProgressBar) parent.findViewById(R.id.progresSilver),
                (ProgressBar) parent.findViewById(R.id.progresGolden), null, null,
                (TextView) parent.findViewById(R.id.txtDiamons), (ProgressBar) parent.findViewById(R.id.progresDiamond));

    }

    private void setList() {
        // Example: 5 steps with stepEasy 2 give random sides for indices 0 to 2 and "rl" for 3 and
        // 4; a stepEasy of 0 or less makes every step random.
        for (int i = 0; i < result.getStepCount(); i++) {
            // the last getStepEasy() steps accept both sides
            if (result.getStepEasy() <= 0 || i < result.getStepCount() - result.getStepEasy()) {
                int valR = new Random().nextInt(2);
                glassModels.add(new GlassModel(answer[valR]));

            } else {
                glassModels.add(new GlassModel("rl"));

            }

        }
        // Play starts at the last index, so with 5 steps pos is 4; an empty list leaves it at -1.
        pos = glassModels.size() - 1;

    }

    private void setStyle() {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the round
        // runs; the win, lose and timeout paths clear it.
        MainActivity.getGlobal().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        ((TextView) parent.findViewById(R.id.txt_sizelistglass)).setText(" /" + result.getStepCount());
        // Integer division: 7 steps give 14 per level, so finishing all 7 reaches 98, not 100. The
        // step count must be positive, since 0 would throw ArithmeticException here.
        countplusprogress = 100 / result.getStepCount();

    }

    /**
     * Advances one step: shows the new level and adds countplusprogress to the progress bar;
     * nothing here caps level or progress.
     */
    public void plusLevel() {
        level++;

        ((TextView) parent.findViewById(R.id.txt_level_glass)).setText(String.valueOf(level));
        progress = progress + countplusprogress;
        ((ProgressBar) parent.findViewById(R.id.progress_glass)).setProgress(progress);


    }

    private void setTimer() {

        // The first tick runs one second later, so TIME is set before it is read even though it is
        // assigned after posting.
        handlerT.postDelayed(runnableT, 1000);
        // Example: 60 server seconds start the countdown at 160, first shown as 159.
        TIME = result.getSec() + 100;
    }

    int TIME;
    /**
     * Bound to the looper of the thread that constructs the fragment; mBackPressed and
     * removeCallBack cancel runnableT through it.
     */
    Handler handlerT = new Handler(Looper.myLooper());
    Runnable runnableT = new Runnable() {
        @Override
        public void run() {
            // Decrements and displays before checking, so 0 is shown on the last tick.
            TIME--;
            ((TextView) parent.findViewById(R.id.timer)).setText(TIME + "");
            if (TIME > 0) {
                handlerT.postDelayed(this, 1000);
            } else {
                // keep the clock from expiring while a help request is pending
                if (needResponseHelp) {
                    // Puts the clock back to 1, so the next tick lands on 0 again and rechecks,
                    // until the help call's OnSucceed or OnError clears the flag.
                    TIME++;
                    handlerT.postDelayed(this, 1000);
                } else {
                    // Time is up: posts the current ANSWER_ID and shows the blocking overlay; no
                    // further tick is scheduled.
                    SendRequest();
                    parent.findViewById(R.id.imgUnaccess).setVisibility(View.VISIBLE);
                }
            }

        }
    };


    /**
     * Help entries for the keys "time" and "blur", filled by setHelps; each is null when the quest
     * has no such entry.
     */
    HelpItem helpTime, helpShow;

    /**
     * Linear search over the quest's helps; returns the first entry whose key matches exactly, or
     * null.
     */
    private HelpItem getHelpItem(String key) {
        for (int i = 0; i < result.getHelps().size(); i++) {
            if (result.getHelps().get(i).getKey().equals(key)) {
                return result.getHelps().get(i);
            }
        }
        return null;
    }

    /**
     * Called after view creation and again after each bought help, so it re-reads validity and
     * either wires a click listener or dims the button to 40% alpha and disables it.
     */
    private void setHelps() {

        helpTime = getHelpItem("time");
        helpShow = getHelpItem("blur");

        if (helpTime != null) {
            if (helpTime.isValid()) {
                // A price of zero or less hides the price label and currency icon; otherwise the
                // price text is white when the icon URL contains "diamond" and black otherwise.
                if (helpTime.getPrice() <= 0) {
                    parent.findViewById(R.id.txtPriceTime).setVisibility(View.GONE);
                    parent.findViewById(R.id.iv_diamonds_time).setVisibility(View.GONE);
                } else {
                    ((TextView) parent.findViewById(R.id.txtPriceTime)).setText(helpTime.getPrice() + "");
                    Setting.LoadImageGLide(getContext(), parent.findViewById(R.id.iv_diamonds_time), helpTime.getHelpIcon(), 100);
                    ((TextView) parent.findViewById(R.id.txtPriceTime)).setTextColor(helpTime.getHelpIcon().contains("diamond") ? Color.parseColor("#ffffff") : Color.parseColor("#000000"));
                }
                parent.findViewById(R.id.relHelpTime).setOnClickListener(view -> {
                    mAnimation.PressClick(view);
                    // Compares the price, read from the field at click time, against the diamond
                    // balance in the stored login data; a shortfall shows a toast and sends
                    // nothing.
                    if (helpTime.getPrice() <= nValue.getGlobal().getLoginData().getProperties().getDiamond()) {
                        SendRequestHelp(view, helpTime);
                    } else
                        Toast.makeText(getContext(), "موجودی کافی نداری", Toast.LENGTH_LONG).show();

                });
            } else {
                Log.e("stuf", "2: ");
                parent.findViewById(R.id.relHelpTime).clearAnimation();
                parent.findViewById(R.id.relHelpTime).setAlpha(.4f);
                parent.findViewById(R.id.relHelpTime).setClickable(false);
                parent.findViewById(R.id.relHelpTime).setEnabled(false);
            }
        } else {
            Log.e("stuf", "3: ");
            parent.findViewById(R.id.relHelpTime).clearAnimation();
            parent.findViewById(R.id.relHelpTime).setAlpha(.4f);
            parent.findViewById(R.id.relHelpTime).setClickable(false);
            parent.findViewById(R.id.relHelpTime).setEnabled(false);
        }
        if (helpShow != null) {
            Log.e("stuf", "4: ");
            // The reveal help also needs pos to be non-zero; unlike the time button, this branch
            // restores full alpha and re-enables the view when the help is valid.
            if (pos != 0) {
                if (helpShow.isValid()) {
                    parent.findViewById(R.id.relHelpShow).setAlpha(1f);
                    parent.findViewById(R.id.relHelpShow).setClickable(true);
                    parent.findViewById(R.id.relHelpShow).setEnabled(true);
                    if (helpShow.getPrice() <= 0) {
                        parent.findViewById(R.id.txtPriceShow).setVisibility(View.GONE);
                        parent.findViewById(R.id.iv_diamonds_show).setVisibility(View.GONE);
                    } else {
                        ((TextView) parent.findViewById(R.id.txtPriceShow)).setText(helpShow.getPrice() + "");
                        Setting.LoadImageGLide(getContext(), parent.findViewById(R.id.iv_diamonds_show), helpShow.getHelpIcon(), 100);
                        ((TextView) parent.findViewById(R.id.txtPriceShow)).setTextColor(helpShow.getHelpIcon().contains("diamond") ? Color.parseColor("#ffffff") : Color.parseColor("#000000"));

                    }
                    parent.findViewById(R.id.relHelpShow).setOnClickListener(view -> {
                        mAnimation.PressClick(view);
                        if (helpShow.getPrice() <= nValue.getGlobal().getLoginData().getProperties().getDiamond()) {
                            SendRequestHelp(view, helpShow);
                        } else
                            Toast.makeText(getContext(), "موجودی کافی نداری", Toast.LENGTH_LONG).show();

                    });
                } else {
                    Log.e("stuf", "5: ");
                    parent.findViewById(R.id.relHelpShow).clearAnimation();
                    parent.findViewById(R.id.relHelpShow).setAlpha(.4f);
                    parent.findViewById(R.id.relHelpShow).setClickable(false);
                    parent.findViewById(R.id.relHelpShow).setEnabled(false);

                }
            } else {
                Log.e("stuf", "6: ");
                parent.findViewById(R.id.relHelpShow).clearAnimation();
                parent.findViewById(R.id.relHelpShow).setAlpha(.4f);
                parent.findViewById(R.id.relHelpShow).setClickable(false);
                parent.findViewById(R.id.relHelpShow).setEnabled(false);
            }
        } else {
            Log.e("stuf", "7: ");
            parent.findViewById(R.id.relHelpShow).clearAnimation();
            parent.findViewById(R.id.relHelpShow).setAlpha(.4f);
            parent.findViewById(R.id.relHelpShow).setClickable(false);
            parent.findViewById(R.id.relHelpShow).setEnabled(false);
        }


    }

    /**
     * True while a useHelp call is in flight; while it is set, the timer holds at expiry instead
     * of answering.
     */
    boolean needResponseHelp = false;

    private void SendRequestHelp(View view, HelpItem helpItem) {
        // Set before posting, so a timer that reaches zero during the call waits for the outcome.
        needResponseHelp = true;
        ((mProgress) parent.findViewById(R.id.mProgressDark)).sendReq();
        // Posts to session/useHelp with the game session ID and the help key.
        Presenter.get_global().PostAction(new IView<HelpResult>() {
            @Override
            public void OnSucceed(HelpResult data) {
                needResponseHelp = false;

                ((mProgress) parent.findViewById(R.id.mProgressDark)).onSucceed();
                // "time" adds the help's value in seconds to TIME; any other key runs the reveal.
                // The server's validity flag then decides whether setHelps keeps the button
                // active.
                if (data.isSuccess()) {
                    if (helpItem.getKey().equals("time")) {
                        setHelpTime(helpItem.getValue());
                        helpTime.setValid(data.isValid());

                    } else {
                        showHelp();
                        helpShow.setValid(data.isValid());
                    }
                    setHelps();
                    // Applies the returned login data and properties, then refreshes the balance
                    // labels from them.
                    setting.updateData(data.getLoginData(), data.getProperties());
                    setCoins();

                } else {
                    // An unsuccessful reply goes through the same path as a network error.
                    OnError("", 0);
                }

            }

            @Override
            public void OnError(String err, int code) {

                ((mProgress) parent.findViewById(R.id.mProgressDark)).onSucceed();
                // If the item is still valid the wait ends; otherwise the same request is sent
                // again, leaving needResponseHelp set so the timer keeps holding.
                if (helpItem.isValid()) {
                    needResponseHelp = false;
                } else {
                    SendRequestHelp(view, helpItem);
                }
            }

            // Required by IView; does nothing here.
            @Override
            public void SendRequest() {

            }
        }, "session", "useHelp", "",
                new ReqHelp(GameSingleTon.getGlobal().getSessionID(), helpItem.getKey()),
                HelpResult.class);

    }

    /**
     * Adds value seconds to the running countdown: for example, 30 left plus 20 gives 50, shown as
     * 49 on the next tick.
     */
    private void setHelpTime(int value) {
        TIME = TIME + value;

    }

    /**
     * Scrolls toward position glassModels.size(), one past the last index, after a 1 ms delay on
     * the recycler's queue; setRecycler posts it 100 ms after setup.
     */
    Runnable runnable = () -> parent.findViewById(R.id.recycler_view).postDelayed(() -> {
        ((RecyclerView) parent.findViewById(R.id.recycler_view)).smoothScrollToPosition(glassModels.size());

    }, 1);
    public boolean showHelp = false;
    public int showPos;

    public void showHelp() {
        // Raised while the reveal is active; showPos keeps the step that was current when the
        // reveal started.
        showHelp = true;

        showPos = pos;
        // Rebinds only the current step so its item can redraw while showHelp is set.
        adapterr.notifyMyItemChanged(showPos);
        Animation animation1 = mAnimation.myFadeIn(parent.findViewById(R.id.Spliter), 1000, 50);

        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the fade on the Spliter view ends, the flag drops and the item at the
                // current pos is rebound again.
                showHelp = false;
                adapterr.notifyMyItemChanged(pos);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public int layout() {

        return R.layout.frag_glass;
    }


    CustomAdapterr adapterr;

    public void setRecycler() {


        // Each row is a RelItemGlass given this fragment; bind passes the item, the last index,
        // the row's position and the adapter.
        adapterr = new CustomAdapterr.RecyclerBuilder<>(getContext(), (RecyclerView) parent.findViewById(R.id.recycler_view), glassModels)
                .setView(() -> new RelItemGlass(getContext(), this))
                .setBind((position, list, view, viewType, adapter) -> {
                    view.onStart(list.get(position), list.size() - 1, position, adapter);
                })
                .orientation(RecyclerView.VERTICAL).build();

        // Jumps to the top straight away; runnable then smooth-scrolls toward the end 100 ms
        // later.
        parent.findViewById(R.id.recycler_view).postDelayed(() -> (
                (RecyclerView) parent.findViewById(R.id.recycler_view)).scrollToPosition(0), 0);
        handler.postDelayed(runnable, 100);
        // Runs after the adapter exists; sets the total-steps label, the secure flag and
        // countplusprogress.
        setStyle();

        parent.findViewById(R.id.recycler_view).clearAnimation();
        ((RecyclerView) parent.findViewById(R.id.recycler_view)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The overlay shown by SendRequest or by the timer is hidden whenever scrolling
                // comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    parent.findViewById(R.id.imgUnaccess).setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


    }

    @Override
    public void mBackPressed() {
        // Asks for confirmation; only the confirm button stops the timer and returns to the select
        // fragment, while the other just closes the box.
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(requireContext()).ButtonWith2Listener(
                "مطمئنی میخوای خارج بشی؟",
                R.drawable.exit,
                "اره",
                "نه",
                view -> {

                    MainActivity.getGlobal().HideMessageBox();
                    handlerT.removeCallbacks(runnableT);
                    fragSelect.setTab(true);
                    MainActivity.getGlobal().FinishFragStartFrag(fragSelect);
                    MainActivity.getGlobal().FinishFragStartFrag(fragSelect);

                },
                view -> MainActivity.getGlobal().HideMessageBox()));
    }

    /**
     * Answer sent by SendRequest; it stays -1 unless set from outside this class, and an
     * unsuccessful reply while it is 0 counts as a timeout.
     */
    public int ANSWER_ID = -1;
    boolean isCheckResult = false;


    public void SendRequest() {
        // Stops the countdown first so the timer cannot send a second answer while this one is
        // pending.
        removeCallBack();
        parent.findViewById(R.id.imgUnaccess).setVisibility(View.VISIBLE);

        Presenter.get_global().PostAction(new IView<AnswerResult>() {
            @Override
            public void OnSucceed(AnswerResult data) {


                if (data.isSuccess()) {
                    OnWin(data);

                } else {
                    // Any unsuccessful answer adds one to the global lose counter before the kind
                    // of loss is chosen.
                    nValue.getGlobal().setDeathGameLoseCounter(
                            nValue.getGlobal().getDeathGameLoseCounter() + 1);
                    if (data.isTimeout()) {
                        OnTimeOut(data);
                        // Returns before updateData, so balances are not refreshed on a server
                        // timeout.
                        return;
                    } else {

                        // An ANSWER_ID of 0 is reported as a timeout even when the server did not
                        // flag one.
                        if (ANSWER_ID == 0)
                            OnTimeOut(data);
                        else
                            OnLose(data);

                    }
                }
                setting.updateData(data.getLoginData(), data.getProperties());


            }

            @Override
            public void OnError(String err, int code) {
                // Offers going back to a new FragSelect or retrying; retry calls SendRequest again
                // with the same ANSWER_ID.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(requireContext()).ButtonWith2Listener(
                        "لطفا برای نمایش وضعیت بازی, اتصال اینترنتت رو چک کن",
                        R.drawable.exit,
                        "بازگشت",
                        "تلاش مجدد",
                        view -> {
                            MainActivity.getGlobal().HideMessageBox();
                            MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                        },
                        view -> {
                            MainActivity.getGlobal().HideMessageBox();
                            SendRequest();
                        }));

            }

            @Override
            public void SendRequest() {

            }
        }, "session", "answerQuestion", "",
                new ReqAnswer(GameSingleTon.getGlobal().getSessionID(), ANSWER_ID),
                AnswerResult.class);
    }

    /**
     * Plays the lose sound and opens the timeout dialog with fragSelect as its back target, or
     * fetches gift-hall data first in a gift-hall session; FLAG_SECURE is cleared right away in
     * both cases.
     */
    private void OnTimeOut(AnswerResult data) {
        mSoundManager.getGlobal().PlayLose();
        fragSelect.setTab(true);

        if (_sessionResul.isGiftHall())
            giftHallInGame("timeOut", data);
        else

            MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID())
                    .SetResult(data, result, false, false, "#343168",
                            _sessionResul, null).SetBackFrag(fragSelect).isTimeOut().Death());
        MainActivity.getGlobal().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * GETs giftHall/getInGame and goes on to SituationDialogs whether the call succeeds or fails;
     * on error, ghResult keeps its previous value, which is null if it was never fetched.
     */
    public void giftHallInGame(String situationDialogs, AnswerResult data) {

        Presenter.get_global().GetAction(new IView<ghResult>() {
            @Override
            public void OnSucceed(ghResult value) {
                ghResult = value;
                SituationDialogs(situationDialogs, data);
            }

            @Override
            public void OnError(String err, int code) {
                SituationDialogs(situationDialogs, data);
            }

            @Override
            public void SendRequest() {

            }
        }, "giftHall", "getInGame", "", ghResult.class);

    }


    /**
     * Same flow as OnTimeOut, but with the lose dialog.
     */
    private void OnLose(AnswerResult data) {
        mSoundManager.getGlobal().PlayLose();

        fragSelect.setTab(true);
        if (_sessionResul.isGiftHall())
            giftHallInGame("lose", data);
        else

            MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID())
                    .SetResult(data, result, false, false, "#343168",
                            _sessionResul, null).SetBackFrag(fragSelect).isLose().Death());

        MainActivity.getGlobal().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Same flow with the win sound and dialog; reached only when the server reports success.
     */
    private void OnWin(AnswerResult data) {

        mSoundManager.getGlobal().Win();

        fragSelect.setTab(true);
        if (_sessionResul.isGiftHall())
            giftHallInGame("win", data);
        else
            MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID())
                    .SetResult(data, result, false, false, "#343168",
                            _sessionResul, null).SetBackFrag(fragSelect).isWin().Death());

        MainActivity.getGlobal().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);


    }

    /**
     * Gift-hall data for the result dialog; the field shares its name with its type.
     */
    ghResult ghResult;

    /**
     * Maps "timeOut", "win" and "lose" to the matching dialog, each with a new FragSelect as back
     * target and ghResult attached; any other string shows nothing.
     */
    public void SituationDialogs(String situationDialogs, AnswerResult data) {
        switch (situationDialogs) {
            case "timeOut":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID())
                        .SetResult(data, result, false, false, "#343168",
                                _sessionResul, ghResult).
                        SetBackFrag(new FragSelect()).isTimeOut().Death());

                break;
            case "win":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID())
                        .SetResult(data, result, false, false, "#343168",
                                _sessionResul, ghResult).
                        SetBackFrag(new FragSelect()).isWin().Death());

                break;
            case "lose":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID())
                        .SetResult(data, result, false, false, "#343168",
                                _sessionResul, ghResult).
                        SetBackFrag(new FragSelect()).isLose().Death());

                break;
        }


    }

    /**
     * Cancels pending timer ticks; any exception is printed and ignored.
     */
    public void removeCallBack() {
        try {
            handlerT.removeCallbacks(runnableT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

/*
 * Runs one timed yes/no question about a picture. The caller fills the fragment through its
 * chained setters, then onCreateView starts a one-second countdown, randomly places the two answer
 * buttons, shows the picture plain, blurred or behind a moving circle, and wires the help buttons.
 * A button click, or the countdown reaching zero, sends the answer to the server, and the reply
 * picks a win, lose or timeout outcome that replaces this fragment with FragDialogGame; special
 * games in a gift hall session fetch gift hall data first. Helps take coins and change the picture
 * or time locally at once while their server call runs alongside, and the countdown stalls at zero
 * until that call answers.
 */
package com.allefen.picopool.Game.picGmaeVarchope;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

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
import com.allefen.picopool.Game.Dialog.AnimationFinished;
import com.allefen.picopool.Game.Dialog.FragDialogGame;
import com.allefen.picopool.Game.picGame.GameSingleTon;
import com.allefen.picopool.Main.Movable_Circle;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import jp.wasabeef.blurry.Blurry;

public class FragGameVarchope extends mFragment {

    View parent;
    /**
     * Seconds left on the countdown: seeded from result.getSec() in onCreateView, lowered once per
     * tick by runnable and raised by helps that add time.
     */
    int TIME;
    String mainColor;
    QuestResult result;
    getNewSessionResult _sessionResul;
    boolean isSpecial = false;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the countdown, the answer
     * retry and the help retries all run there.
     */
    Handler TimerHandler = new Handler(Looper.myLooper());
    String finalSource;
    private mFragment backFragment;
    Bitmap bitMapPic;
    /**
     * Countdown tick, first posted from OnStart, reposting itself every second while TIME stays
     * above zero.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            TIME--;
            ((TextView) parent.findViewById(R.id.txtPercent)).setText("" + TIME);
            if (TIME > 0)
                TimerHandler.postDelayed(this, 1000);
            else {

                // If a help call is still outstanding when the count hits zero, TIME goes back to
                // 1 and the tick is reposted, so the clock hovers at zero until SendRequestHelp's
                // callback clears needResponseHelp; otherwise answer 0 marks a timeout and the
                // answer goes out.
                if (needResponseHelp) {
                    TIME++;
                    TimerHandler.postDelayed(this, 1000);
                } else {
                    answer = 0;
                    SendAnswer();
                }
            }

            // Runs on every tick, including the one that ends the game: above 5 seconds it uses
            // the green bar and the early sound, and from 5 down the red bar and the late sound.
            if (TIME > 5) {
                mSoundManager.getGlobal().PlayBefore();
                ((ImageView) parent.findViewById(R.id.imgTimer)).setImageResource(R.drawable.shape_progress_game_green);
            } else {
                mSoundManager.getGlobal().PlayAfter();
                ((ImageView) parent.findViewById(R.id.imgTimer)).setImageResource(R.drawable.shape_progress_game_red);
            }
        }
    };


    /**
     * Gates the blur/circle help click; showQuest sets it only for the YNQ_blur and YNQ_circle
     * models.
     */
    boolean isHelpVisible = false;
    /**
     * Current blur radius, kept so each blur help can subtract from it.
     */
    int blurLevel = 0;
    Movable_Circle movable_circle;
    /**
     * Value sent as the answer: -1 before any choice, 0 when the countdown expires, otherwise the
     * clicked button's tag, which is an option id or -2.
     */
    int answer = -1;

    public FragGameVarchope() {
        // Required empty public constructor
    }

    /**
     * Chained setters like this one must run before the view is created, because onCreateView and
     * the helpers it calls read result, bitMapPic and the other fields they fill.
     */
    public FragGameVarchope SetResult(QuestResult _result, String _mainColor, getNewSessionResult sessionResul) {
        mainColor = _mainColor;
        result = _result;
        _sessionResul=sessionResul;
        return this;
    }

    public FragGameVarchope isSpecial() {
        isSpecial = true;
        return this;
    }

    public FragGameVarchope setFinalSource(String source){
        finalSource=source;
        return this;
    }

    public FragGameVarchope SetBackFrag(mFragment _backfrag) {
        this.backFragment = _backfrag;
        return this;
    }

    public FragGameVarchope SetBitmap(Bitmap bitmap) {
        bitMapPic = bitmap;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_game_varchope, container, false);
        // parent is stored first because every helper below finds its views through it.
        parent = v;
        MainActivity.getGlobal().setBackground(Color.parseColor("#FED71D"));
        // TIME must be set before OnStart, which sizes the timer bar animation and the first label
        // from it.
        TIME = result.getSec();
        setHeadItem();
        OnStart();
        new Setting().setTypeFace((TextView) v.findViewById(R.id.btnNo));
        new Setting().setTypeFace((TextView) v.findViewById(R.id.btnYes));
        new Setting().setTypeFace((TextView) v.findViewById(R.id.txtMoreCoin));
        new Setting().setTypeFace((TextView) v.findViewById(R.id.txtTimeCoin));
        new Setting().setTypeFace((TextView) v.findViewById(R.id.txtPercent));
        new Setting().setTypeFace((TextView) v.findViewById(R.id.txtCoinGame));
        new Setting().setTypeFace((TextView) v.findViewById(R.id.txtGameLevel));

        return v;
    }

    private void setHeadItem() {
        // The same coin icon is loaded into the three coin spots, each resized to 75x75.
        Picasso.with(getContext()).load(result.getCoinUrl()).resize(75, 75).into(((ImageView) parent.findViewById(R.id.imgGoldCoin)));
        Picasso.with(getContext()).load(result.getCoinUrl()).resize(75, 75).into(((ImageView) parent.findViewById(R.id.imgCoinShowTime)));
        Picasso.with(getContext()).load(result.getCoinUrl()).resize(75, 75).into(((ImageView) parent.findViewById(R.id.imgCoinMore)));
        ((TextView) parent.findViewById(R.id.txtCoinGame)).setText(SplitText.GetOKPrice("" + result.getCoinVal()));
        parent.findViewById(R.id.imgStarState1).setVisibility(View.GONE);
        parent.findViewById(R.id.imgStarState2).setVisibility(View.GONE);
        parent.findViewById(R.id.imgStarState3).setVisibility(View.GONE);
        ((TextView) parent.findViewById(R.id.txtGameLevel)).setText(" تصویر " + result.getqNum());
        parent.findViewById(R.id.txtQuest).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
    }

    /**
     * A coin flip picks one of the two button layouts. The buttons must be filled before
     * showQuest, whose AnswerHandler attaches listeners to answerBtnModels. The timer bar
     * animation lasts TIME seconds, so 30 seconds gives 30000 ms, and the first tick fires one
     * second out.
     */
    private void OnStart() {
        Random r = new Random();
        boolean lr = r.nextInt(2) == 0;
        if (lr)
            setBtns();
        else
            setBtnsSecondStyle();
        StartIcon();
        setHelps();
        mAnimation.myTrans_fromBottom(parent.findViewById(R.id.imgTimer), 0, TIME * 1000);
        ((TextView) parent.findViewById(R.id.txtPercent)).setText("" + TIME);
        TimerHandler.postDelayed(runnable, 1000);
        showQuest();
    }

    public void StartIcon() {
        parent.findViewById(R.id.startIcon).setVisibility(View.VISIBLE);
        mAnimation.commingAnim(parent.findViewById(R.id.startIcon));
    }

    /**
     * Picks the picture treatment from the game model string. Any model other than the two named
     * ones shows the bitmap unchanged and dims the extra help, which then never gets a click
     * listener.
     */
    public void showQuest() {
        parent.findViewById(R.id.LoadingImg).setVisibility(View.GONE);
        if (result.getGameModel().equals("YNQ_blur")) {
            blurImage(result.getLevel());
            isHelpVisible = true;
            setHelpBlurOrCircle("شفافیت بیشتر");
            ((ImageView) parent.findViewById(R.id.imgOprionMore)).setImageResource(R.drawable.less_blur);
        } else if (result.getGameModel().equals("YNQ_circle")) {
            circleImage();
            isHelpVisible = true;
            setHelpBlurOrCircle("دایره بزرگتر");
            ((ImageView) parent.findViewById(R.id.imgOprionMore)).setImageResource(R.drawable.big_ruand);

        } else {
            isHelpVisible = false;
            parent.findViewById(R.id.relHelpMore).setAlpha(0.4f);
            ((ImageView) parent.findViewById(R.id.imgShow)).setImageBitmap(bitMapPic);
        }
        ((TextView) parent.findViewById(R.id.txtQuest)).setText(result.getQuestionText());
        AnswerHandler();
    }


    /**
     * Always blurs the original bitMapPic rather than what is on screen, so a smaller level gives
     * a clearer picture. Out-of-memory and array index errors from the blur fall back to
     * SetBlurLowMemory.
     */
    private void blurImage(int level) {

        blurLevel = level;
        try {
            Blurry.with(getContext()).radius(level).from(bitMapPic).into((ImageView) parent.findViewById(R.id.imgShow));

        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            SetBlurLowMemory(bitMapPic, (ImageView) parent.findViewById(R.id.imgShow), level);

        }
        catch (ArrayIndexOutOfBoundsException error) {

            error.printStackTrace();
            SetBlurLowMemory(bitMapPic, (ImageView) parent.findViewById(R.id.imgShow), level);
        }

        parent.findViewById(R.id.LoadingImg).setVisibility(View.GONE);
    }

    /**
     * Stacks fixed radius-24 passes instead of one large radius, each pass reading the view's
     * current bitmap back as the next source. The pass count is (level - 20) / 5 with integer
     * division: level 40 gives 4 passes, level 27 gives 1, and level 24 or below gives none,
     * leaving the view as it was. A failure here is reported to Presenter with finalSource, the
     * message and the question number.
     */
    private void SetBlurLowMemory(Bitmap bitmap, ImageView imageview, int level) {

        try {
            int i = 0;
            int MaxSize = level - 20;
            while (i < MaxSize / 5) {
                Blurry.with(getContext()).radius(24).from(bitmap).into(imageview);
                // The cast expects the drawable set by the previous pass to be a BitmapDrawable.
                bitmap = ((BitmapDrawable) imageview.getDrawable()).getBitmap();
                i++;
            }

        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            Presenter.get_global().onErrorOOM(finalSource+"  "+exception.getMessage(),result.getqNum());

        }
        catch (ArrayIndexOutOfBoundsException error) {

            error.printStackTrace();
            Presenter.get_global().onErrorOOM(finalSource+"  "+error.getMessage(),result.getqNum());
        }
    }

    /**
     * The picture stays invisible until the circle fires its draw event through the
     * AnimationFinished callback. The starting radius is the dimension named "_<level>sdp", so
     * level 40 reads R.dimen._40sdp, and the speed is 5sdp in pixels plus result.getSpeed().
     */
    public void circleImage() {
        int factorSpeed = (int) getResources().getDimension(R.dimen._5sdp);
        ((ImageView) parent.findViewById(R.id.imgShow)).setImageBitmap(bitMapPic);
        parent.findViewById(R.id.imgShow).setVisibility(View.INVISIBLE);
        movable_circle = new Movable_Circle(getContext(), null);
        int dimenId = Setting.getResId("_" + result.getLevel() + "sdp", R.dimen.class);
        movable_circle.setRadios((int) getResources().getDimension(dimenId));
        movable_circle.setSpeed(factorSpeed + result.getSpeed());
        movable_circle.setColor(getResources().getColor(R.color.colorBlueNafti));
        ((CardView) parent.findViewById(R.id.RelGameItems)).addView(movable_circle);
        movable_circle.setOndrawEvent(new AnimationFinished() {
            @Override
            public void onFinish() {
                parent.findViewById(R.id.imgShow).setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Each click stores the button's tag as answer, shows invisibleView, marks the button selected
     * and sends the answer at once.
     */
    public void AnswerHandler() {

        for (int i = 0; i < answerBtnModels.size(); i++) {
            answerBtnModels.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAnimation.PressClick(view);
                    parent.findViewById(R.id.invisibleView).setVisibility(View.VISIBLE);
                    // Tags are set as Integers by setBtns or setBtnsSecondStyle, so toString and
                    // parseInt give back the option id or -2.
                    answer = Integer.parseInt(view.getTag().toString());
                    view.setBackgroundResource(R.drawable.game_gozine_select);
                    SendRequest();
                }
            });
        }
    }

    /**
     * Reposted from SendRequest's error path; mBackPressed removes it so no retry fires after
     * leaving.
     */
    Runnable RetryAnswer = new Runnable() {
        @Override
        public void run() {
            SendRequest();
        }
    };

    /**
     * Stops the countdown first, so the timer cannot send a second answer while this one is in
     * flight. On reply, success wins, a server timeout flag or answer 0 counts as a timeout, and
     * anything else loses. Network errors retry every second with no limit.
     */
    private void SendRequest() {
        removeCallBack();
        Presenter.get_global().PostAction(new IView<AnswerResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(AnswerResult result) {

                // Inside this callback, result is the AnswerResult parameter, which hides the
                // QuestResult field of the same name.
                if (result.isSuccess()) OnWin(result);
                else {
                    if (result.isTimeout()) {
                        // Returning here skips updateData, so a server-flagged timeout leaves the
                        // stored login data and properties untouched.
                        OnTimeOut(result);
                        return;
                    } else {
                        if (answer == 0) OnTimeOut(result);
                        else
                            OnLose(result);
                    }
                }

                new Setting().updateData(result.getLoginData(), result.getProperties());

            }

            @Override
            public void OnError(String message, int code) {
                TimerHandler.postDelayed(RetryAnswer, 1000);
            }
        }, "session", "answerQuestion", "", new ReqAnswer(GameSingleTon.getGlobal().getSessionID(), answer), AnswerResult.class);
    }

    boolean needResponseHelp = false;

    /**
     * Called only from the countdown on expiry, with answer already 0; it shows the loading coin
     * and slides the options away before sending.
     */
    private void SendAnswer() {
        isCheckResult = true;

        parent.findViewById(R.id.imgLoading).setVisibility(View.VISIBLE);
        mAnimation.myTrans_ToBottom(parent.findViewById(R.id.ConstOptions), 0, 300);
        mProgress.myCoinAnim(parent.findViewById(R.id.imgLoading), 0, 500, 1, -1, 1, 1);
        SendRequest();


    }

    /**
     * Buttons that take an answer, filled by setBtns or setBtnsSecondStyle and read by
     * AnswerHandler.
     */
    ArrayList<TextView> answerBtnModels = new ArrayList<>();

    /**
     * The click issues SendRequestHelp before the coin check, so the server call goes out even
     * when coins are short. Only when the price fits result.getCoinVal() is the help disabled,
     * marked invalid and applied locally; otherwise a toast is shown and the button stays usable.
     * A free help, priced 0, hides its price text and coin icon.
     */
    private void setHelps() {
        HelpItem helpTime = getHelpItem("time");
        if (helpTime.isValid()) {
            if (helpTime.getPrice() > 0)
                ((TextView) parent.findViewById(R.id.txtTimeCoin)).setText(helpTime.getPrice() + "");
            else {
                parent.findViewById(R.id.txtTimeCoin).setVisibility(View.GONE);
                parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.GONE);
            }
            parent.findViewById(R.id.relHelpTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAnimation.PressClick(view);
                    SendRequestHelp(view, helpTime);
                    if (helpTime.getPrice() <= result.getCoinVal()) {
                        view.setClickable(false);
                        view.setAlpha(0.4f);
                        helpTime.setValid(false);
                        setHelpBeforeSereverResponsed(helpTime);
                    } else
                        Toast.makeText(getContext(), "سکه کافی نداری", Toast.LENGTH_LONG).show();
                }
            });
        } else {

            parent.findViewById(R.id.relHelpTime).setAlpha(0.4f);
        }
    }


    /**
     * The title doubles as the selector: the blur title passed from showQuest picks the "blur"
     * help, and any other title picks "circle". Clicks do nothing unless isHelpVisible is set.
     */
    public void setHelpBlurOrCircle(String title) {
        ((TextView) parent.findViewById(R.id.txtTitleOptionLeft)).setText(title);
        HelpItem helpMore;
        if (title.equals("شفافیت بیشتر")) {
            helpMore = getHelpItem("blur");
        } else {
            helpMore = getHelpItem("circle");
        }
        if (helpMore.isValid()) {
            if (helpMore.getPrice() > 0)
                ((TextView) parent.findViewById(R.id.txtMoreCoin)).setText(helpMore.getPrice() + "");
            else {
                parent.findViewById(R.id.txtMoreCoin).setVisibility(View.GONE);
                parent.findViewById(R.id.imgCoinMore).setVisibility(View.GONE);
            }
            parent.findViewById(R.id.relHelpMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isHelpVisible) {
                        mAnimation.PressClick(view);
                        SendRequestHelp(view, helpMore);
                        if (helpMore.getPrice() <= result.getCoinVal()) {
                            view.setClickable(false);
                            view.setAlpha(0.4f);
                            helpMore.setValid(false);
                            setHelpBeforeSereverResponsed(helpMore);
                        } else
                            Toast.makeText(getContext(), "سکه کافی نداری", Toast.LENGTH_LONG).show();


                    }
                }
            });


        } else {

            parent.findViewById(R.id.relHelpMore).setAlpha(0.4f);
        }
    }

    /**
     * needResponseHelp holds the countdown at zero until this call's callback clears it. A
     * successful result refreshes the stored login data and properties; an unsuccessful one only
     * clears the flag.
     */
    private void SendRequestHelp(View view, HelpItem helpItem) {
        needResponseHelp = true;
        Presenter.get_global().PostAction(new IView<HelpResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(HelpResult result) {
                needResponseHelp = false;
                if (result.isSuccess()) {
                    new Setting().updateData(result.getLoginData(), result.getProperties());
                }
            }

            @Override
            public void OnError(String message, int code) {
                // If the help was never applied locally because coins were short, it stays valid
                // and a failure just stops the wait. An applied help is retried each second until
                // the server answers.
                if (helpItem.isValid()) {
                    needResponseHelp = false;
                } else
                    TimerHandler.postDelayed(() -> SendRequestHelp(view, helpItem), 1000);
            }
        }, "session", "useHelp", "", new ReqHelp(GameSingleTon.getGlobal().getSessionID(), helpItem.getKey()), HelpResult.class);
    }

    /**
     * Applies a help without waiting for the server. The price comes off the local coin count, so
     * 120 coins and a 30-coin help leave 90, and the help runs by its key, with any key other than
     * "time" or "blur" treated as circle.
     */
    public void setHelpBeforeSereverResponsed(HelpItem helpItem) {

        result.setCoinVal(result.getCoinVal() - helpItem.getPrice());
        ((TextView) parent.findViewById(R.id.txtCoinGame)).setText(SplitText.GetOKPrice("" + result.getCoinVal()));
        if (helpItem.getKey().equals("time")) {
            setHelpTime(helpItem.getValue());
        } else if (helpItem.getKey().equals("blur")) {
            setHelpBlur(helpItem.getValue());
        } else
            setHelpCircle(helpItem.getValue());
    }

    /**
     * Adds 5 seconds and re-blurs at the current level minus the help value: from level 25 a value
     * of 10 gives radius 15, and the next use subtracts from 15.
     */
    private void setHelpBlur(int sdp) {
        setHelpTime(5);
        blurImage(blurLevel - sdp);

    }

    /**
     * Adds 5 seconds and grows the circle by the pixel size of the dimension "_<sdp>sdp", so a
     * value of 20 adds R.dimen._20sdp. movable_circle is set only by circleImage.
     */
    private void setHelpCircle(int sdp) {
        setHelpTime(5);
        int id = Setting.getResId("_" + sdp + "sdp", R.dimen.class);
        movable_circle.setRadios((int) (movable_circle.getRadios() + (int) getResources().getDimension(id)));
    }


    /**
     * Restarts the timer bar animation for the new total, so 8 seconds left plus 5 runs a 13000 ms
     * animation; the tick keeps counting down from the raised TIME.
     */
    private void setHelpTime(int sec) {
        TIME += sec;
        mAnimation.myTrans_fromBottom(parent.findViewById(R.id.imgTimer), 0, TIME * 1000);
    }

    /**
     * Linear search by key. With no match it returns the first help in the list, which
     * setHelpBeforeSereverResponsed then applies by that item's own key.
     */
    private HelpItem getHelpItem(String key) {
        for (int i = 0; i < result.getHelps().size(); i++) {
            if (result.getHelps().get(i).getKey().equals(key))
                return result.getHelps().get(i);
        }
        return result.getHelps().get(0);
    }

    /**
     * In both layouts the red button carries the option id when getQuestionType() is 1, and the
     * green one carries it otherwise; the other button gets -2. This layout puts green on btnYes
     * and red on btnNo.
     */
    public void setBtns() {
        ((TextView) parent.findViewById(R.id.btnNo)).setText("نه");
        parent.findViewById(R.id.btnNo).setBackgroundResource(R.drawable.btn_red_bg);
        ((TextView) parent.findViewById(R.id.btnYes)).setText("آره");
        parent.findViewById(R.id.btnYes).setBackgroundResource(R.drawable.btn_green_bg);
        if (result.getQuestionType() == 1) {
            parent.findViewById(R.id.btnNo).setTag(result.getOptions().get(0).getId());
            parent.findViewById(R.id.btnYes).setTag(-2);
        } else {
            parent.findViewById(R.id.btnYes).setTag(result.getOptions().get(0).getId());
            parent.findViewById(R.id.btnNo).setTag(-2);
        }
        answerBtnModels.add(((TextView) parent.findViewById(R.id.btnYes)));
        answerBtnModels.add(((TextView) parent.findViewById(R.id.btnNo)));
    }

    /**
     * Mirror of setBtns with colours and labels swapped between btnYes and btnNo, so the same
     * red/green rule for the option id holds with the buttons in opposite places.
     */
    public void setBtnsSecondStyle() {
        ((TextView) parent.findViewById(R.id.btnNo)).setText("آره");
        parent.findViewById(R.id.btnNo).setBackgroundResource(R.drawable.btn_green_bg);
        ((TextView) parent.findViewById(R.id.btnYes)).setText("نه");
        parent.findViewById(R.id.btnYes).setBackgroundResource(R.drawable.btn_red_bg);
        if (result.getQuestionType() != 1) {
            parent.findViewById(R.id.btnNo).setTag(result.getOptions().get(0).getId());
            parent.findViewById(R.id.btnYes).setTag(-2);
        } else {
            parent.findViewById(R.id.btnYes).setTag(result.getOptions().get(0).getId());
            parent.findViewById(R.id.btnNo).setTag(-2);
        }
        answerBtnModels.add(((TextView) parent.findViewById(R.id.btnYes)));
        answerBtnModels.add(((TextView) parent.findViewById(R.id.btnNo)));
    }

    /**
     * Special games in a gift hall session fetch gift hall data first through giftHallInGame;
     * otherwise the result dialog opens at once with null gift hall data and replaces this
     * fragment.
     */
    private void OnTimeOut(AnswerResult answerResult) {
        mSoundManager.getGlobal().PlayLose();
        if (isSpecial && _sessionResul.isGiftHall())
        giftHallInGame("timeOut",answerResult);
        else
            MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID()).SetResult(answerResult, result, false, isSpecial, mainColor, _sessionResul,null).SetBackFrag(backFragment).isTimeOut().varchopeBuilder(result.getQuestionText()));
    }

    private void OnLose(AnswerResult answerResult) {
        mSoundManager.getGlobal().PlayLose();
        if (isSpecial && _sessionResul.isGiftHall())
        giftHallInGame("lose",answerResult);
        else
            MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID()).SetResult(answerResult, result, false, isSpecial, mainColor, _sessionResul,null).SetBackFrag(backFragment).isLose().varchopeBuilder(result.getQuestionText()));
    }

    /**
     * Unlike the lose and timeout paths, the win dialog is built without varchopeBuilder.
     */
    private void OnWin(AnswerResult answerResult) {
        mSoundManager.getGlobal().Win();
        if (isSpecial && _sessionResul.isGiftHall())
          giftHallInGame("win",answerResult);
          else
            MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID()).SetResult(answerResult, result, false, isSpecial, mainColor, _sessionResul,null).SetBackFrag(backFragment).isWin());
    }
    boolean isCheckResult = false;


    /**
     * Removes only the countdown runnable; a pending RetryAnswer is left in place here.
     */
    public void removeCallBack() {
        try {
            TimerHandler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
/**
 * Gift hall data from giftHallInGame, passed to the result dialog; it stays null until a fetch
 * succeeds.
 */
ghResult ghResult;
    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // On confirming exit, the countdown and any pending answer retry are removed before
        // returning to backFragment.
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج سکه این بازی از بین میرود ، آیا مطمئن هستید ؟", R.drawable.exit, "خروج", true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeCallBack();
                TimerHandler.removeCallbacks(RetryAnswer);
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().FinishFragStartFrag(backFragment);
            }
        }));

    }

    /**
     * The result dialog opens whether the fetch succeeds or fails; on failure ghResult keeps its
     * previous value.
     */
    public void giftHallInGame(String situation,AnswerResult answerResult) {
        Presenter.get_global().GetAction(new IView<ghResult>() {

            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(ghResult result) {
                ghResult = result;
                SituationDialogs(situation,answerResult);

            }

            @Override
            public void OnError(String message, int code) {
                SituationDialogs(situation,answerResult);
            }
        }, "giftHall", "getInGame", "", ghResult.class);

    }

    /**
     * Handles "win", "lose" and "timeOut"; any other string opens nothing.
     */
    public void SituationDialogs(String situation,AnswerResult answerResult) {

        switch (situation){
            case "win":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID()).SetResult(answerResult, result, false, isSpecial, mainColor, _sessionResul,ghResult).SetBackFrag(backFragment).isWin());
                break;
            case "lose":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID()).SetResult(answerResult, result, false, isSpecial, mainColor, _sessionResul,ghResult).SetBackFrag(backFragment).isLose().varchopeBuilder(result.getQuestionText()));
                break;
            case "timeOut":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(result.getImgID()).SetResult(answerResult, result, false, isSpecial, mainColor, _sessionResul,ghResult).SetBackFrag(backFragment).isTimeOut().varchopeBuilder(result.getQuestionText()));

                break;
        }
    }

}

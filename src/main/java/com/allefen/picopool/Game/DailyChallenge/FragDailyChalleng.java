/*
 * Runs a timed card-matching game. A random subset of nineteen pictures is paired with copies
 * whose ids carry a "second-" prefix, shuffled into a four-column grid, and the player turns two
 * cards at a time while a one-second handler counts down. start() builds the deck, adapter, help
 * buttons and timer in a fixed order; clickController() resolves each turned pair, and
 * checkState() decides whether the round or the whole challenge is won. Normal mode plays one
 * round, while multi-mode plays rounds 0 to 2 with a round counter overlay between them, after
 * which onHideRoundCounter() calls onNextRound() to rebuild everything. Paid helps go through the
 * "dailyCh" useHelp request, and wins, multi-mode timeouts and confirmed exits go through the
 * finish request before another page replaces this fragment.
 */
package com.allefen.picopool.Game.DailyChallenge;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.DaillyChallenge.ChDialogData;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.DailyChallnge.DCHresult;
import com.allefen.picopool.Core.Post.DailyChallnge.DailyChResult;
import com.allefen.picopool.Core.Post.DailyChallnge.ReqFinishDailyCH;
import com.allefen.picopool.Core.Post.Game.HelpItem;
import com.allefen.picopool.Core.Post.Game.HelpResult;
import com.allefen.picopool.Core.Post.Game.ReqHelp;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Game.DailyChallenge.Dialog.FragDChEndDialog;
import com.allefen.picopool.Game.DailyChallenge.Dialog.RelChallengeSpecialEffect;
import com.allefen.picopool.Game.picGame.GameSingleTon;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Free._FragFree;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragDailyChalleng extends mFragment {

    /*
    type == 0 ---> normal mode
    type = 1 ---> multi-mode
     */
    int gameType;
    /**
     * Server data for the session: coin value and icon, per-round card counts (getCountLevel) and
     * seconds (getSecLevel), the help items, and the session id sent with every request.
     */
    DailyChResult result;
    /**
     * Zero-based round index; multi-mode indexes getCountLevel and getSecLevel with it and ends
     * after index 2.
     */
    int round = 0;
    String textRound = "اول";
    /**
     * Full ids, including any "second-" prefix, of the two face-up cards while clickController()
     * resolves a pair.
     */
    List<String> showItemsID = new ArrayList<>();
    /**
     * Ids of every matched card, two per pair, so its size is compared with models.size() and
     * halved for the progress display.
     */
    List<String> storeFoundedId = new ArrayList<>();
    RecyclerView recyclerView;
    boolean isFirstChance;
    ChDialogData data;
    boolean isWin = false;
    boolean isUseTime = false;
    boolean isUseCart = false;
    String firstID;
    String secondID;
    View parent;
    /**
     * True while a help request is in flight; the countdown then holds at one second instead of
     * timing out.
     */
    boolean needResponseHelp = false;
    /**
     * Seconds left in the round, lowered once per handler run and raised by the time help.
     */
    int TIME;
    Runnable runnable;
    Handler handler;
    String cartId;
    String cartId2;
    List<String> IDs;

    /**
     * Guards in onShowOneCard() so each scan keeps only its first hit; only onNextRound() resets
     * them.
     */
    boolean foundCard1 = false;
    boolean foundCard2 = false;
    /**
     * The deck of originals and their "second-" twins, shuffled; its index order is the grid order
     * given to the adapter.
     */
    List<picsModel> models;
    List<picsModel> twinsModel;
    /**
     * Number of pairs in the current round, half the server card count.
     */
    int modelSize;
    /**
     * Cards currently face up and unresolved; clickController() acts when this reaches 2.
     */
    int howMuchShown = 0;
    picsAdapter recyclerAdapter;

    RelDailyChall_item relPics;
    _RelHome relHome;
    FragMain fragMain;
    boolean isRetry;
    boolean isFromFree;
    /**
     * True while the round counter overlay is showing; back presses are ignored then.
     */
    boolean isShown;
    RelChallengeSpecialEffect relChallengeSpecialEffect;
    /**
     * Pool filled by picsList(); each round takes its first modelSize entries.
     */
    List<picsModel> allPicModels = new ArrayList<>();

    public FragDailyChalleng() {

    }

    /**
     * Must be called before the view is created, because onCreateView() reads result, data, the
     * mode and the retry flags right away. On a retry, isTime and isCart mark helps already spent,
     * and start() dims those buttons.
     */
    public FragDailyChalleng gameTypeBuilder(DailyChResult result,int type,int round,boolean isFirstChance,ChDialogData data,boolean isTime,boolean isCart,boolean isRetry,FragMain fragMain,_RelHome relHome){
        this.gameType = type;
        this.result = result;
        this.round = round;
        this.isFirstChance = isFirstChance;
        this.data = data;

        this.isUseCart = isCart;
        this.isUseTime = isTime;

        this.isRetry = isRetry;
        this.fragMain = fragMain;
        this.relHome = relHome;
        return this;
    }

    /**
     * Chooses where a confirmed back press leads after the finish request: the free page when
     * true, the main home page otherwise.
     */
    public FragDailyChalleng setbackPage(boolean isFromFree){
        this.isFromFree = isFromFree;
        return this;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_dailychallenge,container,false);

        if (parent.findViewById(R.id.txtGameLevel) != null)
            new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtGameLevel));
        if (parent.findViewById(R.id.rewadr1) != null)
            new Setting().setTypeFace((TextView) parent.findViewById(R.id.rewadr1));
        if (parent.findViewById(R.id.rewadr) != null)
            new Setting().setTypeFace((TextView) parent.findViewById(R.id.rewadr));
        if (parent.findViewById(R.id.rewadr2) != null)
            new Setting().setTypeFace((TextView) parent.findViewById(R.id.rewadr2));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtCoinGame));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtProgress));

        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTitleOptionLeft));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTitleOptionRight));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtMoreCoin));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTimeCoin));

        // Must run before start(), since mainList() takes the round's cards from allPicModels.
        picsList();

        // The same coin icon is loaded again by onSetRoundInfo(), through Glide or
        // Setting.LoadImage depending on the login flag.
        Picasso
                .with(getContext())
                .load(result.getCoinUrl())
                .resize(75,75)
                .into((ImageView) parent.findViewById(R.id.imgGoldCoin));
        ((TextView)parent.findViewById(R.id.txtCoinGame)).setText(SplitText.GetOKPrice(result.getCoinVal()+""));

        // The three reward boxes and the progress bar get a dark rounded background here;
        // onChangeRewardsAnim() later repaints the boxes of finished rounds green.
        parent.findViewById(R.id.linInfo).setBackground(
                        Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#161f27"), Color.parseColor("#161f27"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        parent.findViewById(R.id.linInfo2).setBackground(
                Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#161f27"), Color.parseColor("#161f27"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        parent.findViewById(R.id.linInfo3).setBackground(
                Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#161f27"), Color.parseColor("#161f27"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        parent.findViewById(R.id.progressBar).setBackground(
                Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#161f27"), Color.parseColor("#161f27"), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        start();
        return parent;
    }

    /**
     * Builds one round. The order of the first four calls matters: generateID() and twinsData()
     * pair ids and twins with models by index, which holds only while models holds the originals
     * alone and unshuffled, so resultData() has to come last.
     */
    public void start(){

        // first of all : list generating -- consulting generate cards - run

        mainList();

        generateID();

        twinsData();

        resultData();

        OnStart();
        onSetHelps();

        // Normal mode always uses the first entry of the seconds list; multi-mode uses the current
        // round's entry and shows the round label.
        if (gameType == 0) {
            onStartTime(result.getSecLevel().get(0));
            parent.findViewById(R.id.txtGameLevel).setVisibility(View.GONE);
        } else {
            onStartTime(result.getSecLevel().get(round));
            parent.findViewById(R.id.txtGameLevel).setVisibility(View.VISIBLE);
        }

        // On a retry the reward boxes are moved for the round already reached, and helps that
        // gameTypeBuilder() flagged as used are dimmed.
        if (isRetry) {
            onChangeRewardsAnim(round);
            if (isUseCart)
                parent.findViewById(R.id.relHelpMore).setAlpha((float) 0.4);
            if (isUseTime)
                parent.findViewById(R.id.relHelpTime).setAlpha((float) 0.4);
        }

        // Opens input; clickController(), checkState() and the timeout path show the overlay again
        // while they work.
        parent.findViewById(R.id.inVisibleView).setVisibility(View.GONE);

    }
    /**
     * Starts the countdown: the timer image scales over TIME × 1000 ms (30 seconds gives 30000
     * ms), and a handler on the current looper runs once right away and then every second. With
     * TIME 3, the runs at 0 s, 1 s and 2 s leave 2, 1 and 0, so the timeout path starts on the
     * third run, about two seconds in.
     */
    public void onStartTime(Integer time){
        // start timer + barProgress
        TIME = time;
        mAnimation.myScale_fromTop(parent.findViewById(R.id.imgTimer), 1, (float) (1F/TIME), 1, (float) 1.01, 0, TIME * 1000);

        handler = new Handler(Looper.myLooper());
        runnable = new Runnable() {
            @Override public void run() {
                CheckTimeSpeedy();
                TIME--;
                int timeControl = 0;
                if (TIME > timeControl) {
                    handler.postDelayed(this, 1000);
                }
                else {
                    // A pending help request keeps the round alive: TIME goes back to 1, the
                    // animation restarts over one second, and the check repeats each second until
                    // the response clears needResponseHelp.
                    if (needResponseHelp) {
                        TIME++;
                        mAnimation.myScale_fromTop(parent.findViewById(R.id.imgTimer), 1, (float) (1F / TIME), 1, (float) 1.01, 0, TIME * 1000);
                        handler.postDelayed(this, 1000);
                    } else {
                        // Input is blocked at once, and the lose sound and onTimeOut() follow 400
                        // ms later.
                        parent.findViewById(R.id.inVisibleView).setVisibility(View.VISIBLE);
                        new Handler().postDelayed(() -> {
                            /*

                            TIME is finish and show timeout dialog ....

                             */
                            isWin = false;
                            mSoundManager.getGlobal().PlayLose();
                            onTimeOut();
                        }, 400);
                    }
                }
            }
        };

        handler.post(runnable);

    }

    /**
     * Called on every tick before the decrement, so one sound plays while 20 or more seconds
     * remain and the other from 19 down.
     */
    public void CheckTimeSpeedy()
    {
        int timeControl = 20;
        if (this.TIME < timeControl) {
            mSoundManager.getGlobal().PlayAfter();
        } else {
            mSoundManager.getGlobal().PlayBefore();
        }
    }
    /**
     * Takes the first modelSize pictures of the shuffled pool and resets their found and face-up
     * state, because the same objects are reused from round to round. Example: a count of 12 gives
     * modelSize 6, which makes 12 cards in three rows of four, and a count of 13 also gives 6. The
     * pool holds 19 pictures, so a count of 40 or more runs past its end.
     */
    public void mainList(){

        models = new ArrayList<>();

        // Normal mode and round 0 both read the first count; only later multi-mode rounds index by
        // round.
        if (gameType == 0 || round == 0) {

            modelSize = result.getCountLevel().get(0) / 2;

            for (int i = 0; i < modelSize; i++) {
                allPicModels.get(i).setFounded(false);
                allPicModels.get(i).setVisible(0);
                models.add(allPicModels.get(i));
            }
        } else {

            modelSize = result.getCountLevel().get(round) / 2;

            for (int i = 0; i < modelSize; i++) {
                allPicModels.get(i).setFounded(false);
                allPicModels.get(i).setVisible(0);
                models.add(allPicModels.get(i));
            }
        }
    }

    /**
     * Builds the twin ids in the same index order as models, so "7" becomes "second-7".
     */
    public void generateID(){

        IDs = new ArrayList<>();

        for (int i=0;i<models.size();i++){
            IDs.add("second-"+models.get(i).getId());
        }
    }

    /**
     * Each twin reuses its original's image source under the prefixed id, so both cards of a pair
     * show the same picture.
     */
    public void twinsData(){

        twinsModel = new ArrayList<>();
        for(int i=0;i<models.size();i++){
            twinsModel.add(new picsModel(IDs.get(i),models.get(i).getSrc()));
        }

    }

    /**
     * Appends the twins and shuffles, giving 2 × modelSize cards in random grid positions.
     */
    public void resultData(){

        models.addAll(twinsModel);
        Collections.shuffle(models);
    }
    /**
     * Shows the round label and installs a new adapter, which receives this fragment, over the
     * current deck in a four-column vertical grid. It also resets the progress bar to the found
     * count out of modelSize.
     */
    public void OnStart(){
        switch (round) {
            case 0:
                textRound = "اول";
                break;
            case 1:
                textRound = "دوم";
                break;
            case 2:
                textRound = "سوم";
                break;
            default:
                break;
        }
        ((TextView) parent.findViewById(R.id.txtGameLevel)).setText(" راند " + textRound);

        recyclerAdapter = new picsAdapter(models,this);
        recyclerView = parent.findViewById(R.id.rv);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));

        recyclerView.setAdapter(recyclerAdapter);

        /*
        set progress round group
         */
        ((ProgressBar) parent.findViewById(R.id.progressBar)).setMax(modelSize);
        ((TextView) parent.findViewById(R.id.txtProgress)).setText(storeFoundedId.size()  + "/" + modelSize);

        ((ProgressBar) parent.findViewById(R.id.progressBar)).setProgress(storeFoundedId.size());

        onSetRoundInfo();
    }

    public void setRelPics(RelDailyChall_item relPics){
        this.relPics = relPics;
    }
    /**
     * Resolves a turned pair once the shown counter is 2: it collects the face-up ids, compares
     * them with the prefix stripped, flips both cards down, and records them as found on a match.
     * The grid redraw and the overlay removal wait 500 ms, but the counter is reset at once, and
     * checkState() runs after every call.
     */
    public void clickController(){

        /*
        catch click and clock ....
         */

        if (getHowMuchShown() == 2){
            // Skipped once every card is found, since nothing is left to resolve.
            if (storeFoundedId.size() != models.size()) {

                // Face-up cards are read in grid order, so get(0) and get(1) are whichever comes
                // first in the list, not the order in which they were turned.
                showItemsID = new ArrayList<>();
                parent.findViewById(R.id.inVisibleView).setVisibility(View.VISIBLE);
                for (int i = 0; i < models.size(); i++)
                    if (models.get(i).getVisible() == 1)
                        showItemsID.add(models.get(i).getId());

                storeIDs();

                // Example: "7" and "second-7" both reduce to "7" and match, while "7" and
                // "second-9" do not.
                if (firstID.equals(secondID))/*true*/ {

                    Log.i("sssss","yes");

                    mSoundManager.getGlobal().dingGame();
                    answerResult(true);
                } else /*false*/ {

                    Log.i("sssss","no");

                    answerResult(false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerAdapter.notifyDataSetChanged();
                        parent.findViewById(R.id.inVisibleView).setVisibility(View.GONE);
                    }
                },500);

                /*
                call them again ->
                 1 - reset invisible list
                 2 - reset number show
                 3 - notifyDataSetChanged()
                 */

                resetHowMuchShown();

                ((TextView) parent.findViewById(R.id.txtProgress)).setText(storeFoundedId.size()/2 + "/" + modelSize);

                ((ProgressBar) parent.findViewById(R.id.progressBar)).setProgress(storeFoundedId.size()/2);
            }
        }

        /*
        check card done
        */
        checkState();

    }

    /**
     * Strips the seven-character "second-" prefix so a twin compares equal to its original;
     * "second-12" becomes "12". It needs at least two entries in showItemsID.
     */
    public void storeIDs(){
        if (showItemsID.get(0).startsWith("second-"))
            firstID = showItemsID.get(0).substring(7);
        else
            firstID = showItemsID.get(0);
        if (showItemsID.get(1).startsWith("second-"))
            secondID = showItemsID.get(1).substring(7);
        else
            secondID = showItemsID.get(1);
    }


    /**
     * Flips the two resolved cards face down by their full ids; on a match both are also marked
     * found and added, so storeFoundedId grows by two per pair. Example: matching "4" and
     * "second-4" adds both ids, and with 6 pairs the progress then reads 1/6.
     */
    public void answerResult(boolean state){
        for (int x = 0; x < models.size(); x++) {
            if (models.get(x).getVisible() == 1) {
                if (models.get(x).getId().equals(showItemsID.get(0)) || models.get(x).getId().equals(showItemsID.get(1))) {
                    models.get(x).setVisible(0);
                    if (state) {
                        storeFoundedId.add(models.get(x).getId());
                        models.get(x).setFounded(true);
                    }
                }
            }
        }
    }

    /**
     * Ends a lost round: it stops the timer and its animation, turns every face-down card face up
     * and marks it found so the whole board shows, and then moves on. Normal mode opens the end
     * dialog directly, with no finish request; multi-mode waits two seconds and reports through
     * onFinish(0, false, false).
     */
    public void onTimeOut(){
        //when timer is finished - 1 handler remove 2 state set 3

        parent.findViewById(R.id.imgTimer).clearAnimation();
        handler.removeCallbacks(runnable);

        for (int x=0;x<models.size();x++){
            if (models.get(x).getVisible() == 0){
                models.get(x).setVisible(1);
                models.get(x).setFounded(true);
            }
        }
        recyclerAdapter.notifyDataSetChanged();

        if (gameType == 0){
            MainActivity.getGlobal().FinishFragStartFrag(new FragDChEndDialog().info(isWin,result,gameType,round,isFirstChance,data,isUseTime,isUseCart,fragMain,relHome));
        }else {
            new Handler().postDelayed(()->onFinish(0,false,false),2000);

        }

    }

    /**
     * Advances a multi-mode challenge: it bumps round, empties the found and shown lists, and
     * clears the shown counter and the one-card help guards. It then rebuilds the deck, grid,
     * helps and timer through start() before moving the reward boxes for the new round.
     */
    public void onNextRound() {

        round++;

        storeFoundedId = new ArrayList<>();
        storeFoundedId.clear();

        showItemsID = new ArrayList<>();
        showItemsID.clear();

        resetHowMuchShown();

        foundCard1 = false;
        foundCard2 = false;

        start();
        onChangeRewardsAnim(round);

    }

    /**
     * Acts only when every card is found, that is when storeFoundedId.size() equals 2 × modelSize.
     * It stops the timer, blocks input and sets isWin. Normal mode and multi-mode round 2 report a
     * full win as onFinish(3, ...), while rounds 0 and 1 show the round counter overlay instead.
     */
    public void checkState(){
        if (storeFoundedId.size() == models.size()) {
            /*
            remove handler of timer
            check if 3 rounds is done or gameType = 0 - call send request -
            it should ask about next round and etc ...
            */

            parent.findViewById(R.id.imgTimer).clearAnimation();
            handler.removeCallbacks(runnable);

            /*
            win
             */
            parent.findViewById(R.id.inVisibleView).setVisibility(View.VISIBLE);
            isWin = true;

            if (gameType == 0) {
                mSoundManager.getGlobal().Win3();
                onFinish(3, false, false);
            }else {
                // round is zero-based, so index 2 is the third and last round.
                if (round == 2) {
                    onFinish(3, false, false);
                    mSoundManager.getGlobal().Win3();
                } else {
                    removeCallBack();
                    onRoundCounterView();

                }
            }

        }
    }

    /**
     * Sends the finish request with the session id and the given round value, which is 3 for a win
     * and 0 for a timeout or exit; the parameter shadows the round field. On success, isUseItem
     * starts the effect counter, copies the returned helps and clears both help flags;
     * isFromBackPressed goes to the page chosen by setbackPage(); otherwise the end dialog opens.
     */
    public void onFinish(int round,boolean isUseItem,boolean isFromBackPressed){

        parent.findViewById(R.id.mProgressP).setVisibility(View.VISIBLE);

        ((mProgress) parent.findViewById(R.id.mProgressP)).sendReq();

        Presenter.get_global().PostAction(new IView<DCHresult>() {
            @Override
            public void OnSucceed(DCHresult result) {
                ((mProgress) parent.findViewById(R.id.mProgressP)).onErrorButton(this);

                parent.findViewById(R.id.mProgressP).setVisibility(View.GONE);

                if (isUseItem) {
                    getRelChallengeSpecialEffect().startCounter();
                    FragDailyChalleng.this.result.setHelps(result.getHelps());
                    isUseTime = false;
                    isUseCart = false;
                } else if (isFromBackPressed) {
                    if (isFromFree)
                        MainActivity.getGlobal().FinishFragStartFrag(new _FragFree().fragFree(fragMain, relHome));
                    else
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageHome());
                } else {
                    // A 0 sent to the server is replaced by the round reached for the dialog: a
                    // multi-mode timeout in round 1 sends 0 and shows round 1, while a win sends
                    // and shows 3.
                    int endRound = round == 0 ? FragDailyChalleng.this.round : round;
                    MainActivity.getGlobal().FinishFragStartFrag(new FragDChEndDialog().info(isWin, FragDailyChalleng.this.result, gameType, endRound, isFirstChance, data, isUseTime, isUseCart,fragMain,relHome));
                }
            }

            // On error the progress view stays shown and only receives this callback; nothing
            // navigates away.
            @Override
            public void OnError(String error, int status) {
                ((mProgress) parent.findViewById(R.id.mProgressP)).onErrorButton(this);

            }

            @Override
            public void SendRequest() {

            }
        }, "dailyCh", "finish", "",new ReqFinishDailyCH(result.getSessionID(),round), DCHresult.class);

    }

    public RelChallengeSpecialEffect getRelChallengeSpecialEffect() {
        return relChallengeSpecialEffect;
    }

    public void setRelChallengeSpecialEffect(RelChallengeSpecialEffect relChallengeSpecialEffect) {
        this.relChallengeSpecialEffect = relChallengeSpecialEffect;
    }

    /**
     * Sets up the two help buttons from the session's help list. A help is dimmed and disabled
     * when its price exceeds the player's gold; otherwise it is enabled and shows its price only
     * when that price is above zero. An invalid item is only dimmed and gets no click listener.
     */
    public void onSetHelps(){

        // Helps - 1 time 2 card

        HelpItem item = getHelpItem("time");

        if (item.isValid()) {

            if (item.getPrice() > nValue.getGlobal().getLoginData().getProperties().getGolden()){
                parent.findViewById(R.id.relHelpTime).setAlpha(0.5f);
                parent.findViewById(R.id.relHelpTime).setEnabled(false);
                parent.findViewById(R.id.relHelpTime).setClickable(false);
                parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.VISIBLE);
            }else {
                parent.findViewById(R.id.relHelpTime).setEnabled(true);
                parent.findViewById(R.id.relHelpTime).setClickable(true);
                parent.findViewById(R.id.relHelpTime).setAlpha(1F);
                parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.VISIBLE);

                if (item.getPrice() > 0){
                    parent.findViewById(R.id.txtTimeCoin).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.VISIBLE);
                    ((TextView) parent.findViewById(R.id.txtTimeCoin)).setText(item.getPrice()+"");
                }else {
                    parent.findViewById(R.id.txtTimeCoin).setVisibility(View.GONE);
                    parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.GONE);
                }
            }

            parent.findViewById(R.id.relHelpTime).setOnClickListener(v -> {

                // Each help can be started only once per round, because the flag is cleared only
                // by a failed help request or a later finish request with isUseItem.
                if (!isUseTime) {
                    mAnimation.PressClick(v);
                    isUseTime = true;
                    SendRequestHelp(v,item);
                }

            });

        } else {
            parent.findViewById(R.id.relHelpTime).setAlpha((float) 0.4);
            parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.GONE);
        }
        // The same rules apply to the reveal-a-pair help, read from the "try" item; unlike the
        // time help, its coin icon is not forced visible when it is too expensive.
        HelpItem tryItem = getHelpItem("try");

        if (tryItem.isValid()) {

            if (tryItem.getPrice() > nValue.getGlobal().getLoginData().getProperties().getGolden()){
                parent.findViewById(R.id.relHelpMore).setAlpha(0.5f);
                parent.findViewById(R.id.relHelpMore).setEnabled(false);
                parent.findViewById(R.id.relHelpMore).setClickable(false);
            }else {
                parent.findViewById(R.id.relHelpMore).setAlpha(1F);
                parent.findViewById(R.id.imgCoinMore).setVisibility(View.VISIBLE);

                if (tryItem.getPrice() > 0){
                    parent.findViewById(R.id.txtMoreCoin).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.imgCoinMore).setVisibility(View.VISIBLE);
                    ((TextView) parent.findViewById(R.id.txtMoreCoin)).setText(tryItem.getPrice()+"");
                }else {
                    parent.findViewById(R.id.txtMoreCoin).setVisibility(View.GONE);
                    parent.findViewById(R.id.imgCoinMore).setVisibility(View.GONE);
                }
            }

            parent.findViewById(R.id.relHelpMore).setOnClickListener(v -> {
                /*
                Use more item
                 */
                if (!isUseCart) {
                    // The reveal help is allowed only with no card face up; otherwise the helps
                    // row shakes and a toast message is shown.
                    if (getHowMuchShown() == 0) {
                        isUseCart = true;
                        mAnimation.PressClick(v);
                        SendRequestHelp(v,tryItem);
                    }else {
                        mAnimation.Viberation(parent.findViewById(R.id.ConsHelps));
                        Toast.makeText(getContext(),"اول کارت بعدیت رو هم برگردون بعد راهنما بزن ",Toast.LENGTH_LONG).show();

                    }
                }

            });

        }else {
            parent.findViewById(R.id.relHelpMore).setAlpha((float) 0.4);
            parent.findViewById(R.id.imgCoinMore).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the useHelp request with the session id, the help key and the one-based round number
     * (round + 1). Meanwhile needResponseHelp holds the countdown at one second, and the button
     * stays unclickable and dimmed.
     */
    private void SendRequestHelp(View v,HelpItem item){

        needResponseHelp = true;

        mAnimation.PressClick(v);
        v.setClickable(false);
        v.setAlpha(0.4F);

        Presenter.get_global().PostAction(new IView<HelpResult>() {
            @Override
            public void OnSucceed(HelpResult result) {

                needResponseHelp = false;

                // A reply with success false takes the same path as a network error, which
                // releases the help flag and the button so the help can be tried again.
                if (result.isSuccess()) {
                    new Setting().updateData(result.getLoginData(), result.getProperties());

                    // The price is subtracted locally from the shown coin value; 500 coins and a
                    // 50-coin help show 450.
                    FragDailyChalleng.this.result.setCoinVal(FragDailyChalleng.this.result.getCoinVal() - item.getPrice());

                    ((TextView)parent.findViewById(R.id.txtCoinGame)).setText(SplitText.GetOKPrice(String.valueOf(FragDailyChalleng.this.result.getCoinVal())));

                    // Any key other than "time" is treated as the reveal help.
                    if (item.getKey().equals("time")) {
                        setHelpTime(item.getValue());
                    }
                    else
                        onShowOneCard();
                } else {
                    OnError("",0);
                }

            }

            @Override
            public void OnError(String error, int status) {
                needResponseHelp = false;
                if (item.getKey().equals("time"))
                    isUseTime = false;
                else
                    isUseCart = false;

                v.setClickable(true);
                v.setAlpha(1F);

            }

            @Override
            public void SendRequest() {

            }
        }, "dailyCh", "useHelp", "", new ReqHelp(result.getSessionID(),item.getKey(),round+1), HelpResult.class);
    }

    /**
     * Adds the help's seconds to the live counter and restarts the timer image animation over the
     * new total; 12 seconds left plus 10 gives 22 and a 22000 ms animation. The running handler
     * keeps counting down from the new value.
     */
    private void setHelpTime(int plus){
        //we just add time ....
        TIME += plus;

        mAnimation.myTrans_fromBottom(parent.findViewById(R.id.imgTimer),0,TIME * 1000);

        parent.findViewById(R.id.relHelpTime).setAlpha((float) 0.4);
        parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.VISIBLE);
    }
    /**
     * Reveals one pair as found: it picks the first unfound original card, whose id lacks the
     * "second" prefix, and then its twin, adds both ids to storeFoundedId and marks both cards
     * found. The shown counter is then set from shownBefore, lowered for each of the two cards
     * that was face up, so the setHowMuchShown() increments made during the scans are discarded.
     * Example: if one card of that pair was turned while the request was pending, shownBefore goes
     * from 1 to 0.
     */
    public void onShowOneCard(){

        int shownBefore = getHowMuchShown();

        parent.findViewById(R.id.inVisibleView).setVisibility(View.VISIBLE);

        for (int i=0; i <models.size();i++){
            // foundCard1 stays true after the first hit, so later cards are skipped even though
            // the loop runs on.
            if (!foundCard1) {
                if ( (!models.get(i).isFounded()) && (!models.get(i).getId().startsWith("second")) ) {
                    cartId = models.get(i).getId();
                    foundCard1 = true;
                    setHowMuchShown();

                    storeFoundedId.add(cartId);

                }
            }
        }

        for (int i=0; i <models.size();i++){
            if (!foundCard2) {
                if (models.get(i).getId().equals("second-"+cartId)){
                    cartId2 = models.get(i).getId();
                    foundCard2 = true;

                    storeFoundedId.add(cartId2);

                    setHowMuchShown();
                }
            }
        }

        for (int i=0; i <models.size();i++){
            if (models.get(i).getId().equals(cartId) || models.get(i).getId().equals(cartId2)){
                models.get(i).setFounded(true);
                if (models.get(i).getVisible() == 1) {
                    models.get(i).setVisible(0);
                    shownBefore--;
                }

            }
        }
        parent.findViewById(R.id.relHelpMore).setAlpha((float) 0.4);

        howMuchShown = shownBefore;

        recyclerAdapter.notifyDataSetChanged();

        parent.findViewById(R.id.inVisibleView).setVisibility(View.GONE);

        ((TextView) parent.findViewById(R.id.txtProgress)).setText(storeFoundedId.size()/2 + "/" + modelSize);

        ((ProgressBar) parent.findViewById(R.id.progressBar)).setProgress(storeFoundedId.size()/2);

        // Revealing the last pair this way completes the round through the same checkState() path
        // as a normal match.
        checkState();


    }

    /**
     * Returns the first help whose key matches; when none does, it falls back to the first help in
     * the list, whose validity and key then decide the button's behaviour. An empty list makes
     * get(0) throw.
     */
    private HelpItem getHelpItem(String key){
        for (int i=0; i<result.getHelps().size();i++){
            if (result.getHelps().get(i).getKey().equals(key)){
                return result.getHelps().get(i);
            }
        }
        return result.getHelps().get(0);
    }

    /**
     * Shows the overlay between multi-mode rounds: it sets isShown to block back presses, fades
     * the effect container in over 100 ms, and adds a RelChallengeSpecialEffect given this
     * fragment and round + 1.
     */
    public void onRoundCounterView(){

        /*
        set rounds count - animation
         */
        isShown = true;
        parent.findViewById(R.id.relDialogEffect).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.relDialogEffect),0,100);
        ((RelativeLayout) parent.findViewById(R.id.relDialogEffect)).addView(new RelChallengeSpecialEffect(getContext(),this,round+1));

    }


    /**
     * Closes that overlay: it clears isShown and hides the progress view, and once the 300 ms
     * fade-out ends it removes the effect views and calls onNextRound(), so the next round starts
     * only after the fade.
     */
    public void onHideRoundCounter(){
        /*
        counter is hided ....
        set round+1 -- and remove round_counter anim
         */
        isShown = false;
        parent.findViewById(R.id.mProgressP).setVisibility(View.GONE);
        mAnimation.myFadeOut(parent.findViewById(R.id.relDialogEffect),0,300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.relDialogEffect)).removeAllViews();
                parent.findViewById(R.id.relDialogEffect).clearAnimation();
                parent.findViewById(R.id.relDialogEffect).setVisibility(View.GONE);

                onNextRound();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Fills the reward row. Normal mode shows one prize value and icon and hides the other two
     * boxes; multi-mode shows three prizes. The coin icons for the header and both helps are then
     * loaded with Glide when the login data's flag is 1, otherwise through Setting.LoadImage at 50
     * × 50.
     */
    public void onSetRoundInfo(){

        /*
        if is normal mode just set and done
         */

        if (gameType == 0){
            ((TextView) parent.findViewById(R.id.rewadr1)).setText(data.getNormal().getPrize_value() + "");
            ((ImageView) parent.findViewById(R.id.sIcon)).setImageResource(DrawableType(data.getNormal().getPrize_type()));

            parent.findViewById(R.id.linInfo2).setVisibility(View.GONE);
            parent.findViewById(R.id.linInfo3).setVisibility(View.GONE);
        }else
        {

            parent.findViewById(R.id.linInfo2).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.linInfo3).setVisibility(View.VISIBLE);

            ((TextView) parent.findViewById(R.id.rewadr1)).setText(data.getSpecial().getPrize1_value());
             ((TextView) parent.findViewById(R.id.rewadr)).setText(data.getSpecial().getPrize2_value());
             ((TextView) parent.findViewById(R.id.rewadr2)).setText(data.getSpecial().getPrize3_value()) ;

             ((ImageView) parent.findViewById(R.id.sIcon)).setImageResource(DrawableType(data.getSpecial().getPrize1_type()));
            ((ImageView) parent.findViewById(R.id.Icon)).setImageResource(DrawableType(data.getSpecial().getPrize2_type()));
            ((ImageView) parent.findViewById(R.id.Icon2)).setImageResource(DrawableType(data.getSpecial().getPrize3_type()));
        }

        /*
        set coins for helps
         */

        if (nValue.getGlobal().getLoginData().getUseGlide() == 1){
            Setting.LoadImageGLide(getContext(), parent.findViewById(R.id.imgGoldCoin) ,result.getCoinUrl(),50);
            Setting.LoadImageGLide(getContext(), parent.findViewById(R.id.imgCoinShowTime) ,result.getCoinUrl(),50);
            Setting.LoadImageGLide(getContext(), parent.findViewById(R.id.imgCoinMore) ,result.getCoinUrl(),50);
        }else {
            Setting.LoadImage(getContext(), (ImageView)parent.findViewById(R.id.imgGoldCoin) ,result.getCoinUrl(),50 , 50);
            Setting.LoadImage(getContext(), (ImageView)parent.findViewById(R.id.imgCoinShowTime) ,result.getCoinUrl(),50,50);
            Setting.LoadImage(getContext(), (ImageView)parent.findViewById(R.id.imgCoinMore) ,result.getCoinUrl(),50,50);
        }

    }

    /**
     * The three reward boxes, looked up again on each call so onChangeRewardsAnim() moves the same
     * view objects between containers.
     */
    View rewardBox1;
    View rewardBox2;
    View rewardBox3;
    /**
     * Moves the reward boxes so that box round + 1 sits in the relInfo slot and paints the boxes
     * of finished rounds green; round 0 moves nothing and only plays the header animations.
     */
    public void onChangeRewardsAnim(int round) {
        /*
        move the reward views for the current round and animate the header
         */

        rewardBox1 = parent.findViewById(R.id.linInfo);
        rewardBox2 = parent.findViewById(R.id.linInfo2);
        rewardBox3 = parent.findViewById(R.id.linInfo3);

        // Round 1: box 1 goes to relInfo2Add, box 2 to relInfo and box 3 to relInfo2. Each box's
        // current container is emptied before the box is added elsewhere, since a view that still
        // has a parent cannot be added to another.
        if (round == 1) {

            ((RelativeLayout) parent.findViewById(R.id.relInfo2Add)).removeAllViews();
            ((RelativeLayout) parent.findViewById(R.id.relInfo)).removeAllViews();

            ((RelativeLayout) parent.findViewById(R.id.relInfo2Add)).addView(rewardBox1);

            ((RelativeLayout) parent.findViewById(R.id.relInfo2)).removeAllViews();
            ((RelativeLayout) parent.findViewById(R.id.relInfo)).addView(rewardBox2);

            ((RelativeLayout) parent.findViewById(R.id.relInfo3)).removeAllViews();
            ((RelativeLayout) parent.findViewById(R.id.relInfo2)).addView(rewardBox3);

            parent.findViewById(R.id.linInfo).setBackground(
                    Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#46ca55"), Color.parseColor("#46ca55"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        }
        if (round == 2) {

            // A retry that starts at round 2 never ran the round 1 moves, so the boxes are removed
            // from both their original and their moved containers; removing a view a container
            // does not hold has no effect. Every container is then emptied, so the three adds
            // below find each box detached whatever path led here.
            if (isRetry) {
                ((RelativeLayout) parent.findViewById(R.id.relInfo2)).removeView(rewardBox2);
                ((RelativeLayout) parent.findViewById(R.id.relInfo)).removeView(rewardBox1);
                ((RelativeLayout) parent.findViewById(R.id.relInfo3)).removeView(rewardBox3);

                ((RelativeLayout) parent.findViewById(R.id.relInfo2Add)).removeView(rewardBox1);
                ((RelativeLayout) parent.findViewById(R.id.relInfo)).removeView(rewardBox2);
                ((RelativeLayout) parent.findViewById(R.id.relInfo2)).removeView(rewardBox3);


            } else {

                ((RelativeLayout) parent.findViewById(R.id.relInfo2)).removeView(rewardBox2);
                ((RelativeLayout) parent.findViewById(R.id.relInfo)).removeView(rewardBox1);
                ((RelativeLayout) parent.findViewById(R.id.relInfo3)).removeView(rewardBox3);


            }

            ((RelativeLayout) parent.findViewById(R.id.relInfo)).removeAllViews();
            ((RelativeLayout) parent.findViewById(R.id.relInfo2)).removeAllViews();
            ((RelativeLayout) parent.findViewById(R.id.relInfo3)).removeAllViews();
            ((RelativeLayout) parent.findViewById(R.id.relInfo3Add)).removeAllViews();
            ((RelativeLayout) parent.findViewById(R.id.relInfo2Add)).removeAllViews();

            ((RelativeLayout) parent.findViewById(R.id.relInfo2Add)).addView(rewardBox2);
            ((RelativeLayout) parent.findViewById(R.id.relInfo)).addView(rewardBox3);
            ((RelativeLayout) parent.findViewById(R.id.relInfo3Add)).addView(rewardBox1);

            // Round 2 leaves box 2 in relInfo2Add, box 3 in relInfo and box 1 in relInfo3Add, with
            // the first two boxes green.
            parent.findViewById(R.id.linInfo2).setBackground(
                    Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#46ca55"), Color.parseColor("#46ca55"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

            parent.findViewById(R.id.linInfo).setBackground(
                    Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#46ca55"), Color.parseColor("#46ca55"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        }

        // Runs for every round, round 0 included, after the boxes are placed.
        new Setting().TransitionResize(parent.findViewById(R.id.relHeader), true);
        mAnimation.nabz(parent.findViewById(R.id.relInfo),1,1,(float) 1.2,(float) 1.2,0,1000,false);

    }

    public int getHowMuchShown() {
        return howMuchShown;
    }
    /**
     * Counts one more face-up card; onShowOneCard() also calls it but then overwrites the count.
     */
    public void setHowMuchShown() {
        this.howMuchShown += 1;
    }
    public void resetHowMuchShown() {
        this.howMuchShown = 0;
    }


    /**
     * Maps a prize type by its first letter: "g" gives R.drawable.ic_coin, "s" gives
     * R.drawable.ic_silver_coin, and anything else gives R.drawable.img_spinner_vip.
     */
    public int DrawableType(String p){
        if (p.startsWith("g"))
            return R.drawable.ic_coin;
        else if (p.startsWith("s"))
            return R.drawable.ic_silver_coin;
        else
            return R.drawable.img_spinner_vip;

    }
    /**
     * Fills the pool with 19 pictures whose ids are "1" to "19" and shuffles it, so mainList()
     * takes a random set each time. No id starts with "second", the prefix that marks twins.
     */
    public void picsList(){
        allPicModels.add(new picsModel("1",R.drawable.palent_1));
        allPicModels.add(new picsModel("2",R.drawable.palent_2));
        allPicModels.add(new picsModel("3",R.drawable.palent_3));
        allPicModels.add(new picsModel("4",R.drawable.palent_4));
        allPicModels.add(new picsModel("5",R.drawable.palent_5));
        allPicModels.add(new picsModel("6",R.drawable.palent_6));
        allPicModels.add(new picsModel("7",R.drawable.palent_7));
        allPicModels.add(new picsModel("8",R.drawable.palent_8));
        allPicModels.add(new picsModel("9",R.drawable.palent_9));
        allPicModels.add(new picsModel("10",R.drawable.palent_10));
        allPicModels.add(new picsModel("11",R.drawable.palent_11));
        allPicModels.add(new picsModel("12",R.drawable.palent_12));
        allPicModels.add(new picsModel("13", R.drawable.palent_13));
        allPicModels.add(new picsModel("14",R.drawable.palent_14));
        allPicModels.add(new picsModel("15", R.drawable.palent_15));
        allPicModels.add(new picsModel("16",R.drawable.palent_16));
        allPicModels.add(new picsModel("17", R.drawable.palent_17));
        allPicModels.add(new picsModel("18",R.drawable.palent_18));
        allPicModels.add(new picsModel("19",R.drawable.palent_19));

        Collections.shuffle(allPicModels);
    }

    /**
     * Plays a scale animation about the view's centre together with an alpha animation, both over
     * the same duration. Fill-after on both parts and on the set keeps the final scale and alpha
     * once the set ends. The started set is returned so callers can attach a listener.
     */
    public static Animation mProgressAnim(final View v, final int duration,
                                          final float fromXScale, final float toXScale, final float fromYScale, final float toYScale,
                                          final float fromAlpha, final float toAlpha) {

        final Animation scale = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        scale.setDuration(duration);
        scale.setFillEnabled(true);
        scale.setFillAfter(true);

        final Animation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        alpha.setDuration(duration);
        alpha.setFillEnabled(true);
        alpha.setFillAfter(true);

        final AnimationSet mAnim = new AnimationSet(false);
        mAnim.addAnimation(scale);
        mAnim.addAnimation(alpha);

        mAnim.setFillEnabled(true);
        mAnim.setFillAfter(true);

        v.startAnimation(mAnim);

        return mAnim;
    }

    //destroy

    public void removeCallBack(){
        // handler is null until onStartTime() has run, and the catch absorbs the exception when
        // this is called earlier.
        try{
            handler.removeCallbacks(runnable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops the countdown so its runnable no longer fires after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeCallBack();
    }

    /**
     * If the countdown has reached zero while this fragment is still the current one, the end
     * dialog opens directly, without a finish request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TIME <= 0 && MainActivity.getGlobal().getCurrentFragment() == this) {
            removeCallBack();
            MainActivity.getGlobal().FinishFragStartFrag(new FragDChEndDialog().info(isWin,result,gameType,round,isFirstChance,data,isUseTime,isUseCart,fragMain,relHome));
        }
    }

    /**
     * Ignored while the round counter overlay shows. Otherwise a confirmation message box appears;
     * confirming stops the timer and sends the finish request with round 0 and the back-press
     * flag, and on success that request opens the page chosen by setbackPage().
     */
    @Override
    public void mBackPressed() {
        if (isShown)
            return;
        super.mBackPressed();
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج جایزه  این بازی از دست میدهید ، آیا مطمئن هستید ؟", R.drawable.exit, "خروج", true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeCallBack();
                MainActivity.getGlobal().HideMessageBox();
                onFinish(0,false,true);
            }
        }));
    }

}

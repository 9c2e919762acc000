/*
 * Runs one timed picture-quiz round. It shows the current question image plain, blurred, or behind
 * a moving circle, above a horizontally auto-scrolling grid of answer titles, with a countdown and
 * optional lamp strikes. It ends by replacing itself with a result dialog. SetData, and
 * onStartGame or onResumeGame, must run before the view is created, because onCreateView calls
 * OnStart, which reads _sessionResult, shows the first question through getQuest and starts the
 * timer and the answer list. Each getQuest shows questList[qI+1] and prefetches the next image
 * with onSaveImages, which appends to questList. Running out of time or lamps posts a result
 * through OnTimeOut, and SituationDialogs picks the dialog. The handler callbacks share TIME,
 * isMoveScroll and canScroll.
 */
package com.allefen.picopool.Game.picGameSpeedy;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allefen.picopool.Core.Get.GiftHall.ghResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.SessionNew.getNewSessionResult;
import com.allefen.picopool.Core.Post.Speedy.GlobalResult;
import com.allefen.picopool.Core.Post.Speedy.ReqSendQuestion;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Game.Dialog.AnimationFinished;
import com.allefen.picopool.Main.Movable_Circle;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mSoundManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class FragGameSpeedy extends mFragment {
    View parent;
    /**
     * Session data that supplies qMax, the answer titles, the queue of questions still to
     * download, the session id and the isFocus and isGiftHall flags.
     */
    public getNewSessionResult _sessionResult;
    /**
     * Pixel step for each auto-scroll tick. It starts at 0, so ticks move nothing until the scroll
     * listener sets it to plus or minus _10sdp.
     */
    int scrollX;
    /**
     * Seconds left on the clock. The timer runnable decrements it, extraTimeGuide adds to it, and
     * onResume checks it for zero.
     */
    int TIME;
    /**
     * Gates each auto-scroll tick. A touch-down clears it, and so do time running out and every
     * result path.
     */
    public boolean isMoveScroll = true;
    Runnable runnable;
    Handler handler;
    /**
     * lights counts lamp strikes, which lightsController maps to lamp states. lastScore counts
     * questions already done before a resume and offsets the question counter.
     */
    int lights=0,lastScore=0;
    /**
     * Number of questions passed, computed in getQuest as qI+1+lastScore, shown as the score and
     * handed to the result dialog.
     */
    int currentValue;
    int qMax;
    /**
     * Questions in play, read at index qI+1. onSaveImages appends each prefetched question, so the
     * list stays one ahead of the screen.
     */
    public List<mQuest> questList;
    Movable_Circle movable_circle;
    int session = 0;
    /**
     * Cleared when time runs out, so the delayed touch-up runnable no longer restarts auto-scroll.
     */
    boolean canScroll = true;
    /**
     * Index in answerList of the answer the server returned on timeout.
     */
    int position = -1;
    boolean bombClicked=false;
    /**
     * Set on every result-dialog path, so onResume does not fire OnTimeOut a second time.
     */
    boolean isDialogSpeedyShow = false;
    private List<mAnswer> answerList = new ArrayList<>();
    private SAnswerAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Index in questList of the question on screen. It is -1 before the first getQuest, so the
     * first call reads index 0.
     */
    public int qI=-1;
    /**
     * Retry task for a failed prefetch. It is kept so RemoveCallBack can cancel it.
     */
    Runnable saveNextImgRunnable;
    Handler saveNextImgHandler;
    /**
     * Question now on screen, passed to the result dialog.
     */
    mQuest mQuest;
    /**
     * Shared-element views for the timeout transition to the dialog.
     */
    List<View> views;
    /**
     * Set by onStartTimeSpeedy. OnTimeOut uses it to choose the end-league dialog over the timeout
     * dialog.
     */
    Boolean endLeage;
    /**
     * Gift-hall data fetched just before a dialog opens. A failed fetch leaves the earlier value,
     * which starts as null.
     */
    ghResult ghResult;
    /**
     * Title of the answer the server returned on timeout, shown in the dialog.
     */
    String lastQuestAnswer="";
    /**
     * Id of the question on screen, sent with the timeout request.
     */
    int lastQuestId;
    /**
     * Answer item view registered through setlistIttem. OnTimeOut styles and shakes it when
     * present.
     */
    RelSpeedyAnswerList_Item listIttem;

    int blurLevel=0;
    /**
     * Allows one retry per fragment for a failed prefetch. Nothing here sets it back to false, so
     * later failures skip straight to the next question.
     */
    boolean isDownloadFaild=false;
    /**
     * Bitmap of the question on screen, passed to the result dialog.
     */
    Bitmap lastBitmap;
    mQuest savedQuest=new mQuest();
    /**
     * Set true once the next image has been prefetched or skipped, and reset by getQuest.
     */
    boolean success=false;
    public int getLights() {
        return lights;
    }

    public void setLights(int lights) {
        this.lights = lights;
    }

    /**
     * Builds answerList from the session answers, so SetData must come first. Each call appends,
     * so calling twice duplicates the titles. Returns this for chaining.
     */
    public FragGameSpeedy onStartGame(int timeLeft) {
        prepareAnswerData();
        this.TIME=timeLeft;
        return this;
    }

    /**
     * Restores a round in progress. questList is reset to hold only the current question, so the
     * first getQuest shows it at index 0. lastScore takes currentValue so the counter continues;
     * for example, with currentValue 4 and qMax 10, the first getQuest computes 0+4 = 4, which is
     * below 10, and shows that question as number 4.
     */
    public FragGameSpeedy onResumeGame(List<mAnswer> answerList,int timeLeft,getNewSessionResult result,Bitmap bitMapPic,mQuest mQuest,int currentValue) {
        this.answerList=answerList;
        this.bitMapPic=bitMapPic;
        questList=new ArrayList<>();
        questList.add(mQuest);
        this.currentValue=currentValue;
        this.TIME=timeLeft;
        lastScore=currentValue;
        this._sessionResult=result;
        // Integer.parseInt throws NumberFormatException if getqNum is not a plain integer.
        this.qMax=Integer.parseInt(result.getSpeedy().getqNum());
        return this;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          // Inflated here so OnStart can look up every view at once.
          parent = inflater.inflate(R.layout.frag_game_speedy_new, container, false);
                OnStart();
                return parent;
    }

    Bitmap bitMapPic;
    public FragGameSpeedy SetData(getNewSessionResult loginResult,List<mQuest> questList){
        this._sessionResult=loginResult;
        this.questList=questList;
        return this;
    }
    /**
     * Decoded image of the first question. getQuest draws the current question from this field,
     * and onSaveImages later replaces it with the next image.
     */
    public FragGameSpeedy SetBitmap(Bitmap bitMapPic){
        this.bitMapPic=bitMapPic;
        return this;
    }
    /**
     * The order matters: qMax is set before getQuest, which compares against it, and the first
     * question is shown before the timer and the answer grid start.
     */
    public void OnStart(){

        new Setting().setTypeFace(parent.findViewById(R.id.txttitleAnswerBox));
        new Setting().setTypeFace(parent.findViewById(R.id.txt_count_true_answer));
        new Setting().setTypeFace(parent.findViewById(R.id.current_score));
        new Setting().setTypeFace(parent.findViewById(R.id.max_score));
        new Setting().setTypeFace(parent.findViewById(R.id.txtPercent));
        new Setting().setTypeFace(parent.findViewById(R.id.txtLeagueNAme));
        parent.findViewById(R.id.rvAnswers).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#712f17"),Color.parseColor("#712f17"),Color.parseColor("#712f17"),0,0,MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        parent.findViewById(R.id.txtLeagueNAme).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),0,0));
        parent.findViewById(R.id.bgWood).setBackground(Setting.setBackGradiantFullRad(getContext(),Color.parseColor("#fea901"),Color.parseColor("#fef245"),MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));

        // Must precede getQuest, whose end-of-game check reads qMax.
        this.qMax= Integer.parseInt(_sessionResult.getSpeedy().getqNum());
        ((TextView)parent.findViewById(R.id.max_score)).setText(" /"+qMax);
        ((ProgressBar)parent.findViewById(R.id.progressBar1)).setMax(qMax);
        getQuest();
        // Lamps appear only in focus mode. lightsController draws them from the current lights
        // value, which is 0 unless setLights ran first.
        if(_sessionResult.getSpeedy().isFocus()){
            parent.findViewById(R.id.RelLights).setVisibility(View.VISIBLE);
            lightsController();

        }else {
            parent.findViewById(R.id.RelLights).setVisibility(View.GONE);
        }
        // Starts the countdown from the value set by onStartGame or onResumeGame, with endLeage
        // false.
        onStartTimeSpeedy(TIME, false);
        session=_sessionResult.getSessionID();
        recyclerView=parent.findViewById(R.id.rvAnswers);
        mAdapter = new SAnswerAdapter(answerList,FragGameSpeedy.this,_sessionResult);
        // Three rows laid out horizontally, so the auto-scroll moves along the x axis.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.HORIZONTAL);
         recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    // Called last because the scroll and touch listeners need recyclerView and mAdapter.
    autoScroll();
    }

    /**
     * Sets up three cooperating parts: a 100 ms tick that scrolls by scrollX, a scroll listener
     * that flips scrollX at either end, and a touch listener that pauses the ticks and turns a
     * still tap into a click.
     */
    public void autoScroll() {
        int SPEED_SCROLL=100;
        final Handler h=new Handler();
        h.postDelayed(new Runnable() {
            int count=0;
            @Override
            public void run() {
                // Stops once the fragment's view is gone.
                if (getView() == null) return;

                // count never grows here, so the loop keeps reposting every SPEED_SCROLL ms while
                // the view exists. The one exception is an empty adapter: 0 is not less than 0, so
                // the loop stops after its first tick.
                if (count==mAdapter.getItemCount()){
                    count=0;
                }
                if (count < mAdapter.getItemCount())
                {

                    if(isMoveScroll)
                        recyclerView.smoothScrollBy(scrollX, 0);
                    h.postDelayed(this,SPEED_SCROLL);
                }
            }
        },SPEED_SCROLL);

        // Reverses direction at the ends. With 20 items, a last completely visible position of 19
        // (>= 19) makes the step -_10sdp, and a first visible position of 0 makes it +_10sdp. When
        // both hold, the second check wins and the step is positive.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                StaggeredGridLayoutManager layoutManager = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager());

                // Both arrays hold one position per span, three here, with -1 for a span showing
                // no complete item.
                int[] lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPositions(null);
                int[] lastCompletelyVisibleFirst = layoutManager.findFirstCompletelyVisibleItemPositions(null);

                int totalItemCount = recyclerView.getAdapter().getItemCount();
                if (getLastVisibleItem(lastCompletelyVisible) >= totalItemCount - 1) {
                     scrollX=-(int)getResources().getDimension(R.dimen._10sdp);

                }
                if (getFirstVisibleItem(lastCompletelyVisibleFirst) <= 0) {
                    scrollX=(int)getResources().getDimension(R.dimen._10sdp);

                }

            }
        });

        // Returns false, so the RecyclerView still gets the events and drag-scrolling keeps
        // working.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            float x=0,y=0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A finger down pauses auto-scroll and records where the touch began.
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    x = event.getX();
                    y = event.getY();
                    isMoveScroll=false;
                }
                else
                if(event.getAction()==MotionEvent.ACTION_UP){
                    try{

                    // Only a lift at exactly the start point counts as a tap, and the click goes
                    // to the child under it. If no child is there, calling callOnClick on null
                    // throws a NullPointerException, which the catch absorbs.
                    if(x==event.getX() && y==event.getY())
                        recyclerView.findChildViewUnder(x,y).callOnClick();

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                    // After one second, auto-scroll resumes unless time has run out and canScroll
                    // is false.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() { if(canScroll)
                    isMoveScroll=true;
                else
                    isMoveScroll=false;}
                    }, 1000);
                }
                return false;
            }
        });
    }
    /**
     * Returns the highest position across spans. The first entry is taken as is and later -1
     * entries are ignored, so [7,-1,8] gives 8, [-1,-1,-1] gives -1 and an empty array gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] != -1 && lastVisibleItemPositions[i] > maxSize)
                maxSize = lastVisibleItemPositions[i];

        }
        return maxSize;
    }

    /**
     * Returns the lowest position across spans, starting from the first non -1 among the first
     * three entries. [-1,4,3] starts at 4 and ends at 3, and [-1,-1,-1] gives -1. When the leading
     * entries are -1, it reads indexes 1 and 2, so it needs at least three entries.
     */
    public int getFirstVisibleItem(int[] firstVisibleItemPositions) {
        int minSize = 0;
        for (int i = 0; i < firstVisibleItemPositions.length; i++) {
            if (i == 0) {
                if(firstVisibleItemPositions[i]!=-1){
                    minSize = firstVisibleItemPositions[i];
                }else
                if(firstVisibleItemPositions[i+1]!=-1){
                    minSize = firstVisibleItemPositions[i+1];
                }else{
                    minSize = firstVisibleItemPositions[i+2];
                }
            }
            else if (firstVisibleItemPositions[i] < minSize  && firstVisibleItemPositions[i] != -1) {
                minSize = firstVisibleItemPositions[i];

            }

        }
        return minSize;
    }

    /**
     * Starts the timer animation over TIME*1000 ms and posts a runnable that shows TIME and then
     * decrements it each second. With TIME 3, it shows 3, 2, 1, then 0; at 0 it blocks further
     * play and calls OnTimeOut 400 ms later. Each call makes a new handler and overwrites
     * runnable, so RemoveCallBack must run first or the older tick keeps going.
     */
    public void onStartTimeSpeedy(final Integer time,final Boolean endLeage) {
        this.endLeage=endLeage;
        this.TIME=time;
        mAnimation.myScale_fromTop(parent.findViewById(R.id.imgTimer),1,(1/(float)TIME),1,1.01f,0,TIME*1000);
         handler=new Handler(Looper.myLooper());
                handler.post(runnable=new Runnable() {
                    @Override
                    public void run() {
                        ((TextView)parent.findViewById(R.id.txtPercent)).setText(""+TIME);

                        // The label shows the value before the decrement, so the last tick to run
                        // CheckTimeSpeedy shows 1.
                        if(TIME>0) {
                            CheckTimeSpeedy();
                            handler.postDelayed(this, 1000);
                            TIME--;
                        }else {
                            // UnAccess is shown and both scroll flags are cleared before the short
                            // delay, so no auto-scroll or touch resume runs while the timeout
                            // request is sent.
                            parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
                            isMoveScroll=false;
                            canScroll=false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OnTimeOut();

                                }
                            },400);
                        }
                    }
                });

    }

    /**
     * Called once per second. It plays the PlayAfter sound when TIME is below 20 and PlayBefore
     * otherwise; for example, TIME 19 plays PlayAfter.
     */
    public void CheckTimeSpeedy() {
        ((TextView)parent.findViewById(R.id.txtPercent)).setText(""+TIME);
            if(TIME <20){
                mSoundManager.getGlobal().PlayAfter();
            }else {
                mSoundManager.getGlobal().PlayBefore();
            }



    }

    /**
     * Stores the answer item view that OnTimeOut highlights after the server names the answer.
     */
    public void setlistIttem(RelSpeedyAnswerList_Item relBombAnswerList_item) {
        this.listIttem=relBombAnswerList_item;
    }

    /**
     * Posts a timeout answer for lastQuestId and stops the timer. On success, it saves the
     * returned login data and either opens the end-league dialog or finds the server's answer in
     * answerList and highlights it. If no answer id matches, the loop finishes without opening any
     * dialog.
     */
    public void OnTimeOut() {
        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            @Override
            public void OnSucceed(GlobalResult Data) {
              // Cancels the timer first so no further ticks run while the result is shown.
              RemoveCallBack();
                new Setting().updateData(Data.getLoginData(),Data.getProperties());
                isMoveScroll=false;
                if(endLeage==false)
                {isMoveScroll=false;

                    for (int i = 0; i < answerList.size(); i++) {
                        if(answerList.get(i).getId().equals(Data.getAnswerID())) {
                            lastQuestAnswer = answerList.get(i).getTitle();
                            // Scrolls to the matched answer and rebinds it so its item can pick up
                            // the new position.
                            recyclerView.scrollToPosition(i);
                            position = i;
                            recyclerView.getAdapter().notifyItemChanged(position);


                            // The 500 ms wait gives the item time to rebind before listIttem is
                            // styled. A second 500 ms lets the shake run before the dialog opens.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (listIttem != null) {
                                        answerView = listIttem.findViewById(R.id.title);
                                        listIttem.findViewById(R.id.relContentt).setBackgroundResource(R.drawable.gray_tab);
                                        ((TextView) answerView).setTextColor(getResources().getColor(R.color.colorWhite));
                                        // Names the view for the shared-element transition that
                                        // SituationDialogs starts.
                                        ViewCompat.setTransitionName(answerView, "speedyTran");

                                        mAnimation.Viberation(listIttem.findViewById(R.id.relContentt), 100);


                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                listIttem.findViewById(R.id.relContentt).clearAnimation();
                                                onShowDialogTimeOut(answerView);

                                            }
                                        }, 500);

                                    } else {
                                        onShowDialogTimeOut(null);
                                    }

                                }
                            }, 500);
                            break;

                        }
                    }
                }else{
                    onShowDialogEndLeage();
                }
            }


            @Override
            public void OnError(String messageError, int statsuCode) {
                RemoveCallBack();
                if(endLeage==false)
                    onShowDialogTimeOut(null);
                else
                    onShowDialogEndLeage();
            }

            @Override
            public void SendRequest() {

            }
        },"session","answerSpeedy","",new ReqSendQuestion(session,lastQuestId,"0",true),GlobalResult.class);


    }

    View answerView;
    /**
     * Opens the timeout dialog. With a view, it uses the shared-element transition; without one,
     * it uses the plain transition. In a gift-hall session, the gift data is fetched first.
     */
    public void onShowDialogTimeOut(View imgBitMap) {
        isDialogSpeedyShow=true;
        isMoveScroll=false;
        mSoundManager.getGlobal().PlayLose();

        if (imgBitMap != null) {
            if (_sessionResult.isGiftHall()) {
                giftHallInGame("timeOutSharedElement");
            } else {
                SituationDialogs("timeOutSharedElement");
            }
            List<View> list_view = new ArrayList<>();
            list_view.add(imgBitMap);

            views=list_view;

        } else {
            if (_sessionResult.isGiftHall()) {
                giftHallInGame("timeOut");
            } else {
                SituationDialogs("timeOut");
            }
        }
    }
    /**
     * Stops the timer and any prefetch retry, then opens the win dialog, fetching gift data first
     * in a gift-hall session.
     */
    public void onShowDialogWin() {
        isMoveScroll=false;
        isDialogSpeedyShow=true;
        RemoveCallBack();
        mSoundManager.getGlobal().Win3();

        if (_sessionResult.isGiftHall()) {
            giftHallInGame("win");
        } else {
            SituationDialogs("win");
        }

    }

    /**
     * Opens the end-league dialog. It does not cancel callbacks itself; OnTimeOut has already done
     * so on this path.
     */
    public void onShowDialogEndLeage() {
        isDialogSpeedyShow=true;
        isMoveScroll=false;
        mSoundManager.getGlobal().PlayLose();

            if (_sessionResult.isGiftHall()) {

                giftHallInGame("endLeague");
            } else {
                SituationDialogs("endLeague");
            }

    }

   /*
        END GAME & FINISH QUESTION
    */
    private void finishGame() {
        // Reached from getQuest once every question has been counted.
        RemoveCallBack();
        onShowDialogWin();


    }
    /*
    PREPARE ANSWER DATA
     */
    private void prepareAnswerData() {
        // Copies id and title of each session answer, in order, into answerList.
        mAnswer mAnswer;
        for (int i = 0; i <_sessionResult.getSpeedy().getAnswers().size(); i++) {
             mAnswer = new mAnswer(_sessionResult.getSpeedy().getAnswers().get(i).getId(), _sessionResult.getSpeedy().getAnswers().get(i).getTitle());
            answerList.add(mAnswer);
        }

    }
    /**
     * Moves to the next question. With qMax 10 and lastScore 0, the call at qI 8 shows
     * questList[9] with score 9, and the next call finds 10 >= 10 and finishes. Any earlier circle
     * overlay is removed first so overlays do not stack.
     */
    public void getQuest() {


        if(movable_circle!=null)
            ((CardView)parent.findViewById(R.id.RelGameItems)).removeView(movable_circle);

        if(qI+1+lastScore>=qMax){
            finishGame();
        }
        else {
            // questList must already hold index qI+1. onSaveImages keeps it there by appending the
            // prefetched question.
            lastQuestId= questList.get(qI+1).getId();
       ImageView imgShow=((ImageView)parent.
               findViewById(R.id.imgShow));

              {
        // The question's game model picks the display: "blur" blurs the image, "circle" reveals it
        // behind a moving circle, and anything else shows it plain.
        if(questList.get(qI+1).getGameModel().equals("blur")){
            blurImage(questList.get(qI+1).getLevel(),bitMapPic,imgShow,questList.get(qI+1).getUrl());

        }else if(questList.get(qI+1).getGameModel().equals("circle")){
            circleImage(imgShow,questList.get(qI+1).getLevel(),questList.get(qI+1).getSpeed());

        }else {
            imgShow.setImageBitmap(bitMapPic);

        }

    }
           // Records the bitmap and question now on screen for the result dialog, before
           // onSaveImages replaces bitMapPic.
           lastBitmap=bitMapPic;
            questList.get(qI+1).setSeen(true);
          lastQuestId= questList.get(qI+1).getId();
        currentValue=qI+1+lastScore;
        ((TextView) parent.findViewById(R.id.current_score)).setText("" + currentValue);
            mQuest=questList.get(qI+1);

        ((ProgressBar) parent.findViewById(R.id.progressBar1)).setProgress(currentValue);
            // Advances the index only after the question is shown and scored, so the next call
            // reads the following entry.
            qI++;
            success=false;

            // Starts downloading the next image so it is ready for the next getQuest.
            onSaveImages();
    }
    }
    boolean isLoseByLights=false;
    /**
     * Blurs directly with the given radius. If Blurry throws OutOfMemoryError or
     * ArrayIndexOutOfBoundsException, it falls back to repeated smaller passes. The loading
     * indicator is hidden either way.
     */
    private void blurImage(int BlurValue, Bitmap bitMapPic, ImageView imageView,String url) {
        blurLevel=BlurValue;
      try{
          Blurry.with(getContext()).radius(BlurValue).from(bitMapPic).into(imageView);
      }
      catch (OutOfMemoryError e){
          e.printStackTrace();
          SetBlurLowMemory(bitMapPic,imageView,BlurValue,url);


      }
      catch (ArrayIndexOutOfBoundsException e){
          e.printStackTrace();
          SetBlurLowMemory(bitMapPic,imageView,BlurValue,url);
      }


        parent.findViewById(R.id.LoadingImg).setVisibility(View.GONE);

    }

    /**
     * Applies (BlurValue-20)/5 passes of radius 24, each blurring the last result read back from
     * the ImageView. BlurValue 45 gives 5 passes, while BlurValue 24 or less gives none and leaves
     * the image as it was. Failures go to onErrorOOM with the URL and the question count.
     */
    private void SetBlurLowMemory(Bitmap bitMapPic, ImageView imageView, int BlurValue,String url) {
        int tempRadious=24;

        int CountBlur= BlurValue-20;

        try{
            for (int i = 0; i < CountBlur/5; i++) {
                Blurry.with(getContext()).radius(tempRadious).from(bitMapPic).into(imageView);

                // Reads the pass result back as a BitmapDrawable so the next pass compounds it.
                bitMapPic=(((BitmapDrawable)imageView.getDrawable()).getBitmap());
            }
        }
        catch (OutOfMemoryError e){
            e.printStackTrace();

            Presenter.get_global().onErrorOOM(url+"  "+e.getMessage(),Integer.parseInt(_sessionResult.getSpeedy().getqNum()));


        }
        catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();

            Presenter.get_global().onErrorOOM(url+"  "+e.getMessage(),Integer.parseInt(_sessionResult.getSpeedy().getqNum()));


        }

    }
    /**
     * Shows the image hidden and adds a circle whose radius comes from the dimension named
     * _<radios>sdp and whose speed is _5sdp plus the given speed. The image becomes visible only
     * when the circle reports onFinish.
     */
    public void circleImage(final ImageView imgShow, int radios, int speed) {
        int _5=(int)getResources().getDimension(R.dimen._5sdp);

        imgShow.setImageBitmap(bitMapPic);
        imgShow.setVisibility(View.INVISIBLE);
        movable_circle = new Movable_Circle(getContext(),null);


        int getId= Setting.getResId("_"+radios+"sdp", R.dimen.class);
        movable_circle.setRadios((int)getResources().getDimension(getId));
        movable_circle.setSpeed(_5+speed);
        movable_circle.setColor(getResources().getColor(R.color.colorBlueNafti));
        ((CardView)parent.findViewById(R.id.RelGameItems)).addView(movable_circle);
        movable_circle.setOndrawEvent(new AnimationFinished() {
            @Override
            public void onFinish() {
                imgShow.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Downloads the head of the session question queue into a hidden ImageView, skipping Picasso's
     * memory cache. On success, the image becomes the next bitMapPic, the question is appended to
     * questList and the head is removed. An empty queue ends the round with the win dialog.
     */
    public void onSaveImages() {
        final ImageView seveBitmap=((ImageView)parent.
                findViewById(R.id.seveBitmap));
     if(_sessionResult.getSpeedy().getQuestions().size()!=0)
        Picasso.with(getContext())
           .load(_sessionResult.getSpeedy().getQuestions().get(0).getUrl()).skipMemoryCache()
                .into(seveBitmap, new Callback() {
                    @Override
                    public void onSuccess() {
                        Drawable dr = seveBitmap.getDrawable();
                        bitMapPic = ((BitmapDrawable) dr).getBitmap();
                        savedQuest =new mQuest(_sessionResult.getSpeedy().getQuestions().get(0).getId(),
                                _sessionResult.getSpeedy().getQuestions().get(0).getUrl(),
                                _sessionResult.getSpeedy().getQuestions().get(0).getGameModel(),
                                _sessionResult.getSpeedy().getQuestions().get(0).getLevel(),
                                _sessionResult.getSpeedy().getQuestions().get(0).getSpeed());

                        questList.add(savedQuest);
                        success=true;
                        _sessionResult.getSpeedy().getQuestions().remove(0);

                    }

                    @Override
                    public void onError() {

                        // The retry is posted and kept in fields so RemoveCallBack can cancel it.
                        // The first failure retries the same URL; later ones drop that question
                        // and move to the next.
                        saveNextImgHandler = new Handler(Looper.myLooper());
                        saveNextImgHandler.post(saveNextImgRunnable = new Runnable() {
                            @Override
                            public void run() {

                                if(!isDownloadFaild){
                                    onSaveImages();
                                    isDownloadFaild=true;
                                }
                                else
                                {
                                    _sessionResult.getSpeedy().getQuestions().remove(0);
                                    success=true;
                                    onSaveImages();
                                }


                            }
                        });
                    }
                });
     else
         onShowDialogWin();

    }

    /**
     * true makes the VCanClick view visible, and false removes it from layout.
     */
    public void CanClick(boolean canClick) {
        if(canClick)
            parent.findViewById(R.id.VCanClick).setVisibility(View.VISIBLE);
        else
            parent.findViewById(R.id.VCanClick).setVisibility(View.GONE);

    }

    /**
     * Restarts the countdown with the extra seconds added, for example 12 + 10 = 22. The timer
     * animation restarts too, and any pending prefetch retry is cancelled.
     */
    public void extraTimeGuide(int timeInSecond) {
        RemoveCallBack();
        onStartTimeSpeedy(TIME + timeInSecond, false);
    }

    /**
     * Skips to the next question without sending an answer. The score still moves forward because
     * getQuest derives it from qI.
     */
    public void jumpFromQuestion() {

       getQuest();
    }
    /**
     * Draws the lamps from the strike count. At 0 all lamps are plain; at 1 the first fades and
     * turns red; at 2 the second does, and the first keeps its earlier state. Any other count
     * blocks input and ends the round through OnTimeOut, with isLoseByLights passed to the dialog.
     */
    public void lightsController() {
        if(getLights()==0){
            parent.findViewById(R.id.lam1).setBackgroundResource(R.drawable.lamp);
            parent.findViewById(R.id.lam2).setBackgroundResource(R.drawable.lamp);
            parent.findViewById(R.id.lam3).setBackgroundResource(R.drawable.lamp);

        }
        else if(getLights()==1){
            setLights(1);
            parent.findViewById(R.id.lam3).setBackgroundResource(R.drawable.lamp);
            parent.findViewById(R.id.lam2).setBackgroundResource(R.drawable.lamp);
            mSoundManager.getGlobal().Light();
            mAnimation.myFadeInOut(parent.findViewById(R.id.lam1), 0, 500).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.findViewById(R.id.lam1).clearAnimation();

                    parent.findViewById(R.id.lam1).setBackgroundResource(R.drawable.lamp_red);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else if(getLights()==2){
            mSoundManager.getGlobal().Light();
            setLights(2);
            parent.findViewById(R.id.lam3).setBackgroundResource(R.drawable.lamp);
            mAnimation.myFadeInOut(parent.findViewById(R.id.lam2), 0, 500).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.findViewById(R.id.lam2).clearAnimation();
                    parent.findViewById(R.id.lam2).setBackgroundResource(R.drawable.lamp_red);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    parent.findViewById(R.id.lam2).setBackgroundResource(R.drawable.lamp_red);

                }
            });
        }else{
            // Blocks taps and stops scrolling before the timeout request, so no answer can be sent
            // while it runs.
            parent.findViewById(R.id.VCanClick).setVisibility(View.VISIBLE);
            isMoveScroll=false;
            isLoseByLights=true;
            OnTimeOut();
            mAnimation.myFadeInOut(parent.findViewById(R.id.lam3), 0, 500).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.findViewById(R.id.lam3).clearAnimation();
                    parent.findViewById(R.id.lam3).setBackgroundResource(R.drawable.lamp_red);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    parent.findViewById(R.id.lam3).setBackgroundResource(R.drawable.lamp_red);

                }
            });

        }
    }
    /**
     * Fetches in-game gift-hall data, then opens the dialog for the given situation whether or not
     * the fetch succeeds.
     */
    public void giftHallInGame(final String situation){
        Presenter.get_global().GetAction(new IView<ghResult>() {
            @Override
            public void OnSucceed(ghResult Data) {
                ghResult=Data;
                SituationDialogs(situation);

            }

            @Override
            public void OnError(String messageError, int statsuCode) {
                SituationDialogs(situation);

            }

            @Override
            public void SendRequest() {

            }
        },"giftHall","getInGame","",ghResult.class);

    }
    /**
     * Each case replaces this fragment with FragSpeedyDialog, built from the same score and
     * question data. The three flags after isLoseByLights mark end-league, timeout and win
     * respectively. Only the timeout cases add answerList through onDetails, and only
     * timeOutSharedElement passes views for the transition. Any other string does nothing.
     */
    public void SituationDialogs(String situation) {
        switch (situation) {
            case "timeOutSharedElement":
                MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragSpeedyDialog().fragBuilder(bombClicked,isLoseByLights,false,true,false,currentValue,
                        Integer.parseInt(_sessionResult.getSpeedy().getqNum()), this, _sessionResult,lastQuestAnswer,lastBitmap,mQuest,lastQuestId,ghResult).
                        onDetails(answerList), views, R.transition.transition_bound);
                break;
            case "timeOut":
                MainActivity.getGlobal().FinishFragStartFrag(new FragSpeedyDialog().fragBuilder(bombClicked,isLoseByLights,false,true,false,currentValue,
                        Integer.parseInt(_sessionResult.getSpeedy().getqNum()), this, _sessionResult,lastQuestAnswer,lastBitmap,mQuest,lastQuestId,ghResult).
                        onDetails(answerList));
                break;

            case "win":
                MainActivity.getGlobal().FinishFragStartFrag(new FragSpeedyDialog().fragBuilder(bombClicked,isLoseByLights,false,false,true,currentValue,
                        Integer.parseInt(_sessionResult.getSpeedy().getqNum()), this, _sessionResult,lastQuestAnswer,lastBitmap,mQuest,lastQuestId,ghResult));
                break;
            case "endLeague":
                MainActivity.getGlobal().FinishFragStartFrag(new FragSpeedyDialog().fragBuilder(bombClicked,isLoseByLights,true,false,false,currentValue,
                        Integer.parseInt(_sessionResult.getSpeedy().getqNum()), this, _sessionResult,lastQuestAnswer,lastBitmap,mQuest,lastQuestId,ghResult));
                break;

        }
    }
    /**
     * Cancels the pending timer tick and prefetch retry. It reaches only the runnables held in the
     * fields, so it can cancel nothing that an earlier onStartTimeSpeedy call posted.
     */
    public void RemoveCallBack() {
        handler.removeCallbacks(runnable);
       if(saveNextImgRunnable!=null) saveNextImgHandler.removeCallbacks(saveNextImgRunnable);

    }
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج سکه این بازی از بین میرود ، آیا مطمئن هستید ؟",R.drawable.exit, "خروج", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoveCallBack();
                parent.findViewById(R.id.imgTimer).clearAnimation();
                isMoveScroll=false;
                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                MainActivity.getGlobal().HideMessageBox();
            }
        }));
    }

    /**
     * Shows the given drawable as a gift icon, runs a 5000 ms move animation and hides the icon
     * when the animation ends.
     */
    public void ShowGift(int giftFirstOrLastInGiftHall, boolean isWin) {
        parent.findViewById(R.id.imgGift).setVisibility(View.VISIBLE);

        parent.findViewById(R.id.imgGift).setBackgroundResource(giftFirstOrLastInGiftHall);
        mAnimation.myTransInTopM(parent.findViewById(R.id.imgGift),0,5000,-1.5f).setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.imgGift).clearAnimation();
                parent.findViewById(R.id.imgGift).setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer and retry callbacks so they do not run after destroy.
        RemoveCallBack();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(TIME<=0){
            if(MainActivity.getGlobal().getCurrentFragment()==this){
               if(!isDialogSpeedyShow)
                   OnTimeOut();
            }
        }
    }

}

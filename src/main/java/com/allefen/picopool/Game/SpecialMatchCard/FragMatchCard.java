/*
 * Runs a timed memory match game over a shuffled grid of picture pairs, then reports how many
 * pairs were found to the server and opens the end dialog. SetResult must be called before the
 * view is created, because setup reads the quest data without a null check. Each picture is paired
 * with a copy whose id carries a "second-" prefix, and the two are matched by stripping it. Once
 * two cards are counted as turned, clickController hides them and records a match, and a
 * one-second Handler countdown runs alongside. Two paid helps, extra time and a revealed pair, go
 * through server requests that hold the countdown at zero while they are pending.
 */
package com.allefen.picopool.Game.SpecialMatchCard;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.allefen.picopool.Game.DailyChallenge.Dialog.PicCreator;
import com.allefen.picopool.Game.DailyChallenge.RelDailyChall_item;
import com.allefen.picopool.Game.DailyChallenge.picsAdapter;
import com.allefen.picopool.Game.DailyChallenge.picsModel;
import com.allefen.picopool.Game.Dialog.FragDialogGame;
import com.allefen.picopool.Game.picGame.GameSingleTon;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the models list, the found ids, the turned-card counter and the remaining seconds as
 * shared state, read and changed by the click, help and timer paths.
 */
public class FragMatchCard extends mFragment {
    View parent;
    Handler handler;
    Runnable runnable;
    /**
     * Seconds left on the clock: the countdown lowers it by one per tick and the time help raises
     * it.
     */
    int TIME;
    /**
     * Number of distinct pictures, half of the quest's image count: 16 images gives 8, and the
     * grid later holds 16 cards.
     */
    int count;
    RecyclerView recyclerView;
    picsAdapter recyclerAdapter;
    List<picsModel> models;
    /**
     * Copies of the chosen pictures with "second-" prefixed ids, built index by index from IDs.
     */
    List<picsModel> twinsModel;
    List<picsModel> allPicModels;
    List<String> showItemsID;
    List<String> IDs;
    /**
     * Full ids, prefix included, of matched cards, so it grows by two per pair; the game is won
     * when its size equals models.size().
     */
    List<String> storeFoundedId;
    String firstID,secondID;
    boolean isWin;
    /**
     * Cards turned in the current attempt; clickController acts when it reaches 2 and then resets
     * it.
     */
    int howMuchShown=0;
    RelDailyChall_item relPics;
    /**
     * True while a help request is pending, so the countdown waits at zero instead of ending the
     * game.
     */
    boolean needResponseHelp=false;
    /**
     * Each help can be used once; the flag is cleared again only when its request fails.
     */
    boolean isUseTime=false,isUseCart=false;
    Setting setting;
    QuestResult result;
    getNewSessionResult _sessionResul;
    String cartId,cartId2;
    /**
     * Once set, onShowOneCard never picks another pair for the rest of this fragment's life.
     */
    boolean foundCard1=false,foundCard2=false;
    private mFragment backFragment;
    boolean isDialogSpeedyShow=false;
    ghResult ghResult;

    /**
     * Lists start empty and result stays null until SetResult is called.
     */
    public FragMatchCard() {
        // Required empty public constructor
        setting=new Setting();
        allPicModels=new ArrayList<>();
        showItemsID=new ArrayList<>();
        isWin=false;
        storeFoundedId=new ArrayList<>();
    }
    /**
     * Returns this so the caller can chain SetBackFrag.
     */
    public FragMatchCard SetResult(QuestResult _result, getNewSessionResult _sessionResul) {
        result = _result;
        this._sessionResul = _sessionResul;
        return this;
    }
    /**
     * Target of the back-press exit, also handed on to the end dialog.
     */
    public FragMatchCard SetBackFrag(mFragment backFrag) {
        backFragment=backFrag;
        return this;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parent = inflater.inflate(R.layout.frag_specila_match_card, container, false);
        return parent;
    }

    /**
     * Fonts are applied first, then the header coin display, then the board and timer are built.
     */
    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setting.setTypeFace((TextView) parent.findViewById(R.id.txtCoinGame));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtTimeCoin));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtMoreCoin));

        setHeadItem();


        setGameProperties();


    }

    /**
     * Loads the quest's coin icon into three image views, through the Glide helper when the login
     * data's flag is 1 and Picasso at 75x75 otherwise; nothing is loaded when there is no result
     * or coin URL.
     */
    private void setHeadItem() {
        if(result!=null&&result.getCoinUrl()!=null){
            if(nValue.getGlobal().getLoginData().getUseGlide()==1){
                Setting.LoadImageGLide(getContext(),parent.findViewById(R.id.imgGoldCoin),result.getCoinUrl() ,50);
                Setting.LoadImageGLide(getContext(),parent.findViewById(R.id.imgCoinShowTime),result.getCoinUrl() ,50);
                Setting.LoadImageGLide(getContext(),parent.findViewById(R.id.imgCoinMore),result.getCoinUrl() ,50);
            }else{
                Picasso.with(getContext()).load(result.getCoinUrl())
                        .resize(75,75)
                        .into(((ImageView)parent.findViewById(R.id.imgGoldCoin)));
                Picasso.with(getContext()).load(result.getCoinUrl())
                        .resize(75,75)
                        .into(((ImageView)parent.findViewById(R.id.imgCoinShowTime)));
                Picasso.with(getContext()).load(result.getCoinUrl())
                        .resize(75,75)
                        .into(((ImageView)parent.findViewById(R.id.imgCoinMore)));
            }
            ((TextView)parent.findViewById(R.id.txtCoinGame)).setText(SplitText.GetOKPrice(""+result.getCoinVal() ));

        }
    }

    /**
     * Order matters: mainList fills models, generateID derives IDs from it, twinsData relies on
     * IDs and models sharing indexes, and resultData merges and shuffles before OnStart binds the
     * adapter.
     */
    private void setGameProperties() {
         // Integer division drops an odd image, so 11 images gives 5 pictures and the small pool
         // (count at most 10).
         count=result.getCountImage()/2;
        if(count<=10)
            allPicModels=new PicCreator().getPicModelSmall();
         else
            allPicModels=new PicCreator().getPicModelBig();

        mainList();

        generateID();
        twinsData();
        resultData();
        OnStart();

        onSetHelps();

        onStartTime(result.getSec());

        // Removes the touch-blocking overlay once the board and timer are running.
        parent.findViewById(R.id.inVisibleView).setVisibility(View.GONE);
    }

    /**
     * The adapter receives the card list, this fragment and count; more than 8 pictures switch the
     * grid from 4 to 5 columns, so 9 pictures make 18 cards in 5 columns.
     */
    public void OnStart() {

        recyclerAdapter=new picsAdapter(models,this,count);

        recyclerView=parent.findViewById(R.id.rv);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),(count<=8?4:5),GridLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(recyclerAdapter);
    }

    public void setRelPics(RelDailyChall_item relPics) {
        this.relPics=relPics;
    }
    /**
     * Acts only when two cards are turned and the board isn't finished: it blocks taps, collects
     * the visible ids in list order, compares them, and then calls checkState in every case.
     */
    public void clickController(){
        if(getHowMuchShown()==2&&storeFoundedId.size()!=models.size()){
            showItemsID=new ArrayList<>();
            parent.findViewById(R.id.inVisibleView).setVisibility(View.VISIBLE);
            for (int i=0;i<models.size();i++)
                if(models.get(i).getVisible()==1)
                    showItemsID.add(models.get(i).getId());


            storeIDs();
            // For example "7" and "second-7" both reduce to "7" and count as a match.
            if(firstID.equals(secondID)){
                // show ding
                mSoundManager.getGlobal().dingGame();
                answerResult(true);
            }else {
                Log.i("sssss","no");
                answerResult(false);
            }


            // The adapter is redrawn only after half a second, so the two turned cards stay on
            // screen that long before the new flags show.
            new Handler().postDelayed(() -> {
                recyclerAdapter.notifyDataSetChanged();
                parent.findViewById(R.id.inVisibleView).setVisibility(View.GONE);

            }, 500);
            // The counter resets at once, not after the delay, so the next attempt starts from
            // zero.
            resetHowMuchShown();
        }
        checkState();
    }

    /**
     * Strips the 7-character "second-" prefix from the first two collected ids; fewer than two
     * entries would throw IndexOutOfBoundsException.
     */
    public void storeIDs(){
        if(showItemsID.get(0).startsWith("second-"))
            firstID=showItemsID.get(0).substring(7);
         else firstID=showItemsID.get(0);

        if(showItemsID.get(1).startsWith("second-"))
            secondID=showItemsID.get(1).substring(7);
        else secondID=showItemsID.get(1);
    }
    /**
     * Turns both shown cards face down; on a match it also stores their full ids and marks them
     * found. The parameter hides the result field inside this method.
     */
    public void answerResult(boolean result){
        for (int i=0;i<models.size();i++){
            if(models.get(i).getVisible()==1&&(models.get(i).getId().equals(showItemsID.get(0))||models.get(i).getId().equals(showItemsID.get(1)))){
                models.get(i).setVisible(0);
                if(result){
                    storeFoundedId.add(models.get(i).getId());
                    models.get(i).setFounded(true);
                }
            }

        }
    }
    /**
     * On a win it stops the timer bar and countdown, blocks taps and sends the answer directly
     * through OnTimeOut, without the reveal step of onTimeOut.
     */
    public void checkState(){
        if(storeFoundedId.size()==models.size()){
            parent.findViewById(R.id.imgTimer).clearAnimation();
            handler.removeCallbacks(runnable);
            parent.findViewById(R.id.inVisibleView).setVisibility(View.VISIBLE);
            isWin=true;
            OnTimeOut();
        }

    }

    /**
     * Sets the clock, starts the timer bar animation over TIME seconds and posts the first tick at
     * once; each tick plays a sound, decrements, and reschedules itself while time remains. The
     * Handler uses the calling thread's looper.
     */
    public void onStartTime(Integer _time) {
        TIME =_time;

        mAnimation.myScale_fromTop(parent.findViewById(R.id.imgTimer), 1, (float) 1/TIME, 1, 1.01f, 0, TIME *1000);


        handler = new Handler(Looper.myLooper());
        runnable = new Runnable() {
            @Override
            public void run() {

                CheckTimeSpeedy();

                TIME--;

                // With 60 seconds the first tick runs immediately and the clock reaches zero on
                // the sixtieth tick.
                if (TIME > 0)
                    handler.postDelayed(this, 1000);
                else{
                    if(needResponseHelp){
                        // While a help is pending, TIME goes back from 0 to 1 and the bar restarts
                        // for one second, so each tick drops it to 0 again until the response
                        // clears the flag.
                        TIME++;
                        mAnimation.myScale_fromTop(parent.findViewById(R.id.imgTimer), 1, (float) 1/TIME, 1, 1.01f, 0, TIME *1000);
                        handler.postDelayed(this, 1000);
                    }else{
                        mSoundManager.getGlobal().PlayLose();
                        parent.findViewById(R.id.inVisibleView).setVisibility(View.VISIBLE);
                        // The 400 ms delay follows the lose sound with the overlay already
                        // blocking taps.
                        new Handler().postDelayed(() -> {

                            isWin=false;
                            onTimeOut();

                        }, 400);

                    }
                }


            }

        };
        handler.post(runnable);
    }
    /**
     * Plays one of two mSoundManager sounds depending on whether fewer than 20 seconds remain.
     */
    public void CheckTimeSpeedy() {

        if(TIME <20){
            mSoundManager.getGlobal().PlayAfter();
        }else{

            mSoundManager.getGlobal().PlayBefore();
        }

    }

    /**
     * Stops the timer, turns every face-down card up and marks it found so the whole board shows,
     * then sends the answer after 2.5 seconds; cards already face up are left unchanged.
     */
    public void onTimeOut(){

        parent.findViewById(R.id.imgTimer).clearAnimation();
        handler.removeCallbacks(runnable);


        for (int i=0;i<models.size();i++){
            if(models.get(i).getVisible()==0){
                models.get(i).setVisible(1);
                models.get(i).setFounded(true);
            }
        }
        recyclerAdapter.notifyDataSetChanged();


        new Handler().postDelayed(() -> OnTimeOut(), 2500);
    }

    /**
     * Takes the first count pictures from the pool and resets their flags on the pool's own
     * objects; the pool needs at least count entries.
     */
    public void mainList(){
        models=new ArrayList<>();

        for (int i=0;i<count;i++){
            allPicModels.get(i).setFounded(false);
            allPicModels.get(i).setVisible(0);
            models.add(allPicModels.get(i));
        }

    }

    /**
     * Builds one prefixed id per model at the same index, so it must run before models is
     * shuffled.
     */
    public void generateID(){
        IDs=new ArrayList<>();

        for (int i=0;i<models.size();i++)
            IDs.add("second-"+models.get(i).getId());
    }
    /**
     * The twins are new picsModel objects sharing each original's image source, so the two cards
     * of a pair have their own flags.
     */
    public void twinsData(){
        twinsModel=new ArrayList<>();
        for (int i=0;i<models.size();i++){
            twinsModel.add(new picsModel(IDs.get(i),models.get(i).getSrc()));
        }

    }
    /**
     * Doubles the list to 2 × count cards and shuffles it, after which indexes no longer line up
     * with IDs.
     */
    public void resultData(){
        models.addAll(twinsModel);
        Collections.shuffle(models);
    }

    public int getHowMuchShown() {
        return howMuchShown;
    }

    public void setHowMuchShown() {
        //after each click
        this.howMuchShown++;
    }
    public void resetHowMuchShown() {
        //after each click
        this.howMuchShown=0;
    }


    /**
     * Sets up the "time" and "blur" help buttons: an invalid help is dimmed to 0.4 with no
     * listener, a help costing more than the player's golden balance is dimmed to 0.5 and
     * disabled, and a price is shown only when it is above zero.
     */
    public void onSetHelps() {

        HelpItem detail=getHelpItem("time");
        if(detail.isValid()) {
            if(detail.getPrice()>nValue.getGlobal().getLoginData().getProperties().getGolden()){
                parent.findViewById(R.id.relHelpTime).setAlpha(0.5f);
                parent.findViewById(R.id.relHelpTime).setEnabled(false);
                parent.findViewById(R.id.relHelpTime).setClickable(false);

                parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.VISIBLE);




            }else{
                parent.findViewById(R.id.relHelpTime).setEnabled(true);
                parent.findViewById(R.id.relHelpTime).setClickable(true);
                parent.findViewById(R.id.relHelpTime).setAlpha(1f);
                parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.VISIBLE);
                if(detail.getPrice()>0){
                    parent.findViewById(R.id.txtTimeCoin).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.VISIBLE);
                    ((TextView)parent.findViewById(R.id.txtTimeCoin)).setText(""+detail.getPrice());
                }else {
                    parent.findViewById(R.id.txtTimeCoin).setVisibility(View.GONE);

                    parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.GONE);

                }
            }
            parent.findViewById(R.id.relHelpTime).setOnClickListener(v -> {
                // The flag is set before the request, so repeated taps send only one request.
                if (!isUseTime){
                    mAnimation.PressClick(v);
                    isUseTime=true;
                    SendRequestHelp(v,detail);
                }
            });
        }else{
            parent.findViewById(R.id.relHelpTime).setAlpha(0.4f);
            parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.GONE);

        }




        HelpItem blurDetail=getHelpItem("blur");
        if(blurDetail.isValid()) {
            if(blurDetail.getPrice()>nValue.getGlobal().getLoginData().getProperties().getGolden()){
                parent.findViewById(R.id.relHelpMore).setAlpha(0.5f);
                parent.findViewById(R.id.relHelpMore).setEnabled(false);
                parent.findViewById(R.id.relHelpMore).setClickable(false);
            }else{
                parent.findViewById(R.id.relHelpMore).setAlpha(1f);
                parent.findViewById(R.id.imgCoinMore).setVisibility(View.VISIBLE);
                if(blurDetail.getPrice()>0){
                    parent.findViewById(R.id.txtMoreCoin).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.imgCoinMore).setVisibility(View.VISIBLE);
                    ((TextView)parent.findViewById(R.id.txtMoreCoin)).setText(""+blurDetail.getPrice());
                }else {
                    parent.findViewById(R.id.txtMoreCoin).setVisibility(View.GONE);

                    parent.findViewById(R.id.imgCoinMore).setVisibility(View.GONE);

                }

            }
            parent.findViewById(R.id.relHelpMore).setOnClickListener(v -> {
                if (!isUseCart) {
                    // The card help is refused while a card is turned: the help panel shakes and a
                    // long toast is shown instead.
                    if (getHowMuchShown()==0) {
                        isUseCart=true;
                        mAnimation.PressClick(v);
                        SendRequestHelp(v,blurDetail);
                    }else{
                        mAnimation.Viberation(parent.findViewById(R.id.ConsHelps));
                        Toast.makeText(getContext(),"اول کارت بعدیت رو هم برگردون بعد راهنما بزن ",Toast.LENGTH_LONG).show();

                    }
                }
            });
        }else{
            parent.findViewById(R.id.relHelpMore).setAlpha(0.4f);
            parent.findViewById(R.id.imgCoinMore).setVisibility(View.INVISIBLE);

        }


    }

    /**
     * Marks a help as pending, dims and disables the button and posts "useHelp" with the session
     * id and help key. Success updates login data, charges the price to the shown coins and
     * applies the help; a failure, or a reply without success, re-enables the button for another
     * try.
     */
    private void SendRequestHelp(View v, HelpItem detail) {
        needResponseHelp=true;
        mAnimation.PressClick(v);
        v.setClickable(false);
        v.setAlpha(0.4f);

        Presenter.get_global().PostAction(new IView<HelpResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(HelpResult object) {

                needResponseHelp=false;
                if(object.isSuccess()){
                    new Setting().updateData(object.getLoginData(),object.getProperties());
                    // With 500 coins and a price of 50, 450 is shown.
                    result.setCoinVal(result.getCoinVal()-detail.getPrice() );
                    ((TextView)parent.findViewById(R.id.txtCoinGame)).setText(SplitText.GetOKPrice(String.valueOf(result.getCoinVal())));

                    if(detail.getKey().equals("time"))
                        setHelpTime(detail.getValue());
                    else onShowOneCard();
                }else{
                    OnError("",0);
                }

            }

            @Override
            public void OnError(String error, int code) {
                needResponseHelp=false;
                if(detail.getKey().equals("time"))
                    isUseTime=false;
                else isUseCart=false;
                v.setClickable(true);
                v.setAlpha(1f);
            }
        },"session","useHelp", "",new ReqHelp(GameSingleTon.getGlobal().getSessionID(),detail.getKey()), HelpResult.class);


    }

    // falls back to the first help when no help has the given key
    private HelpItem getHelpItem(String key) {


        // Compares keys exactly, and when several helps share a key the first in the list is
        // returned.
        for (int i=0;i<result.getHelps().size();i++)
            if(((HelpItem) result.getHelps().get(i)).getKey().equals(key))
                return (HelpItem) result.getHelps().get(i);


        // An empty help list throws IndexOutOfBoundsException here.
        return (HelpItem) result.getHelps().get(0);

    }

    /**
     * Adds the help's seconds to the clock and restarts the bar over the new total: 12 seconds
     * plus 15 gives 27 seconds and a 27000 ms animation.
     */
    private void setHelpTime(int value) {
        TIME+=value;
        mAnimation.myTrans_fromBottom(parent.findViewById(R.id.imgTimer),0,TIME*1000);
        parent.findViewById(R.id.relHelpTime).setAlpha(0.4f);
        parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.VISIBLE);
    }

    /**
     * Picks the first unfound original card in list order and its prefixed twin, records both as
     * found and marks them, then keeps the turned-card counter consistent with what is still face
     * up.
     */
    public void onShowOneCard() {

        // The increments made while searching are discarded, since the counter is set back from
        // this saved value at the end.
        int shownBefore=getHowMuchShown();
        parent.findViewById(R.id.inVisibleView).setVisibility(View.VISIBLE);

        for (int i=0;i<models.size();i++){
            if(!foundCard1&&!models.get(i).isFounded()&&!models.get(i).getId().startsWith("second")){

                cartId=models.get(i).getId();
                foundCard1=true;
                setHowMuchShown();
                storeFoundedId.add(cartId);
            }
        }
        for (int i=0;i<models.size();i++){
            if(!foundCard2&&models.get(i).getId().equals("second-"+cartId)){

                cartId2=models.get(i).getId();
                foundCard2=true;
                storeFoundedId.add(cartId2);
                setHowMuchShown();
            }
        }


        for (int i=0;i<models.size();i++){
            if(models.get(i).getId().equals(cartId)||models.get(i).getId().equals(cartId2)){
                models.get(i).setFounded(true);
                // A card of the pair turned while the help was pending no longer counts as shown.
                if(models.get(i).getVisible()==1){
                    models.get(i).setVisible(0);
                    shownBefore--;
                }
            }

        }
        parent.findViewById(R.id.relHelpMore).setAlpha(0.4f);
        // If one card was turned and it belongs to the revealed pair, the counter drops from 1 to
        // 0.
        howMuchShown=shownBefore;
        recyclerAdapter.notifyDataSetChanged();
        parent.findViewById(R.id.inVisibleView).setVisibility(View.GONE);

        // Revealing the last remaining pair ends the game here through checkState.
        checkState();

    }
    /**
     * Posts "answerQuestion" with the pairs found and the total pairs, for example 10 stored ids
     * and 16 images send 5 of 8. On success, login data is updated at once and the dialog is
     * picked 500 ms later.
     */
    public void OnTimeOut() {

        Presenter.get_global().PostAction(new IView<AnswerResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(AnswerResult object) {

                new Handler().postDelayed(() -> {


                if(object.isSuccess())
                    onShowDialogEnd("win",object);
                 else{
                     // Without success, a server timeout or zero found pairs both lead to the
                     // time-out dialog, and anything else to the lose dialog.
                     if(object.isTimeout())
                         onShowDialogEnd("timeOut",object);
                    else if (storeFoundedId.size()==0)
                         onShowDialogEnd("timeOut",object);
                    else onShowDialogEnd("lose",object);
                 }

                }, 500);

                new Setting().updateData(object.getLoginData(),object.getProperties());

            }

            @Override
            public void OnError(String error, int code) {
                // With time left the countdown simply resumes; with none, the next tick plays the
                // lose sound and comes back here through onTimeOut, repeating the request about
                // 3.9 seconds later.
                handler.postDelayed(runnable, 1000);
            }
        },"session","answerQuestion", "",new ReqAnswer(GameSingleTon.getGlobal().getSessionID(), (storeFoundedId.size()>0?(storeFoundedId.size()/2):0), result.getCountImage()/2), AnswerResult.class);

    }
    /**
     * Gift-hall sessions fetch the in-game gift data before showing the dialog, and other sessions
     * show it directly.
     */
    public void onShowDialogEnd(String name, AnswerResult object) {
        isDialogSpeedyShow=true;
        if(_sessionResul.isGiftHall())
            giftHallInGame(name, object);
        else SituationDialogs(name, object);

    }

    /**
     * The dialog is shown whether or not the gift request succeeds, and on failure the field keeps
     * whatever value it already had.
     */
    public void giftHallInGame(String name, AnswerResult answerResult) {
        Presenter.get_global().GetAction(new IView<ghResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(ghResult object) {
                ghResult=object;
                SituationDialogs(name, answerResult);
            }

            @Override
            public void OnError(String error, int code) {
                SituationDialogs(name, answerResult);

            }
        },"giftHall","getInGame", "", ghResult.class);
    }

    /**
     * All three outcomes build the same dialog with the pairs found and differ only in the final
     * isWin, isLose or isTimeOut call; any other name shows nothing.
     */
    public void  SituationDialogs(String name, AnswerResult object) {
        switch (name) {
            case "win":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().onSetMatchCard((storeFoundedId.size() > 0 ? (storeFoundedId.size() / 2) : 0)).SetResult(object, result, false, true, "",_sessionResul,ghResult).SetBackFrag(backFragment).isWin());

                break;
            case "lose":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().onSetMatchCard((storeFoundedId.size() > 0 ? (storeFoundedId.size() / 2) : 0)).SetResult(object, result, false, true, "",_sessionResul,ghResult).SetBackFrag(backFragment).isLose());

                break;
            case "timeOut":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().onSetMatchCard((storeFoundedId.size() > 0 ? (storeFoundedId.size() / 2) : 0)).SetResult(object, result, false, true, "",_sessionResul,ghResult).SetBackFrag(backFragment).isTimeOut());

                break;
        }
    }

    /**
     * The handler is assigned only in onStartTime, so a NullPointerException before that point is
     * caught and printed.
     */
    public void removeCallBack(){
        try {
            handler.removeCallbacks(runnable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


/**
 * Scales the view around its centre and fades it over the same duration, holds both end states,
 * starts the set on the view and returns it; passing false keeps each animation's own
 * interpolator.
 */
public static Animation mProgressAnim(View view, int time, float StartX, float EndX, float StartY, float EndY, float fade, float fade2) {
    Animation scale = new ScaleAnimation(StartX, EndX, StartY, EndY, Animation.RELATIVE_TO_SELF,  0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    scale.setDuration(time);
    scale.setFillEnabled(true);
    scale.setFillAfter(true);

    Animation fadeAnim = new AlphaAnimation(fade,fade2);
    fadeAnim.setDuration(time);
    fadeAnim.setFillEnabled(true);
    fadeAnim.setFillAfter(true);

    AnimationSet a = new AnimationSet(false);
    a.addAnimation(scale);
    a.addAnimation(fadeAnim);
    a.setFillEnabled(true);
    a.setFillAfter(true);
    view.startAnimation(a);
    return a;
}


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Asks for confirmation first; confirming stops the countdown, hides the box and returns to
     * backFragment without sending an answer.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();

        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج سکه این بازی از بین میرود ، آیا مطمئن هستید ؟", R.drawable.exit,"خروج",true,v -> {

            removeCallBack();
            MainActivity.getGlobal().HideMessageBox();
            MainActivity.getGlobal().FinishFragStartFrag(backFragment);



        }));
    }
}

/*
 * Runs one timed question round: a picture shown either blurred or revealed through a moving
 * circle, four answer options, two paid helps and a seconds countdown. Callers chain the setters
 * to supply the question, colour, session, bitmap and return fragment before the view is created,
 * because onCreateView reads them at once. The countdown runnable, the option clicks and the help
 * clicks share TIME, ANSWER_ID and needResponseHelp. An answer, or 0 at time-out, goes through
 * SendAnswer and SendRequest to the server. The reply picks win, lose or time-out and replaces
 * this fragment with a result dialog, first fetching gift hall data in special gift hall sessions.
 */
package com.allefen.picopool.Game.picGame;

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

import com.bumptech.glide.Glide;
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
import com.allefen.picopool.Setting.nValue;
import com.squareup.picasso.Picasso;

import jp.wasabeef.blurry.Blurry;

/**
 * The question object in result is also changed during play: its coin value drops locally as soon
 * as a help is bought.
 */
public class FragGame extends mFragment {
    QuestResult result;
    private mFragment backFragment;
    /**
     * Static, so every instance shares one bitmap and the last one set wins; SetBitmap must run
     * before the view is created, since blurImage and circleImage read it.
     */
    private static Bitmap bitMapPic;
    getNewSessionResult _sessionResul;
    View parent;
    /**
     * Seconds left in the round: seeded from the question in onCreateView, lowered by the timer
     * runnable and raised by the time, blur and circle helps.
     */
    int TIME;
    /**
     * When true the three-star progress and the level and coin frames show; when false a numbered
     * image label replaces the stars.
     */
    boolean isNormal = false;
    /**
     * When true the level and coin frames show regardless of isNormal, and, if the session is a
     * gift hall, the outcome goes through giftHallInGame.
     */
    boolean isSpecial = false;
    /**
     * Set only by a successful gift hall fetch and handed to the result dialog; it stays null if
     * no fetch has succeeded.
     */
    ghResult ghResult;
    /**
     * Used only in the error text reported to the presenter when low-memory blurring fails.
     */
    String finalSource;
    /**
     * Expected as a hex colour string; setHeadItem strips its '#' and adds an alpha prefix.
     */
    String mainColor;
    /**
     * Builder-style setter; it must be called before the view is created, because onCreateView,
     * setHeadItem and OnStart dereference result and mainColor straight away.
     */
    public FragGame SetResult(QuestResult result, String mainColor, getNewSessionResult sesionresult) {
        this.mainColor = mainColor;
        this.result = result;
        this._sessionResul = sesionresult;
        return this;
    }

    public FragGame isNormal() {
        this.isNormal = true;
        return this;
    }

    public FragGame isSpecial() {
        this.isSpecial = true;
        return this;
    }

    public FragGame setFinalSource(String finalSource) {
        this.finalSource = finalSource;
        return this;
    }

    public FragGame SetBackFrag(mFragment backFragment) {
        this.backFragment = backFragment;
        return this;
    }

    /**
     * Writes the static field, so it replaces the bitmap for every instance of this fragment.
     */
    public FragGame SetBitmap(Bitmap bitMapPic) {
        FragGame.bitMapPic = bitMapPic;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // parent is stored before setHeadItem and OnStart run, since both look up every view
        // through it.
        View view = inflater.inflate(R.layout.frag_game, container, false);
        parent=view;
        TIME = result.getSec();
        setHeadItem();
        OnStart();

        new Setting().setTypeFace(view.findViewById(R.id.Gozine1));
        new Setting().setTypeFace(view.findViewById(R.id.Gozine2));
        new Setting().setTypeFace(view.findViewById(R.id.Gozine3));
        new Setting().setTypeFace(view.findViewById(R.id.Gozine4));
        new Setting().setTypeFace(view.findViewById(R.id.txtPercent));
        new Setting().setTypeFace(view.findViewById(R.id.txtCoinGame));
        new Setting().setTypeFace(view.findViewById(R.id.txtGameLevel));
        new Setting().setTypeFace(view.findViewById(R.id.txtTimeCoin));
        new Setting().setTypeFace(view.findViewById(R.id.txtMoreCoin));
        return view;
    }

    private void setHeadItem() {

        // Example: "#3366ff" becomes "#dd3366ff", the same colour at alpha 0xdd. The value must
        // hold six hex digits for parseColor to accept the result.
        String colorwithout=mainColor.replace("#", "");
        MainActivity.getGlobal().setBackground(Color.parseColor("#dd"+colorwithout));
        // The login setting picks Glide at size 50 or Picasso at 75 by 75 for the three coin
        // icons, all loaded from the same coin URL.
        if (nValue.getGlobal().getLoginData().getUseGlide() == 1) {
            Setting.LoadImageGLide(getContext(),parent.findViewById(R.id.imgGoldCoin),result.getCoinUrl(),50);
            Setting.LoadImageGLide(getContext(),parent.findViewById(R.id.imgCoinShowTime),result.getCoinUrl(),50);
            Setting.LoadImageGLide(getContext(),parent.findViewById(R.id.imgCoinMore),result.getCoinUrl(),50);
        }
        else {
            Picasso.with(getContext()).load(result.getCoinUrl()).resize(75, 75).into((ImageView) parent.findViewById(R.id.imgGoldCoin));
            Picasso.with(getContext()).load(result.getCoinUrl()).resize(75, 75).into((ImageView) this.parent.findViewById(R.id.imgCoinShowTime));
            Picasso.with(getContext()).load(result.getCoinUrl()).resize(75, 75).into((ImageView) this.parent.findViewById(R.id.imgCoinMore));
        }
        ((TextView)(parent.findViewById(R.id.txtCoinGame))).setText(SplitText.GetOKPrice(""+result.getCoinVal()));

        // Star progress: qNum 1 pulses the first star and dims the other two. qNum 2 fills the
        // first star, pulses the second and dims the third. Any other value fills the first two
        // stars and pulses the third.
        if (isNormal) {
            parent.findViewById(R.id.txtGameLevel).setVisibility(View.GONE);
            if (result.getqNum()==1) {
                mAnimation.myScaleRepeat(parent.findViewById(R.id.imgStarState1),1,1,(float)0.8,(float)0.8,0,1000);
                parent.findViewById(R.id.imgStarState2).setAlpha((float) 0.4);
                parent.findViewById(R.id.imgStarState3).setAlpha((float) 0.4);
            }
            else if (result.getqNum()==2) {
                ((ImageView)parent.findViewById(R.id.imgStarState1)).setImageResource(R.drawable.state_star);
                parent.findViewById(R.id.imgStarState3).setAlpha((float) 0.4);
                mAnimation.myScaleRepeat(parent.findViewById(R.id.imgStarState2),1,1,(float)0.8,(float)0.8,0,1000);
            }
            else {
                ((ImageView)parent.findViewById(R.id.imgStarState1)).setImageResource(R.drawable.state_star);
                ((ImageView)parent.findViewById(R.id.imgStarState2)).setImageResource(R.drawable.state_star);
                mAnimation.myScaleRepeat(parent.findViewById(R.id.imgStarState3),1,1,(float)0.8,(float)0.8,0,1000);
            }
        }
        else {
            // Non-normal rounds hide all three stars and show the image number in txtGameLevel
            // instead.
            parent.findViewById(R.id.imgStarState1).setVisibility(View.GONE);
            parent.findViewById(R.id.imgStarState2).setVisibility(View.GONE);
            parent.findViewById(R.id.imgStarState3).setVisibility(View.GONE);
            ((TextView)(parent.findViewById(R.id.txtGameLevel))).setText(" تصویر "+ result.getqNum());
        }

        // The frames hide for non-normal rounds, but the isSpecial check runs afterwards and shows
        // them again. A special round that is not normal therefore still shows them.
        if (!this.isNormal) {
            parent.findViewById(R.id.frameLevel).setVisibility(View.GONE);
            parent.findViewById(R.id.frameCoin).setVisibility(View.GONE);
        }
        if (isSpecial ) {
            parent.findViewById(R.id.frameLevel).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.frameCoin).setVisibility(View.VISIBLE);
        }


    }

    /**
     * Order: start icon, then the picture, options and helps. After that the timer bar animates
     * over TIME seconds, and the first countdown tick is posted one second later.
     */
    private void OnStart() {

        StartIcon();
        // Any model other than "blur" takes the circle path, while setHelps only sets a help title
        // for "blur" and "circle".
        if (result.getGameModel().equals("blur"))
            blurImage(result.getLevel());
        else
           circleImage();
        SetGozineHa();
        setHelps();
        // The bar animation lasts TIME*1000 ms, e.g. 30 seconds gives 30000 ms; the time help
        // restarts it with the new total.
        mAnimation.myTrans_fromBottom(parent.findViewById(R.id.imgTimer),0,TIME*1000);
        ((TextView)parent.findViewById(R.id.txtPercent)).setText(""+TIME);
        TimerHandler.postDelayed(runnable, 1000);
    }

    public void StartIcon() {
        parent.findViewById(R.id.startIcon).setVisibility(View.VISIBLE);
        mAnimation.commingAnim(parent.findViewById(R.id.startIcon));
    }

    /**
     * Records value as blurLevel so the blur help can subtract from it, then blurs the static
     * bitmap into imgShow. If Blurry runs out of memory or fails indexing, SetBlurLowMemory
     * retries with repeated smaller passes. The loading view hides in every case.
     */
    private void blurImage(int value) {

        blurLevel=value;
        try {
            Blurry.with(getContext()).radius(value).from(bitMapPic).into((ImageView) this.parent.findViewById(R.id.imgShow));
        } catch (OutOfMemoryError OME) {
            OME.printStackTrace();
            SetBlurLowMemory(bitMapPic,(ImageView) this.parent.findViewById(R.id.imgShow),value);
        }
        catch (ArrayIndexOutOfBoundsException AIOOE) {
            AIOOE.printStackTrace();
            SetBlurLowMemory(bitMapPic,(ImageView) this.parent.findViewById(R.id.imgShow),value);
        }

        parent.findViewById(R.id.LoadingImg).setVisibility(View.GONE);
    }

    int blurLevel = 0;

    /**
     * Splits a large radius into repeated radius-24 passes, with the pass count given by (value
     * minus 20) divided by 5. Example: value 45 gives 25 / 5 = 5 passes, while any value below 25
     * gives no pass and the view keeps what it held. Each pass reads the view's drawable back as
     * the source of the next, so the blur builds up. A second failure is reported to the presenter
     * with finalSource and the question number.
     */
    private void SetBlurLowMemory(final Bitmap bitMapPic,final ImageView targetView, final int value) {
        int RemainValue = value - 20;
        int Counter = RemainValue / 5;
        Bitmap currectBitmap = bitMapPic;
        try {
            for (int i = 0; i < Counter; i++) {
                Blurry.with(getContext()).radius(24).from(currectBitmap).into(targetView);
                currectBitmap = ((BitmapDrawable) targetView.getDrawable()).getBitmap();
            }
        } catch (OutOfMemoryError OME) {
            OME.printStackTrace();
            Presenter.get_global().onErrorOOM(finalSource + "  " + OME.getMessage(), result.getqNum());

        }
        catch (ArrayIndexOutOfBoundsException AIOOE) {
            AIOOE.printStackTrace();
            Presenter.get_global().onErrorOOM(finalSource + "  " + AIOOE.getMessage(), result.getqNum());
        }

    }

    //برای دایره
    Movable_Circle movable_circle;
    /**
     * Puts the bitmap in imgShow but keeps it invisible until the Movable_Circle, added over the
     * game card, reports through its draw callback. The radius comes from the dimension named
     * "_<level>sdp", e.g. level 40 gives R.dimen._40sdp. The speed is 5sdp in pixels plus the
     * question's speed.
     */
    public  void circleImage() {
        int px5 = (int) getResources().getDimension(R.dimen._5sdp);
        ((ImageView)parent.findViewById(R.id.imgShow)).setImageBitmap(FragGame.bitMapPic);
        parent.findViewById(R.id.imgShow).setVisibility(View.INVISIBLE);

        movable_circle = new Movable_Circle(getContext(), null);
        int sdp=Setting.getResId("_"+result.getLevel()+"sdp",R.dimen.class);
        movable_circle.setRadios((int) getResources().getDimension(sdp));
        movable_circle.setSpeed( px5 + result.getSpeed());
        movable_circle.setColor(getResources().getColor(R.color.colorBlueNafti));
        ((CardView)parent.findViewById(R.id.RelGameItems)).addView(movable_circle);

        movable_circle.setOndrawEvent(new AnimationFinished() {
            @Override
            public void onFinish() {
                parent.findViewById(R.id.imgShow).setVisibility(View.VISIBLE);
            }
        });

   }
    ///////////////////////////////////////////////////////
    //////////////////////Gozine//////////////////////////
     /////////////////////////////////////////////////////
    private void SetGozineHa() {
        ((TextView)(parent.findViewById(R.id.Gozine1))).setText(result.getOptions().get(0).getText());
        // Each option's id goes into its view's tag, which GozineClick reads back. The question
        // must carry at least four options, or get(3) throws.
        parent.findViewById(R.id.Gozine1).setTag(result.getOptions().get(0).getId());
        ((TextView)(parent.findViewById(R.id.Gozine2))).setText(result.getOptions().get(1).getText());
        parent.findViewById(R.id.Gozine2).setTag(result.getOptions().get(1).getId());
        ((TextView)(parent.findViewById(R.id.Gozine3))).setText(result.getOptions().get(2).getText());
        parent.findViewById(R.id.Gozine3).setTag(result.getOptions().get(2).getId());
        ((TextView)(parent.findViewById(R.id.Gozine4))).setText(result.getOptions().get(3).getText());
        parent.findViewById(R.id.Gozine4).setTag(result.getOptions().get(3).getId());

        parent.findViewById(R.id.Gozine1).setOnClickListener(GozineClick);
        parent.findViewById(R.id.Gozine2).setOnClickListener(GozineClick);
        parent.findViewById(R.id.Gozine3).setOnClickListener(GozineClick);
        parent.findViewById(R.id.Gozine4).setOnClickListener(GozineClick);


    }

    /**
     * Only the first tap counts: once ANSWER_ID is parsed from the tag, later taps do nothing, and
     * the request that follows stops the countdown. The tag must parse as an int.
     */
    View.OnClickListener GozineClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ANSWER_ID==-1) {
                mAnimation.PressClick(v);
                ((TextView) v).setTextColor(getResources().getColor(R.color.colorBlack));
                ANSWER_ID=Integer.valueOf(v.getTag().toString());
                v.setBackgroundResource(R.drawable.game_gozine_select);
                    SendAnswer();
            }


        }
    };
    ///////////////////////////////////////////////////////
    //////////////////////Helps//////////////////////////
    /////////////////////////////////////////////////////
    boolean needResponseHelp =false;
    /**
     * Wires the time help, then the help tied to the game model. A help priced 0 hides its price
     * and coin icon. An invalid help is dimmed, loses its coin icon and gets no click handler.
     */
    private void setHelps() {
        //Show and value helps

        final HelpItem helpTime=getHelpItem("time");
        if (helpTime.isValid()) {
            if (helpTime.getPrice()>0) ((TextView)parent.findViewById(R.id.txtTimeCoin)).setText(""+helpTime.getPrice());
            else {
                parent.findViewById(R.id.txtTimeCoin).setVisibility(View.GONE);
                parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.GONE);
            }
            // The request is sent before the coin check, so it goes out even when the player
            // cannot pay. Only a payable help is disabled and applied locally at once, without
            // waiting for the server.
            parent.findViewById(R.id.relHelpTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnimation.PressClick(v);
                    SendRequestHelp( v, helpTime);
                    if (helpTime.getPrice()<= result.getCoinVal()) {
                        helpTime.setValid(false);
                        v.setClickable(false);
                        v.setAlpha((float)0.4);
                        setHelpBeforeSereverResponsed(helpTime);
                    }
                    else
                        Toast.makeText(getContext(),"سکه کافی نداری",Toast.LENGTH_LONG).show();

                }
            });

        }
        else {
            parent.findViewById(R.id.relHelpTime).setAlpha((float)0.4);
            parent.findViewById(R.id.imgCoinShowTime).setVisibility(View.INVISIBLE);
        }


        //Blur or Circle
        if (result.getGameModel().equals("blur")) {
            setHelpBlurOrCircle("شفافیت بیشتر");
            ((ImageView)parent.findViewById(R.id.imgOprionMore)). setImageResource(R.drawable.less_blur);
        }
        else if (result.getGameModel().equals("circle")) {
            setHelpBlurOrCircle("دایره بزرگتر");
            ((ImageView)parent.findViewById(R.id.imgOprionMore)). setImageResource(R.drawable.big_ruand);
        }

    }

    /**
     * Same pattern as the time help, using the help whose key equals the game model. getHelpItem
     * falls back to the first help if none matches.
     */
    public void setHelpBlurOrCircle(String title) {
        ((TextView)parent.findViewById(R.id.txtTitleOptionLeft)).setText(title);

        final HelpItem helpBlurOrCircle =getHelpItem(result.getGameModel());
        if (helpBlurOrCircle.isValid()) {
            if (helpBlurOrCircle.getPrice()>0) ((TextView)parent.findViewById(R.id.txtMoreCoin)).setText(""+helpBlurOrCircle.getPrice());
            else {
                parent.findViewById(R.id.txtMoreCoin).setVisibility(View.GONE);
                parent.findViewById(R.id.imgCoinMore).setVisibility(View.GONE);
            }

            // As with the time help, an unaffordable tap still sends the request but leaves the
            // item valid and shows a toast.
            parent.findViewById(R.id.relHelpMore).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                SendRequestHelp( v, helpBlurOrCircle);
                if (helpBlurOrCircle.getPrice()<= result.getCoinVal()) {
                    helpBlurOrCircle.setValid(false);
                    v.setClickable(false);
                    v.setAlpha((float)0.4);
                    setHelpBeforeSereverResponsed(helpBlurOrCircle);
                }
                else
                    Toast.makeText(getContext(),"سکه کافی نداری",Toast.LENGTH_LONG).show();

            });

        }
        else {
            parent.findViewById(R.id.relHelpMore).setAlpha((float)0.4);
            parent.findViewById(R.id.imgCoinMore).setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Marks a help request as pending. This makes the countdown hold at zero instead of sending
     * the time-out answer until the request finishes.
     */
    private  void SendRequestHelp(View v, final HelpItem item) {

        needResponseHelp =true;
        Presenter.get_global().PostAction(new IView<HelpResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(HelpResult helpResult) {
                needResponseHelp =false;
                // Returned data is applied only while the current fragment's class name begins
                // with this class's name, so a reply that arrives after leaving the round is
                // dropped.
                if (MainActivity.getGlobal().getCurrentFragment().getClass().getName().startsWith("com.allefen.picopool.Game.picGame.FragGame")) {
                    if (helpResult.isSuccess()) {
                        new Setting().updateData(helpResult.getLoginData(), helpResult.getProperties());
                    }
                }
            }

            @Override
            public void OnError(String message, int id) {
                // A help item already marked invalid by its click handler has been charged
                // locally, so the request is sent again each second until the server answers. An
                // item still valid (not enough coins) only clears the pending flag.
                if (item.isValid())
                    needResponseHelp =false;
                else
                    TimerHandler.postDelayed(() -> SendRequestHelp( v, item), 1000);

            }
        }, "session", "useHelp", "",new ReqHelp(GameSingleTon.getGlobal().getSessionID(),item.getKey()), HelpResult.class );

    }

    /**
     * Deducts the price from the local coin value and applies the effect at once. "time" adds
     * seconds, "blur" lowers the radius, and any other key enlarges the circle. Example: 120 coins
     * and a price of 30 leave 90 shown.
     */
    public void setHelpBeforeSereverResponsed(HelpItem item) {
        result.setCoinVal(result.getCoinVal()-item.getPrice());
        ((TextView)parent.findViewById(R.id.txtCoinGame)).setText(SplitText.GetOKPrice(""+result.getCoinVal()));
        if (item.getKey().equals("time"))
            setHelpTime(item.getValue());
        else if (item.getKey().equals("blur"))
            setHelpBlur(item.getValue());
        else
            setHelpCircle(item.getValue());
    }

    /**
     * Adds seconds and restarts the timer bar over the new total, e.g. 8 left plus 10 gives an
     * 18000 ms animation.
     */
    private void setHelpTime(int vlue) {
        TIME=TIME+vlue;
        mAnimation.myTrans_fromBottom(parent.findViewById(R.id.imgTimer),0,TIME*1000);
    }
    /**
     * Also grants 5 extra seconds. The new radius is the last applied radius minus value, e.g. 25
     * minus 10 gives 15, and blurImage stores it for any later use.
     */
    private void setHelpBlur(int value) {
        setHelpTime(5);
        blurImage(blurLevel-value);
    }

    /**
     * Also grants 5 extra seconds, then widens the radius by the dimension "_<value>sdp", e.g.
     * value 10 adds R.dimen._10sdp in pixels. movable_circle exists only after circleImage has
     * run.
     */
    private void setHelpCircle(int value) {
        setHelpTime(5);
        int sdp=Setting.getResId("_"+ value +"sdp",R.dimen.class);
        movable_circle.setRadios(movable_circle.getRadios()+(int) getResources().getDimension(sdp));

    }

    /**
     * Linear search by key. An unknown key returns the first help, and an empty help list throws.
     */
    private HelpItem getHelpItem(String key) {
        for (int i=0;i<result.getHelps().size();i++) {
            if (result.getHelps().get(i).getKey().equals(key))
               return  result.getHelps().get(i);
        }
      return result.getHelps().get(0);
    }
    ///////////////////////////////////////////////////////
    //////////////////////Timer//////////////////////////
    /////////////////////////////////////////////////////
    Handler TimerHandler = new Handler(Looper.myLooper());
    /**
     * Runs once a second on the handler's looper. Example: TIME 6 ticks to 5, shows 5 and reposts.
     * At zero with no help pending it sends answer 0 as the time-out. With a help pending it puts
     * TIME back to 1 and checks again a second later, while 0 stays on screen.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            TIME--;
            ((TextView) parent.findViewById(R.id.txtPercent)).setText("" + TIME);
            if (TIME > 0)
                TimerHandler.postDelayed(this, 1000);
            else if (!needResponseHelp) {
                ANSWER_ID = 0;
                SendAnswer();

            }
            else {
                TIME++;
                TimerHandler.postDelayed(this, 1000);
            }

            // Every tick plays the early or late sound and colours the bar: green above 5 seconds,
            // red at 5 or fewer.
            if (TIME > 5) {
                mSoundManager.getGlobal().PlayBefore();
                ((ImageView) parent.findViewById(R.id.imgTimer)).setImageResource(R.drawable.shape_progress_game_green);
            } else {
                mSoundManager.getGlobal().PlayAfter();
                ((ImageView) parent.findViewById(R.id.imgTimer)).setImageResource(R.drawable.shape_progress_game_red);
            }
        }
    };
    ///////////////////////////////////////////////////////
    //////////////////////Answer//////////////////////////
    ////////////////////////////////////////////////////
    boolean isCheckResult = false;
    /**
     * -1 means no answer yet and lets option taps through. 0 is sent when time runs out, and
     * SendRequest's success path reads it back to tell a time-out from a wrong answer. Any other
     * value is an option id.
     */
    int ANSWER_ID = -1;

    /**
     * Covers the help area, slides the options off and starts the loading animation before sending
     * the request.
     */
    private void SendAnswer() {
        isCheckResult = true;
        parent.findViewById(R.id.imgLoading).setVisibility(View.VISIBLE);

        parent.findViewById(R.id.imgHelpInvisibility).setVisibility(View.VISIBLE);
        mAnimation.myTrans_ToBottom(parent.findViewById(R.id.ConstOptions),0,300);
        mProgress.myCoinAnim(parent.findViewById(R.id.imgLoading),0,500,1,-1,1,1);

        SendRequest();

    }


    /**
     * Posted after a failed answer request; it resends the same ANSWER_ID and is removed only in
     * the back-press exit handler.
     */
    Runnable RetryAnswer = new Runnable() {
        @Override
        public void run() {
            SendRequest();
        }
    };
    /**
     * Stops the countdown first so a tick cannot send a second answer, and clears Glide's load on
     * imgShow when Glide is in use.
     */
    private void SendRequest() {
        removeCallBack();
        if (nValue.getGlobal().getLoginData().getUseGlide() == 1) {
            Glide.with(getContext()).clear((View) parent.findViewById(R.id.imgShow));
        }
        Presenter.get_global().PostAction(new IView<AnswerResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(final AnswerResult object) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Outcome after a 500 ms delay: success means a win. Otherwise the
                        // server's time-out flag or ANSWER_ID 0 means a time-out, and anything
                        // else is a loss.
                        if (object.isSuccess())
                            OnWin(object);
                        else {

                            if (object.isTimeout())
                                OnTimeOut(object);
                            else {

                                if (ANSWER_ID == 0)
                                    OnTimeOut(object);
                                else
                                    OnLose(object);
                            }
                        }
                    }
                },500);
                // Runs at once, before the delayed outcome opens its dialog.
                new Setting().updateData(object.getLoginData(), object.getProperties());
            }

            @Override
            public void OnError(String message, int id) {
                // Retries every second until the server answers or the player leaves through back
                // press.
                TimerHandler.postDelayed(RetryAnswer, 1000);
            }
        }, "session", "answerQuestion", "", new ReqAnswer(GameSingleTon.getGlobal().getSessionID(), ANSWER_ID), AnswerResult.class);

    }

    /**
     * In a special round whose session is a gift hall, gift hall data is fetched first. Otherwise
     * the time-out dialog replaces this fragment directly.
     */
    private void OnTimeOut(AnswerResult result ) {
        mSoundManager.getGlobal().PlayLose();
        if (isSpecial && _sessionResul.isGiftHall()) {
            giftHallInGame("timeOut",result);
        }
        else
        MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().
             builder(this.result.getImgID()).
                   SetResult(result,this.result,isNormal,isSpecial,mainColor,_sessionResul,null).
                           SetBackFrag(backFragment).
                            isTimeOut()
        );

    }

    /**
     * Same routing as OnTimeOut, ending in the lose dialog.
     */
    private void OnLose(AnswerResult result ) {
        mSoundManager.getGlobal().PlayLose();
        if(isSpecial && _sessionResul.isGiftHall()) {
            giftHallInGame("lose",result);
        }
        else
        MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(this.result.getImgID()).SetResult(result,this.result,isNormal,isSpecial,mainColor,_sessionResul,null)
                       .SetBackFrag(backFragment)
                        .isLose()
        );

    }

    /**
     * Normal rounds play Win3 from the third question on and Win before it; other rounds always
     * play Win.
     */
    private void OnWin(AnswerResult answerResult) {
        if (isNormal) {
            if (result.getqNum() < 3)
                mSoundManager.getGlobal().Win();
            else
                mSoundManager.getGlobal().Win3();
        } else
            mSoundManager.getGlobal().Win();

        if (isSpecial && _sessionResul.isGiftHall()) {
            giftHallInGame("win",answerResult);
        }else {
            MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(this.result.getImgID()).SetResult(answerResult,this.result,isNormal,isSpecial,mainColor,_sessionResul,null)
                            .SetBackFrag(backFragment)
                            .isWin()
            );
        }


    }
    /**
     * The dialog opens whether the fetch succeeds or fails; only success refreshes the ghResult
     * field passed on to it.
     */
    public void giftHallInGame(String situation, AnswerResult answerResult) {
        Presenter.get_global().GetAction(new IView<ghResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(ghResult object) {
                ghResult = object;
                SituationDialogs(situation,answerResult);
            }

            @Override
            public void OnError(String message, int id) {
                SituationDialogs(situation,answerResult);
            }
        }, "giftHall", "getInGame", "", ghResult.class);
    }
    /**
     * Maps "win", "lose" and "timeOut" to the matching dialog variant; any other string opens
     * nothing.
     */
    public void SituationDialogs(String situation, AnswerResult answerResult ) {
        switch (situation) {
            case "win":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(this.result.getImgID())
                        .SetResult(answerResult,this.result,isNormal,isSpecial,mainColor,_sessionResul,ghResult)
                        .SetBackFrag(backFragment)
                        .isWin()
                );
                break;

            case "lose":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(this.result.getImgID())
                        .SetResult(answerResult,this.result,isNormal,isSpecial,mainColor,_sessionResul,ghResult)
                        .SetBackFrag(backFragment)
                        .isLose()
                );
                break;


            case "timeOut":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogGame().builder(this.result.getImgID())
                        .SetResult(answerResult,this.result,isNormal,isSpecial,mainColor,_sessionResul,ghResult)
                        .SetBackFrag(backFragment)
                        .isTimeOut()
                );
                break;
              }
    }
    /**
     * Removes only the countdown runnable; RetryAnswer has to be removed separately, as
     * mBackPressed does.
     */
    public void removeCallBack() {
        try {
            TimerHandler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Asks for confirmation before leaving. Confirming stops both the countdown and any pending
     * answer retry, hides the box and returns to backFragment.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                .ButtonWithListener("در صورت خروج سکه این بازی از بین میرود ، آیا مطمئن هستید ؟", R.drawable.exit, "خروج", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeCallBack();
                        TimerHandler.removeCallbacks(RetryAnswer);
                        MainActivity.getGlobal().HideMessageBox();
                        MainActivity.getGlobal().FinishFragStartFrag(backFragment);
                    }
                }));

    }


}

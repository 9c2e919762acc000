/*
 * Runs the startup screen: a timed chain of animations and server requests that signs the user in,
 * loads startup data and then opens FragMain. Control passes one step at a time through callbacks.
 * The logo animation starts the progress bar, and the bar counts to 50. Then a new-user or
 * existing-user request runs, chosen by the saved token, followed by the location check and the
 * main-results request. Finally the bar runs from 50 to 100 and the fragment switches. The three
 * progress phases share progressCount and progressBar, and a failed login or main-results request
 * shows a retry box that starts a fresh splash.
 */
package com.allefen.picopool.Start;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Main.MainResults;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.getNewUser;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Speedy.GlobalResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.nValue;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

public class FragSplash extends mFragment {

    ProgressBar progressBar;
    /**
     * Shared by the three progress phases; each phase reassigns it on entry, so counting restarts
     * at 0, 50 and 76 in turn.
     */
    int progressCount;
    /**
     * RelStar is looked up only at the very end and becomes the shared element for the move to
     * FragMain.
     */
    View parent,RelStar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent=inflater.inflate(R.layout.frag_splash,container,false);

        MainActivity.getGlobal().setBackground(Color.parseColor("#343168"));
        nValue.getGlobal().setVatani(nValue.getGlobal().isVatani());

        setAnimationOnCenterStar(); // first step
        setTypeFace();

        // Only on the first run: the install flag is saved before the log request, and that
        // request's callbacks are empty, so its success or failure never affects startup.
        if(!mLocalData.getInstall(getContext())){
            mLocalData.SetInstall(getContext());

            Presenter.get_global().GetAction(new IView<String>() {
                @Override
                public void OnSucceed(String res) {
                }

                @Override
                public void OnError(String error,int error_code) {
                }

                @Override
                public void SendRequest() {
                }
            },"log","install","",String.class);

        }
        return parent;
    }

    private void setAnimationOnCenterStar() {
        // The logo stays hidden for 400 ms, then scales from half size to full over 2000 ms;
        // OnShowProgress is called in the same run right after the scale is started, not after it
        // ends.
        parent.findViewById(R.id.img_logo).setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.findViewById(R.id.img_logo).setVisibility(View.VISIBLE);
                mAnimation.myScale(parent.findViewById(R.id.img_logo),0.5f,0.5f,1f,1f,0,2000); //image animation for logo
                OnShowProgress(); // second step
            }
        }, 400);
    }

    /////////////////////////////// SetAnimation for progress ///////////////////////////////
    private void OnShowProgress() {
        parent.findViewById(R.id.RelProgressBar).setVisibility(View.VISIBLE);
        progressBar = parent.findViewById(R.id.progressBar);
        // Counting starts only when the slide-in ends, which is also where the bar's maximum is
        // set to 100 before WhenProgress begins.
        mAnimation.myTransInTop(parent.findViewById(R.id.relProgressBar),30,500,-2f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                progressBar.setMax(100);
                WhenProgress(); // third step
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /////////////////////////////// check user ///////////////////////////////
    private void WhenProgress() {
        parent.findViewById(R.id.txtPercent).setVisibility(View.VISIBLE);
        progressCount = 0;
        progressBar.setProgress(0);
        // Posting to the main looper keeps every tick on the UI thread, where the progress bar and
        // percentage text are updated.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Example: counts 0, 2, …, 50 are shown with 90 ms between ticks, 26 ticks or
                // about 2.3 s; the tick that finds 52 does not repost, so the bar stays at 50
                // while the login request runs.
                if (progressCount <= 50) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progressCount, true);
                    } else {
                        progressBar.setProgress(progressCount);
                    }
                    ((TextView)parent.findViewById(R.id.txtPercent)).setText(progressCount + "%");
                    progressCount = progressCount + 2;
                    handler.postDelayed(this, 90);
                } else { // no saved token: register a new user, otherwise load the existing one
                    String token = mLocalData.getToken(getContext());
                    if(token.equals("")){
                        isNewUserRequest();
                    }else{
                        isUser();
                    }
                }
            }
        }, 0);
    }

    /////////////////////////////// progress from 50 to 74 after the data is loaded ///////////////////////////////
    private void WhenFinish() {
        // Restarts at 50, the last value shown before the requests, and shows 50 to 74 at 100 ms
        // per tick, 13 ticks; the tick that finds 76 hands over to WhenFinishProgress.
        progressCount = 50;
        progressBar.setProgress(progressCount);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressCount <= 74) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progressCount, true);
                    } else {
                        progressBar.setProgress(progressCount);
                    }
                    ((TextView)parent.findViewById(R.id.txtPercent)).setText(progressCount + "%");
                    progressCount = progressCount + 2;
                    handler.postDelayed(this, 100);
                } else
                    WhenFinishProgress();
            }
        }, 0);
    }

    //////////// WhenFinishProgress and go next frag and star_bigg when full progress in start game ///////////////
    private void WhenFinishProgress() {
        // Shows 76 to 100 in steps of 2; once progressCount reaches 102 nothing reposts, so the
        // fragment switch below runs once.
        progressCount = 76;
        progressBar.setProgress(progressCount);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressCount <= 100) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progressCount, true);
                    } else {
                        progressBar.setProgress(progressCount);
                    }
                    ((TextView)parent.findViewById(R.id.txtPercent)).setText(progressCount + "%");
                    progressCount = progressCount + 2;
                    handler.postDelayed(this, 100);
                } else{
                    RelStar = parent.findViewById(R.id.Star);
                    List<View> list = new ArrayList<>();
                    // setTransitionName exists only from API 21; on older versions the star is
                    // still added to the list, just without a transition name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        RelStar.setTransitionName("StarBig");
                    list.add(RelStar);
                    // Within this class this phase is reached only through offerDialog, which is
                    // called only after a successful new-user or existing-user request has stored
                    // the login data read here.
                    MainActivity.getGlobal().setTimer(nValue.getGlobal().getLoginData().getDailyCoin().getSec()); //get timer daily award and set time in main activity
                    MainActivity.getGlobal().setVideoTimer(nValue.getGlobal().getLoginData().getVideo().getLockedSec());
                    // With no pending join, the star animates into FragMain. Otherwise
                    // FragMain opens without a shared element and Setting.WhereGo then opens the
                    // join's screen over it.
                    if(nValue.getGlobal().getJoinModel()==null){
                        MainActivity.getGlobal().FinishFragStartFrag_ShareElement_NoBack(new FragMain(),list,R.transition.transition_bound_transform);
                    }else{ // for set room that started game
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                        Setting.WhereGo(nValue.getGlobal().getJoinModel());
                    }

                }
            }
        }, 0);
    }

     /////////////////////////////// register a new user ///////////////////////////////
    public void isNewUserRequest(){

        Presenter.get_global().GetAction(new IView<getNewUser>() {
            @Override
            public void OnSucceed(getNewUser LastToken) {
                // The new token is saved locally and also set as the presenter's server key, so
                // the location and main-results requests that follow are made as this user.
                mLocalData.SetToken(getContext(),LastToken.getToken());
                nValue.getGlobal().setLoginData(LastToken.getData());
                Log.i("jajsjsjjs",LastToken.getData().getVideo().getCurrent()+"\n"+LastToken.getData().getVideo().getMax());
                Presenter.get_global().setSERVER_KEY(LastToken.getToken());
                ((TextView)parent.findViewById(R.id.txtContentSplash)).setText(LastToken.getData().getTexts().getIntro());

                // send the OneSignal player id if it has not been sent yet
                if(!mLocalData.getToken(requireContext()).isEmpty()){
                    boolean res=mLocalData.getPlayerId(requireContext());

                    if(!res){
                        if(OneSignal.getDeviceState().getUserId()!=null){
                            MainActivity.getGlobal().PlayerIDOneSignal(OneSignal.getDeviceState().getUserId());
                        }
                    }
                }
                checkIranUser();

            }

            @Override
            public void OnError(String error,int error_code) {
                // A failed registration stops the chain here; the message box offers a retry with
                // a new FragSplash, which repeats the whole sequence from the logo.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonFinishRetry(error,new FragSplash()));
            }

            @Override
            public void SendRequest() {
            }

        },"users","new","",getNewUser.class);


    }

    public  void isUser(){
        // The stored token is set as server key before the data request, so the request is made
        // for the existing user.
        Presenter.get_global().setSERVER_KEY(mLocalData.getToken(getContext()));
        Presenter.get_global().GetAction(new IView<LoginData>() {
            @Override
            public void OnSucceed(LoginData res) {
                nValue.getGlobal().setLoginData(res);
                ((TextView)parent.findViewById(R.id.txtContentSplash)).setText(res.getTexts().getIntro());
                checkIranUser();
            }

            @Override
            public void OnError(String error,int error_code) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonFinishRetry(error,new FragSplash()));
            }

            @Override
            public void SendRequest() {
            }
        },"users","data","",LoginData.class);

    }

    public void offerDialog(){ // loads the main results, then continues the progress
        Presenter.get_global().GetAction(new IView<MainResults>() {
            @Override
            public void OnSucceed(MainResults res) {
                // A null result or one without a date leaves any earlier main results untouched;
                // progress continues either way.
                if(res!=null && res.getDate()!=null) {
                    nValue.getGlobal().setMainResults(res);
                    nValue.getGlobal().getMainResults().setValid(true);
                }

                WhenFinish();  // fourth step
            }

            @Override
            public void OnError(String error, int error_code) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonFinishRetry(error,new FragSplash()));
            }

            @Override
            public void SendRequest() {
            }
        },"actionMain","get","",MainResults.class);
    }
   /////////////////////////////// check the user's location, then load the main results ///////////////////////////////
    private void checkIranUser(){
        Presenter.get_global().GetAction(new IView<GlobalResult>() {
            @Override
            public void OnSucceed(GlobalResult res) {
                // The flag becomes true if the reported country is IR, the server's result is
                // true, or Setting.isVatani() is true; for example country DE with result false
                // leaves it true only when the local setting says so.
                nValue.getGlobal().setVatani(res.getCountry().equals("IR") || res.isResult() || Setting.isVatani());
                Log.i("country", "country = " + res.getCountry());
                offerDialog();
            }

            // A failed location check does not block startup: the flag keeps the value set in
            // onCreateView and the main results are still loaded.
            public void OnError(String error, int error_code) {
                offerDialog();
            }

            public void SendRequest() {
            }
        }, "users", "check", "location", GlobalResult.class);

    }


    public void setTypeFace() {
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtContentSplash));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtPercent));
    }

}

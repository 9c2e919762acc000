/*
 * Code-entry step for a phone number set beforehand. On its first start it posts users/login for
 * that number, and each start runs a countdown that later makes the resend label clickable to post
 * it again. Submitting checks the code with Setting.checkPass and posts users/validate with phone,
 * name and code. A successful result stores the login data in nValue and the token through
 * mLocalData and Presenter, opens FragMain and forwards any OneSignal user id to MainActivity; a
 * failed result goes to OnError.
 */
package com.allefen.picopool.Start;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allefen.picopool.Core.Empty_iView;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Login.CodeResult;
import com.allefen.picopool.Core.Post.Login.reqCode;
import com.allefen.picopool.Core.Post.Login.reqLogin;
import com.allefen.picopool.Core.Post.globalResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;
import com.onesignal.OneSignal;

public class FragSaveCode extends mFragment  implements IView<CodeResult> {
    /**
     * Default used in the title and in both requests if setPhone is never called.
     */
    String phone="09----------";
    View parent ;
    /**
     * Empty unless SetName is called; it is sent with the code in the validate request.
     */
    String name ="";
    String strCode = "";
    /**
     * Held so that a restart or onStop can cancel the running countdown before another one starts.
     */
    CountDownTimer resendTimer;
    /**
     * This is an instance field and is not saved in the Bundle, so a recreated fragment posts the
     * login request again.
     */
    boolean loginPosted = false;
    public FragSaveCode setPhone(String phone)
    {
        this.phone = phone ;
        return this ;
    }

    public FragSaveCode SetName(String name)
    {
        this.name = name ;
        return this ;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_save_code, container, false);
        parent = view ;
        ((TextView)view.findViewById(R.id.txtTitleCode)).setText("لطفا کد تایید ارسال شده به شماره "+phone+"را وارد کنید");
        setAnimation();
        return view ;
    }

    private void setAnimation()
    {
        mAnimation.myTransOutLR(parent.findViewById(R.id.editConfirmCode),0,200,-0.3f,0);

    }

    @Override
    public void onStart() {
        super.onStart();
        Setting.OnScrollOnKeyBoard(((EditText)parent.findViewById(R.id.editConfirmCode)), ((ScrollView)parent.findViewById(R.id.ScrollCode)));
        // Runs on every onStart, so the countdown restarts each time the fragment starts; the
        // login request is posted only once.
        ResendTimer(phone);

        if (!loginPosted) {
            loginPosted = true;
            // The response goes to an Empty_iView rather than to this fragment's OnSucceed.
            Presenter.get_global().PostAction(new Empty_iView(), "users", "login", "", new reqLogin(phone), globalResult.class);
        }


        parent.findViewById(R.id.txt_Resend).setVisibility(View.VISIBLE);

        parent.findViewById(R.id.imgKeyCart).setVisibility(View.VISIBLE);
        mAnimation.myTransInLeftt(parent.findViewById(R.id.imgKeyCart), 0, 700, 3, 0, new OvershootInterpolator());


        parent.findViewById(R.id.btnCodeMobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                SendRequest();
            }
        });
    }

    @Override
    public void onStop() {
        // Cancelling here stops onTick and onFinish from touching the views while the fragment is
        // stopped; onStart builds a fresh timer.
        if (resendTimer != null)
            resendTimer.cancel();
        super.onStop();
    }

    @Override
    public void SendRequest() {

        TextView txtError = parent.findViewById(R.id.txtError);
        strCode = ((TextView) parent.findViewById(R.id.editConfirmCode)).getText().toString();

        if(Setting.checkPass(strCode, txtError) == true) {
            ((mProgress)parent.findViewById(R.id.btnCodeMobile)).sendReq();
            Presenter.get_global().PostAction(this, "users", "validate", "", new reqCode(phone,name, strCode), CodeResult.class);
        }
    }

    @Override
    public void OnSucceed(CodeResult codeID) {

        // A response that arrives but reports failure is sent to OnError with code 80 and the
        // server message, so it takes the same path as a failed request.
        if(codeID.isSuccess()== true)
        {
            mAnimation.myTransOutTop(parent.findViewById(R.id.imgKeyCart),10,1000,3);
            mAnimation.myTransOutTop(parent.findViewById(R.id.imgMobile),0,1000,3);

            // Login data and token are stored before FragMain is started.
            nValue.getGlobal().setLoginData(codeID.getData());

            mLocalData.SetToken(getContext(), codeID.getToken());
            // Presenter takes the token as its SERVER_KEY, in addition to the copy saved through
            // mLocalData.
            Presenter.get_global().setSERVER_KEY(codeID.getToken());
            mLocalData.SetToken(getContext(), codeID.getToken());
            MainActivity.hideKeyboard();
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            Log.e("stuflogin",""+OneSignal.getDeviceState().getUserId());
            // OneSignal may have no user id yet; in that case nothing is sent to MainActivity.
            if(OneSignal.getDeviceState().getUserId()!=null) {
                MainActivity.getGlobal().PlayerIDOneSignal(OneSignal.getDeviceState().getUserId());
            }
        }
        else
            OnError(codeID.getMessage(), 80);
    }

    @Override
    public void OnError(String errorMessage, int errorCode) {
        Setting.OnRequestError(errorMessage, (TextView) parent.findViewById(R.id.txtError));
        ((mProgress)parent.findViewById(R.id.btnCodeMobile)).onError(this);
    }

    /**
     * Makes the label yellow and unclickable, cancels any running timer and starts a new one. When
     * that timer finishes, the label turns white and clickable and gets a listener that restarts
     * the countdown and posts users/login again for userLoginTxt.
     */
    private void ResendTimer(String userLoginTxt)
    {
        ((TextView)parent.findViewById(R.id.txt_Resend)).setTextColor(getResources().getColor(R.color.colorYellow));
        parent.findViewById(R.id.txt_Resend).setClickable(false);
        // 60000 - 900 = 59100 ms; with a tick every 1000 ms and integer division, the first tick
        // shows 59 (59100 / 1000).
        int time = 60000-900 ;
        // Cancelling first keeps a single timer driving the label, since this runs from onStart
        // and again on each resend.
        if (resendTimer != null)
            resendTimer.cancel();
        resendTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                ((TextView)parent.findViewById(R.id.txt_Resend)).setText(millisUntilFinished/1000+" ثانیه تا درخواست مجدد پیامک");
            }
            public void onFinish() {
                // Any exception while updating the views, for example getResources() when the
                // fragment is no longer attached, is printed instead of thrown.
                try {
                    parent.findViewById(R.id.txt_Resend).setClickable(true);
                    mAnimation.Viberation(parent.findViewById(R.id.txt_Resend));
                    ((TextView)parent.findViewById(R.id.txt_Resend)).setText( "دریافت مجدد پیامک کد تایید");
                    ((TextView)parent.findViewById(R.id.txt_Resend)).setTextColor(getResources().getColor(R.color.colorWhite));
                    parent.findViewById(R.id.txt_Resend).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAnimation.PressClick(view);
                            // Restarts the countdown at once, so the label stays unclickable until
                            // the next finish.
                            ResendTimer(userLoginTxt);
                            // The result goes to an inline IView: success shows a message box,
                            // errors show nothing, and its SendRequest would restart the countdown
                            // again.
                            Presenter.get_global().PostAction(new IView<globalResult>() {
                                @Override
                                public void SendRequest() {
                                    ResendTimer(userLoginTxt);
                                }

                                @Override
                                public void OnSucceed(globalResult getterSetter) {
                                    if(getterSetter.isSuccess()==true) {
                                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("پیامک کد تایید مجددا برای شما ارسال شد.", R.drawable.info));
                                    }
                                }

                                @Override
                                public void OnError(String errorMessage, int errorCode) {

                                }
                            }, "users", "login", "", new reqLogin(userLoginTxt), globalResult.class);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

}

/*
 * Collects a mobile number: the field is pre-filled from setPhone, reward texts come from nValue's
 * login data, and the screen's parts animate in. The button checks the number with
 * Setting.checkMobile and posts user/checkMobile with this fragment as the IView. OnSucceed then
 * opens FragStartGame for status 0 or FragSaveCode for status 1, passing the typed number. OnError
 * shows the message and notifies the button.
 */
package com.allefen.picopool.Start;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.Login.CheckMobileResult;
import com.allefen.picopool.Core.Post.Login.reqCheckUser;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

import java.util.ArrayList;
import java.util.List;

public class FragGetMobile extends mFragment implements IView<CheckMobileResult> {
    /**
     * Only pre-fills the field; the request and the next screen use whatever is typed.
     */
    String phone="";
    public FragGetMobile setPhone(String phone)
    {
        this.phone = phone ;
        return this ;
    }

    View parent ;
    /**
     * Set in SendRequest and read in OnSucceed, so a result can only be handled after SendRequest
     * has run.
     */
    TextView txtMobile ;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_get_mobile, container, false);
        parent = view ;
        // Needs parent to be assigned just above, since setAnimation finds its views through it.
        setAnimation();
        ((TextView)view.findViewById(R.id.editPhoneNumber)).setText(phone);

        ((TextView)view.findViewById(R.id.txtRewardMobile)).setText(nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_val());
        // Only the value "silver" picks the silver coin background; every other type gets the
        // regular coin.
        if(nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_type().equals("silver"))
            view.findViewById(R.id.txtRewardMobile).setBackgroundResource(R.drawable.ic_silver_coin);
        else
            view.findViewById(R.id.txtRewardMobile).setBackgroundResource(R.drawable.ic_coin);

        String type = "";
        // Three-way choice on enter_code_type: "TOM" and "silver" each get their own suffix and
        // any other value gets the third, which is appended to enter_code_val below.
        type = (nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().equals("TOM"))? " تومان" : (nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().equals("silver"))? " سکه نقره" : " سکه طلا";
        ((TextView)view.findViewById(R.id.txtFinalReward)).setText(nValue.getGlobal().getLoginData().getTexts().getEnter_code_val()+type+" بعنوان جایزه نهایی ثبت نام به دست بیار !! ");

        MainActivity.getGlobal().setBackground(Color.parseColor("#343168"));

        return view ;
    }

    private void setAnimation() {
        mAnimation.myTransInTop(parent.findViewById(R.id.imgMobile), 0, 1000,  -4.0f);
        mAnimation.myTransInTop(parent.findViewById(R.id.txtTitleMobile), 0, 1010, -4.0f);
        mAnimation.myTransInTop(parent.findViewById(R.id.RelEditMobile), 0, 1030, -4.0f);
        mAnimation.myTransInTop(parent.findViewById(R.id.btnCodeMobile), 0, 1050,  -4.0f);
    }

    @Override
    public void onStart() {
        super.onStart();
        // These are set in onStart, so they are attached again on every start; the new click
        // listener replaces the old one.
        Setting.OnScrollOnKeyBoard((EditText)parent.findViewById(R.id.editPhoneNumber), (ScrollView)parent.findViewById(R.id.ScrollMobile));
        parent.findViewById(R.id.btnCodeMobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                SendRequest();
            }
        });
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Back leaves this screen for FragMain after the base handling runs.
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
    }

    @Override
    public void SendRequest() {
        this.parent.findViewById(R.id.txtError).setVisibility(View.INVISIBLE);
        txtMobile = parent.findViewById(R.id.editPhoneNumber);
        TextView txtError = parent.findViewById(R.id.txtError);

        // Nothing is posted unless checkMobile accepts the text; txtError is handed to it so a
        // rejection can be shown there.
        if(Setting.checkMobile(txtMobile.getText().toString(), txtError) == true) {
            ((mProgress)parent.findViewById(R.id.btnCodeMobile)).sendReq();
            Presenter.get_global().PostAction(this, "user", "checkMobile", "", new reqCheckUser(txtMobile.getText().toString()), CheckMobileResult.class);
        }
    }

    @Override
    public void OnSucceed(CheckMobileResult responceID) {

        // The title is the shared element carried into the next screen's transition.
        List<View> elements = new ArrayList<>();
        elements.add(parent.findViewById(R.id.txtTitleMobile));

        // Status 0 leads to FragStartGame and 1 to FragSaveCode; any other status leaves this
        // screen in place.
        if(responceID.getStatus()==0)
        {
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragStartGame().SetPhone(txtMobile.getText().toString()), elements, R.transition.transition_bound_transform);
        }
        else if(responceID.getStatus()==1)
        {
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragSaveCode().setPhone(txtMobile.getText().toString()), elements, R.transition.transition_bound_transform);
        }
    }

    @Override
    public void OnError(String errorMessage, int errorCode) {
        // Shows the message in txtError and passes this fragment to the button's onError.
        Setting.OnRequestError(errorMessage, (TextView) parent.findViewById(R.id.txtError));
        ((mProgress)parent.findViewById(R.id.btnCodeMobile)).onError(this);
    }

}

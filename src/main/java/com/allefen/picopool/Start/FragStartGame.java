/*
 * Asks for a player name during sign-up, carrying along the phone number given through SetPhone. A
 * name that passes the check moves forward to FragSaveCode with phone and name, and going back
 * returns to FragGetMobile with the same phone.
 */
package com.allefen.picopool.Start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;

public class FragStartGame extends mFragment {

    View parent;
    /**
     * phone stays null unless SetPhone is called before the fragment is shown; name starts empty
     * and keeps the last submitted text, which onCreateView writes back into the field.
     */
    String phone,name="";

    /**
     * Returns this so the phone can be set in the same expression that creates the fragment.
     */
    public FragStartGame SetPhone(String phone) {
        this.phone = phone;
        return this;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_start_game,container,false);
        ((TextView)view.findViewById(R.id.editName)).setText(name);
        parent=view;
        setAnimation();
        return view;
    }

    private void setAnimation() {
        mAnimation.myScale(parent.findViewById(R.id.imgChecked),0,0,1,1,0,500);
        mAnimation.myTransInTop(parent.findViewById(R.id.btnStartGame),0,300,-1f);
    }

    @Override
    public void onStart() {
        super.onStart();
        Setting.OnScrollOnKeyBoard((EditText) parent.findViewById(R.id.editName),(ScrollView) parent.findViewById(R.id.ScrollName));
        parent.findViewById(R.id.btnStartGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                SendRequest();
            }
        });
    }

    public void SendRequest(){
        name=((TextView)parent.findViewById(R.id.editName)).getText().toString();
        // checkName decides validity and gets txtError to show its message; on failure the screen
        // stays and nothing moves forward.
        if(Setting.checkName(name,((TextView)parent.findViewById(R.id.txtError)))) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragSaveCode().setPhone(phone).SetName(name));
        }
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new FragGetMobile().setPhone(phone));
    }
}

package com.allefen.picopool.Main;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Start.FragGetMobile;

/**
 * Asks a user who has no mobile number to register. Register opens FragGetMobile, as the home
 * page's register button does; close hands back to the parent, which removes this view.
 * state is 0 when no name is stored on this device yet and 1 when one is, so only the mobile
 * number is missing.
 */
public class RelRegisteryDialog extends RelativeLayout {
    RegistryDialogParent parent;
    int state;

    public RelRegisteryDialog(Context context, RegistryDialogParent parent, int state) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_registry_ddualog, this, true);
        this.parent = parent;
        this.state = state;
        onStart();
    }

    public void onStart() {
        new Setting().setTypeFace(findViewById(R.id.txtTitle));
        new Setting().setTypeFace(findViewById(R.id.txtSabtNam));
        new Setting().setTypeFace(findViewById(R.id.btnCancel));

        if (state == 0)
            ((TextView) findViewById(R.id.txtTitle)).setText("برای کسب سکه رایگان و جایزه ثبت نام کنید");
        else
            ((TextView) findViewById(R.id.txtTitle)).setText("ثبت نام خود را با شماره موبایل کامل کنید و سکه رایگان و جایزه بگیرید");

        findViewById(R.id.txtSabtNam).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragGetMobile());
        });
        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            parent.onHideDialogRegister();
        });
    }
}

/*
 * Builds the gift dialog by inflating dialog_gift into itself and starting an endless rotation on
 * one image. It applies the app typeface to three text views and shows the gift result's text as
 * the description. Tapping either the button or the background closes it through the activity's
 * main dialog.
 */
package com.allefen.picopool.Game.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;

public class RelGift extends RelativeLayout {
    public RelGift(Context context ,ModelGift result) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_gift, this, true);

        mAnimation.CycleRollInfinit(findViewById(R.id.imgRect2), 5000);
        new Setting().setTypeFace((TextView)findViewById(R.id.txtTitle));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtDesc));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtPanel));
        findViewById(R.id.btn).setOnClickListener(v -> mBackPressed());
        findViewById(R.id.backBg).setOnClickListener(v -> mBackPressed());
        ((TextView)findViewById(R.id.txtDesc)).setText(result.getText());
        new Setting().setCoinReq(null,null,null,null,null,null,null,null,null);
    }

    /**
     * Hides whatever the activity currently shows as its main dialog; this view does not remove
     * itself.
     */
    public void mBackPressed() {
        MainActivity.getGlobal().HideMainDialog();
    }
}

/*
 * Inflates dialog_level and styles it for one of three stage codes passed to the constructor. Each
 * code chooses how many cup images are visible, a Persian title, the multiplier shown as X plus
 * the code, and the frame and header colours. setData applies these and builds a sentence around
 * the multiplier. A code other than 1, 2 or 3 reaches no case and leaves the inflated layout
 * unstyled.
 */
package com.allefen.picopool.Game.Dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;

public class RelDialogLevel extends RelativeLayout {
    public RelDialogLevel(Context context, int type_level) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_level, this, true);
        // Code 1 shows only cup1, code 2 shows cup1 and cup2, and code 3 shows all three. The code
        // also becomes the multiplier, so code 3 displays X3.
        switch (type_level) {

            case 1:
                setData(true, false, false,
                        type_level, "ورود به مرحله نهایی", "#FDC928",
                        "#FDC928", "#CEA836");
                break;

            case 2:
                setData(true, true, false,
                        type_level, "ورود به مرحله نیمه نهایی", "#47CB53",
                        "#56B46F", "#4D8157");
                break;

            case 3:
                setData(true, true, true,
                        type_level, "ورود به مرحله ابتدایی", "#4792CB",
                        "#5697B4", "#4D6C81");
                break;

        }
    }

    /**
     * con is used both as the X label and as the number inside the txtJavab sentence. color is
     * paired with a fixed #EAEAD7 for relItem, and colorL2 with colorL3 for linTop. All colour
     * strings must be accepted by Color.parseColor, or it throws.
     */
    private void setData(boolean show1, boolean show2, boolean show3, int con, String typeLevel, String color, String colorL2, String colorL3) {
        new Setting().setTypeFace(findViewById(R.id.txtLevel));
        new Setting().setTypeFace(findViewById(R.id.txtScore));

        findViewById(R.id.cup1).setVisibility(show1 ? View.VISIBLE : GONE);
        findViewById(R.id.cup2).setVisibility(show2 ? View.VISIBLE : GONE);
        findViewById(R.id.cup3).setVisibility(show3 ? View.VISIBLE : GONE);

        ((TextView) findViewById(R.id.txtLevel)).setText(typeLevel);
        ((TextView) findViewById(R.id.txtScore)).setText("X" + con);

        // Dimension resources are read through MainActivity.getGlobal() rather than this view's
        // context: 20sdp and 4sdp for relItem here, 10sdp and 2sdp for linTop below.
        findViewById(R.id.relItem).setBackground(Setting.setBackWithStrokeCustom(getContext(), Color.parseColor("#EAEAD7"), Color.parseColor(color), MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));
        findViewById(R.id.linTop).setBackground(Setting.setBackWithStrokeCustom(getContext(), Color.parseColor(colorL2), Color.parseColor(colorL3), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._2sdp)));
        ((TextView) findViewById(R.id.txtJavab)).setText("با هر جواب درست " + con + " امتیاز میگیری");
    }

}

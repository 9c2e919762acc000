/*
 * Displays one help row in two modes. OnStart shows a fixed title and text with the arrow hidden.
 * OnStartMsg shows a question whose answer opens and closes when its top area is tapped. Both
 * modes hide the dashed separator on the last row.
 */
package com.allefen.picopool.Main.GiftHall.HelpAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.FAQ.faq;
import com.allefen.picopool.Core.Get.GiftHall.HallHelpList;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ItemHelpGiftHall extends RelativeLayout {
    @SuppressLint("SetTextI18n")
    public ItemHelpGiftHall(Context context) {
        super(context);
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.help_gifthall_item,this,true);
        new Setting().setTypeFace(findViewById(R.id.txtTitle));
    }

    public void OnStart(HallHelpList item, int position, List<HallHelpList >itemFaqList) {
        findViewById(R.id.imgArrow).setVisibility(GONE);
        ((TextView) findViewById(R.id.txtTitle)).setText(item.getTitle());
        ((TextView) findViewById(R.id.txtDesc)).setText(item.getText());
        // Only the final row drops its separator: with 5 entries, position 4 hides dashLines.
        if (position  == itemFaqList.size() - 1) {
            findViewById(R.id.dashLines).setVisibility(GONE);
        }
    }

    /**
     * Kept per view rather than per entry, so rebinding this view restores the answer's visibility
     * from the last toggle.
     */
    boolean isExpand = false;
    public void OnStartMsg(faq item, int position, List<faq> itemFaqList) {
        findViewById(R.id.imgArrow).setVisibility(VISIBLE);
        findViewById(R.id.txtDesc).setVisibility(isExpand ? VISIBLE : GONE);

        ((TextView) findViewById(R.id.txtTitle)).setTextColor(Color.parseColor("#ffffff"));
        ((TextView) findViewById(R.id.txtDesc)).setTextColor(Color.parseColor("#09ddff"));

        ((TextView) findViewById(R.id.txtTitle)).setText(item.getQuestion());
        ((TextView) findViewById(R.id.txtDesc)).setText(item.getAnswer());
        if (position  == itemFaqList.size() - 1) {
            findViewById(R.id.dashLines).setVisibility(GONE);
        }


        // Each tap flips isExpand, shows or hides the answer, turns the arrow to 180 degrees or
        // back to 0, and then resizes linQest through Setting.TransitionResize.
        findViewById(R.id.relTop).setOnClickListener(view -> {
            if (isExpand){
                isExpand=false;
                findViewById(R.id.txtDesc).setVisibility(GONE);
                findViewById(R.id.imgArrow).setRotation(0);
            }else {
                isExpand=true;
                findViewById(R.id.txtDesc).setVisibility(VISIBLE);
                findViewById(R.id.imgArrow).setRotation(180f);
            }
            new Setting().TransitionResize(findViewById(R.id.linQest));
        });
    }


}

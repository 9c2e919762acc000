/*
 * One rules row: a RelativeLayout that inflates item_laws into itself on construction. OnStart
 * then fills its title and body from a rule.
 */
package com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Rules;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Rule.rule;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;

public class RelItemLaws extends RelativeLayout {
    public RelItemLaws(Context context) {
        super(context);
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_laws,this,true);
    }

    /**
     * Runs on every bind, including reused rows, so it sets the title typeface and overwrites both
     * texts each time rather than relying on earlier content.
     */
    public void OnStart(rule rule){
        new Setting().setTypeFace(((TextView)findViewById(R.id.txtTitleItemLaws)));
        ((TextView)findViewById(R.id.txtTitleItemLaws)).setText(rule.getTitle());
        ((TextView)findViewById(R.id.txtContentItemLaws)).setText(rule.getText());
    }
}

/*
 * Inflates item_faq into itself as one FAQ row. onStart writes a faq item's question and answer
 * into the two text views. FaqAdapter builds these rows and calls onStart on each bind.
 */
package com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.FAQ.faq;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;

public class RelFaqItem extends RelativeLayout {
    public RelFaqItem( Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_faq, this, true);
    }

    public void onStart(faq item) {
        // Only the question view gets the custom typeface; the answer keeps the layout's font.
        new Setting().setTypeFace((TextView) findViewById(R.id.txtQuestionFaq));
        ((TextView) findViewById(R.id.txtQuestionFaq)).setText(item.getQuestion());
        ((TextView) findViewById(R.id.txtAnswerFaq)).setText(item.getAnswer());

    }
}

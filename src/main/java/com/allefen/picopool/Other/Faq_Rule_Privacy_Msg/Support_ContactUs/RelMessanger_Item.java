/*
 * One chat row that holds both a user bubble and a support bubble from item_contact_us; OnStart
 * shows exactly one of them, chosen by the item's answer value. An answer of 0 is the user's own
 * message: its text and timestamp go into the user bubble, which slides in from the right. Any
 * other value fills the support bubble, which slides in from the left. Both branches set the
 * visibility of every bubble, text view and date view, so a reused row never keeps the other side
 * showing.
 */
package com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Support_ContactUs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Support.message_item;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.mAnimation;

public class RelMessanger_Item extends RelativeLayout {

    TextView Question;
    TextView Answer;
    TextView RDate;
    TextView QDate;

    public RelMessanger_Item(Context context) {
        super(context);
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_contact_us,this,true);
    }

    /**
     * The views are looked up again on each bind, so the fields always point at this row's
     * children.
     */
    public void OnStart(message_item mItem){
        Question=findViewById(R.id.txtMsgUser);
        Answer=findViewById(R.id.txtMsgSupport);
        RDate=findViewById(R.id.txtDateSupport);
        QDate=findViewById(R.id.txtDateUser);


        // addNewMsg always creates items with answer 0, so a freshly sent message lands in this
        // branch.
        if (mItem.getAnswer()==0){
            findViewById(R.id.relMsgSupport).setVisibility(GONE);
            Question.setVisibility(VISIBLE);
            QDate.setVisibility(VISIBLE);
            Question.setText(mItem.getText());
            QDate.setText(mItem.getTimestamp());

            Answer.setVisibility(GONE);
            RDate.setVisibility(GONE);
            findViewById(R.id.relMsgUser).setVisibility(VISIBLE);
            // The slide runs on every bind, including when a reused row scrolls back into view.
            mAnimation.myTransInRight(findViewById(R.id.relMsgUser),0L,1500,2.0F);
        }else{
            findViewById(R.id.relMsgSupport).setVisibility(VISIBLE);
            Question.setVisibility(GONE);
            QDate.setVisibility(GONE);
            findViewById(R.id.relMsgUser).setVisibility(GONE);
            RDate.setVisibility(VISIBLE);
            Answer.setVisibility(VISIBLE);
            Answer.setText(mItem.getText());
            RDate.setText(mItem.getTimestamp());
            mAnimation.myTransInLeft(findViewById(R.id.relMsgSupport),0L,1500,-2.0F);
        }
    }
}

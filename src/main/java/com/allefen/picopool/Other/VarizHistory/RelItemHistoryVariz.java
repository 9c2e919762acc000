/*
 * Shows one payment request: its amount, formatted by SplitText.GetOKPrice, its date, and a header
 * label and color scheme chosen by status. Status 1 turns the row green and shows a footer with
 * the tracking code. Status 0 turns it yellow and -1 turns it red. Rows are reused by the adapter,
 * so each bind first hides the footer before the status decides.
 */
package com.allefen.picopool.Other.VarizHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Variz.variz;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;

public class RelItemHistoryVariz extends RelativeLayout {

    public RelItemHistoryVariz(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_history_variz, this, true);
        // Typefaces are applied once per view, not per bind, since the adapter reuses rows.
        new Setting().setTypeFace((TextView) findViewById(R.id.txtHeaderDesc));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCodeRahgiriAmount));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtMablaghVariz));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtDateVariz));
    }

    public void onStart(variz item) {
        // Resetting the footer keeps a row that earlier held a status-1 item from showing a stale
        // tracking code.
        findViewById(R.id.relFooterDesc).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtMablaghVariz)).setText(SplitText.GetOKPrice("" + item.getReqValue()));
        ((TextView) findViewById(R.id.txtDateVariz)).setText(item.getDate());

        if (item.getStatus() == 1) {
            findViewById(R.id.relFooterDesc).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtCodeRahgiriAmount)).setText("" + item.getTrackingCode());
            findViewById(R.id.relHistoryItem).setBackgroundResource(R.drawable.shape_rounded_green);
            findViewById(R.id.relDateVariz).setBackgroundResource(R.drawable.shape_rounded_green1);
        } else if (item.getStatus() == 0) {
            findViewById(R.id.relFooterDesc).setVisibility(View.GONE);
            findViewById(R.id.relHistoryItem).setBackgroundResource(R.drawable.shape_rounded_yellow);
            findViewById(R.id.relDateVariz).setBackgroundResource(R.drawable.shape_rounded_yellow1);
        } else if (item.getStatus() == -1) {
            findViewById(R.id.relFooterDesc).setVisibility(View.GONE);
            findViewById(R.id.relHistoryItem).setBackgroundResource(R.drawable.shape_rounded_red);
            findViewById(R.id.relDateVariz).setBackgroundResource(R.drawable.shape_rounded_red1);
        }

        ((TextView) findViewById(R.id.txtHeaderDesc)).setText(desc(item.getStatus()));
    }

    /**
     * Only 0 and 1 have their own labels; every other value, including -1, returns the same third
     * label.
     */
    public String desc(int status) {
        if (status == 0) return "در صف انتظار";
        else if (status == 1) return "واریز شد";
        else return "با پشتیبانی تماس بگیرید";
    }
}

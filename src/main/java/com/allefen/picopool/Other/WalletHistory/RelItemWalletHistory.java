/*
 * One row of the wallet history list. The constructor inflates the item layout into this view,
 * hides the footer and applies the app typeface to four texts. onStart fills in the description,
 * timestamp and value. It then colours the row red when the value text contains a minus sign, and
 * green otherwise.
 */
package com.allefen.picopool.Other.WalletHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Wallet.wallet;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;

public class RelItemWalletHistory extends RelativeLayout {


    public RelItemWalletHistory(Context context) {
        super(context);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.item_history_variz, this, true);
        // The footer is hidden for every row, and nothing here makes it visible again.
        findViewById(R.id.relFooterDesc).setVisibility(GONE);
        Setting setting=new Setting();

        setting.setTypeFace(((TextView) findViewById(R.id.txtHeaderDesc)));
        setting.setTypeFace(((TextView) findViewById(R.id.txtCodeRahgiriAmount)));
        setting.setTypeFace(((TextView) findViewById(R.id.txtMablaghVariz)));
        setting.setTypeFace(((TextView) findViewById(R.id.txtDateVariz)));

    }

    /**
     * Expects a non-null value string, since it is both displayed and searched for "-".
     */
    public void onStart(wallet walletResult) {
        ((TextView) findViewById(R.id.txtHeaderDesc)).setText(walletResult.getDescription());
        ((TextView) findViewById(R.id.txtDateVariz)).setText(walletResult.getTimestamp());
        ((TextView) findViewById(R.id.txtMablaghVariz)).setText(walletResult.getValue());

        // For example, "-500" gives the red backgrounds and "500" gives the green ones; a minus
        // anywhere in the text counts.
        if (walletResult.getValue().contains("-")) {
            findViewById(R.id.relDateVariz).setBackgroundResource(R.drawable.shape_item_red);
            findViewById(R.id.relHistoryItem).setBackgroundResource(R.drawable.shape_rounded_redd);
        } else {
            findViewById(R.id.relDateVariz).setBackgroundResource(R.drawable.shape_rounded_green1);
            findViewById(R.id.relHistoryItem).setBackgroundResource(R.drawable.shape_rounded_green);
        }

    }
}

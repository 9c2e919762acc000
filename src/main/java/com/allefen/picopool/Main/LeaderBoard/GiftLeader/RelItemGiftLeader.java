/*
 * Row view for one gift-list entry, inflated from rel_item_gift_leader, with the shared typeface
 * on its three text views. onSatrt then writes the entry's order, username and gift into them.
 */
package com.allefen.picopool.Main.LeaderBoard.GiftLeader;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.LeaderBoard.giftList;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;

public class RelItemGiftLeader extends RelativeLayout {
    public RelItemGiftLeader(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_gift_leader, this, true);

        new Setting().setTypeFace(findViewById(R.id.txtRankUserItem));
        new Setting().setTypeFace(findViewById(R.id.txtNameUserItem));
        new Setting().setTypeFace(findViewById(R.id.txtPriceUserItem));
    }

    /**
     * The "" + prefix turns the order and username into text, so a null value shows as "null". The
     * gift value is passed to setText unchanged.
     */
    public void onSatrt(giftList gift) {
        ((TextView) findViewById(R.id.txtRankUserItem)).setText("" + gift.getOrderr());
        ((TextView) findViewById(R.id.txtNameUserItem)).setText("" + gift.getUsername());
        ((TextView) findViewById(R.id.txtPriceUserItem)).setText(gift.getGift());
    }
}

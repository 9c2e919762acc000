/*
 * Builds one avatar cell and fills it again on each bind through onStart, which the adapter must
 * call after construction. The image is loaded at full size when the login data's HqPic flag is 1,
 * and at 75x75 otherwise. The price text, coin icon and lock/level badge are then chosen from the
 * item's bought flag, its star requirement compared with the user's stars, its coin type and its
 * price. A click marks the item selected in Adapter_avatar by id and index, then asks FragAvatar
 * to show a dialog for it.
 */
package com.allefen.picopool.Other.Profile.Avatar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.avatar.avatar_item;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.nValue;

public class _Rel_Avatar_items extends RelativeLayout {

    FragAvatar parent;
    Adapter_avatar adapter_avatar;

    public _Rel_Avatar_items(Context context, FragAvatar parent, Adapter_avatar adapter_avatar) {
        super(context);
        this.parent = parent;
        this.adapter_avatar = adapter_avatar;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_avatar, this, true);
        // txtLevel gets its typeface once here; txtCoin is styled again on every bind in onStart.
        new Setting().setTypeFace((TextView) findViewById(R.id.txtLevel));
    }

    public void onStart(avatar_item mItem, int position, int index) {
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCoin));
        if (nValue.getGlobal().getLoginData().getHqPic() == 1)
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.avatar), mItem.getUrl());
        else
            Setting.LoadImage(getContext(), (ImageView) findViewById(R.id.avatar), mItem.getUrl(), 75, 75);
        ((TextView) findViewById(R.id.txtCoin)).setText("" + mItem.getPrice());

        // Owned items show a fixed label in place of the price and hide every badge. If bought is
        // neither 1 nor 0, only the image and the price text change, so the badges keep whatever
        // visibility the reused cell had before.
        if (mItem.getBought() == 1) {
            ((TextView) findViewById(R.id.txtCoin)).setText("انتخاب");
            findViewById(R.id.coinType).setVisibility(GONE);
            findViewById(R.id.imgBlock).setVisibility(GONE);
            findViewById(R.id.linLevel).setVisibility(GONE);
        } else if (mItem.getBought() == 0) {
            // A star count of 0 means no level gate. For example, an item needing 5 stars with a
            // user at 3 is locked and its badge shows "5"; a user at 5 is not greater than 5, so
            // the item is unlocked.
            if (mItem.getStars() == 0) {
                findViewById(R.id.linLevel).setVisibility(GONE);
                findViewById(R.id.imgBlock).setVisibility(GONE);
            } else if (mItem.getStars() > nValue.getGlobal().getLoginData().getStats().getStars()) {
                findViewById(R.id.imgBlock).setVisibility(VISIBLE);
                findViewById(R.id.linLevel).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtLevel)).setText("" + mItem.getStars());
            } else {
                findViewById(R.id.imgBlock).setVisibility(GONE);
                findViewById(R.id.linLevel).setVisibility(GONE);
            }

            // Visibility is restored first because an earlier bind may have hidden the icon. The
            // type then picks the drawable, and unknown types hide it again.
            findViewById(R.id.coinType).setVisibility(VISIBLE);
            if (mItem.getType().equals("silver")) {
                findViewById(R.id.coinType).setBackgroundResource(R.drawable.ic_silver_coin);
            } else if (mItem.getType().equals("golden")) {
                findViewById(R.id.coinType).setBackgroundResource(R.drawable.ic_coin);
            } else {
                findViewById(R.id.coinType).setVisibility(GONE);
            }

            // A price of 0 overrides the earlier text with a fixed label and hides the coin icon,
            // even when the type chose one.
            if (mItem.getPrice() == 0) {
                ((TextView) findViewById(R.id.txtCoin)).setText("رایگان");
                findViewById(R.id.coinType).setVisibility(GONE);
            } else {
                ((TextView) findViewById(R.id.txtCoin)).setText("" + mItem.getPrice());
            }

        }

        // The listener is replaced on each bind so it captures this bind's item and index, not
        // those of an earlier row that reused the cell.
        findViewById(R.id.relMainAvatar).setOnClickListener(v -> {
            adapter_avatar.setPicSelected(mItem.getId(), index);
            parent.showDialog(mItem);

        });
    }
}

/*
 * Builds one leaderboard row from rel_item_map and fills it from a getLeaderBoard entry: rank,
 * name, points, gift text and avatar. The tint, background and star colour are set on every call
 * in both branches, so state left over from a recycled row is always replaced. onStart must run on
 * each bind, because the constructor only inflates the layout.
 */
package com.allefen.picopool.Game.Dialog.LeaderMap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.LeaderBoard.getLeaderBoard;
import com.allefen.picopool.Game.Dialog.FragDialogGame;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.nValue;

import java.util.List;

public class RelItemLeaderMap extends RelativeLayout {

    public RelItemLeaderMap(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_map, this, true);
    }

    public void onStart(getLeaderBoard getLeaderBoard, List<getLeaderBoard> itemWallet, int position, FragDialogGame fragDialogGame) {
        new Setting().setTypeFace(findViewById(R.id.txtRankUserItem));
        new Setting().setTypeFace(findViewById(R.id.txtPriceUserItem));
        new Setting().setTypeFace(findViewById(R.id.txtStarUserItem));
        // The else branch clears the filter so that a recycled row does not keep the green tint
        // from an earlier self entry.
        if (getLeaderBoard.isSelf())
            Setting.setIconTinitColor(getContext(), findViewById(R.id.imgBack), R.color.pentagonGreen);
        else
            ((ImageView) findViewById(R.id.imgBack)).clearColorFilter();
        ((TextView) findViewById(R.id.txtRankUserItem)).setText(String.valueOf(getLeaderBoard.getPos()));
        ((TextView) findViewById(R.id.txtNameUserItem)).setText(getLeaderBoard.getName());
        ((TextView) findViewById(R.id.txtStarUserItem)).setText(String.valueOf(getLeaderBoard.getPoint()));
        ((TextView) findViewById(R.id.txtPriceUserItem)).setText(getLeaderBoard.getGift());
        // An HqPic value of 1 loads the avatar without resizing; any other value requests it at 70
        // by 70.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1)
            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgAvatarUserItem), getLeaderBoard.getAvatar());
        else
            Setting.LoadImage(getContext(), findViewById(R.id.imgAvatarUserItem), getLeaderBoard.getAvatar(), 70, 70);

        if (getLeaderBoard.isSelf())
            findViewById(R.id.relMainUserItem).setBackgroundResource(R.drawable.img_woodi);
        else
            findViewById(R.id.relMainUserItem).setBackgroundResource(R.drawable.img_yellow_wood);

        // A gift string of exactly two characters counts as no prize: the prize box is hidden, the
        // row gets img_woodi and yellow star text. Any other length, for example five characters,
        // shows the prize box on img_yellow_wood with colorSoremeee text. This runs after the
        // isSelf check, so it sets the background the row ends up with.
        if (getLeaderBoard.getGift().length() != 2) {
            findViewById(R.id.relPrizeUserItem).setVisibility(View.VISIBLE);

            findViewById(R.id.relMainUserItem).setBackgroundResource(R.drawable.img_yellow_wood);
            ((TextView) findViewById(R.id.txtStarUserItem)).setTextColor(getResources().getColor(R.color.colorSoremeee));
        } else {
            findViewById(R.id.relPrizeUserItem).setVisibility(GONE);

            findViewById(R.id.relMainUserItem).setBackgroundResource(R.drawable.img_woodi);
            ((TextView) findViewById(R.id.txtStarUserItem)).setTextColor(getResources().getColor(R.color.colorYellow));
        }

    }

}

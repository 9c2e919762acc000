/*
 * Fills one card of a special item: title, participant count, cost, prize and images, plus a
 * countdown timer. The card's background tint and timer border colour are chosen from the item's
 * colour name. OnStart must be called to bind the data and the click handlers. Both the start area
 * and the content area open the same play dialog through FragSelect, passing along the viewUpdate
 * flag given to the constructor.
 */
package com.allefen.picopool.Main.Select;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Session.SessionSpecial_items;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.nValue;
import com.squareup.picasso.Picasso;

public class RelSelectSpecial_Item extends RelativeLayout {

    Setting setting;
    /**
     * Colour resource id chosen by onSetBg. It is used to tint the bg view.
     */
    int color;
    /**
     * Hex colour string chosen by onSetBg together with color. It becomes the stroke of the timer
     * background.
     */
    String color2;
    /**
     * Only stored here, then forwarded to specilaItemPlayDialog on every click.
     */
    boolean viewUpdate;

    /**
     * The same typeface is applied to the five text views once, at construction, so setValues only
     * changes their text and colours.
     */
    public RelSelectSpecial_Item(Context context,boolean viewUpdate) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_select_special_item, this, true);
        this.viewUpdate=viewUpdate;
        setting = new Setting();
        setting.setTypeFace((TextView) findViewById(R.id.txtTitle));
        setting.setTypeFace((TextView) findViewById(R.id.txtGiftPrice));
        setting.setTypeFace((TextView) findViewById(R.id.txtEnter));
        setting.setTypeFace((TextView) findViewById(R.id.txtCost));
        setting.setTypeFace((TextView) findViewById(R.id.txtParticipent));
    }

    /**
     * Calls setValues first, so the card shows its data before any click can open the dialog. The
     * relStart and relContent views each get a listener that plays the press animation and then
     * requests the play dialog for this item.
     */
    public void OnStart(SessionSpecial_items item, FragSelect selectFragment,int position) {
        setValues(item);
        findViewById(R.id.relStart).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            selectFragment.specilaItemPlayDialog(item,viewUpdate);
        });
        findViewById(R.id.relContent).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            selectFragment.specilaItemPlayDialog(item,viewUpdate);
        });
    }

    /**
     * Cost text is white when the game model is "death" and the other fixed colour otherwise. The
     * same rule appears in the dialog.
     */
    @SuppressLint("SetTextI18n")
    public void setValues(SessionSpecial_items data) {
        ((TextView) findViewById(R.id.txtTitle)).setText(data.getName());
        ((TextView) findViewById(R.id.txtParticipent)).setText(data.getParticipants() + "");
        ((TextView) findViewById(R.id.txtCost)).setText(data.getPrice_value());
        ((TextView) findViewById(R.id.txtCost)).setTextColor(Color.parseColor(data.getGameModels().equals("death") ? "#ffffff" : "#3D438C"));

        // When the user's HQ picture flag is 1, images load at full size. Any other value loads
        // them resized to 100x100.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgCost), data.getPrice_url());
            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgURL), data.getImg_v2());
        } else {
            Setting.LoadImage(getContext(), findViewById(R.id.imgCost), data.getPrice_url(), 100,100);
            Setting.LoadImage(getContext(), findViewById(R.id.imgURL), data.getImg_v2(), 100,100);
        }
        ((TextView) findViewById(R.id.txtGiftPrice)).setText(SplitText.GetOKPrice(data.getPrize() + "") + " " + data.getCurrencyFa());
        onSetBg(data.getColorName());
        // The banner is loaded only for a non-null, non-empty URL. Otherwise imgBanner keeps
        // whatever it already shows.
        if (data.getBackground_v2() != null && !data.getBackground_v2().equals("")) {
            Picasso.with(getContext()).load(data.getBackground_v2()).resize(200, 200).into((ImageView) findViewById(R.id.imgBanner));
        }
        findViewById(R.id.txtGiftPrice).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#6d669c"), Color.parseColor("#6d669c"), MainActivity.getGlobal().getResources().getDimension(R.dimen._6sdp)));
        // The countdown starts from the item's remaining seconds. Each tick writes the formatted
        // time into txtLeagueTimer, and onFinish hides the label so no stale time is left showing.
        setting.customShowTimer(data.getRemSec(), new TimerEvent() {
            @Override
            public void onTick( String Time) {
                ((TextView) findViewById(R.id.txtLeagueTimer)).setText(Time);
            }

            @Override
            public void onFinish() {
                findViewById(R.id.txtLeagueTimer).setVisibility(GONE);
            }
        }, false);
    }

    /**
     * Maps a server colour name to a tint resource and a stroke colour. Any name not listed falls
     * back to the blue pair. For example, "maroon" tints bg with spMaroonBg and outlines relTimer
     * in #ff323c over the translucent #44000000 fill. The argument must be non-null, because a
     * switch on a null String throws NullPointerException.
     */
    public void onSetBg(String color) {
        switch (color) {
            case "green": {
                this.color = R.color.spGreenBg;
                color2 = "#6eff50";
                break;
            }
            case "blue": {
                this.color = R.color.spBlueBg;
                color2 = "#3c82ff";
                break;
            }
            case "sorme": {
                this.color = R.color.spSormeBg;
                color2 = "#a082ff";
                break;
            }
            case "darkPerpule": {
                this.color = R.color.spDarkPerpuleBg;
                color2 = "#b43cff";
                break;
            }
            case "purple2": {
                this.color = R.color.purple2;
                color2 = "#560080";
                break;
            }
            case "purple": {
                this.color = R.color.spPerpuleBg;
                color2 = "#ff3caa";
                break;
            }
            case "maroon": {
                this.color = R.color.spMaroonBg;
                color2 = "#ff323c";
                break;
            }
            case "darkOrange": {
                this.color = R.color.spDarkOrangeBg;
                color2 = "#ff7832";
                break;
            }
            case "darkYellow": {
                this.color = R.color.spDarkYellowBg;
                color2 = "#ffbe3c";
                break;
            }
            case "yellow": {
                this.color = R.color.spLightYellowBg;
                color2 = "#FFF526";
                break;
            }
            case "gray": {
                this.color = R.color.dark_grey;
                color2 = "#444444";
                break;
            }
            case "sabzAbi": {
                this.color = R.color.spSabzAbiBg;
                color2 = "#32ffdc";
                break;
            }
            case "greenDark": {
                this.color = R.color.sDarkGreenBg;
                color2 = "#2DFFA4";
                break;
            }
            case "black": {
                this.color = R.color.black_2;
                color2 = "#242424";
                break;
            }
            case "shiri": {
                this.color = R.color.grayWhite;
                color2 = "#A5A5A5";
                break;
            }
            default: {
                this.color = R.color.spBlueBg;
                color2 = "#3c82ff";
                break;
            }
        }

        Setting.setIconTinitColor(getContext(), findViewById(R.id.bg), this.color);

        findViewById(R.id.relTimer).setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#44000000"), Color.parseColor(color2), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));

    }
}

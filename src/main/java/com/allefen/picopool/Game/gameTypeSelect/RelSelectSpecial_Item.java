/*
 * Builds one card for a special item and sends taps on it to the parent FragSelect. The
 * constructor inflates the card's layout into this view and sets the typeface on five text views.
 * OnStart calls setValues and then wires the click areas. setValues fills in the text and images,
 * calls onSetBg to pick the colours from the item's colour name, and starts a countdown that
 * updates the timer label. The viewUpdate flag given to the constructor is handed back unchanged
 * with every dialog request.
 */
package com.allefen.picopool.Game.gameTypeSelect;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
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
    /**
     * A colour resource id, not a parsed colour; onSetBg sets it and then uses it to tint the bg
     * image.
     */
    int color;
    /**
     * A hex colour string that onSetBg sets and then parses for the stroke of the relTimer
     * background.
     */
    String color2;
    boolean viewUpdate;

    public RelSelectSpecial_Item(Context context, boolean viewUpdate) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this card, so
        // every later findViewById on this finds them.
        mInflater.inflate(R.layout.rel_select_special_item, this, true);
        this.viewUpdate=viewUpdate;
        new Setting().setTypeFace(this.findViewById(R.id.txtTitle));
        new Setting().setTypeFace(this.findViewById(R.id.txtGiftPrice));
        new Setting().setTypeFace(this.findViewById(R.id.txtEnter));
        new Setting().setTypeFace(this.findViewById(R.id.txtCost));
        new Setting().setTypeFace(this.findViewById(R.id.txtParticipent));

    }

    /**
     * Call this before the card is shown; until setValues runs, the views hold only what the
     * layout declares.
     */
    public void OnStart(SessionSpecial_items item, FragSelect PARENT,int pos) {
        setValues(item);
        // relStart and relContent both open the same dialog for the same item, so a tap on either
        // area acts the same way.
        findViewById(R.id.relStart).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            PARENT.specilaItemPlayDialog(item, viewUpdate);
        });
        findViewById(R.id.relContent).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            PARENT.specilaItemPlayDialog(item,viewUpdate);
        });
    }

    public void setValues(SessionSpecial_items item) {
        ((TextView) this.findViewById(R.id.txtTitle)).setText(item.getName());
        ((TextView) this.findViewById(R.id.txtParticipent)).setText(item.getParticipants() + "");
        ((TextView) this.findViewById(R.id.txtCost)).setText(item.getPrice_value());
        // When HqPic is 1, both images load at their own size; any other value has LoadImage size
        // them to 100 by 100.
        if (nValue.getGlobal().getLoginData().getHqPic()==1){
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) this.findViewById(R.id.imgCost), item.getPrice_url());
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) this.findViewById(R.id.imgURL), item.getImg_v2());
        }else {
            Setting.LoadImage(getContext(), (ImageView) this.findViewById(R.id.imgCost), item.getPrice_url(), 100,100);
            Setting.LoadImage(getContext(), (ImageView) this.findViewById(R.id.imgURL), item.getImg_v2(),100,100);
        }
        ((TextView) this.findViewById(R.id.txtGiftPrice)).setText(SplitText.GetOKPrice(item.getPrize() + "") + " " + item.getCurrencyFa());
        onSetBg(item.getColorName());
        // The banner loads only when the URL is neither null nor empty; otherwise imgBanner keeps
        // whatever the layout gave it.
        if (item.getBackground_v2() != null && !item.getBackground_v2().equals("")) {
            Picasso.with(getContext()).load(item.getBackground_v2())
                    .resize(200,200)
                    .into(((ImageView) this.findViewById(R.id.imgBanner)));
        }

        // Both gradient colours are the same, so the gift price gets a solid fill whose size
        // setting comes from _6sdp.
        this.findViewById(R.id.txtGiftPrice).setBackground(
                Setting.setBackGradiantFullRad(
                        getContext(),
                        Color.parseColor("#6d669c"),
                        Color.parseColor("#6d669c"),
                        (MainActivity.getGlobal().getResources().getDimension(R.dimen._6sdp))));

        // The countdown starts from the item's remaining seconds, and every tick writes the
        // formatted time into txtLeagueTimer.
        new Setting().customShowTimer(item.getRemSec(),new TimerEvent() {
            @Override
            public void onTick(String time) {
                ((TextView)findViewById(R.id.txtLeagueTimer)).setText(time);
            }

            @Override
            public void onFinish() {
                // GONE also takes the label out of the layout, so it no longer takes up space once
                // the time runs out.
                findViewById(R.id.txtLeagueTimer).setVisibility(GONE);
            }
        },false);

    }

    /**
     * Sets the pair color and color2 from the name and then applies both. A null name throws
     * NullPointerException, because Java's string switch calls hashCode on it.
     */
    public void onSetBg(String name) {
        switch (name) {
            case "yellow":
                color=R.color.spLightYellowBg;
                color2= "#FFF526";
                break;
            case "green":
                color=R.color.spGreenBg;
                color2= "#6eff50";
                break;
            case "gray":
                color=R.color.dark_grey;
                color2= "#444444";
                break;
            case "black":
                color=R.color.black_2;
                color2= "#242424";
                break;
            case "purple":
                color=R.color.spPerpuleBg;
                color2= "#ff3caa";
                break;
            case "maroon":
                color=R.color.spMaroonBg;
                color2= "#ff323c";
                break;
            case "blue":
                color=R.color.spBlueBg;
                color2= "#3c82ff";
                break;
            case "sorme":
                color=R.color.spSormeBg;
                color2= "#a082ff";
                break;
            case "greenDark":
                color=R.color.sDarkGreenBg;
                color2= "#2DFFA4";
                break;
            case "sabzAbi":
                color=R.color.spSabzAbiBg;
                color2= "#32ffdc";
                break;
            case "darkOrange":
                color=R.color.spDarkOrangeBg;
                color2= "#ff7832";
                break;
            case "darkYellow":
                color=R.color.spDarkYellowBg;
                color2= "#ffbe3c";
                break;
            case "shiri":
                color=R.color.grayWhite;
                color2= "#A5A5A5";
                break;
            case "purple2":
                color=R.color.purple2;
                color2= "#560080";
                break;


            case "darkPerpule":
                color=R.color.spDarkPerpuleBg;
                color2= "#b43cff";
                break;

            // Any name not listed above gets the same pair as "blue".
            default:
                color=R.color.spBlueBg;
                color2= "#3c82ff";
                break;
        }

        Setting.setIconTinitColor(getContext(), (ImageView) this.findViewById(R.id.bg),color);
        // Only the stroke colour depends on the name; the fill colour and the _4sdp size are the
        // same for every item.
        this.findViewById(R.id.relTimer).setBackground(
                Setting.setBackWithStroke(
                        getContext(),
                        Color.parseColor("#44000000"),
                        Color.parseColor(color2),
                        (MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp))));
    }
}

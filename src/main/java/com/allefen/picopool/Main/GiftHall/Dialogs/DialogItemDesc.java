/*
 * Fills and wires a popup that describes one gift-hall item: its images, its score progress toward
 * the item's condition and its lock state. The constructor only inflates the layout and sets
 * fonts, so init must be called afterwards to fill the views. init returns this so construction
 * and filling can be chained. onSetBg turns the result's colour name into a colour resource and
 * tints the left light image with it. fragGiftHall is kept so the backdrop and the help link can
 * close this popup and, for help, ask the fragment to load help results.
 */
package com.allefen.picopool.Main.GiftHall.Dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.GiftHall.GiftHallResult;
import com.allefen.picopool.Core.Get.GiftHall.gift_list_item;
import com.allefen.picopool.Main.GiftHall.FragGiftHall;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.nValue;

@SuppressLint("ViewConstructor")
public class DialogItemDesc extends RelativeLayout {
    FragGiftHall fragGiftHall;

    public DialogItemDesc(Context context,FragGiftHall fragGiftHall) {
        super(context);
        this.fragGiftHall=fragGiftHall;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert layoutInflater != null;
        layoutInflater.inflate(R.layout.rel_dialog_desc_item, this, true);
        new Setting().setTypeFace(findViewById(R.id.btnAction));
        new Setting().setTypeFace(findViewById(R.id.txtScoreCount));
    }

    /**
     * Holds the last colour resource matched in onSetBg. A name outside the switch leaves the
     * earlier value, which is 0 before any match, and that value is still used for the tint.
     */
    int color;
    public void onSetBg(String color) {
        switch (color)
        {
            case "pentagonPink":this.color = R.color.pentagonPink;
                break;
            case "pentagonGreen":this.color = R.color.pentagonGreen;
                break;
            case "roseGold":this.color = R.color.roseGold;
                break;
            case "cyan":this.color = R.color.cyan;
                break;
            case "pentagonOrange":this.color =R.color.pentagonOrange;
                break;
            case "lightRed":this.color =R.color.lightRed;
                break;
            case "pentagonYellow":this.color =R.color.pentagonYellow;
                break;
        }
        new Setting().setIconTinitColor(getContext(),findViewById(R.id.imgLightItemLeft),this.color);
    }

    public DialogItemDesc init(gift_list_item giftItem, GiftHallResult tag) {
        onSetBg(tag.getPentagonColor());

        ((TextView)findViewById(R.id.txtScoreCount)).setText(String.valueOf(tag.getCountTrue()));
        ((TextView)findViewById(R.id.txtMax)).setText(String.valueOf(giftItem.getConditionValue()));
        ((TextView)findViewById(R.id.txtPriceLight)).setText(String.valueOf(giftItem.getGiftValue_vip()));
        ((TextView)findViewById(R.id.txtPriceDark)).setText(String.valueOf(giftItem.getGiftValue_normal()));
        new Setting().setTypeFace(findViewById(R.id.txtPriceLight));
        new Setting().setTypeFace(findViewById(R.id.txtPriceDark));
        // Below, the progress bar's maximum is the item's condition value and its progress is the
        // result's correct count, so a condition of 10 with 4 correct shows a bar 40% full.
        new Setting().setTypeFace(findViewById(R.id.txtMax));
        ((ProgressBar)findViewById(R.id.progressPoint)).setMax(giftItem.getConditionValue());
        ((ProgressBar)findViewById(R.id.progressPoint)).setProgress(tag.getCountTrue());

        // An HqPic value of exactly 1 loads both item images without a size limit; any other value
        // loads them at 60 by 60.
        if (nValue.getGlobal().getLoginData().getHqPic()==1){
            new Setting().LoadImageWhitoutSize(getContext(),findViewById(R.id.imgNormalItem),giftItem.getNormalImg());
            new Setting().LoadImageWhitoutSize(getContext(),findViewById(R.id.imgSpecialItem),giftItem.getVipImg());
        }else {
            new Setting().LoadImage(getContext(),findViewById(R.id.imgNormalItem),giftItem.getNormalImg(),60,60);
            new Setting().LoadImage(getContext(),findViewById(R.id.imgSpecialItem),giftItem.getVipImg(),60,60);
        }

        // The same rect colour fills all three colour arguments. Color.parseColor throws
        // IllegalArgumentException if that string is not a colour it can parse.
        findViewById(R.id.imgScoreBack).setBackground(new Setting().setBackStroke(Color.parseColor(tag.getRectColor()),
                Color.parseColor(tag.getRectColor()), Color.parseColor(tag.getRectColor()),MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));

        ((TextView)findViewById(R.id.txtDesc)).setText(" "+"با کلیک روی دکمه '"+" "+"کسب امتیاز"+" "+"'"+"  "+"و بازی در لیگ ویژه میتونید با هر جواب درست یک امتیاز در تالار جایزه کسب کنید "+"");

        // The lock icon is shown when the shop is active and hidden otherwise.
        if (tag.isShopActive()){
            findViewById(R.id.imgLock).setVisibility(VISIBLE);
        }else {
            findViewById(R.id.imgLock).setVisibility(GONE);
        }

        // The backdrop belongs to the fragment's parent view, so each init call replaces its click
        // listener with one that hides this popup.
        fragGiftHall.getParent().findViewById(R.id.imgBlackBack2).setOnClickListener(view -> {
            fragGiftHall.hidItemDialog();
        });

        // Opening FragSelect waits for the press animation to end, so the click feedback plays
        // fully before the fragment switch happens.
        findViewById(R.id.btnAction).setOnClickListener(view -> mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationEnd(Animation animation) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
            }
            @Override public void onAnimationRepeat(Animation animation) { }
        }));

        // The help link empties relBase, hides this popup and then has the fragment load help
        // results, in that order.
        findViewById(R.id.linHelp).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            ((RelativeLayout)findViewById(R.id.relBase)).removeAllViews();
            fragGiftHall.hidItemDialog();
            fragGiftHall.onGetHelpResults();
        });

        return this;
    }
}

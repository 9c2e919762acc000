/*
 * A card view that shows one normal game plan: its required, current and total stars, its prize,
 * its image and a tint chosen by game code. onStart fills the card from a SessionNorml_items. It
 * compares the player's star total from nValue with the required stars to show either the lock or
 * the star counter. It plays a one-time slide-in that is tracked through the adapter's flags, and
 * it sets a click handler that opens level selection or a message box. The adapter uses the
 * constructor that takes viewUpdate, and that flag is passed on to FragLevelSelect.
 */
package com.allefen.picopool.Main.Select;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Session.SessionNorml_items;
import com.allefen.picopool.Game.LevelSelect.FragLevelSelect;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Select.Adaptor.NormalGameSelectAdaptor;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.nValue;

public class customPanel extends RelativeLayout {
    RelativeLayout customPanel;
    RelativeLayout relContent;
    TextView txtTtile;
    boolean viewUpdate;
    /**
     * Inflates custome_panel into this layout and applies the shared typeface to the four text
     * fields that onStart fills.
     */
    public customPanel(Context context, boolean viewUpdate ) {
        super( context);
        this.viewUpdate = viewUpdate;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custome_panel, this, true);
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPrize));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtStarKey));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCurrent));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtMax));

    }
    /**
     * Adds v inside relContent and returns this so the call can be chained onto construction.
     */
    public customPanel SetView(View v) {
        relContent = findViewById(R.id.relContent);
        relContent.addView(v);
        return this;
    }
    /**
     * Layout-inflation constructor: it skips the typeface calls and leaves viewUpdate false.
     */
    public customPanel(Context context, AttributeSet attrs) {
        super( context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custome_panel, this, true);
    }


    /**
     * Builds a solid-color rectangle with all four corners rounded by 15sdp.
     */
    public Drawable setBackStroke(int color) {
        float rad = getResources().getDimension(R.dimen._15sdp);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(rad);
        return gd;
    }
    public Drawable setBackStrokeContent(int color) {
        float rad = getResources().getDimension(R.dimen._10sdp);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color); // Changes this drawbale to use a single color instead of a gradient
        // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two bottom corners get the 10sdp radius.
        float[] f = new float[]{0, 0, 0, 0, rad, rad, rad, rad};

        gd.setCornerRadii(f);
        return gd;
    }

    /**
     * Set on every bind and read when the card is clicked, so a click follows the state of the
     * latest onStart.
     */
    boolean canClick = false;

    public void onStart (SessionNorml_items s,NormalGameSelectAdaptor a, Boolean anim,int Pos) {
        ((TextView)findViewById(R.id.txtStarKey)).setText(""+s.getRequiredStars());
        ((TextView)findViewById(R.id.txtCurrent)).setText(""+s.getCurrentStars());
        ((TextView)findViewById(R.id.txtMax)).setText(" / "+s.getAllStars());

        // Runs before the check below, which sets the same views again. For example, with 10 stars
        // and 5 required, relLock and imgLook are shown here and hidden there, leaving the counter
        // visible. From this branch only lockBg's background stays in effect.
        if(nValue.getGlobal().getLoginData().getStats().getStars()>s.getRequiredStars()){
            findViewById(R.id.relCountStars).setVisibility(GONE);
            findViewById(R.id.lineSepratore).setVisibility(GONE);
            findViewById(R.id.imgLook).setVisibility(VISIBLE);
            findViewById(R.id.relLock).setVisibility(VISIBLE);
            findViewById(R.id.lockBg).setBackground(Setting.setBackGradiantFullRad(getContext(),
                    Color.parseColor("#190f4d"),
                    Color.parseColor("#190f4d"),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        }
        else {
            findViewById(R.id.relCountStars).setVisibility(VISIBLE);
            findViewById(R.id.lineSepratore).setVisibility(VISIBLE);
            findViewById(R.id.imgLook).setVisibility(GONE);
            findViewById(R.id.relLock).setVisibility(GONE);

            findViewById(R.id.relCountStars).setBackground(Setting.setBackGradiantFullRad(getContext(),
                    Color.parseColor("#190f4d"),
                    Color.parseColor("#190f4d"),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
            findViewById(R.id.lineSepratore).setBackground(Setting.setBackGradiantWithRadiuse(
                    Color.parseColor("#5d5d5d"),
                    Color.parseColor("#5d5d5d"),
                    Color.parseColor("#5d5d5d"),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)
                    ,MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)
                    ,0,0));
        }

        // Decides clickability: with fewer stars than required the card is locked and a click
        // shows a message. Equal or more stars unlock it, so 5 stars against 5 required unlocks.
        if (s.getRequiredStars()>nValue.getGlobal().getLoginData().getStats().getStars()) {
            findViewById(R.id.imgLook).setVisibility(VISIBLE);
            findViewById(R.id.relKey).setVisibility(VISIBLE);
            canClick = false;
            findViewById(R.id.relCountStars).setVisibility(INVISIBLE);
            findViewById(R.id.relLock).setVisibility(VISIBLE);
            findViewById(R.id.hiddenView).setVisibility(VISIBLE);

            findViewById(R.id.lockBg).setBackground(Setting.setBackGradiantFullRad(getContext(),
                    Color.parseColor("#190f4d"),
                    Color.parseColor("#190f4d"),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        }
        else {
            findViewById(R.id.imgLook).setVisibility(GONE);
            findViewById(R.id.relKey).setVisibility(GONE);
            canClick = true;
            findViewById(R.id.relLock).setVisibility(GONE);
            findViewById(R.id.relLock).setAlpha(1f);
            findViewById(R.id.hiddenView).setVisibility(GONE);
            findViewById(R.id.relCountStars).setVisibility(VISIBLE);
            findViewById(R.id.lineSepratore).setVisibility(VISIBLE);

        }
        // When the HQ flag equals 1 the image loads at its own size; otherwise it is requested at
        // 100 by 100.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1)
            Setting.LoadImageWhitoutSize(getContext(),findViewById(R.id.imgLeagueModel),s.getImg_v2());
        else
            Setting.LoadImage(getContext(), findViewById(R.id.imgLeagueModel), s.getImg_v2() , 100,100);

        Setting.setIconTinitColor(getContext(),((ImageView)findViewById(R.id.hiddenView)),R.color.lockGAme);

        findViewById(R.id.relContent).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor("#66000000"),
                Color.parseColor("#66000000"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        findViewById(R.id.relKey).setBackgroundResource(R.drawable.shape_sorme_perpule_stroke);
        ((TextView)findViewById(R.id.txtPrize)).setText(SplitText.GetOKPrice(s.getPrizeVal()+"")+"  "+s.getPrizeModel());
        setBgStyles(s.getGame());



        // anim is the adapter's flag for this item, so the slide-in plays only the first time the
        // item is bound. Odd positions pass 50 rather than 0 as the second argument, so
        // neighbouring cards differ.
        if (!anim) {
            if(Pos%2==0)
                mAnimation.myInLeft(findViewById(R.id.customPanel),0, 500, RelativeLayout.LayoutParams.WRAP_CONTENT,0);
            else
                mAnimation.myInLeft(findViewById(R.id.customPanel),50, 500, RelativeLayout.LayoutParams.WRAP_CONTENT,0);

            // Marks the item so later rebinds, for example after scrolling back, skip the
            // animation.
            a.setItemAnim(Pos);

        }

        // Copied into locals so the click listener captures this binding's values.
        String IMG = s.getImg_v2();
        String name = s.getImgUrl2_v2();

         findViewById(R.id.customPanel).setOnClickListener(
                 new OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         mAnimation.PressClick(view);
                         // Unlocked cards replace the current fragment with level selection built
                         // from this plan's data; locked cards show a message box stating the
                         // required star count.
                         if(canClick)

                             MainActivity.getGlobal().FinishFragStartFrag(new FragLevelSelect().builder(s.getGame(), s.getName(), name,s.getMainColor(),viewUpdate,IMG,s.getColorName()));
                             else
                             MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("برای بازی در این پلن به "+s.getRequiredStars()+" ستاره نیاز داری ",R.drawable.info));


                     }
                 }
         );


    }



    /**
     * Tints the bg image with the color for game code B, D, S or G. Any other code leaves the tint
     * as it was, and a null code throws from the String switch.
     */
    public void setBgStyles(String game){
        switch (game) {
            case "B":
                Setting.setIconTinitColor(getContext(),(ImageView)findViewById(R.id.bg),R.color.gameB);
                break;
            case "D":
                Setting.setIconTinitColor(getContext(),(ImageView)findViewById(R.id.bg),R.color.gameD);
                break;
            case "S":
                Setting.setIconTinitColor(getContext(),(ImageView)findViewById(R.id.bg),R.color.gameS);
                break;
            case "G":
                Setting.setIconTinitColor(getContext(),(ImageView)findViewById(R.id.bg),R.color.gameG);
                break;
        }
    }

}

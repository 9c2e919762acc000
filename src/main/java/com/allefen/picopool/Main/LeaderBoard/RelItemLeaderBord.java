/*
 * Inflates one leaderboard item layout that holds both a three-place podium section and a
 * single-entry row, and fills whichever one the adapter asks for. onStart shows the row and fills
 * it from one entry; onFirst shows the podium and fills one of its three slots, so the adapter
 * calls it three times on the same view. Both paths end in setVisibilities, which switches the
 * star icons and the special-mode labels. onFirst also hands the view to the parent fragment and
 * wires the action button to the fragment's buttonClick.
 */
package com.allefen.picopool.Main.LeaderBoard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.LeaderBoard.getLeaderBoard;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

public class RelItemLeaderBord extends RelativeLayout
{
    /**
     * Applies the app typeface once to the text views of the row and the podium scores and prices;
     * the podium name fields get theirs in onFirst.
     */
    public RelItemLeaderBord(Context context)
    {
        super(context);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.item_leader_board, this, true);

        //set fonts
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNameUserItem));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTableWinners));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtRankUserItem));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtStarUserItem));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPriceUserItem));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPriceUserOne));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPriceUserTwo));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPriceUserThree));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtStarUserTwo));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtStarUserOne));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtStarUserThree));

    }

    /**
     * Because item views are recycled, both sections' visibility is reset here before the row is
     * filled.
     */
    public void onStart(getLeaderBoard leaderBord, int i, boolean isAnimation,AdapterLeaderBord par,boolean specialStatus)
    {
        findViewById(R.id.relTableWinners).setVisibility(GONE);
        findViewById(R.id.relMainItem).setVisibility(VISIBLE);


        ((TextView) findViewById(R.id.txtRankUserItem)).setText(String.valueOf(leaderBord.getPos()));
        ((TextView) findViewById(R.id.txtNameUserItem)).setText(leaderBord.getName());
        //score
        ((TextView) findViewById(R.id.txtStarUserItem)).setText(String.valueOf(leaderBord.getPoint()));
        ((TextView) findViewById(R.id.txtPriceUserItem)).setText(leaderBord.getGift());

        // A getHqPic value of 1 loads the avatar at its own size; any other value loads it at 70
        // by 70.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1)
        {
            Setting.LoadImageWhitoutSize(getContext(),(ImageView) findViewById(R.id.imgAvatarUserItem),leaderBord.getAvatar());
        }
        else
        {
            Setting.LoadImage(getContext(),(ImageView) findViewById(R.id.imgAvatarUserItem),leaderBord.getAvatar(),70,70);
        }

        // The background set here is replaced by the prize check just below, which sets it on both
        // of its branches.
        if(leaderBord.isSelf())
            findViewById(R.id.relMainUserItem).setBackgroundResource(R.drawable.img_woodi);
        else
            findViewById(R.id.relMainUserItem).setBackgroundResource(R.drawable.img_yellow_wood);
        // A gift text whose length is not exactly 2 shows the prize panel with the yellow wood
        // background and a colorSoremeee score; otherwise the panel is hidden and the score turns
        // colorYellow.
        if (leaderBord.getGift().length() != 2)
        {
            findViewById(R.id.relPrizeUserItem).setVisibility(View.VISIBLE);
            findViewById(R.id.relMainUserItem).setBackgroundResource(R.drawable.img_yellow_wood);
            ((TextView) findViewById(R.id.txtStarUserItem)).setTextColor(getResources().getColor(R.color.colorSoremeee));
        }
        else
        {
            findViewById(R.id.relPrizeUserItem).setVisibility(View.GONE);
            findViewById(R.id.relMainUserItem).setBackgroundResource(R.drawable.img_woodi);
            ((TextView) findViewById(R.id.txtStarUserItem)).setTextColor(getResources().getColor(R.color.colorYellow));
        }
        // Runs last, so its relPrizeUserItem setting wins over the gift check: special mode shows
        // the panel and normal mode hides it.
        setVisibilities(specialStatus);

    }

    /**
     * Fills podium slot index + 1 from one entry; the fonts, icon, title, visibility and button
     * steps repeat on each of the three calls for row 0.
     */
    public void onFirst(getLeaderBoard leaderBord, int index, AdapterLeaderBord par, Boolean aBoolean,boolean specialStatus,_FragLeaderBord parent_,String icon)
    {
        //set fonts
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNameUserThree));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNameUserOne));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNameUserTwo));
        new Setting().setTypeFace((TextView) findViewById(R.id.txt));

        // Hands this view to the fragment through setRelItemLeaderBord; it is handed over again
        // before the button is wired below.
        parent_.setRelItemLeaderBord(this);
        // The header icon loads only when icon is non-null and non-empty and the fragment's action
        // does not start with normal; in every other case the action button is hidden instead.
        if(icon != null && !icon.equals("") && ! parent_.action.startsWith("normal")){
            // getUseGlide picks the instance loaders on Setting over the static ones, and getHqPic
            // picks between loading at the image's own size and a fixed 150 size.
            if (nValue.getGlobal().getLoginData().getUseGlide() == 1){
                if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                {
                    new Setting().LoadImageWhitoutSize(getContext(),(ImageView)findViewById(R.id.img),icon);
                }
                else
                {
                    new Setting().LoadImageGLide(getContext(),findViewById(R.id.img),icon,150);
                }
            }
            else
            {
                if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                {
                    Setting.LoadImageWhitoutSize(getContext(),(ImageView)findViewById(R.id.img),icon);
                }
                else
                {
                    Setting.LoadImage(getContext(),(ImageView)findViewById(R.id.img),icon,150,150);
                }
            }
        }else
            findViewById(R.id.btn).setVisibility(View.GONE);



        // Shows the podium section and hides the single-entry row, since a recycled view may last
        // have been bound by onStart.
        findViewById(R.id.relMainItem).setVisibility(GONE);
        findViewById(R.id.relTableWinners).setVisibility(VISIBLE);
        setVisibilities(specialStatus);

        ((TextView) findViewById(R.id.txtTableWinners)).setText(parent_.name);
        // Index 0, 1 and 2 map to cases 1, 2 and 3, that is slots One, Two and Three; any other
        // index fills no slot.
        switch (index + 1)
        {
            case 1:
                ((TextView) findViewById(R.id.txtNameUserOne)).setText(leaderBord.getName());
                ((TextView) findViewById(R.id.txtStarUserOne)).setText(String.valueOf(leaderBord.getPoint()));
                ((TextView) findViewById(R.id.txtPriceUserOne)).setText(leaderBord.getGift());

                // Podium avatars load at 100 by 100 unless getHqPic is 1.
                if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                {
                    Setting.LoadImageWhitoutSize(getContext(),(ImageView) findViewById(R.id.imgAvatarNumberOne),leaderBord.getAvatar());
                }
                else
                {
                    Setting.LoadImage(getContext(),(ImageView) findViewById(R.id.imgAvatarNumberOne),leaderBord.getAvatar(),100,100);
                }
                break;
            case 2:
                ((TextView) findViewById(R.id.txtNameUserTwo)).setText(leaderBord.getName());

                ((TextView) findViewById(R.id.txtStarUserTwo)).setText(String.valueOf(leaderBord.getPoint()));
                ((TextView) findViewById(R.id.txtPriceUserTwo)).setText(leaderBord.getGift());
                if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                {
                    Setting.LoadImageWhitoutSize(getContext(),(ImageView) findViewById(R.id.imgAvatarNumberTwo),leaderBord.getAvatar());
                }
                else
                {
                    Setting.LoadImage(getContext(),(ImageView) findViewById(R.id.imgAvatarNumberTwo),leaderBord.getAvatar(),100,100);
                }
                break;
            case 3:
                ((TextView) findViewById(R.id.txtNameUserThree)).setText(leaderBord.getName());

                ((TextView) findViewById(R.id.txtStarUserThree)).setText(String.valueOf(leaderBord.getPoint()));
                ((TextView) findViewById(R.id.txtPriceUserThree)).setText(leaderBord.getGift());


                if (nValue.getGlobal().getLoginData().getHqPic() == 1)
                {
                    Setting.LoadImageWhitoutSize(getContext(),(ImageView) findViewById(R.id.imgAvatarNumberThree),leaderBord.getAvatar());
                }
                else
                {
                    Setting.LoadImage(getContext(),(ImageView) findViewById(R.id.imgAvatarNumberThree),leaderBord.getAvatar(),100,100);
                }


                break;
        }
        // action button
        parent_.setRelItemLeaderBord(this);
        // Starts the mAnimation.nabz effect on the button with a 1000 duration argument; it is
        // started again on each of the three calls.
        mAnimation.nabz(findViewById(R.id.btn),1,1,0.9f,0.9f,0,1000,true);


        // A click plays the press animation, shows and animates the imgProgresss indicator, then
        // leaves the action to the fragment's buttonClick; each onFirst call replaces the previous
        // listener.
        findViewById(R.id.btn).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            findViewById(R.id.imgProgresss).setVisibility(View.VISIBLE);
            mProgress.mProgressAnim(findViewById(R.id.imgProgresss),500,0.f,1.0f,1.0f,1.0f,0.f,1.0f);
            parent_.buttonClick();
        });


    }

    /**
     * Special mode hides the star icons and shows the txtEmtiyaz labels, the three gift panels and
     * the row's prize panel; normal mode reverses the stars, labels and prize panel but does not
     * touch the gift panels, which keep whatever visibility they had.
     */
    public void setVisibilities(boolean specialStatus)
    {
        if(specialStatus)
        {

            findViewById(R.id.imgStarScore1).setVisibility(View.GONE);
            findViewById(R.id.imgStarScore2).setVisibility(View.GONE);
            findViewById(R.id.imgStarScore3).setVisibility(View.GONE);
            findViewById(R.id.imgUserItem).setVisibility(View.GONE);

            findViewById(R.id.txtEmtiyazUserThree).setVisibility(View.VISIBLE);
            findViewById(R.id.txtEmtiyazUserOne).setVisibility(View.VISIBLE);
            findViewById(R.id.txtEmtiyazUserTwo).setVisibility(View.VISIBLE);
            findViewById(R.id.txtEmtiyazUserItem).setVisibility(View.VISIBLE);


            findViewById(R.id.relGiftLeft).setVisibility(View.VISIBLE);
            findViewById(R.id.relGiftMiddle).setVisibility(View.VISIBLE);
            findViewById(R.id.relGiftRight).setVisibility(View.VISIBLE);

            findViewById(R.id.relPrizeUserItem).setVisibility(View.VISIBLE);


        }
        else
        {
            findViewById(R.id.imgStarScore1).setVisibility(View.VISIBLE);
            findViewById(R.id.imgStarScore2).setVisibility(View.VISIBLE);
            findViewById(R.id.imgStarScore3).setVisibility(View.VISIBLE);
            findViewById(R.id.imgUserItem).setVisibility(View.VISIBLE);


            findViewById(R.id.txtEmtiyazUserThree).setVisibility(View.GONE);
            findViewById(R.id.txtEmtiyazUserOne).setVisibility(View.GONE);
            findViewById(R.id.txtEmtiyazUserTwo).setVisibility(View.GONE);
            findViewById(R.id.txtEmtiyazUserItem).setVisibility(View.GONE);


            findViewById(R.id.relPrizeUserItem).setVisibility(View.GONE);


        }

    }
}

/*
 * Custom RelativeLayout that inflates one row of a two-choice glass game and draws it from a
 * GlassModel. onStart first styles the row through setStyle, then installs left and right handlers
 * that record the choice once, redraw this row and the next active row, move fragGlass.pos down by
 * one, scroll the list and apply the outcome. All game state shared between rows lives on the
 * FragGlass: pos marks the active row, showHelp, showAnswer and showPos drive the help reveal, and
 * plusLevel, ANSWER_ID and SendRequest carry the result. A correct choice raises the level, and
 * once pos reaches -1 ANSWER_ID is set to 1 before the request is sent; a wrong choice sends the
 * request at once.
 */
package com.allefen.picopool.Game.DeathGames.Glass.Recycler;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Game.DeathGames.Glass.FragGlass;
import com.allefen.picopool.Game.DeathGames.Glass.GlassModel;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.mAnimation;

public class RelItemGlass extends RelativeLayout {
    /**
     * Owning fragment; every row reads and writes its pos and help fields, so rows coordinate only
     * through it.
     */
    FragGlass fragGlass;

    /**
     * Inflates rel_item_glass with attachToRoot true, so the layout's children belong to this view
     * and findViewById on it reaches them.
     */
    public RelItemGlass(Context context,FragGlass fragGlass) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_glass,this,true);
        this.fragGlass=fragGlass;
    }

    /**
     * setStyle must run first because it sets clickability, alpha and pulsing from fragGlass.pos;
     * the listeners are replaced on each bind and capture this model and position.
     */
    public  void onStart(GlassModel model, int type,
                        int postion, CustomAdapterr adapterr){

        setStyle(model, postion);
        findViewById(R.id.btnLeft).setOnClickListener(view -> {
            // The null check makes each row answerable once: after setChooseDir, further taps on
            // either button do nothing.
            if(model.getChooseDir()==null)
            {
                model.setChooseDir("l");
                clearAnimNabz();
                fragGlass.parent.findViewById(R.id.Spliter).clearAnimation();

                Log.i("kwkee" ,postion +" --- wni:" +model.getWin()+" left clicked")  ;
                // Order matters: this row is redrawn with its choice, then pos is decremented and
                // the new active row is redrawn. Example: a tap on row 7 redraws 7, pos becomes 6,
                // and row 6 is redrawn as active.
                adapterr.notifyMyItemChanged(postion);
                fragGlass.pos--;
                adapterr.notifyMyItemChanged(fragGlass.pos);
                // Scrolls only for rows above 3, to pos minus 3. Example: row 7 tapped, pos 6,
                // scroll to position 3.
                if(postion>3)
                ((RecyclerView) fragGlass.parent.findViewById(R.id.recycler_view)).smoothScrollToPosition(fragGlass.pos -3);
                // Runs after the decrement, so chcekcWin sees the new pos; answering row 0 leaves
                // pos at -1.
                applyOutcome(model, postion);
            }
        });
        // Mirror of the left handler, recording "r" as the choice.
        findViewById(R.id.btnRight).setOnClickListener(view -> {
            if(model.getChooseDir()==null)
            {
                model.setChooseDir("r");
                clearAnimNabz();

                fragGlass.parent.findViewById(R.id.Spliter).clearAnimation();

                Log.i("kwkee" ,postion +" --- wni:" +model.getWin()+" right clicked")  ;
                adapterr.notifyMyItemChanged(postion);
                fragGlass.pos--;
                adapterr.notifyMyItemChanged(fragGlass.pos);
                if(postion>3)
                ((RecyclerView) fragGlass.parent.findViewById(R.id.recycler_view)).smoothScrollToPosition(fragGlass.pos -3);
                applyOutcome(model, postion);
            }
        });
    }
    /**
     * The active row (postion equal to pos) gets full alpha, clickable buttons, a hidden wall and
     * pulsing, and resets fragGlass.clickitem; any other row is dimmed to half alpha with the wall
     * shown.
     */
    private void setStyle(GlassModel model, int postion ) {
        if(postion==fragGlass.pos)
        {
            findViewById(R.id.btnRight).setClickable(true);
            findViewById(R.id.btnLeft).setClickable(true);
            findViewById(R.id.imgBackLeft).setAlpha(1);
            findViewById(R.id.imgBackRight).setAlpha(1);
            findViewById(R.id.inVisWall).setVisibility(GONE);
            setAnimNabz();
            fragGlass.clickitem=false;
        }
        else {
            clearAnimNabz();
            findViewById(R.id.btnRight).setClickable(false);
            findViewById(R.id.btnLeft).setClickable(false);
            findViewById(R.id.imgBackLeft).setAlpha(.5f);
            findViewById(R.id.imgBackRight).setAlpha(.5f);
            findViewById(R.id.inVisWall).setVisibility(VISIBLE);
        }
        ((TextView)findViewById(R.id.txtl)).setText("");
        ((TextView)findViewById(R.id.txtr)).setText("");
        // Both branches also write an empty string, so txtl and txtr stay empty whatever getWin
        // returns.
        if(model.getWin().equals("r")||model.getWin().equals("rl"))
            ((TextView)findViewById(R.id.txtl)).setText("");
        else
            ((TextView)findViewById(R.id.txtr)).setText("");

        // In help mode showAnswer is overwritten on every bind, so the last bound row sets it.
        // Only "l" marks the left side green; any other value, including "rl", marks the right
        // side green.
        if(fragGlass.showHelp){
            fragGlass.showAnswer = model.getWin();
            if(model.getWin().equals("l")){
                findViewById(R.id.imgBackLeft)
                        .setBackgroundResource(R.drawable.shape_white_green_stroke);
                findViewById(R.id.imgBackRight)
                        .setBackgroundResource(R.drawable.shape_white_pink_storke);
            }else {
                findViewById(R.id.imgBackRight)
                        .setBackgroundResource(R.drawable.shape_white_green_stroke);
                findViewById(R.id.imgBackLeft)
                        .setBackgroundResource(R.drawable.shape_white_pink_storke);
            }
        }else {
            // No choice yet: both sides stay pink.
            if(model.getChooseDir()==null){
                findViewById(R.id.imgBackLeft)
                        .setBackgroundResource(R.drawable.shape_white_pink_storke);

                findViewById(R.id.imgBackRight)
                        .setBackgroundResource(R.drawable.shape_white_pink_storke);

            } else if(fragGlass.showPos==postion
                    && fragGlass.showAnswer.equals("rl")
                    && model.getChooseDir().equals("l")) {
                    // Special case: this is the showPos row, the shown answer was "rl" and left
                    // was picked. It is drawn as wrong, matching applyOutcome, which sends the
                    // request for this case even though "rl" otherwise accepts either side.
                    findViewById(R.id.imgBackRight)
                            .setBackgroundResource(R.drawable.shape_white_green_stroke);
                    findViewById(R.id.imgBackLeft)
                            .setBackgroundResource(R.drawable.shape_white_pink_storke);
                    ((ImageView) findViewById(R.id.imgBackLeft)).setImageResource(R.drawable.ic_false);

                    // The wall blocks taps on this row and imgUnaccess on the fragment view
                    // signals that play has ended.
                    findViewById(R.id.inVisWall).setVisibility(VISIBLE);
                    fragGlass.getView().findViewById(R.id.imgUnaccess).setVisibility(VISIBLE);
                    findViewById(R.id.relItem).clearAnimation();
                    findViewById(R.id.relItem).setClickable(false);
            }
            else if (model.getChooseDir().equals("l")) {
                // A correct pick turns green. A wrong pick shows ic_false and blocks further play
                // with the wall and imgUnaccess. The level and the request are handled once, on
                // click, by applyOutcome.
                if (model.getWin().equals("l") || model.getWin().equals("rl")) {

                    findViewById(R.id.imgBackLeft)
                            .setBackgroundResource(R.drawable.shape_white_green_stroke);
                    findViewById(R.id.imgBackRight)
                            .setBackgroundResource(R.drawable.shape_white_pink_storke);

                } else {

                    findViewById(R.id.imgBackRight)
                            .setBackgroundResource(R.drawable.shape_white_green_stroke);
                    findViewById(R.id.imgBackLeft)
                            .setBackgroundResource(R.drawable.shape_white_pink_storke);
                    ((ImageView) findViewById(R.id.imgBackLeft)).setImageResource(R.drawable.ic_false);

                    findViewById(R.id.inVisWall).setVisibility(VISIBLE);
                    fragGlass.getView().findViewById(R.id.imgUnaccess).setVisibility(VISIBLE);
                }

                // Applies to both outcomes of a left pick: an answered row stops pulsing and
                // cannot be clicked.
                findViewById(R.id.relItem).clearAnimation();
                findViewById(R.id.relItem).setClickable(false);
            } else {
                // A right pick is correct when the win value is "r" or "rl".
                if (model.getWin().equals("r") || model.getWin().equals("rl")) {

                    findViewById(R.id.imgBackRight)
                            .setBackgroundResource(R.drawable.shape_white_green_stroke);
                    findViewById(R.id.imgBackLeft)
                            .setBackgroundResource(R.drawable.shape_white_pink_storke);

                } else {

                    findViewById(R.id.imgBackLeft)
                            .setBackgroundResource(R.drawable.shape_white_green_stroke);
                    findViewById(R.id.imgBackRight)
                            .setBackgroundResource(R.drawable.shape_white_pink_storke);
                    // Wrong right pick: the left side shows green as the answer, ic_false marks
                    // the right side and play is blocked.
                    findViewById(R.id.inVisWall).setVisibility(VISIBLE);
                    ((ImageView) findViewById(R.id.imgBackRight)).setImageResource(R.drawable.ic_false);
                    fragGlass.getView().findViewById(R.id.imgUnaccess).setVisibility(VISIBLE);

                }
                findViewById(R.id.relItem).clearAnimation();
                findViewById(R.id.relItem).setClickable(false);
            }
        }

    }
    /**
     * pos is decremented before this runs, so -1 means row 0 was just answered correctly;
     * ANSWER_ID must be set before SendRequest.
     */
    void chcekcWin(){
        if(fragGlass.pos==-1){
            fragGlass.ANSWER_ID = 1;
            fragGlass.SendRequest();
        }
    }
    /**
     * Example: win "rl" with dir "r" calls plusLevel and chcekcWin; win "l" with dir "r" sends the
     * request.
     */
    private void applyOutcome(GlassModel model, int postion) {
        // Runs once per answer, after fragGlass.pos has moved on.
        String dir = model.getChooseDir();
        // The showPos row with answer "rl" and a left pick counts as a loss, matching how setStyle
        // draws it.
        if (fragGlass.showPos == postion && fragGlass.showAnswer.equals("rl") && dir.equals("l"))
            fragGlass.SendRequest();
        else if (model.getWin().equals(dir) || model.getWin().equals("rl")) {
            fragGlass.plusLevel();
            chcekcWin();
        } else
            fragGlass.SendRequest();
    }
    /**
     * Starts the nabz animation on both choice backgrounds; setStyle calls it only for the active
     * row.
     */
    public void setAnimNabz() {

        mAnimation.nabz(findViewById(R.id.imgBackLeft),1,1,.9f,.9f,0,1000,true);
        mAnimation.nabz(findViewById(R.id.imgBackRight),1,1,.9f,.9f,0,1000,true);
    }
    /**
     * Clears the pulsing on both backgrounds, both when a row is styled as inactive and right
     * after a choice is made.
     */
    public void clearAnimNabz() {
        findViewById(R.id.imgBackLeft).clearAnimation();
        findViewById(R.id.imgBackRight).clearAnimation();
    }

}

/*
 * Shows the free-video card: it inflates its layout, wires the watch button to the fragment's
 * video playback and fills a horizontal list with the page's video progress items. The lock state
 * lives in videoLockedTime, which onStart reads from the global timer before CheckBlockVideo
 * applies it. While that value is positive, CheckBlockVideo shows an overlay with a countdown and
 * disables the list. When the countdown finishes, the value drops to zero and the list unblocks.
 * List items can route back through OnClickItemRec so that the same lock check applies to them.
 */
package com.allefen.picopool.Other.Free.FreeItems.Video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.FreePage.FreePageResult;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Free.AdapterRayganha;
import com.allefen.picopool.Other.Free.RelItemRayganha;
import com.allefen.picopool.Other.Free._FragFree;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.mAnimation;

public class RelFreeVideo extends RelativeLayout {
    public RelFreeVideo(Context context) {
        // The layout is attached to this view, so the child lookups by id in the other methods
        // find their views straight after construction.
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.free_video_item, this, true);
    }

    /**
     * Only stored and returned through the setter and getter; nothing in this class reads it.
     */
    private RelItemRayganha relItemRayganha;
    public View VideoClickView;
    /**
     * A value above zero means locked; CheckBlockVideo and the click listener both test it.
     */
    public int videoLockedTime;

    public void onStart(FreePageResult freePage,_FragFree fragFree) {
        Setting setting=new Setting();
        setting.setTypeFace((TextView) findViewById(R.id.txtWatchVideo));
        // Registers this view with the fragment before any video can be requested.
        fragFree.setRelFreeVideo(this);
        // Read once per onStart; the lock state changes when the countdown finishes, when onStart
        // runs again, or when the public field is set and CheckBlockVideo is called.
        videoLockedTime=MainActivity.getGlobal().getVideoTimer();
        CheckBlockVideo();

        // While the video is still locked, the watch button is disabled instead of playing a video
        findViewById(R.id.consWatchVideo).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // A locked click only turns off clickability; the countdown's onFinish turns it back
            // on.
            if (videoLockedTime>0){
                view.setClickable(false);
            }else {
                view.setClickable(true);
                fragFree.showVideo(view);
            }
        });
        RecyclerView recyclerView=findViewById(R.id.RecyclerVideoRaygan);
        recyclerView.smoothScrollToPosition(0);
        AdapterRayganha adapterRayganha=new AdapterRayganha(freePage.getData().getVideoProgressive(),fragFree,this);
        // The true flag reverses the layout, so the first item sits at the right end.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterRayganha);
        adapterRayganha.notifyDataSetChanged();





    }

    public void setRelItemRayganha(RelItemRayganha relItemRayganha) {
        this.relItemRayganha = relItemRayganha;
    }

    public RelItemRayganha getRelItemRayganha() {
        return relItemRayganha;
    }
    public void OnClickItemRec(){
        // Goes through the button's listener, so the lock check also guards clicks from the list;
        // before onStart sets that listener, nothing is invoked.
        findViewById(R.id.consWatchVideo).callOnClick();
    }

    // Shows the blocking overlay with a countdown while the video is locked, otherwise unblocks the list
    public void CheckBlockVideo(){
        if (videoLockedTime>0){
            findViewById(R.id.relBlocked).setVisibility(VISIBLE);
            findViewById(R.id.RecyclerVideoRaygan).setEnabled(false);
            findViewById(R.id.relRV).setEnabled(false);
            Setting setting=new Setting();
            // Every locked call starts its own countdown, and each tick writes the formatted
            // remaining time into txtTimer.
            setting.ShowTimer(videoLockedTime, new TimerEvent() {
                @Override
                public void onTick(String timerTxt) {
                    ((TextView)RelFreeVideo.this.findViewById(R.id.txtTimer)).setText(timerTxt);
                }
                @Override
                public void onFinish() {
                    // Setting the value to zero first makes the recursive call take the else
                    // branch, which hides the overlay, clears the text and ends the recursion.
                    videoLockedTime=0;
                    RelFreeVideo.this.findViewById(R.id.consWatchVideo).setClickable(true);
                    CheckBlockVideo();
                }
            });
        }else {

            findViewById(R.id.relBlocked).setVisibility(GONE);
            ((TextView)findViewById(R.id.txtTimer)).setText("");
            findViewById(R.id.relRV).setEnabled(true);
            findViewById(R.id.RecyclerVideoRaygan).setEnabled(true);
        }


    }
}

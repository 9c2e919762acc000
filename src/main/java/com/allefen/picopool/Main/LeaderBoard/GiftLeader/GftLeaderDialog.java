/*
 * Panel showing an optional icon above a gift list, inflated from rel_leadergift_dialog. The
 * constructor picks one of four image loaders from the login settings, binds the back button to
 * the owning fragment's hideDialog, and fills the RecyclerView through an AdapterGiftLeader over
 * the given list.
 */
package com.allefen.picopool.Main.LeaderBoard.GiftLeader;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.LeaderBoard.giftList;
import com.allefen.picopool.Main.LeaderBoard._FragLeaderBord;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.nValue;

import java.util.List;

public class GftLeaderDialog extends RelativeLayout {
    public GftLeaderDialog(Context context, _FragLeaderBord fragLeaderBord, List<giftList> data, String Image) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_leadergift_dialog, this, true);
        new Setting().setTypeFace(findViewById(R.id.until));

        // A null Image skips loading, so the icon keeps whatever the layout shows.
        if (Image != null) {
            // When HqPic is 1, both branches make the same static LoadImageWhitoutSize call,
            // because the instance form on a static method still calls the static method. UseGlide
            // only changes the sized case: LoadImageGLide with 150, or LoadImage with 150 by 150.
            if (nValue.getGlobal().getLoginData().getUseGlide() == 1) {
                if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
                    new Setting().LoadImageWhitoutSize(getContext(), findViewById(R.id.imgIcon), Image);
                } else {
                    new Setting().LoadImageGLide(getContext(), findViewById(R.id.imgIcon), Image, 150);
                }
            } else {
                if (nValue.getGlobal().getLoginData().getHqPic() == 1) {
                    Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgIcon), Image);
                } else {
                    Setting.LoadImage(getContext(), findViewById(R.id.imgIcon), Image, 150, 150);
                }
            }
        }

        // Hiding is left to the fragment that created this panel.
        findViewById(R.id.btnBack).setOnClickListener(v -> fragLeaderBord.hideDialog());

        RecyclerView rv = findViewById(R.id.rv);

        // The adapter keeps the caller's list by reference, so a null list fails when the
        // RecyclerView asks for the item count.
        AdapterGiftLeader adapter = new AdapterGiftLeader(data);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());

        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}

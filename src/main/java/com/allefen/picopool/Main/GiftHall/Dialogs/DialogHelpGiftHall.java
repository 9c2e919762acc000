/*
 * Builds a help panel with a scrolling list of either gift-hall help rows or question-and-answer
 * rows. The mode depends on whether fragGiftHall is null. With a fragment, the header takes text
 * from the title, the center gets a gradient, and the back button asks the fragment to hide this
 * help dialog. Without one, fixed header texts and a dark flat background are used, and the back
 * button calls NoFrag.onOpenMessenger. Both lists go to AdapterHelpGiftHall, which shows item when
 * it has entries and faq otherwise.
 */
package com.allefen.picopool.Main.GiftHall.Dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.FAQ.faq;
import com.allefen.picopool.Core.Get.GiftHall.HallHelpList;
import com.allefen.picopool.Main.GiftHall.FragGiftHall;
import com.allefen.picopool.Main.GiftHall.HelpAdapter.AdapterHelpGiftHall;
import com.allefen.picopool.Main._RelSettings;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;

import java.util.List;

@SuppressLint("ViewConstructor")
public class DialogHelpGiftHall extends RelativeLayout {
    List<HallHelpList> item;
    List<faq> list;

    public DialogHelpGiftHall(Context context, List<HallHelpList> item, FragGiftHall fragGiftHall,
                              String title, _RelSettings NoFrag,
                              List<faq> faq, boolean isActive) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert layoutInflater != null;
        layoutInflater.inflate(R.layout.dialog_help_gifthall, this, true);
        list=faq;
        this.item=item;
        new Setting().setTypeFace(findViewById(R.id.txtPanel));
        // isActive only swaps the button image; it does not change which list is shown or how the
        // panel is styled.
        if (isActive) ((ImageView) findViewById(R.id.btn)).setImageResource(R.drawable.btn_red_store);

        RecyclerView rvHelp=findViewById(R.id.rvHelp);

        if (fragGiftHall!= null) {
            // The title must contain a dash because the second piece goes into the header, so
            // "x-y" puts "y" there, while a title with no dash makes t[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] t = title.split("-");
            ((TextView) findViewById(R.id.txtTop)).
                    setText(" راهنما " + t[1] + " تالار جایزه پیکوپول");
            findViewById(R.id.btnBack).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                fragGiftHall.hideHelpDialog();
            });
            findViewById(R.id.relCenter).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#6ddaff"), Color.parseColor("#1d91ff"), MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));
        } else {

            // NoFrag is read only when the button is clicked, so a null NoFrag gets through
            // construction and fails on the first tap instead.
            findViewById(R.id.btnBack).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                NoFrag.onOpenMessenger();
            });
            findViewById(R.id.rvHelp).setBackgroundColor(Color.parseColor("#3e0448"));
            ((TextView) findViewById(R.id.txtPanel)).setText("پرسیدن سوال"  );
            ((TextView) findViewById(R.id.txtTop)).setText("متداول ترین سوالات کاربران"  );

            findViewById(R.id.relCenter).setBackground(Setting.setBackWithStroke(getContext(),Color.parseColor("#3e0448"),Color.parseColor("#44423e"),MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));
        }
        // Both lists are passed whichever mode is active, because the adapter itself decides which
        // one to show from whether item has entries.
        AdapterHelpGiftHall adapterHelpGiftHall=new AdapterHelpGiftHall(item,faq);
        rvHelp.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHelp.setItemAnimator(new DefaultItemAnimator());
        rvHelp.setAdapter(adapterHelpGiftHall);
        adapterHelpGiftHall.notifyDataSetChanged();
        new Setting().setTypeFace(findViewById(R.id.txtTop));
    }
}

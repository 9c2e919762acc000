/*
 * Shows the gift hall dialog, filled from the gift hall check result and login data held in the
 * global nValue state. The constructor sets fonts, splits the hall name into a season number and a
 * title, and loads the icon. It then shows only the non-zero rewards, starts a countdown from a
 * locally stored time, and wires the back and action buttons. The action button either closes the
 * dialog or, while no alert flag is stored, calls Alert. Alert asks the server to register an
 * alert and records the flag locally on success, so later openings show the closing label.
 */
package com.allefen.picopool.Main.Dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.globalResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.nValue;

public class RelDialogGiftHall extends RelativeLayout {

    public RelDialogGiftHall(final Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_dialog_gift_hall, this, true);
        new Setting().setTypeFace((TextView) findViewById(R.id.hallName));
        new Setting().setTypeFace((TextView) findViewById(R.id.txt));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCoin));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCoinSilver));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtMoney));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtRoll));

        // A name such as "4-Autumn" splits into "4" for the season number and "Autumn" for the
        // hall name; any further hyphen-separated pieces are not shown.
        String[] ss = nValue.getGlobal().getGiftHallCheckResult().getName().split("-");

        ((TextView) findViewById(R.id.txtSeasonNumber)).setText(ss[0]);
        ((TextView) findViewById(R.id.hallName)).setText(ss[1]);

        // With hqPic equal to 1 the icon loads at its own size; any other value requests it at 100
        // by 100.
        if (nValue.getGlobal().getLoginData().getHqPic() == 1)
            new Setting().LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgIcon),
                    nValue.getGlobal().getGiftHallCheckResult().getBig_icon());
        else
            new Setting().LoadImage(getContext(), (ImageView) findViewById(R.id.imgIcon),
                    nValue.getGlobal().getGiftHallCheckResult().getBig_icon(), 100, 100);


        // The timer background is drawn from fixed colours, a float dimension from _10sdp and a
        // pixel offset from _5sdp.
        findViewById(R.id.txtTimerHall).setBackground(new Setting().setBackStroke(Color.parseColor(
                "#c8a35d"), Color.parseColor("#c8a35d"), Color.parseColor("#eec16b"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                MainActivity.getGlobal().getResources().getDimensionPixelOffset(R.dimen._5sdp), false));


        findViewById(R.id.btnBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getGlobal().HideMainDialog();
            }
        });

        // The stored alert flag picks the label: one label once an alert is registered, the other
        // while it is not.
        if (mLocalData.getAlert(getContext()))
            ((TextView) findViewById(R.id.btnAction)).setText("بستن");
        else
            ((TextView) findViewById(R.id.btnAction)).setText("باخبرم کن");

        findViewById(R.id.btnAction).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                // The flag is read again on each click rather than reusing the constructor's
                // check.
                if (mLocalData.getAlert(getContext()))
                    MainActivity.getGlobal().HideMainDialog();
                else
                    Alert();
            }
        });

        // coin
        if (nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getGolden() != 0)
            ((TextView) findViewById(R.id.txtCoin)).setText("" +
                    nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getGolden());
        else
            findViewById(R.id.relCoinHome).setVisibility(GONE);

        // Each of the four reward rows follows the same rule: a non-zero amount is written to its
        // text, and zero hides the whole row. For example, silver 0 with gold 50 hides relSilver
        // and shows the gold amount.
        if (nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getSilver() != 0)
            ((TextView) findViewById(R.id.txtCoinSilver)).setText("" +
                    nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getSilver());
        else
            findViewById(R.id.relSilver).setVisibility(GONE);

        if (nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getRollvip() != 0)
            ((TextView) findViewById(R.id.txtRoll)).setText("" +
                    nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getRollvip());
        else
            findViewById(R.id.relRoll).setVisibility(GONE);

        if (nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getTOM() != 0)
            ((TextView) findViewById(R.id.txtMoney)).setText("" +
                    nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getTOM());
        else
            findViewById(R.id.relMoney).setVisibility(GONE);

        // The stored time string is parsed as an int before it is handed to the hall timer. Each
        // tick writes the formatted time into txtTimerHall, and the finish callback replaces it
        // with a fixed message.
        new Setting().ShowTimerHall(Integer.parseInt(mLocalData.getTime(getContext())), new TimerEvent() {
            @Override
            public void onTick(String time) {
                ((TextView) findViewById(R.id.txtTimerHall)).setText(time);
            }

            @Override
            public void onFinish() {
                ((TextView) findViewById(R.id.txtTimerHall)).setText("زمان به پایان رسید");
            }
        });

        ((TextView) findViewById(R.id.txtDesc)).setText(nValue.getGlobal().getGiftHallCheckResult().getText());
    }

    /**
     * Sends a giftHall alert action to the server. Any OnSucceed callback closes the dialog, but
     * only a result whose isSuccess is true switches the button label and stores the alert flag.
     * The error callback leaves the dialog open and the flag unchanged.
     */
    public void Alert() {
        Presenter.get_global().GetAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(globalResult result) {
                if (result.isSuccess()) {
                    ((TextView) findViewById(R.id.btnAction)).setText("بستن");
                    mLocalData.setAlert(getContext(), true);
                }
                MainActivity.getGlobal().HideMainDialog();
            }

            @Override
            public void OnError(String message, int status) {

            }
        }, "giftHall", "alert", "", globalResult.class);
    }
}

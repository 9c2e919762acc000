/*
 * Shows the daily-login reward dialog. The constructor inflates the layout, sets fonts, wires the
 * back button and immediately requests the day list. On success it fills a three-column grid
 * through AdapterDaily, scrolls to the current day and wires the prize button to post a getGift
 * request for that day. While being bound, the cells write the prize text into the public prize
 * field, which the gift success handler reads to choose its message. A successful claim reloads
 * the list, refreshes the home coin counters, closes the dialog and shows a message box.
 */
package com.allefen.picopool.Main.Dialogs.DailyLogin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allefen.picopool.Core.Get.Daily.dailyResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.globalResult;
import com.allefen.picopool.Core.Post.reqDay;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mProgress;

public class RelDailyLogin extends RelativeLayout implements IView<dailyResult> {

    /**
     * An empty string means no gift text was recorded, and the success handler then shows the
     * plain check-in message. RelItemDaily overwrites it on every bound row that has an unused
     * gift on or after today.
     */
    public String prize = "";
    _RelHome relHome;

    public RelDailyLogin(Context context, _RelHome relHome) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_daily_login, this, true);
        this.relHome = relHome;

        new Setting().setTypeFace((TextView) findViewById(R.id.txtTop));
        new Setting().setTypeFace((TextView) findViewById(R.id.btnGetPrize));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPrize));
        findViewById(R.id.imgBack).setOnClickListener(v -> {
            MainActivity.getGlobal().HideMainDialog();
        });
        // Issuing the request from the constructor means loading starts as soon as the view
        // exists.
        SendRequest();
    }

    @Override
    public void SendRequest() {
        ((mProgress) findViewById(R.id.mProgress)).sendReq(findViewById(R.id.relAll));

        // The dailyLogin/list response arrives as a dailyResult in OnSucceed or OnError; mProgress
        // covers relAll until then.
        Presenter.get_global().GetAction(this, "dailyLogin", "list", "", dailyResult.class);
    }

    @Override
    public void OnSucceed(dailyResult data) {
        ((mProgress) findViewById(R.id.mProgress)).onSucceed();

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        AdapterDaily mAdapter = new AdapterDaily(data.getList(), data.getDay(), this);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The response's day value is used directly as an adapter position; the cells label
        // themselves position + 1.
        recyclerView.smoothScrollToPosition(data.getDay());

        // The listener is reassigned on every successful load, so reloads replace the click
        // handler rather than adding another.
        findViewById(R.id.btnGetPrize).setOnClickListener(v -> {

            getPrize(data.getDay());

        });


    }

    @Override
    public void OnError(String message, int code) {
        ((mProgress) findViewById(R.id.mProgress)).onError(this);
    }


    /**
     * relPP is hidden and mProgressP shown while the claim is posted; both callbacks make relPP
     * visible again.
     */
    private void getPrize(int day) {
        findViewById(R.id.relPP).setVisibility(INVISIBLE);
        ((mProgress) findViewById(R.id.mProgressP)).sendReq();

        // SendRequest is left empty because PostAction starts the request itself with the given
        // route and body.
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(globalResult data) {
                findViewById(R.id.relPP).setVisibility(VISIBLE);
                ((mProgress) findViewById(R.id.mProgressP)).onSucceed();

                // reload the day list of the dialog itself
                RelDailyLogin.this.SendRequest();

                // Reaches the home screen's coin labels and progress bars through relHome's root
                // view; null is passed for the values that are not refreshed.
                new Setting().setCoinReq(((TextView) relHome.getRootView().findViewById(R.id.txtSilverCoinHome)),
                        ((TextView) relHome.getRootView().findViewById(R.id.txtCoinHome)),
                        null, ((ProgressBar) relHome.getRootView().findViewById(R.id.progresSilver)),
                        ((ProgressBar) relHome.getRootView().findViewById(R.id.progresGolden)),
                        null, null, null, null);

                MainActivity.getGlobal().HideMainDialog();
                // For example, prize "5 سکه طلا" produces the congratulation text containing it;
                // otherwise a generic check-in confirmation is shown.
                if( prize.equals("")) MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("ورود امروزت با موفقیت ثبت شد", R.drawable.ic_checked));
              else   MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("تبریک ، شما برنده "+prize+" شدید", R.drawable.ic_checked));


            }

            @Override
            public void OnError(String message, int code) {
                // The message and code are joined without a separator, so "fail" with 500 shows as
                // "fail500".
                Toast.makeText(getContext(), message + code, Toast.LENGTH_SHORT).show();

                findViewById(R.id.relPP).setVisibility(VISIBLE);
                ((mProgress) findViewById(R.id.mProgressP)).OnErrorButton();
            }
        }, "dailyLogin", "getGift", "", new reqDay(day), globalResult.class);
    }

}

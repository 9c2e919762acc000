/*
 * Shows the user's payment-request history and their golden and silver coin balances. On view
 * creation it asks Presenter for the "reqPayHistory2" action under "wallet", parsed as
 * varizResult, and Presenter answers through the IView callbacks OnSucceed or OnError. mProgress
 * covers the recycler while the request runs. The back button and back press both return to
 * FragMain's wallet page with relCOntent as a shared element, while the coin wallet tile switches
 * to FragMain's shop page.
 */
package com.allefen.picopool.Other.VarizHistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Variz.varizResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

import java.util.ArrayList;
import java.util.List;

public class FragHistoryVariz extends mFragment implements IView<varizResult> {

    View parent;
    mProgress mProgress;
    FragMain fragMain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_history_variz, container, false);
        parent = v;
        // parent and mProgress must be set before SendRequest runs below, because it uses both.
        mProgress = v.findViewById(R.id.mProgressP);

        // An empty listener still makes the view clickable, so taps on it do nothing and are not
        // passed to views behind it.
        v.findViewById(R.id.relCoinSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        v.findViewById(R.id.relSilverCoinSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        v.findViewById(R.id.cd_back).setOnClickListener(v1 -> {
            mAnimation.PressClick(v1);
            mBackPressed();
        });

        v.findViewById(R.id.relCoinWallet).setOnClickListener(v12 -> MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop()));

        // Both the request and the coin balances start while the view is being built, before it is
        // returned.
        SendRequest();
        setCoins();
        new Setting().setTypeFace((TextView) v.findViewById(R.id.txtGGoldenCoin));
        new Setting().setTypeFace((TextView) v.findViewById(R.id.txtSSilverCoin));

        return v;
    }

    @Override
    public void SendRequest() {
        mProgress.sendReq(parent.findViewById(R.id.recyclerHistoryVariz));
        // Hiding the no-data text here means a repeated request does not leave an earlier
        // empty-state message showing.
        parent.findViewById(R.id.txtNoData).setVisibility(View.GONE);
        Presenter.get_global().GetAction(this, "wallet", "reqPayHistory2", "", varizResult.class);
    }

    @Override
    public void OnSucceed(varizResult Model) {
        mProgress.onSucceed();

        // An empty list only shows the no-data text; the recycler keeps whatever adapter it had
        // before, if any.
        if (Model.getList().size() == 0)
            parent.findViewById(R.id.txtNoData).setVisibility(View.VISIBLE);
        else {
            parent.findViewById(R.id.txtNoData).setVisibility(View.GONE);
            RecyclerView rc = parent.findViewById(R.id.recyclerHistoryVariz);
            // A fresh adapter wraps the returned list on each success, replacing any earlier one.
            AdapterHistoryVariz Adapter = new AdapterHistoryVariz(Model.getList());
            rc.setLayoutManager(new LinearLayoutManager(getContext()));
            rc.setItemAnimator(new DefaultItemAnimator());
            rc.setAdapter(Adapter);
            Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnError(String error, int status) {
        mProgress.onError(this);
        // The no-data text is hidden so that only the error state and a message box with the error
        // text and an exit button remain.
        parent.findViewById(R.id.txtNoData).setVisibility(View.GONE);
        MainActivity.getGlobal().ShowMessageBox(
                new RelMessageBox(getContext()).ButtonExit(error, R.drawable.ic_no_wifi));
    }

    /**
     * Balances are read from the global login data and formatted by SplitText.GetOKPrice. They are
     * set once at view creation and are not refreshed when the history loads.
     */
    public void setCoins() {
        ((TextView) parent.findViewById(R.id.txtGGoldenCoin)).setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getGolden()));
        ((TextView) parent.findViewById(R.id.txtSSilverCoin)).setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getSilver()));
    }

    @Override
    public void mBackPressed() {
        // The superclass handling runs first, then the transition back to FragMain's wallet page
        // using relCOntent as the shared element.
        super.mBackPressed();
        List<View> list = new ArrayList<>();
        list.add(parent.findViewById(R.id.relCOntent));

        MainActivity.getGlobal().FinishFragStartFrag_ShareElement(
                new FragMain().SetStartPageWallet(), list,
                R.transition.transition_bound_transform);
    }
}

/*
 * Wallet history screen. It shows golden and silver coin balances from cached login data, and a
 * list of wallet transactions fetched from the server. onCreateView wires the views and fills in
 * the balances, then calls SendRequest, which is also the retry entry point. SendRequest shows
 * progress, hides the empty message and requests wallet/history. OnSucceed shows either the empty
 * message or a new adapter over the returned list; OnError shows a message box. Going back opens
 * FragMain on its wallet page.
 */
package com.allefen.picopool.Other.WalletHistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Wallet.walletResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

public class FragWalletHistory extends mFragment implements IView<walletResult> {

    mProgress mProgress;
    View parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_wallet_history, container, false);
        mProgress = parent.findViewById(R.id.mProgressP);


        parent.findViewById(R.id.relCoinSettings).setOnClickListener((x) -> {
        });
        parent.findViewById(R.id.relSilverCoinSettings).setOnClickListener((x) -> {
        });
        // The balances come from cached login data, and the history response does not refresh
        // them.
        setCoins();



        parent.findViewById(R.id.cd_back).setOnClickListener((x) -> {
            mAnimation.PressClick(x);
            mBackPressed();
        });

Setting setting=new Setting();
setting.setTypeFace((TextView) parent.findViewById(R.id.txtGGoldenCoin));
setting.setTypeFace((TextView) parent.findViewById(R.id.txtSSilverCoin));

        // Sent last because the callbacks use parent and mProgress, which are assigned above.
        SendRequest();
        return parent;


    }

    @Override
    public void SendRequest() {
        // The recycler is handed to mProgress while the request runs.
        mProgress.sendReq(parent.findViewById(R.id.recyclerWalletVariz));
        // Hides any empty message left over from an earlier attempt during a retry.
        parent.findViewById(R.id.txtNoData).setVisibility(View.GONE);
        Presenter.get_global().GetAction(this, "wallet", "history", "", walletResult.class);
    }

    @Override
    public void OnSucceed(walletResult walletResult) {
        mProgress.onSucceed();

        // An empty list shows only the message, and no adapter is set.
        if (walletResult.getList().size() == 0) {
            parent.findViewById(R.id.txtNoData).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.txtNoData).setVisibility(View.GONE);

            RecyclerView itemWallets = parent.findViewById(R.id.recyclerWalletVariz);
            // Each success builds a new adapter and layout manager around the returned list.
            AdapterWalletHistory adapterWallet = new AdapterWalletHistory(walletResult.getList());
            itemWallets.setLayoutManager(new LinearLayoutManager(getContext()));
            itemWallets.setItemAnimator(new DefaultItemAnimator());
            itemWallets.setAdapter(adapterWallet);
            adapterWallet.notifyDataSetChanged();
        }


    }

    @Override
    public void OnError(String ErrMsg, int ErrInt) {
        // Passes this IView to mProgress; SendRequest on it restarts the whole request.
        mProgress.onError(this);
        parent.findViewById(R.id.txtNoData).setVisibility(View.GONE);
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                .ButtonExit(ErrMsg, R.drawable.ic_no_wifi));
    }

    /**
     * Reads both balances from nValue's login data, so that data must already be loaded; appending
     * "" turns each value into text.
     */
    public void setCoins()
    {
        ((TextView) parent.findViewById(R.id.txtGGoldenCoin))
                .setText(nValue.getGlobal().getLoginData().getProperties().getGolden() + "");

        ((TextView) parent.findViewById(R.id.txtSSilverCoin))
                .setText(nValue.getGlobal().getLoginData().getProperties().getSilver() + "");

    }
    @Override
    public void mBackPressed() {
        super.mBackPressed();


        // Replaces this screen with a new FragMain opened on its wallet page.
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageWallet());

    }
}

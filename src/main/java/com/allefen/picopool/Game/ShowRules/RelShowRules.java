/*
 * Builds a rules screen on a shared layout: it hides that layout's header, labels its buttons and
 * icon, and shows the user's gold and silver coin balances. It then asks the global Presenter for
 * the rule list. The Presenter answers through this view's IView callbacks: OnSucceed fills a
 * RecyclerView, and OnError hands the failure to mProgress.
 */
package com.allefen.picopool.Game.ShowRules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Rule.ruleResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.Select.FragSelect;
import com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Rules.AdapterLaws;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.customButton;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

public class RelShowRules extends RelativeLayout implements IView<ruleResult> {
    mProgress mProgress;



    public RelShowRules(Context context , FragSelect fragSelect) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout makes the inflated views its children, so each later
        // findViewById here depends on this call coming first.
        inflater.inflate(R.layout.frag_faq_rule_privacy, this, true);
        setCoins();
        // This must be assigned before SendRequest runs at the end of the constructor, because
        // SendRequest uses it.
        mProgress = findViewById(R.id.mProgressP);

        View relHeader = findViewById(R.id.relHeaderFaqq);
        relHeader.setVisibility(GONE);

        customButton cbRule= findViewById(R.id.cbRule);
        cbRule.setText("قبول قوانین و ادامه");


        customButton customButton1= findViewById(R.id.customButton);
        customButton1.setText("قوانین");

        View view = findViewById(R.id.imgIcon);
        view.setBackgroundResource(R.drawable.justice);


        SendRequest();

    }
    @Override
    public void SendRequest() {
        mProgress.sendReq(findViewById(R.id.rv));

        // The answer is parsed into a ruleResult and arrives later in OnSucceed or OnError on this
        // view.
        Presenter.get_global().GetAction(this,"app", "rule","",ruleResult.class);
    }



    @Override
    public void OnSucceed(ruleResult list) {
        mProgress.onSucceed();
        AdapterLaws adapterLaws = new AdapterLaws(list.getList());
        // LinearLayoutManager defaults to a vertical list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setVisibility(VISIBLE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterLaws);



    }

    @Override
    public void OnError(String error, int ErrorCode) {
        mProgress.onError(this);
    }


    public void setCoins() {

        TextView txtGoldenCoin = findViewById(R.id.txtGGoldenCoin);
        // Each balance is turned into a string by joining it with "" and then formatted; login
        // data must already be loaded when this screen is built.
        txtGoldenCoin.setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getGolden()));

        TextView txtSilverCoin = findViewById(R.id.txtSSilverCoin);
        txtSilverCoin.setText(SplitText.GetOKPrice("" + nValue.getGlobal().getLoginData().getProperties().getSilver()));
    }
}

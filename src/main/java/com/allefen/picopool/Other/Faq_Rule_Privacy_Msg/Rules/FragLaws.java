/*
 * Shows the rules screen and keeps a local copy of the rules in step with the server. If the
 * locally stored rule version id equals the version the caller passed in, the list is shown at
 * once; otherwise the rules are fetched, the local rule table is rewritten, and the fresh list is
 * shown. The builder-style setters fragLaws, version and SetBackFrag must run before the view is
 * created, because onCreateView reads version and backFragment, and the coin clicks use fragMain.
 * Leaving the screen records the rules as accepted, then goes either to the given back fragment or
 * to the settings page with a shared-element transition.
 */
package com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Rules;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.DB.DataBaseAccess;
import com.allefen.picopool.Core.DB.UpdateDB;
import com.allefen.picopool.Core.DB.mDataBase;
import com.allefen.picopool.Core.Get.Rule.rule;
import com.allefen.picopool.Core.Get.Rule.ruleResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.customButton;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mProgress;

import java.util.ArrayList;
import java.util.List;

public class FragLaws extends mFragment implements IView<ruleResult> {
    /**
     * Root of the inflated layout; setCoins, SendRequest, setData and mBackPressed all look up
     * views through it, so none of them can run before onCreateView assigns it.
     */
    View parent;

    mProgress mProgress;

    /**
     * Version id the caller expects; onCreateView compares it with the stored rule version id to
     * decide whether a request is needed.
     */
    String version="";

    /**
     * Rows handed to setData; it is passed to setPrivacy in onCreateView and replaced wholesale by
     * the server's list in OnSucceed.
     */
    List<rule> list = new ArrayList<>();

    /**
     * When set, the bottom button reads "accept and continue" and back returns to this fragment;
     * when null, the button reads "return" and back opens the settings page.
     */
    private mFragment backFragment = null;
    FragMain fragMain;

    /**
     * Returns this so the setters can be chained on a new instance before it is shown.
     */
    public FragLaws fragLaws(FragMain fragMain) {
        this.fragMain = fragMain;
        return this;
    }

    public FragLaws version(String versionId){
        this.version=versionId;
        return this;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_faq_rule, container, false);
        parent = view;

        // Runs only after parent is assigned, because setCoins finds the coin views through
        // parent.
        setCoins();

        mProgress = view.findViewById(R.id.mProgressP);


        MainActivity.getGlobal().setBackground(Color.parseColor("#810777"));

        // Both coin areas replace this screen with the main fragment opened on its shop page, then
        // switch fragMain's footer to the store; fragMain must have been set through fragLaws, or
        // this call has no object to use.
        view.findViewById(R.id.relSilverCoinSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
                fragMain.getFooter().Store();
            }
        });
        view.findViewById(R.id.relCoinSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
                fragMain.getFooter().Store();
            }
        });

        ((customButton) view.findViewById(R.id.customButton)).setText("قوانین");
        view.findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.justice);


        // Transition names exist only from API 21. They tag the three views that mBackPressed
        // passes on for the shared-element transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById(R.id.customButton).setTransitionName("ruleHead");
            view.findViewById(R.id.imgIcon).setTransitionName("ruleImg");
            view.findViewById(R.id.relContent).setTransitionName("ruleBody");
        }


        if (backFragment != null) {
            ((customButton) view.findViewById(R.id.cbRule)).setText("قبول و ادامه ");
        } else {
            ((customButton) view.findViewById(R.id.cbRule)).setText("بازگشت");
        }
        // The rules are marked as accepted before navigating, so the flag is stored whichever
        // target mBackPressed picks.
        view.findViewById(R.id.relBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                mLocalData.setAcceptedRules(getContext(),true);
                mBackPressed();
            }
        });


        view.findViewById(R.id.relHeaderFaqq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
            }
        });

        // setPrivacy receives list before the version check, so the cached branch shows list
        // exactly as it stands after this call.
        DataBaseAccess db=new DataBaseAccess();
        db.setPrivacy(getContext(),list);

        // For example, a stored id of "3" with version "3" hides the progress and shows the list
        // with no network call, while version "4" sends a request instead.
        if (mLocalData.getRuleVersionID(getContext()).equals(version)){
            mProgress.setVisibility(View.GONE);
            setData();
        }else {
            SendRequest();
        }
        return view;
    }


    @Override
    public void SendRequest() {

        mProgress.sendReq(parent.findViewById(R.id.rv));
        // Issues a GET for "app"/"rule" and parses it as ruleResult; the answer comes back through
        // this fragment's OnSucceed or OnError.
        Presenter.get_global().GetAction(this, "app", "rule", "", ruleResult.class);

    }

    @Override
    public void OnSucceed(ruleResult ruleResult) {
        mProgress.onSucceed();

        // Storing the new version id first means that a later open with the same version takes the
        // cached branch in onCreateView.
        mLocalData.setRuleVersionID(getContext(),ruleResult.getVersion_rull());


        list = ruleResult.getList();

        // The rule table is emptied before the loop, so no older rule remains beside the new ones.
        // Each rule is then written with its title, its text, its position i and the tag "rule".
        Delete();
        for (int i = 0; i < list.size(); i++) {
            new UpdateDB().onUpdateFaq(getContext(),
                    list.get(i).getTitle(),
                    list.get(i).getText(),
                    i,
                    "rule");
        }

        setData();
    }

    /**
     * Builds a fresh adapter over the current list each time, so it must be called again after
     * list is replaced, as OnSucceed does.
     */
    public void setData(){
        AdapterLaws RecyclerAdapter = new AdapterLaws(list);
        LinearLayoutManager lmanager = new LinearLayoutManager(getContext());
        RecyclerView rv = parent.findViewById(R.id.rv);
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(lmanager);
        rv.setAdapter(RecyclerAdapter);
    }

    /**
     * Opens its own database helper, empties tbl_rules and closes the helper again, so no
     * connection stays open between calls.
     */
    public void Delete(){
        mDataBase newDB=new mDataBase(getContext());
        newDB.createDB();
        newDB.delete("tbl_rules");
        newDB.close();
    }

    @Override
    public void OnError(String message, int errorId) {
        // Passes this fragment as the IView, so the progress widget gets an object whose
        // SendRequest repeats the rules GET.
        mProgress.onError(this);
    }



    @Override
    public void mBackPressed() {
        if (backFragment != null) {
            MainActivity.getGlobal().FinishFragStartFrag(backFragment);
        } else {

            // These are the same three views that received transition names in onCreateView; they
            // are animated into the settings page using transition_bound_transform.
            List<View> list = new ArrayList<>();
            list.add(parent.findViewById(R.id.relContent));
            list.add(parent.findViewById(R.id.customButton));
            list.add(parent.findViewById(R.id.imgIcon));
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragMain().SetStartPageSetting(), list, R.transition.transition_bound_transform);
        }
    }

    public FragLaws SetBackFrag(mFragment fragment) {
        this.backFragment = fragment;
        return FragLaws.this;
    }

    /**
     * Applies the typeface to both coin counters, then passes the two text views and their
     * progress bars to setCoinReq; every other argument is null.
     */
    public void setCoins() {
        Setting setting = new Setting();
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtGGoldenCoin));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtSSilverCoin));

        setting.setCoinReq(((TextView) parent.findViewById(R.id.txtSSilverCoin)),
                ((TextView) parent.findViewById(R.id.txtGGoldenCoin)),
                null,
                ((ProgressBar) parent.findViewById(R.id.progresSilver)),
                ((ProgressBar) parent.findViewById(R.id.progresGolden)),
                null,
                null,
                null,
                null);

    }
}

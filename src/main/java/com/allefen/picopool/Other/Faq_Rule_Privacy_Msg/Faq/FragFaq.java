/*
 * Shows the FAQ screen: the coin header, shortcuts to the shop, and a RecyclerView of questions
 * and answers. onCreateView first loads the cached FAQ rows from the local database. If the stored
 * FAQ version equals the version given through version(), the cache is shown at once. Otherwise
 * SendRequest asks the server through Presenter, and OnSucceed stores the new version, replaces
 * the tbl_faq rows and shows the fresh list. fragFaq() must be called before a coin or shop header
 * is tapped, because those handlers dereference fragMain.
 */
package com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Faq;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.DB.DataBaseAccess;
import com.allefen.picopool.Core.DB.UpdateDB;
import com.allefen.picopool.Core.DB.mDataBase;
import com.allefen.picopool.Core.Get.FAQ.faq;
import com.allefen.picopool.Core.Get.FAQ.faqResult;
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

public class FragFaq extends mFragment implements IView<faqResult> {
    View parent;
    FragMain fragMain;
    mProgress mProgress;
    /**
     * Defaults to "0" when version() is not called, so the cache is used only if the stored FAQ
     * version is also "0".
     */
    String Version="0";
    public FragFaq fragFaq(FragMain fragMain) {
        this.fragMain = fragMain;
        return this;
    }
    public FragFaq version(String version) {
        this.Version = version;
        return this;
    }


    /**
     * Filled from the database in onCreateView, then replaced wholesale by the server list in
     * OnSucceed. setData always wraps whichever list is current.
     */
    private List<faq> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_faq_rule, container, false);
        MainActivity.getGlobal().setBackground(Color.parseColor("#810777"));
        mProgress =parent.findViewById(R.id.mProgressP);
        setCoins();

        parent.findViewById(R.id.relSilverCoinSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
                fragMain.getFooter().Store();

            }
        });
        parent.findViewById(R.id.relCoinSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
                fragMain.getFooter().Store();


            }
        });
        ((customButton) parent.findViewById(R.id.customButton)).setText("سوالات متداول");
        parent.findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.conversation);

        // Transition names are only available from API 21. They tag the header, icon and body so
        // the shared-element transition in mBackPressed can animate them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            parent.findViewById(R.id.customButton).setTransitionName("faqHead");
            parent.findViewById(R.id.imgIcon).setTransitionName("faqIcon");
            parent.findViewById(R.id.relContent).setTransitionName("faqBody");
        }
        parent.findViewById(R.id.relBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                mBackPressed();
            }
        });
        parent.findViewById(R.id.relHeaderFaqq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());

            }
        });
        // The cached rows are loaded before the version check, so the cache-hit branch can call
        // setData directly with a filled list.
        new DataBaseAccess().setFaqsList(getContext(),list,1);
        // A cache hit hides the spinner and skips the network entirely. A mismatch, such as stored
        // "3" against a passed "4", triggers SendRequest.
        if (mLocalData.getFaqVersionID(getContext()).equals(Version)){
            mProgress.setVisibility(View.GONE);
            setData();
        }else {
            SendRequest();
        }
        return parent;
    }

    @Override
    public void SendRequest() {
        // The progress view is given the RecyclerView, so it can manage that view while the
        // request is pending.
        mProgress.sendReq(parent.findViewById(R.id.rv));
        Presenter.get_global().GetAction(this, "app", "faq" ,"",faqResult.class);
    }

    @Override
    public void OnSucceed(faqResult result) {
        mProgress.onSucceed();
        // The new version is saved before the table is rewritten. Afterwards the next opening with
        // the same version reads from the database.
        mLocalData.seFaqVersionID(getContext(),result.getVersion_faq());

        // The server list replaces the reference outright, so the rows loaded from the cache are
        // dropped rather than merged.
        list=result.getList();
        // All old rows are removed first. The loop then re-inserts every item with its index i, so
        // the table ends up holding exactly the server's list in server order.
        Delete();
        for (int i=0 ;i<list.size();i++){
            new UpdateDB().onUpdateFaq(getContext(),list.get(i).getQuestion(),list.get(i).getAnswer(),i,"faq");
        }

        setData();


    }

    @Override
    public void OnError(String message, int code) {
        // The fragment itself is handed to the progress view, which gets access to its
        // SendRequest.
        mProgress.onError(this);
    }
    /**
     * Builds a new adapter on each call, so it shows whatever the list field holds at that moment.
     */
    public void setData(){
        FaqAdapter faqAdapter = new FaqAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = parent.findViewById(R.id.rv);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(faqAdapter);
    }
    /**
     * Opens the database, runs createDB before deleting, and closes the handle afterwards, so no
     * connection stays open.
     */
    public void Delete() {
        mDataBase db =new mDataBase(getContext());
        db.createDB();
        db.delete("tbl_faq");
        db.close();
    }
    public void setCoins() {
        new Setting().setTypeFace(parent.findViewById(R.id.txtGGoldenCoin));
        new Setting().setTypeFace(parent.findViewById(R.id.txtSSilverCoin));
        new Setting().setCoinReq(parent.findViewById(R.id.txtSSilverCoin), parent.findViewById(R.id.txtGGoldenCoin), null, parent.findViewById(R.id.progresSilver), parent.findViewById(R.id.progresGolden), null, null, null, null);
    }

    @Override
    public void mBackPressed() {
        // Holds the same three views that got transition names above; they are passed as shared
        // elements when the fragment returns to the settings page.
        List list   =new ArrayList();
        list.add(parent.findViewById(R.id.relContent));
        list.add(parent.findViewById(R.id.customButton));
        list.add(parent.findViewById(R.id.imgIcon));
        MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragMain().SetStartPageSetting(), list, R.transition.transition_bound_transform);

    }
}

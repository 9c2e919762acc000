/*
 * Shows the privacy text in a scrollable TextView under the shared coin header. The cached text is
 * read first. When the stored privacy version equals the one passed through version(), the cache
 * is shown directly. Otherwise the server is asked, and OnSucceed saves the new version and text
 * before displaying them. text is the one field that both paths and OnError write to or read from.
 */
package com.allefen.picopool.Other.Faq_Rule_Privacy_Msg;

import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allefen.picopool.Core.Get.privacy;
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

public class FragPrivacy extends mFragment implements IView<privacy> {
    View parent;
    FragMain fragMain;
    WebView web;
    mProgress mProgress;
    public FragPrivacy fragPrivacy(FragMain fragMain) {
        this.fragMain = fragMain;
        return this;
    }
    /**
     * An empty default means the cache counts as current only when the stored privacy version is
     * also the empty string.
     */
    String version = "";
    public FragPrivacy version(String version) {
        this.version = version;
        return this;
    }
    /**
     * Holds either the cached text or the server's text; setData always shows its current value.
     */
    String text="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_faq_rule_privacy, container, false);
        setCoins();
        mProgress =parent.findViewById(R.id.mProgressP);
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
        // The spinner is hidden before any request is sent, so no progress indicator appears while
        // the privacy text loads.
        mProgress.setVisibility(View.GONE);

        ((customButton) parent.findViewById(R.id.customButton)).setText("حریم خصوصی");
        parent.findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.privacy);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            parent.findViewById(R.id.customButton).setTransitionName("privacyHead");
            // These shared-element names differ from the FAQ screen's names, so each screen pairs
            // only with views tagged the same way.
            parent.findViewById(R.id.imgIcon).setTransitionName("icon");
            parent.findViewById(R.id.relContent).setTransitionName("view");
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
        parent.findViewById(R.id.relBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                mBackPressed();
            }
        });
        // The cache is read before the version check so that the cache-hit path and OnError both
        // have text to show.
        text = mLocalData.getPrivacyText(getContext());
        // For example, a stored "2" against a passed "2" shows the cache; any difference sends a
        // request.
        if (mLocalData.getPrivacyVersionID(getContext()).equals(version)) {
            mProgress.setVisibility(View.GONE);
            setData();
        }else {
            SendRequest();
        }

        return parent;
    }
    public void setCoins() {
        new Setting().setTypeFace(parent.findViewById(R.id.txtGGoldenCoin));
        new Setting().setTypeFace(parent.findViewById(R.id.txtSSilverCoin));
        new Setting().setCoinReq(parent.findViewById(R.id.txtSSilverCoin), parent.findViewById(R.id.txtGGoldenCoin), null, parent.findViewById(R.id.progresSilver), parent.findViewById(R.id.progresGolden), null, null, null, null);
    }

    @Override
    public void SendRequest() {
        // The request gets no progress view, unlike the FAQ screen; the only feedback is the text
        // appearing.
        Presenter.get_global().GetAction(this, "app", "privacy" ,"",privacy.class);
    }

    @Override
    public void OnSucceed(privacy result) {
        // The version and the text are both saved, so the next opening with this version skips the
        // network.
        mLocalData.setPrivacyVersionID(getContext(),result.getVersion_privacy());
        text=result.getText();
        mLocalData.setPrivacText(getContext(),text);
        setData();


    }

    /**
     * On failure the cached text loaded in onCreateView is shown.
     */
    @Override
    public void OnError(String message, int code) {
        setData();
    }

    /**
     * ScrollingMovementMethod lets the TextView scroll its own content, so long text is readable
     * without a wrapping ScrollView.
     */
    public void setData(){
        ((TextView)parent.findViewById(R.id.txtPrivacy)).setText(text);
        ((TextView)parent.findViewById(R.id.txtPrivacy)).setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void mBackPressed() {
        // The header, icon and body become shared elements of the transition back to the settings
        // page.
        List list   =new ArrayList();
        list.add(parent.findViewById(R.id.relContent));
        list.add(parent.findViewById(R.id.customButton));
        list.add(parent.findViewById(R.id.imgIcon));
        MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragMain().SetStartPageSetting(), list, R.transition.transition_bound_transform);
    }
}

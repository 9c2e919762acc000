/*
 * Support chat screen: on creation it loads the user's support thread and shows it in a
 * RecyclerView, or in an empty-box placeholder when there are no messages. Sending copies the
 * typed text into messageToSend and posts it. It then adds the text to the list as a user message
 * stamped with the current Shamsi date, without waiting for the server, and clears the input. The
 * send button is disabled while the thread loads or a post is in flight. A failed post re-enables
 * the button and posts messageToSend again 2000 ms later. fragBuilder must set the title and icon
 * resource before the view is created, because onCreateView reads them.
 */
package com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Support_ContactUs;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.Support.message_item;
import com.allefen.picopool.Core.Get.Support.reqSupport;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.globalResult;
import com.allefen.picopool.Core.Post.support.reqAddMsg;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.DateShamsi;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.customButton;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FragMessanger extends mFragment implements IView<globalResult> {

    /**
     * Root of the inflated layout; setCoins, showRv and mBackPressed find their views through it,
     * so it is assigned before setCoins runs.
     */
    View parent;

    EditText messageText;
    ImageView SendBtn;
    // The last message typed, which a failed post sends again.
    String messageToSend;

    int visibility;
    int src;

    /**
     * Stays null until showRv receives a non-empty list; AddNewMessage uses that null to choose
     * between starting a new list and appending to the current one.
     */
    AdapterMsg recyclerAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager lmanager;

    String title;

    mProgress progress;

    /**
     * Returns this instance as mFragment so it can be passed on directly; it must run before
     * onCreateView, which uses title and src.
     */
    public mFragment fragBuilder(String title,int visibility,int src){
        this.title=title;
        this.visibility=visibility;
        this.src=src;
        return FragMessanger.this;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_contact_us, container, false);
        parent = view;

        setCoins();

        MainActivity.getGlobal().setBackground(Color.parseColor("#810777"));

        progress = view.findViewById(R.id.mProgressP);
        SendBtn=view.findViewById(R.id.btnSendMessage);

        ((customButton)view.findViewById(R.id.customButton)).setText(title);
        view.findViewById(R.id.imgIcon).setBackgroundResource(src);


        view.findViewById(R.id.relSilverCoinSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
            }
        });
        view.findViewById(R.id.relCoinSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
            }
        });


        messageText=view.findViewById(R.id.edMessageing);
        SendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text needs at least 4 characters: "abc" is rejected with a "message is too
                // short" toast, while "abcd" is sent.
                if (messageText.getText().length() > 3) {
                    // The text is kept before addNewMsg clears messageText, so that a retry sends
                    // it again.
                    messageToSend = messageText.getText().toString();
                    // The post reads messageToSend, not the input box, so clearing the box in
                    // addNewMsg does not affect it; the message is added to the list whether or
                    // not the post later succeeds.
                    SendRequest();
                    addNewMsg();
                } else {
                    Toast.makeText(getContext(), "پیام خیلی کوتاه است", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getMeg();


        return view;
    }

    @Override
    public void SendRequest() {
        // The button stays disabled until OnSucceed or OnError re-enables it; the body is a
        // reqAddMsg built from messageToSend, posted to "support"/"add".
        SendBtn.setClickable(false);
        Presenter.get_global().PostAction(this,
                "support",
                "add",
                "",
                new reqAddMsg(messageToSend),
                globalResult.class);
    }

    @Override
    public void OnSucceed(globalResult globalResult) {
       SendBtn.setClickable(true);
    }

    @Override
    public void OnError(String message, int errorId) {

        // The button is re-enabled while a retry is pending. The retry reads messageToSend when it
        // fires, so if a newer message is sent in between, that newer text is what gets posted.
        SendBtn.setClickable(true);

        // retry sending after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This sends the last typed message again, 2000 ms later. There is no retry
                // limit, because each failure schedules another attempt.
                SendRequest();
            }
        },2000);
    }

    /**
     * An empty or null thread has no list yet, so its first message starts one.
     */
    public void AddNewMessage(message_item item){
        // A null adapter means showRv has not yet been given a non-empty list, so the placeholder
        // is showing. The item is wrapped in a new ArrayList because a singletonList cannot grow,
        // and later OnAddItem calls append to this list.
        if (recyclerAdapter == null) {
            reqSupport thread = new reqSupport();
            thread.setList(new ArrayList<>(Collections.singletonList(item)));
            showRv(thread);
        } else
            recyclerAdapter.OnAddItem(item,recyclerView);
    }

    /**
     * Disables sending, shows progress and issues a GET for "support"/"get" with an anonymous
     * IView. Its SendRequest calls getMeg again, so a retry reloads the whole thread; on error,
     * the send button stays disabled.
     */
    public void getMeg(){
        SendBtn.setClickable(false);
        progress.sendReq(parent.findViewById(R.id.messageRv));
        Presenter.get_global().GetAction(new IView<reqSupport>() {
            @Override
            public void SendRequest() {
                getMeg();
            }

            @Override
            public void OnSucceed(reqSupport reqSupport) {
                progress.onSucceed();
                SendBtn.setClickable(true);
                showRv(reqSupport);
            }

            @Override
            public void OnError(String message, int errorId) {
                // Passes the anonymous IView, not the fragment, so the progress widget gets the
                // object whose SendRequest reruns getMeg rather than the post.
                progress.onError(this);
            }
        },
                "support",
                "get",
                "",
                reqSupport.class);
    }

    public void showRv(reqSupport reqSupport){
        // A null list or an empty list both fall through to the placeholder branch.
        if (reqSupport.getList()!=null && reqSupport.getList().size()>0) {
            parent.findViewById(R.id.emptyMessageBox).setVisibility(View.GONE);
            recyclerView = parent.findViewById(R.id.messageRv);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerAdapter = new AdapterMsg(reqSupport.getList());
            lmanager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(lmanager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.notifyDataSetChanged();
            // Stacking from the end keeps the newest messages at the bottom of the view.
            lmanager.setStackFromEnd(true);
            recyclerView.smoothScrollToPosition(reqSupport.getList().size());
            // Each showRv call adds another listener to the same RecyclerView. The listener reads
            // reqSupport's list, which is the list the adapter holds, so it sees items added later
            // through OnAddItem.
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // With 10 messages, if index 9 is visible after a layout change, the list
                    // scrolls to 10, keeping the newest message in view.
                    if (lmanager.findLastVisibleItemPosition() == reqSupport.getList().size() - 1) {
                        recyclerView.smoothScrollToPosition(reqSupport.getList().size());
                    }
                }
            });

        }else {
            parent.findViewById(R.id.messageRv).setVisibility(View.GONE);
            parent.findViewById(R.id.emptyMessageBox).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The item's answer value 0 makes RelMessanger_Item draw it as the user's bubble. Minutes are
     * not zero-padded, so 9:05 appears as "9:5".
     */
    public void addNewMsg() {
        String textContent = messageText.getText().toString();
        Date c = Calendar.getInstance().getTime();
        DateShamsi ds = new DateShamsi(c);
        String date = ds.year + "/" + ds.month + "/" + ds.date + " " + c.getHours() + ":" + c.getMinutes();
        AddNewMessage(new message_item(textContent, date, 0));
        // The box is cleared only after its text has been read for the new item.
        messageText.setText("");
    }

    public void setCoins(){
        Setting setting = new Setting();

        // Passes the two coin text views and their progress bars to setCoinReq with every other
        // argument null, then sets the coin typeface.
        setting.setCoinReq(((TextView) parent.findViewById(R.id.txtSSilverCoin)),
                ((TextView) parent.findViewById(R.id.txtGGoldenCoin)),
                null,
                ((ProgressBar) parent.findViewById(R.id.progresSilver)),
                ((ProgressBar) parent.findViewById(R.id.progresGolden)),
                null,
                null,
                null,
                null);
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtGGoldenCoin));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtSSilverCoin));


    }
    @Override
    public void mBackPressed() {


            // These three views are handed over for the shared-element transition into the
            // settings page; back always goes there from this screen.
            List<View> list=new ArrayList<>();
            list.add(parent.findViewById(R.id.relContent));
            list.add(parent.findViewById(R.id.customButton));
            list.add(parent.findViewById(R.id.imgIcon));
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragMain().SetStartPageSetting(),list,R.transition.transition_bound_transform);
        }
    }

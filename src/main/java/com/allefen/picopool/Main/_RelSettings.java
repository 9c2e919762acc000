/*
 * Builds the settings page shown inside FragMain. It inflates the layout, fills in the user name,
 * avatar and coin counters from the global login data, and wires each button to a navigation
 * target. On construction it asks the server for the FAQ, rules, privacy and message versions.
 * Later clicks pass these to the FAQ, rules and privacy fragments, and the message version decides
 * whether the contact-us questions are read from the local database or downloaded again. The
 * contact-us help dialog is an overlay inside this view, so back presses close it before leaving
 * the page.
 */
package com.allefen.picopool.Main;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.DB.DataBaseAccess;
import com.allefen.picopool.Core.DB.UpdateDB;
import com.allefen.picopool.Core.DB.mDataBase;
import com.allefen.picopool.Core.Get.DataVersion;
import com.allefen.picopool.Core.Get.FAQ.faq;
import com.allefen.picopool.Core.Get.FAQ.faqResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.Footer.RelFooter;
import com.allefen.picopool.Main.GiftHall.Dialogs.DialogHelpGiftHall;
import com.allefen.picopool.Main.Store._RelStore;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Faq.FragFaq;
import com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.FragPrivacy;
import com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Rules.FragLaws;
import com.allefen.picopool.Other.Faq_Rule_Privacy_Msg.Support_ContactUs.FragMessanger;
import com.allefen.picopool.Other.Free._FragFree;
import com.allefen.picopool.Other.Profile.Avatar.FragAvatar;
import com.allefen.picopool.Other.Profile.FragProfile;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mLocalData;
import com.allefen.picopool.Setting.mRelative;
import com.allefen.picopool.Setting.nValue;
import com.allefen.picopool.Start.FragGetMobile;
import com.allefen.picopool.Start.FragSplash;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings screen built as an mRelative, so FragMain can swap it in through FinishRelStartRel
 * and route back presses to mBackPressed.
 */
public class _RelSettings extends mRelative  {

    public _RelSettings(Context context, FragMain frag) {
        super(context);
        // The layout must be inflated first, because setTypeFace and onStart look up their views
        // by id in it.
        LayoutInflater.from(context).inflate(R.layout.vp_rel_setting,this,true);


        MainActivity.getGlobal().setBackground(Color.parseColor("#6f0083"));


        setTypeFace();

        // onStart receives the host's footer so that store navigation can update the footer state
        // as well.
        onStart(frag.getFooter(),frag);

        // Runs last and asynchronously; until its reply arrives the four version fields keep their
        // initial "0".
        checkVersions();

    }



    /**
     * True while the contact-us help overlay is showing; mBackPressed reads it and hideHelpDialog
     * resets it.
     */
    boolean isHelpDialog =false;
    /**
     * Questions shown in the help dialog; getQuestionList either refills this from the local
     * database or replaces it with the server's list.
     */
    private List<faq> list=new ArrayList<>();

    /**
     * Sets up the page contents and click handlers; every listener captures the given footer and
     * FragMain, so it acts on the host that created this view.
     */
    public void onStart(final RelFooter relFooter, final FragMain fragMain) {

        // At most one startup dialog is shown: the "Regret" main dialog wins when the stored field
        // condition holds, and only otherwise is the leave-without-buying dialog considered.
        if(mLocalData.getFieldCondition(getContext())){
            MainActivity.getGlobal().MainDialog("Regret",fragMain);
        }
        else if(nValue.getGlobal().isShowDialogNotBuy()){
            MainActivity.getGlobal().onBackWithoutBuyDialog(fragMain);
        }
        // Binds the silver, golden and diamond counters and their progress views; the three nulls
        // leave the other slots of setCoinReq unused here.
        Setting setting=new Setting();
        setting.setCoinReq(
                findViewById(R.id.txtSSilverCoin),
                findViewById(R.id.txtGGoldenCoin),
                null,
                findViewById(R.id.progresSilver),
                findViewById(R.id.progresGolden),
                null,
                null,
                findViewById(R.id.txtDiamond),
                findViewById(R.id.progresDiamond)

        );

        // Runs the delayed global notification check tagged for this page.
        checkHasDialog();


         // An empty stored name falls back to a fixed guest label instead of a blank field.
         if(nValue.getGlobal().getLoginData().getUserInfo().getName().equals(""))
            ((TextView)findViewById(R.id.txtUsername)).setText("کاربر مهمان");
         else
             ((TextView)findViewById(R.id.txtUsername)).setText(nValue.getGlobal().getLoginData().getUserInfo().getName());


        // When getHqPic returns 1 the avatar loads at its own size; any other value loads it
        // scaled to 75 by 75.
        if(nValue.getGlobal().getLoginData().getHqPic()==1)
            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.avatar),nValue.getGlobal().getLoginData().getUserInfo().get_avatar());
        else
            Setting.LoadImage(getContext(), findViewById(R.id.avatar),nValue.getGlobal().getLoginData().getUserInfo().get_avatar(),75,75);




        findViewById(R.id.relAvatarSetting).setOnClickListener(v -> {

            mAnimation.PressClick(v);

            MainActivity.getGlobal().FinishFragStartFrag(new FragAvatar());
        });


        // Store access goes through Setting.onIranianUser: inIranUser opens the store page, and
        // notIranUser shows an exit-only message box with the failure icon.
        findViewById(R.id.relCoinSettings).setOnClickListener(v -> {

            Setting.onIranianUser(new iranUserListiner() {
                @Override
                public void inIranUser() {

                    // STORE_PAGE in currentPage keeps FragMain's page index in step with the footer's
                    // Store state. The three coin buttons behave identically.
                    fragMain.FinishRelStartRel(new _RelStore(getContext(),fragMain));
                    relFooter.Store();
                    fragMain.currentPage=FragMain.STORE_PAGE;

                }

                @Override
                public void notIranUser() {
                    // Any open main dialog and message box are hidden first, so the new message
                    // box is the only one on screen.
                    MainActivity.getGlobal().HideMainDialog();
                    MainActivity.getGlobal().HideMessageBox();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                }

            });

        });

        findViewById(R.id.relDCoinStoreSettings).setOnClickListener(v -> {

            Setting.onIranianUser(new iranUserListiner() {
                @Override
                public void inIranUser() {
                    fragMain.FinishRelStartRel(new _RelStore(getContext(),fragMain));
                    relFooter.Store();
                    fragMain.currentPage=FragMain.STORE_PAGE;
                }

                @Override
                public void notIranUser() {
                    MainActivity.getGlobal().HideMainDialog();
                    MainActivity.getGlobal().HideMessageBox();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                }

            });

        });

        findViewById(R.id.relSilverCoinSettings).setOnClickListener(v -> {
            Setting.onIranianUser(new iranUserListiner() {
                @Override
                public void inIranUser() {
                    fragMain.FinishRelStartRel(new _RelStore(getContext(),fragMain));
                    relFooter.Store();
                    fragMain.currentPage=FragMain.STORE_PAGE;
                }

                @Override
                public void notIranUser() {
                    MainActivity.getGlobal().HideMainDialog();
                    MainActivity.getGlobal().HideMessageBox();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                }
            });
        });

        findViewById(R.id.btnProfile).setOnClickListener(v -> {

            MainActivity.getGlobal().FinishFragStartFrag(new FragProfile());
        });
        // Opens the contact-us help dialog rather than a new fragment; getQuestionList decides
        // where its questions come from.
        findViewById(R.id.relBtnContactUsSetting).setOnClickListener(v -> {

            mAnimation.PressClick(v);
            getQuestionList();

        });

        // The tapped card, its icon, its row and the back area are passed as shared elements, so
        // the FAQ fragment animates in from them with the bound-transform transition.
        findViewById(R.id.cb_faq).setOnClickListener(v ->
        {
            mAnimation.PressClick(v);
            List<View> views = new ArrayList<>();
            views.add(findViewById(R.id.cb_faq));
            views.add(findViewById(R.id.imgFAQSetting));
            views.add(findViewById(R.id.relBtnFAQSetting));
            views.add(findViewById(R.id.relBack));

            // faqVersion is whatever checkVersions last stored, or "0" if that request has not
            // succeeded yet.
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragFaq().fragFaq(fragMain).version(faqVersion), views, R.transition.transition_bound_transform);
        });
        findViewById(R.id.cb_rule).setOnClickListener(v ->
        {
            mAnimation.PressClick(v);
            List<View> views = new ArrayList<>();
            views.add(findViewById(R.id.cb_rule));
            views.add(findViewById(R.id.imgLawsSetting));
            views.add(findViewById(R.id.relBtnLawsSetting));
            views.add(findViewById(R.id.relBack));

            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragLaws().fragLaws(fragMain).version(ruleVersion), views, R.transition.transition_bound_transform);
        });
        findViewById(R.id.cb_privacy).setOnClickListener(v ->
        {
            mAnimation.PressClick(v);
            List<View> views = new ArrayList<>();
            views.add(findViewById(R.id.cb_privacy));
            views.add(findViewById(R.id.imgPrivacySetting));
            views.add(findViewById(R.id.relBtnPrivacySetting));
            views.add(findViewById(R.id.relBack));

            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragPrivacy().fragPrivacy(fragMain).version(privacyVersion), views, R.transition.transition_bound_transform);
        });
        // The free-coins fragment receives the footer's home view along with FragMain.
        findViewById(R.id.relBtnFreeSetting).setOnClickListener(v ->
        {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new _FragFree().fragFree(fragMain, relFooter.getRelHome()));
        });


        // Accounts with no mobile number get a pulsing green sign-in button leading to
        // FragGetMobile; all others get a red sign-out button that asks for confirmation.
        if(nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") ){
            findViewById(R.id.relBtnLogOut).setAlpha(1.0f);
            findViewById(R.id.relBtnLogOut).setBackgroundResource(R.drawable.btn_green_setting);
            ((TextView)findViewById(R.id.textLogOut)).setText("ورود به حساب");
            mAnimation.nabz(findViewById(R.id.relBtnLogOut),1.1f,1.1f,1.0f,1.0f,0,1000,true);
            findViewById(R.id.relBtnLogOut).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mAnimation.PressClick(v);
                    MainActivity.getGlobal().FinishFragStartFrag(new FragGetMobile());
                }
            });
        }
        else {
            ((TextView)findViewById(R.id.textLogOut)).setText("خروج از حساب");
            findViewById(R.id.relBtnLogOut).setBackgroundResource(R.drawable.btn_red_setting);
            findViewById(R.id.relBtnLogOut).setAlpha(1.0f);
            findViewById(R.id.relBtnLogOut).setClickable(true);
            // The click only opens a confirmation box; nothing is cleared until its confirm button
            // is pressed.
            findViewById(R.id.relBtnLogOut).setOnClickListener(v -> {
                mAnimation.PressClick(v);

                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("با انتخاب این گزینه شما از حساب کاربری خود خارج میشوید.", R.drawable.info, "خروج از حساب", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View okView) {
                        // Reset cached versions and session data before returning to the splash screen
                        mLocalData.seFaq2VersionID(getContext(), "0");
                        // The Faq2 ID stored just above is what getQuestionList compares with
                        // msgVersion; with "0" stored, a fresh download happens whenever the
                        // server reports any other version.
                        mLocalData.seFaqVersionID(getContext(),  "0");
                        mLocalData.setRuleVersionID(getContext(),"0");
                        nValue.getGlobal().setIsSheenOffer(0);
                        mLocalData.setFinishDaily(getContext(),false);
                        // Token, registered name and registered flag are cleared so the stored
                        // session no longer holds this account.
                        mLocalData.SetToken(getContext(), "");
                        mLocalData.setRegisteredNAME(getContext(), "");
                        mLocalData.setRegistered(getContext(), false);

                        // The confirmation box is hidden before switching fragments so it does not
                        // stay over the splash screen.
                        MainActivity.getGlobal().HideMessageBox();
                        MainActivity.getGlobal().FinishFragStartFrag(new FragSplash());

                    }
                }));



            });
        }

        // Tapping the dark backdrop behind the help dialog closes it, the same as a back press.
        findViewById(R.id.imgBlackBack2).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideHelpDialog();
            }
        });

        findViewById(R.id.relBtnEditNameSettingPage).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mAnimation.PressClick(v);
            }
        });
    }
    /**
     * Opens the messenger fragment as the contact-us page, with 0 as its visContact argument and
     * the contact-us icon, animating from the contact-us card.
     */
    public void onOpenMessenger() {
            setItemSharedElemnts(R.id.cb_contactUs,R.id.imgContactUs,R.id.relBtnContactUsSetting,"ارتباط با ما",0,R.drawable.contact_us);
    }
    /**
     * Entrance animations: the FAQ, rules and privacy rows use -1f and the logout row uses the
     * opposite sign, while the profile block slides in from the top.
     */
    public void setAnims(){
        mAnimation.myTransInRight(findViewById(R.id.relBtnFAQSetting),200,1000,-1f);
        mAnimation.myTransInRight(findViewById(R.id.relBtnLawsSetting),200,1000,-1f);
        mAnimation.myTransInRight(findViewById(R.id.relBtnPrivacySetting),200,1000,-1f);
        mAnimation.myTransInRight(findViewById(R.id.relBtnLogOut),200,1000,1f);
        mAnimation.myTransInTop(findViewById(R.id.relProfileSetting),100,500,-1f);
    }
    /**
     * Collects the views with the given card, icon and row ids plus relBack as shared elements,
     * then opens a FragMessanger built from the title, visibility argument and icon.
     */
    public void setItemSharedElemnts(int ca,int img,int rel,String titlePage, int visContact, int ic)
    {
        List<View> views = new ArrayList<>();
        views.add((findViewById(ca)));
        views.add((findViewById(img)));
        views.add((findViewById(rel)));
        views.add((findViewById(R.id.relBack)));

        MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragMessanger().fragBuilder(titlePage,visContact,ic),views,R.transition.transition_bound_transform);
    }

    /**
     * Refreshes only the golden and silver texts from the current login properties; the diamond
     * counter bound in onStart is left as is.
     */
    public void setCoins(){
         ((TextView) findViewById(R.id.txtGGoldenCoin)).setText(""+ nValue.getGlobal().getLoginData().getProperties().getGolden());
         ((TextView) findViewById(R.id.txtSSilverCoin)).setText(""+ nValue.getGlobal().getLoginData().getProperties().getSilver());
    }

    /**
     * Posts to a Handler created on the calling thread, so it must be called from a thread with a
     * Looper; the notification check runs 500 ms later on that thread.
     */
    public void checkHasDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                new Setting().globalNotifDig(getContext(), "setting");
            }
        },500);
    }

    /**
     * Server versions set by checkVersions; each is "0" until that request succeeds and is left
     * unchanged if it fails.
     */
    String ruleVersion ="0",faqVersion ="0",msgVersion ="0",privacyVersion="0";
    /**
     * Fills list from the local database, then compares the stored faq2 version with msgVersion: a
     * match shows the cached list, and a mismatch fetches, stores and shows the server's list.
     * Example: before checkVersions replies, msgVersion is "0", so right after a logout (stored ID
     * "0") the cached list is shown without a request.
     */
    private  void getQuestionList()
    {


        // Clearing first keeps repeated opens from appending the same rows again.
        list.clear();
        new DataBaseAccess().setFaqsList(getContext(), list, 2);

        // Use the cached list when its version matches the server's, otherwise fetch and store a fresh one
        if(mLocalData.getFaq2VersionID(getContext()).equals(msgVersion))
            showHelpDialog();
        else {
            // SendRequest is left empty; only the success and error callbacks act.
            Presenter.get_global().GetAction(new IView<faqResult>() {
                                        @Override
                                        public void SendRequest() {

                                        }

                                        @Override
                                        public void OnSucceed(faqResult result) {

                                            // The new version is stored first, so the next open
                                            // matches msgVersion and reads from the database
                                            // instead.
                                            mLocalData.seFaq2VersionID(getContext(), result.getVersion_faq2());

                                            // The server list replaces the field object, so the
                                            // dialog shows exactly what was downloaded, not the
                                            // earlier database rows.
                                            list=result.getList();
                                            // The local table is emptied before the loop writes
                                            // each question and answer back with its position as
                                            // index and the "faq2" tag.
                                            Delete();
                                            for (int i = 0; i < list.size(); i++) {

                                                new UpdateDB().onUpdateFaq(getContext(), list.get(i).getQuestion(), list.get(i).getAnswer(), i, "faq2");
                                            }
                                            showHelpDialog();
                                        }

                                        // On failure the error message is shown in a message box.
                                        @Override
                                        public void OnError(String message, int code) {
                                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message, R.drawable.ic_faild));
                                        }
                                    }
                    , "app", "faq2", "", faqResult.class);
        }
    }

    /**
     * Shows the dark backdrop and the dialog container, adds a new DialogHelpGiftHall holding
     * list, and slides it in from the top. Each call adds a fresh dialog view, and hideHelpDialog
     * removes them all once its animation ends.
     */
    public void showHelpDialog() {
        isHelpDialog =true;
        findViewById(R.id.imgBlackBack2).setVisibility(VISIBLE);
        findViewById(R.id.RelDialogHelpGiftHall).setVisibility(VISIBLE);
        ((RelativeLayout) findViewById(R.id.RelDialogHelpGiftHall)).addView(new DialogHelpGiftHall(getContext(),null,null,"",this,list,false));
        mAnimation.myTransInTopLinear(findViewById(R.id.RelDialogHelpGiftHall),0,500,0.5f);
    }
    /**
     * The backdrop disappears at once, but the dialog content is only removed and its container
     * hidden in onAnimationEnd, so the dialog stays visible while it slides down.
     */
    public void hideHelpDialog() {
        isHelpDialog=false;
        findViewById(R.id.imgBlackBack2).setVisibility(GONE);
        Animation a = mAnimation.myTrans_ToBottom(findViewById(R.id.RelDialogHelpGiftHall), 0, 500);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) findViewById(R.id.RelDialogHelpGiftHall)).removeAllViews();
                findViewById(R.id.RelDialogHelpGiftHall).clearAnimation();
                findViewById(R.id.RelDialogHelpGiftHall).setVisibility(GONE);
            }
            @Override public void onAnimationRepeat(Animation animation) { } });
    }

    /**
     * With the help dialog open, a back press only closes it. Otherwise the base handling runs and
     * the host switches to the home page and marks Home in the footer.
     */
    @Override
    public void mBackPressed(FragMain frag) {
        if(isHelpDialog)hideHelpDialog();
        else {
            super.mBackPressed(frag);
            frag.FinishRelStartRel(new _RelHome(getContext(),frag));
            frag.getFooter().Home();
        }
    }


    /**
     * Fetches the "versionData" record. On success the four version fields are replaced, and
     * errors are ignored, so the fields keep their previous values.
     */
    public void checkVersions() {

            Presenter.get_global().GetAction(new IView<DataVersion>() {
                                        @Override
                                        public void SendRequest() {

                                        }

                                        @Override
                                        public void OnSucceed(DataVersion result) {
                                            ruleVersion=  result.getVersion_rull();
                                           faqVersion= result.getVersion_faq();
                                           msgVersion= result.getVersion_faq2();
                                           privacyVersion= result.getVersion_privacy();

                                        }

                                        @Override
                                        public void OnError(String message, int code) {
                                        }
                                    }
                    , "app", "versionData", "", DataVersion.class);
    }
    /**
     * Opens the local database, calls createDB, empties the tbl_mesanger table and closes the
     * connection.
     */
    public void Delete( ) {

        mDataBase db_backup = new mDataBase(getContext());
        db_backup.createDB();
        db_backup.delete("tbl_mesanger");
        db_backup.close();
    }
    /**
     * Applies the app typeface to the coin, name, profile-button and logout texts. Each view is
     * cast to TextView, so these ids must refer to TextViews or subclasses; txtUsername and
     * txtUserName are separate ids.
     */
    public void setTypeFace() {


                new Setting().setTypeFace((TextView) findViewById(R.id.txtGGoldenCoin));
                new Setting().setTypeFace((TextView) findViewById(R.id.txtSSilverCoin));
                new Setting().setTypeFace((TextView) findViewById(R.id.txtUsername));
                new Setting().setTypeFace((TextView) findViewById(R.id.btnProfile));




                new Setting().setTypeFace((TextView) findViewById(R.id.txtUserName));
                new Setting().setTypeFace(findViewById(R.id.textLogOut));

            }



}

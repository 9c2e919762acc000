/*
 * Shows a gift-hall screen. When the view is created it asks the shared Presenter for the
 * "giftHall"/"list" data behind a progress overlay, and OnSucceed then fills the banner, coins,
 * timer, colours and list adapter and wires the buttons. Three overlays (purchase, help and item
 * description) are opened and closed through boolean flags, and mBackPressed checks those flags to
 * close one overlay before leaving for the home page. Purchase results come back through the
 * StoreParent callbacks, which clear the pending-request flag and then either reload the fragment
 * or report the failure.
 */
package com.allefen.picopool.Main.GiftHall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.GiftHall.GiftHallResult;
import com.allefen.picopool.Core.Get.GiftHall.HallHelpList;
import com.allefen.picopool.Core.Get.GiftHall.HelpResults;
import com.allefen.picopool.Core.Get.GiftHall.Rewards_vip;
import com.allefen.picopool.Core.Get.GiftHall.gift_list_item;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.GiftHall.Dialogs.DialogHelpGiftHall;
import com.allefen.picopool.Main.GiftHall.Dialogs.DialogItemDesc;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Store.StoreParent;
import com.allefen.picopool.Main.Store._RelStoreDialog;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.MyRecyclerScroll;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mFragment;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Serves as the IView for the main list request and as the StoreParent that the purchase dialog
 * reports to through onSuccedBuy, onErrorBuy and onHideDialog.
 */
public class FragGiftHall extends mFragment implements IView<GiftHallResult> , StoreParent {
    /**
     * Root of the inflated layout. Every view lookup in this class goes through it, so nothing
     * that touches views may run before onCreateView.
     */
    View parent;
    _AdapterGiftHall levelSelectAdaptor;
    /**
     * Last successful list response, null until OnSucceed stores it.
     */
    GiftHallResult hallResult;
    /**
     * Copied from the response in OnSucceed through setPointer and setCountTrue.
     */
    int pointer  , countTrue;
    boolean activeNextItem;
    boolean isShowDialog = false;
    /**
     * The dialog flags record which overlay is open, and mBackPressed tests them in the order
     * purchase, help, item.
     */
    boolean isDialogHall = false;
    boolean isHelpDialog = false;
    boolean isItemDialog = false;
    /**
     * True while a purchase request is in flight. It is cleared by setReqBuySen(false) in
     * hideGiftHallDialog, onSuccedBuy and onErrorBuy.
     */
    public boolean isReqBuySen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    public View getParent() {
        return parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and does not add it to the
        // container itself.
        parent = inflater.inflate(R.layout.frag_gift_hall, container, false);
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtShop));
        // The list is requested each time the view is created, so a fresh instance always loads
        // current data.
        SendRequest();
        return parent;
    }

    public void setPointer(int pointer) {
        this.pointer = pointer;
    }

    public void setCountTrue(int countTrue) {
        this.countTrue = countTrue;
    }

    @Override
    public void SendRequest() {
        ((mProgress)parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.relMain));
        // The two string keys select the list action and GiftHallResult.class is the expected
        // response type. The answer arrives in this fragment's OnSucceed or OnError.
        Presenter.get_global().GetAction(FragGiftHall.this,"giftHall","list","" , GiftHallResult.class);
    }

    @Override
    public void OnSucceed(GiftHallResult object) {
        // Keep the response before anything else runs: setRv, onClickMethid and the help callback
        // all read hallResult, so none of them may run before the first successful load.
        hallResult = object;
        ((mProgress)parent.findViewById(R.id.mProgress)).onSucceed();
        // Both values are taken from the response before any view is filled.
        setPointer(object.getPointer());
        setCountTrue(object.getCountTrue());

        // Attaches the scroll listener that slides the top bar and relWays out of view and back.
        setStyleAll((RecyclerView) parent.findViewById(R.id.rvHall) , parent.findViewById(R.id.relTop));

        setData(object);
        // With the shop inactive the bottom bar is removed, so btnBuy never gets a listener and
        // the purchase dialog cannot be opened.
        if (object.isShopActive()){
            parent.findViewById(R.id.relBottom).setBackground(new Setting().setBackStroke(
                    Color.parseColor("#ff7700") ,
                    Color.parseColor("#ffa200"),Color.parseColor("#fcb900")
                    ,MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
            // Passing -1 as the radius is not done here; the stroke radius comes from the _15sdp
            // dimension so it scales with screen density.
            parent.findViewById(R.id.btnBuy).setOnClickListener(v -> onClickMethid() );
        }else {
            parent.findViewById(R.id.relBottom).setVisibility(View.GONE);
        }



        // Tapping the dimmed backdrop behind the purchase dialog closes that dialog, like the back
        // key does.
        parent.findViewById(R.id.imgBlackBack).setOnClickListener(v -> {
            parent.findViewById(R.id.imgBlackBack).setVisibility(View.GONE);
            hideGiftHallDialog();
            isDialogHall = false;
        });

        // imgBlackBack2 sits behind the shared help/item container, and a tap on it slides that
        // container down through hideHelpDialog.
        parent.findViewById(R.id.imgBlackBack2).setOnClickListener(v -> {
            parent.findViewById(R.id.imgBlackBack2).setVisibility(View.GONE);
            hideHelpDialog();
            isHelpDialog = false;
        });

        // The press animation plays first, then the help list is fetched each time rather than
        // cached.
        parent.findViewById(R.id.btnHelp).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            onGetHelpResults();

        });


        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtSpecial));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtNormal));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtDown));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtGGoldenCoin));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtSSilverCoin));
        // The adapter is built last, after setData and the listeners, from the hallResult stored
        // at the top of this method.
        setRv();

    }

    /**
     * Builds a new adapter on every call. It receives the item list, this fragment and the whole
     * response, so rows can reach back into the fragment.
     */
    public void setRv(){
        RecyclerView mrecyclerview = parent.findViewById(R.id.rvHall);
        // setRv reads hallResult, so it is called only from OnSucceed after the response is stored.
        levelSelectAdaptor = new _AdapterGiftHall(hallResult.getList(), this , hallResult);
        // A default LinearLayoutManager gives a vertical single-column list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mrecyclerview.setLayoutManager(mLayoutManager);
        mrecyclerview.setItemAnimator(new DefaultItemAnimator());
        mrecyclerview.setAdapter(levelSelectAdaptor);
        levelSelectAdaptor.notifyDataSetChanged();

    }


    /**
     * The progress view takes this fragment as the IView whose request failed.
     */
    @Override
    public void OnError(String error, int takingCode) {
        ((mProgress)parent.findViewById(R.id.mProgress)).onError(this);
    }

    /**
     * Swaps the help button's content for a small progress indicator, then requests the
     * "giftHall"/"help" action. Both outcomes restore the button.
     */
    public void onGetHelpResults(){

        parent.findViewById(R.id.hepProgress).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.linHelp).setVisibility(View.GONE);

        mAnimation.mProgressAnim(parent.findViewById(R.id.hepProgress), 500, 0f, 1f, 1f, 1f, 0f, 1f);
        Presenter.get_global().GetAction(new IView<HelpResults>() {
            @Override
            public void SendRequest() {
                // A retry through this callback reruns the whole method, including the progress
                // swap and a new request.
                onGetHelpResults();
            }

            @Override
            public void OnSucceed(HelpResults object) {
                parent.findViewById(R.id.hepProgress).setVisibility(View.GONE);
                parent.findViewById(R.id.linHelp).setVisibility(View.VISIBLE);
                // The hall name comes from hallResult, so this depends on the main list having
                // loaded; btnHelp only gets its listener in OnSucceed, after hallResult is set.
                showHelpDialog(object.getHelpList() , hallResult.getShopItem().getHallName());

            }

            @Override
            public void OnError(String error, int takingCode) {

                parent.findViewById(R.id.hepProgress).setVisibility(View.GONE);
                parent.findViewById(R.id.linHelp).setVisibility(View.VISIBLE);

            }
        },"giftHall","help","",HelpResults.class);
    }



    /**
     * Fills the header and timer from one response. Any of the three colour strings that
     * Color.parseColor cannot read throws IllegalArgumentException and stops the rest of the
     * method.
     */
    public void setData(GiftHallResult item){

        Picasso.with(getContext()).load(item.getBanner()).into((ImageView) parent.findViewById(R.id.imgTopBanner));

        // setCoins reads the balances from nValue's global login data, not from item, and it runs
        // right after this update.
        new Setting().updateData(item.getLoginData(),item.getProperties());
        setCoins();

        ((TextView)parent.findViewById(R.id.text)).setText(item.getText());
        ((TextView)parent.findViewById(R.id.txtScoreCount)).setText(String.valueOf(item.getCountTrue()));
        ((TextView)parent.findViewById(R.id.txtDown)).setText(String.valueOf(item.getTxtDown()));
        parent.findViewById(R.id.NormalBgColor).setBackground(new Setting().setBackFullGrad(
                Color.parseColor(item.getStartColor()),Color.parseColor(item.getCenterColor()),Color.parseColor(item.getEndColor())
        ));
        // Both coin panels close this screen and open a new FragMain started on its shop page.
        parent.findViewById(R.id.relSilverCoinSettings).setOnClickListener(v -> MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop()));
        parent.findViewById(R.id.relCoinSettings).setOnClickListener(v -> MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop()));

        // Counts down from the response's timeLeft, writing each formatted tick into txtTimer and
        // a fixed message when time runs out.
        new Setting().customShowTimer(item.getTimeLeft(), new TimerEvent() {
            @Override
            public void onTick(String timer) {
                ((TextView)parent.findViewById(R.id.txtTimer)).setText(timer);
            }

            @Override
            public void onFinish() {
                ((TextView)parent.findViewById(R.id.txtTimer)).setText("زمان به پایان رسید!");
            }
        } , true);


    }

    /**
     * Each balance is turned into a string by concatenation before formatting. A golden balance of
     * 12500, for example, becomes "12500", which is passed to SplitText.GetOKPrice.
     */
    public void setCoins(){
        ((TextView)parent.findViewById(R.id.txtGGoldenCoin)).setText(SplitText.GetOKPrice(""+ nValue.getGlobal().getLoginData().getProperties().getGolden()));
        ((TextView)parent.findViewById(R.id.txtSSilverCoin)).setText(SplitText.GetOKPrice(""+ nValue.getGlobal().getLoginData().getProperties().getSilver()));
    }


    /**
     * Setting.onIranianUser picks one of two callbacks. Only inIranUser opens the purchase dialog
     * and sets isDialogHall; the other path replaces any open dialog and message box with an exit
     * message.
     */
    public void showGiftHallDialog(Rewards_vip item){


        Setting.onIranianUser(new iranUserListiner() {
            @Override
            public void inIranUser() {
                isDialogHall = true;
                parent.findViewById(R.id.RelDialogGiftHall).setVisibility(View.VISIBLE);
                ((RelativeLayout)parent.findViewById(R.id.RelDialogGiftHall)).addView(  new _RelStoreDialog(getContext() , true).buyGiftHAll( hallResult.getShopItem() , FragGiftHall.this , item , FragGiftHall.this ));
                mAnimation.myTransInTopLinear(parent.findViewById(R.id.RelDialogGiftHall), 0, 500 , 0.5f);
            }

            @Override
            public void notIranUser() {
                MainActivity.getGlobal().HideMainDialog();
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید",R.drawable.ic_faild));
            }
        });
    }
    /**
     * Resets the purchase state and the bottom bar to its idle look right away. The dialog view is
     * removed only when the 500 ms slide-out ends, so the container stays populated during the
     * animation.
     */
    public void hideGiftHallDialog(){
        isDialogHall = false;
        setReqBuySen(false);
        parent.findViewById(R.id.imgLoading).clearAnimation();
        parent.findViewById(R.id.imgLoading).setVisibility(View.GONE);
        parent.findViewById(R.id.btnBuy).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.btnBuyPriceTxt).setVisibility(View.GONE);
        parent.findViewById(R.id.relDiscount).setVisibility(View.GONE);
        parent.findViewById(R.id.imgBlackBack).setVisibility(View.GONE);

        mAnimation.myTrans_ToBottom(parent.findViewById(R.id.RelDialogGiftHall), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout)parent.findViewById(R.id.RelDialogGiftHall)).removeAllViews();
                parent.findViewById(R.id.RelDialogGiftHall).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows the help list titled with the hall name in the container shared with the item dialog,
     * sliding in from the top.
     */
    public void showHelpDialog(List<HallHelpList> list , String text){
        isHelpDialog = true;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.VISIBLE);
        ((RelativeLayout)parent.findViewById(R.id.RelDialogHelpGiftHall)).addView(  new DialogHelpGiftHall(getContext() , list , this , text , null , null , true));
        mAnimation.myTransInTopLinear(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500 , 0.5f);
    }

    /**
     * Uses the same container and backdrop as the help dialog but fades in instead of sliding, and
     * sets isItemDialog so back closes it with the matching fade-out.
     */
    public void showItemDialog(gift_list_item giftItem , GiftHallResult result){
        isItemDialog = true;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.VISIBLE);
        ((RelativeLayout)parent.findViewById(R.id.RelDialogHelpGiftHall)).addView( ( new DialogItemDesc(getContext() , this)).init(giftItem , result));
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500);

    }
    /**
     * Hides the backdrop at once. The container is emptied, its animation cleared and the
     * container hidden only after the slide-out finishes.
     */
    public void hideHelpDialog(){
        isHelpDialog = false;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.GONE);
        mAnimation.myTrans_ToBottom(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout)parent.findViewById(R.id.RelDialogHelpGiftHall)).removeAllViews();
                parent.findViewById(R.id.RelDialogHelpGiftHall).clearAnimation();
                parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Fade-out counterpart of showItemDialog, with the same end-of-animation cleanup as
     * hideHelpDialog.
     */
    public void hidItemDialog(){
        isItemDialog = false;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.GONE);

        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout)parent.findViewById(R.id.RelDialogHelpGiftHall)).removeAllViews();
                parent.findViewById(R.id.RelDialogHelpGiftHall).clearAnimation();
                parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    public void setReqBuySen(boolean reqBuySen) {
        isReqBuySen = reqBuySen;
    }

    /**
     * The superclass handler runs first, before the pending-purchase check.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // back is ignored while a purchase request is pending
        if (isReqBuySen){
            return;
        }
        // Only one overlay closes per back press, checked in priority order.
        if (isDialogHall){
            parent.findViewById(R.id.imgBlackBack).setVisibility(View.GONE);
            hideGiftHallDialog();
            isDialogHall = false;

        }else if (isHelpDialog){
            parent.findViewById(R.id.imgBlackBack).setVisibility(View.GONE);
            hideHelpDialog();
            isHelpDialog = false;
        }else if (isItemDialog){
            isItemDialog = false;
            hidItemDialog();


        }else {
            // With no overlay open, back leaves this screen for a new FragMain on its home page.
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageHome());
        }
    }


    /**
     * Stores the updated account data and clears the global and local purchase flags. It then
     * replaces this fragment with a new FragGiftHall, whose onCreateView requests the list again
     * so the screen shows the post-purchase state.
     */
    @Override
    public void onSuccedBuy(LoginData loginData, Properties properties) {
        new Setting().updateData(loginData,properties);

        nValue.getGlobal().setGiftHallBuy(false);
        setReqBuySen(false);
        hideGiftHallDialog();
        parent.findViewById(R.id.relBottom).setVisibility(View.GONE);
        MainActivity.getGlobal().FinishFragStartFrag( new FragGiftHall() );
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("مسیر طلایی با موفقیت فعال شد",R.drawable.ic_checked));
    }

    /**
     * Clears the global and local purchase flags and isDialogHall, then shows a failure message
     * box.
     */
    @Override
    public void onErrorBuy() {

        nValue.getGlobal().setGiftHallBuy(false);
        setReqBuySen(false);
        isDialogHall = false;
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("متاسفانه  پرداخت انجام نشد",R.drawable.ic_faild));
    }




    /**
     * Lets the store dialog close itself through the same path as a backdrop tap.
     */
    @Override
    public void onHideDialog() {
        hideGiftHallDialog();
    }

    /**
     * show returns both bars to translation 0 with deceleration, and hide moves them upward with
     * acceleration.
     */
    public void setStyleAll(RecyclerView recyclerView , View view){
        recyclerView.setOnScrollListener(new MyRecyclerScroll() {
            @Override
            public void show() {
                view.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
                parent.findViewById(R.id.relWays).animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();

            }

            @Override
            public void hide() {
                // The top view moves up by the RecyclerView's height, so a 1200 px list gives a
                // translation of -1200, while relWays moves up by the top view's own height. The
                // margin change below is applied only in hide.
                view.animate().translationY(recyclerView.getHeight()*-1).setInterpolator(new AccelerateInterpolator(2)).start();
                parent.findViewById(R.id.relWays).animate().translationY(view.getHeight()*-1).setInterpolator(new AccelerateInterpolator(2)).start();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) parent.findViewById(R.id.relWays).getLayoutParams();
                lp.setMargins(0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._minus14sdp), 0, 0);
                parent.findViewById(R.id.relWays).setLayoutParams(lp);
            }
        });
    }

    /**
     * Only the first click, while isDialogHall is false, sets the price text and opens the dialog
     * with the hall's VIP rewards. The button swap at the end runs on every call. For a price of
     * 150000, the string "150000" is formatted by GetOKPrice and the currency suffix is appended.
     */
    public void onClickMethid(){
        if (!isDialogHall){
            ((TextView)parent.findViewById(R.id.txtPricBtn)).setText(SplitText.GetOKPrice(""+hallResult.getShopItem().getPrice())+" تومان");
            parent.findViewById(R.id.imgBlackBack).setVisibility(View.VISIBLE);
            showGiftHallDialog(hallResult.getRewards_vip());
        }

        parent.findViewById(R.id.btnBuyPriceTxt).setVisibility(View.VISIBLE);

        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtPricBtn));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtFullPrice));

        // Hiding btnBuy leaves the price text in its place. hideGiftHallDialog reverses this swap.
        parent.findViewById(R.id.btnBuy).setVisibility(View.GONE);
    }


}

/*
 * Renders one row of the gift hall list as an inflated RelativeLayout. OnStart fills in prices,
 * images and colors from a gift_list_item, then picks a done, current or locked look by comparing
 * the row position with the result's pointer. OnFinish turns the same view into the closing row.
 * Because the adapter recycles views between regular rows and the finish row, OnStart resets
 * visibility first. The reward buttons call getReward, which posts a request through Presenter; on
 * success it changes the shared GiftHallResult, refreshes coins and asks the parent fragment to
 * rebuild and scroll the list.
 */
package com.allefen.picopool.Main.GiftHall;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Get.GiftHall.GiftHallResult;
import com.allefen.picopool.Core.Get.GiftHall.gift_list_item;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.GiftHall.reqGetReward;
import com.allefen.picopool.Core.Post.globalResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

public class RelGiftHallItem extends RelativeLayout {
    FragGiftHall parent;
    /**
     * hallResult is fixed at construction, while currentResult is replaced on every OnStart. The
     * adapter in this package passes the same GiftHallResult instance to both, so the flag changes
     * made in getReward are seen through either field.
     */
    GiftHallResult hallResult,currentResult;
    ProgressBar progressBar;
    /**
     * Color resource id chosen by onSetBg. It keeps its previous value when the color name matches
     * no case, and starts at 0.
     */
    int color;

    public RelGiftHallItem(Context context,FragGiftHall parent,GiftHallResult hallResult) {
        super(context);
        this.parent=parent;
        this.hallResult=hallResult;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_gift_hall, this, true);
        progressBar=findViewById(R.id.progress_bar);
    }
    /**
     * Binds the row for the item at position. The pointer of currentResult marks the row being
     * worked on: with pointer 2, rows 0 and 1 are drawn as done, row 2 as current, and rows 3 and
     * up as locked.
     */
    public void OnStart(final gift_list_item giftItem, final int position, final GiftHallResult currentResult){
        this.currentResult=currentResult;
        // Undoes any hiding done by OnFinish or by an earlier bind, so the state-specific changes
        // below start from the full default layout.
        setItemVisibility();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.relBase).getLayoutParams();

        // Only the first row gets the large top margin. Other rows are set to zero explicitly
        // because a recycled view may still carry the first row's margin.
        if(position==0){
            int m= (int) (MainActivity.getGlobal().getResources().getDimension(R.dimen._208sdp)) ;
            params.setMargins(0,m, 0, 0);
        }else {
            params.setMargins(0, 0, 0, 0);
        }
        findViewById(R.id.relBase).setLayoutParams(params);


        ((TextView)findViewById(R.id.txtMax)).setText(String.valueOf(giftItem.getConditionValue()));
        ((TextView)findViewById(R.id.txtPriceLight)).setText(String.valueOf(giftItem.getGiftValue_vip()));
        ((TextView)findViewById(R.id.txtPriceDark)).setText(String.valueOf(giftItem.getGiftValue_normal()));

        // A type starting with "rol" replaces the number with a fixed label, and a type starting
        // with "T" appends a currency word. Any other type keeps the plain value set above. The
        // same rule runs for the normal (dark) side and the vip (light) side.
        if(giftItem.getGiftType_normal().startsWith("rol")){
            ((TextView)findViewById(R.id.txtPriceDark)).setText("گردونه");
        }
        if(giftItem.getGiftType_normal().startsWith("T")){
            ((TextView)findViewById(R.id.txtPriceDark)).setText(String.valueOf(giftItem.getGiftValue_normal())+" تومان");
        }
        if(giftItem.getGiftType_vip().startsWith("rol")){
            ((TextView)findViewById(R.id.txtPriceLight)).setText("گردونه");
        }
        if(giftItem.getGiftType_vip().startsWith("T")){
            ((TextView)findViewById(R.id.txtPriceLight)).setText(String.valueOf(giftItem.getGiftValue_vip())+" تومان");
        }

        // When the login data's HqPic is 1, images load at their own size; otherwise they load at
        // 100 by 100.
        if(nValue.getGlobal().getLoginData().getHqPic()==1){
            new Setting().LoadImageWhitoutSize(getContext(),(ImageView) findViewById(R.id.imgNormalItem),giftItem.getNormalImg());
            new Setting().LoadImageWhitoutSize(getContext(),(ImageView) findViewById(R.id.imgSpecialItem),giftItem.getVipImg());
        }else{
            new Setting().LoadImage(getContext(),(ImageView) findViewById(R.id.imgNormalItem),giftItem.getNormalImg(),100,100);
            new Setting().LoadImage(getContext(),(ImageView) findViewById(R.id.imgSpecialItem),giftItem.getVipImg(),100,100);
        }
        new Setting().setTypeFace((TextView)findViewById(R.id.txtPriceLight));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtPriceDark));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtMax));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // getRectColor must return a valid color string.
        findViewById(R.id.imgScoreBack).setBackground(new Setting().setBackStroke(Color.parseColor(currentResult.getRectColor()),Color.parseColor(currentResult.getRectColor()),Color.parseColor(currentResult.getRectColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));
        // The progress strip gets the first color only on the current row, and only when the next
        // item is active. The lowerThan branch below sets the same color for finished rows.
        if(position==currentResult.getPointer() && currentResult.isActiveNextItem()){
            findViewById(R.id.imgProgress).setBackgroundColor(Color.parseColor("#fadc08"));
        }else{
            findViewById(R.id.imgProgress).setBackgroundColor(Color.parseColor("#2c3444"));
        }
        onSetBg(currentResult.getPentagonColor());
        // Current row: the bar shows countTrue against the condition, for example 3 of 5, and
        // tapping the item opens the parent's detail dialog.
        if(currentResult.getPointer()==position ){
            progressBar.setMax(giftItem.getConditionValue());
            progressBar.setProgress(currentResult.getCountTrue());
            setstyles("equals",giftItem,currentResult);
            findViewById(R.id.imgLightItemLeft).setVisibility(VISIBLE);
            findViewById(R.id.imgLightItemRight).setVisibility(GONE);
            findViewById(R.id.relNextDay).setVisibility(GONE);
            findViewById(R.id.relNextDay).clearAnimation();
            findViewById(R.id.imgLightItemLeft).setAlpha(1);
            findViewById(R.id.orgimal).setOnClickListener(v->parent.showItemDialog(giftItem,currentResult));
        }else if (position<currentResult.getPointer()){
            progressBar.setMax(giftItem.getConditionValue());
            progressBar.setProgress(giftItem.getConditionValue());
            setstyles("lowerThan",giftItem,currentResult);
            findViewById(R.id.imgProgress).setBackgroundColor(Color.parseColor("#fadc08"));
            findViewById(R.id.imgLightItemLeft).setVisibility(VISIBLE);
            findViewById(R.id.imgLightItemRight).setVisibility(VISIBLE);
            findViewById(R.id.relNextDay).setVisibility(GONE);
            findViewById(R.id.relNextDay).clearAnimation();
            findViewById(R.id.imgLightItemLeft).setAlpha((float) 0.5);
        }else if(position>currentResult.getPointer()){
            progressBar.setProgress(0);
            progressBar.setMax(giftItem.getConditionValue());
            setstyles("greaterThan",giftItem,currentResult);
            findViewById(R.id.imgLightItemLeft).setVisibility(VISIBLE);
            findViewById(R.id.imgLightItemLeft).setAlpha(1);
            findViewById(R.id.imgLightItemRight).setVisibility(GONE);
            // Only the row right after the pointer shows the animated relNextDay banner, and only
            // when the next item is active.
            if(position==currentResult.getPointer()+1 && currentResult.isActiveNextItem()){
                findViewById(R.id.relNextDay).setVisibility(VISIBLE);
                mAnimation.myTrans_ToBottomHAll(findViewById(R.id.relNextDay),0,500);
            }else{
                findViewById(R.id.relNextDay).clearAnimation();
                findViewById(R.id.relNextDay).setVisibility(GONE);
            }
        }
        if(currentResult.isShopActive()){
            findViewById(R.id.imgLock).setVisibility(VISIBLE);
        }else{
            findViewById(R.id.imgLock).setVisibility(GONE);
        }
        // Buttons appear only on the current row once its goal is met, for example countTrue 5
        // with condition 5. Each side then depends on its own ready flag, and the light button is
        // not made visible here while the shop is active.
        if((currentResult.getPointer()==position && (currentResult.getCountTrue()>=giftItem.getConditionValue()))){
            if(currentResult.isReadyTocollect_n()){
                findViewById(R.id.btnActionDark).setVisibility(VISIBLE);
            }else{
                findViewById(R.id.btnActionDark).setVisibility(GONE);
            }
            if(currentResult.isReadyTocollect_v()){
                if(!currentResult.isShopActive()){
                    findViewById(R.id.btnActionLight).setVisibility(VISIBLE);
                }
            }else{
                findViewById(R.id.btnActionLight).setVisibility(GONE);
            }
        }else{
            findViewById(R.id.btnActionDark).setVisibility(GONE);
            findViewById(R.id.btnActionLight).setVisibility(GONE);

        }
        // Listeners are set again on every bind, so a recycled row always asks for the gift of the
        // item it now shows.
        findViewById(R.id.btnActionDark).setOnClickListener(v->getReward("normal",giftItem));
        findViewById(R.id.btnActionLight).setOnClickListener(v->getReward("special",giftItem));
    }

    /**
     * Called by the adapter for the extra row after the last gift. When isLast is true, it hides
     * the gift parts and shows the finish flag, circle and message.
     */
    public void OnFinish(boolean isLast,int position, int count){
        if(isLast){
            findViewById(R.id.relNextDay).setVisibility(GONE);
            findViewById(R.id.finishFlag).setVisibility(VISIBLE);
            findViewById(R.id.txtEnd).setVisibility(VISIBLE);
            ((TextView)findViewById(R.id.txtEnd)).setText("تبریک\n  به خط پایان رسیدی\n منتظر لیگ بعدی باش");
            findViewById(R.id.endCircle).setVisibility(VISIBLE);

            findViewById(R.id.relLock).setVisibility(GONE);
            findViewById(R.id.imgBaseItemLeft).setVisibility(GONE);
            findViewById(R.id.imgLightItemLeft).setVisibility(GONE);
            findViewById(R.id.relDarkPentagon).setVisibility(GONE);
            findViewById(R.id.mProgressDark).setVisibility(GONE);
            findViewById(R.id.btnActionDark).setVisibility(GONE);
            findViewById(R.id.imgBaseItemRight).setVisibility(GONE);
            findViewById(R.id.imgLightItemRight).setVisibility(GONE);
            findViewById(R.id.imgLight).setVisibility(GONE);
            findViewById(R.id.relLightPentagon).setVisibility(GONE);
            findViewById(R.id.mProgressLight).setVisibility(GONE);
            findViewById(R.id.btnActionLight).setVisibility(GONE);
            findViewById(R.id.relProgressBar).setVisibility(GONE);
            findViewById(R.id.centerTable).setVisibility(GONE);
            findViewById(R.id.btnActionLight).setVisibility(GONE);


        }
    }
    /**
     * OnStart passes one of "lowerThan", "equals" or "greaterThan"; any other string changes
     * nothing.
     */
    public void setstyles(String state, gift_list_item giftItem, GiftHallResult result){
        switch (state){
            case "lowerThan":
                // This recycled view may still run animations from when it was the current row,
                // where the adapter starts them, so they are cleared here.
                findViewById(R.id.imgNormalItem).clearAnimation();
                findViewById(R.id.imgSpecialItem).clearAnimation();
                findViewById(R.id.imgFade).clearAnimation();
                findViewById(R.id.imgFade).setVisibility(GONE);
                findViewById(R.id.imgGhofl).setVisibility(GONE);
                findViewById(R.id.relLock).setVisibility(GONE);
                findViewById(R.id.imgShadowDarkPentagon).setVisibility(GONE);
                findViewById(R.id.imgShadowLightPentagon).setVisibility(GONE);

                findViewById(R.id.imgDarkTick).setVisibility(VISIBLE);
                if(!result.isShopActive()){
                    findViewById(R.id.imgLightTick).setVisibility(VISIBLE);
                }else{
                    findViewById(R.id.imgLightTick).setVisibility(GONE);
                }
                break;
            case "equals":
                findViewById(R.id.imgFade).clearAnimation();
                findViewById(R.id.imgFade).setVisibility(VISIBLE);
                findViewById(R.id.imgGhofl).setVisibility(GONE);
                findViewById(R.id.imgShadowDarkPentagon).setVisibility(GONE);
                findViewById(R.id.imgShadowLightPentagon).setVisibility(GONE);
                // The lock overlay on the current row is hidden only when the pointer is on the
                // last gift in the list.
                if(result.getPointer()==currentResult.getList().size()-1){
                    findViewById(R.id.relLock).setVisibility(GONE);
                }else {
                    findViewById(R.id.relLock).setVisibility(VISIBLE);
                }
                // A tick on the current row marks a side already collected: its ready flag is off
                // and the count exactly equals the condition.
                if((!hallResult.isReadyTocollect_n()) && (result.getCountTrue()==giftItem.getConditionValue()) ){
                    findViewById(R.id.imgDarkTick).setVisibility(VISIBLE);
                }else {
                    findViewById(R.id.imgDarkTick).setVisibility(GONE);
                }
                if((!hallResult.isReadyTocollect_v()) && (result.getCountTrue()==giftItem.getConditionValue()) ){
                    if(!result.isShopActive()){
                        findViewById(R.id.imgLightTick).setVisibility(VISIBLE);
                    }else{
                        findViewById(R.id.imgLightTick).setVisibility(GONE);
                    }
                }else {
                    findViewById(R.id.imgLightTick).setVisibility(GONE);
                }
                break;
            case "greaterThan":
                findViewById(R.id.imgNormalItem).clearAnimation();
                findViewById(R.id.imgSpecialItem).clearAnimation();
                findViewById(R.id.imgFade).clearAnimation();
                findViewById(R.id.imgFade).setVisibility(GONE);
                findViewById(R.id.imgGhofl).setVisibility(VISIBLE);
                findViewById(R.id.relLock).setVisibility(GONE);
                findViewById(R.id.imgShadowDarkPentagon).setVisibility(VISIBLE);
                findViewById(R.id.imgShadowLightPentagon).setVisibility(VISIBLE);
                findViewById(R.id.imgDarkTick).setVisibility(GONE);
                findViewById(R.id.imgLightTick).setVisibility(GONE);
                break;
        }
    }
    /**
     * type "normal" drives the dark side and any other value drives the light side. The matching
     * mProgress spinner takes over its button while the request is pending.
     */
    public void getReward(final String type,final gift_list_item item){
        if(type.equals("normal")){
            findViewById(R.id.mProgressDark).setVisibility(VISIBLE);
            ((mProgress)findViewById(R.id.mProgressDark)).sendReq(findViewById(R.id.btnActionDark));
        }else{
            findViewById(R.id.mProgressLight).setVisibility(VISIBLE);
            ((mProgress)findViewById(R.id.mProgressLight)).sendReq(findViewById(R.id.btnActionLight));
        }
        // Posts to "giftHall"/"get" with a reqGetReward body and expects a globalResult back
        // through the IView callbacks.
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                // Re-running the whole method shows the spinner again and posts a new request, so
                // a retry starts from the same state.
                getReward(type,item);
            }

            @Override
            public void OnSucceed(globalResult result) {
                if(type.equals("normal")){((mProgress)findViewById(R.id.mProgressDark)).onSucceed();}else{((mProgress)findViewById(R.id.mProgressLight)).onSucceed();}
                // On success the shared result is changed in place: the next item becomes active
                // and the collected side's ready flag is cleared. After parent.setRv rebuilds the
                // list, that side's button is gone and its tick shows, and the list then scrolls
                // to the pointer row.
                if(result.isSuccess()){
                    new Setting().updateData(result.getLoginData(),result.getProperties());
                    parent.setCoins();
                    hallResult.setActiveNextItem(true);
                    if(type.equals("normal")){hallResult.setReadyTocollect_n(false);}else{hallResult.setReadyTocollect_v(false);}
                    parent.setRv();
                    ((RecyclerView)parent.getParent().findViewById(R.id.rvHall)).smoothScrollToPosition(currentResult.getPointer());
                    mSoundManager.getGlobal().PlayGetCoin();
                }else{
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطایی رخ داده ، بعدا دوباره امتحان کن", R.drawable.ic_faild));
                }
            }

            @Override
            public void OnError(String exp, int code) {
                // Errors go to the spinner together with this callback object, which gives it a
                // way to call SendRequest again.
                if(type.equals("normal")){((mProgress)findViewById(R.id.mProgressDark)).onError(this);}else{((mProgress)findViewById(R.id.mProgressLight)).onError(this);}
            }
        },"giftHall","get","",new reqGetReward(type),globalResult.class);
    }
    /**
     * Maps a color name from the result to a color resource and tints the left light image with
     * it.
     */
    public void onSetBg(String colorName) {
        switch (colorName){
            case "lightRed":
                color=R.color.lightRed;
                break;
            case "roseGold":
                color=R.color.roseGold;
                break;
            case "pentagonGreen":
                color=R.color.pentagonGreen;
                break;
            case "pentagonOrange":
                color=R.color.pentagonOrange;
                break;
            case "pentagonYellow":
                color=R.color.pentagonYellow;
                break;
            case "pentagonPink":
                color=R.color.pentagonPink;
                break;
            case "cyan":
                color=R.color.cyan;
                break;
        }
        new Setting().setIconTinitColor(getContext(),(ImageView) findViewById(R.id.imgLightItemLeft),color);
    }
    /**
     * Restores the default visible layout that OnFinish hides. The mProgress spinners are not
     * touched here; only getReward shows them.
     */
    public void setItemVisibility(){
        findViewById(R.id.finishFlag).setVisibility(GONE);
        findViewById(R.id.endCircle).setVisibility(GONE);
        findViewById(R.id.txtEnd).setVisibility(GONE);

        findViewById(R.id.relLock).setVisibility(VISIBLE);
        findViewById(R.id.imgBaseItemLeft).setVisibility(VISIBLE);
        findViewById(R.id.imgLightItemLeft).setVisibility(VISIBLE);
        findViewById(R.id.relDarkPentagon).setVisibility(VISIBLE);
        findViewById(R.id.btnActionDark).setVisibility(VISIBLE);
        findViewById(R.id.imgBaseItemRight).setVisibility(VISIBLE);
        findViewById(R.id.imgLightItemRight).setVisibility(VISIBLE);
        findViewById(R.id.imgLight).setVisibility(VISIBLE);
        findViewById(R.id.relLightPentagon).setVisibility(VISIBLE);
        findViewById(R.id.btnActionLight).setVisibility(VISIBLE);
        findViewById(R.id.relProgressBar).setVisibility(VISIBLE);
        findViewById(R.id.centerTable).setVisibility(VISIBLE);
        findViewById(R.id.btnActionLight).setVisibility(VISIBLE);
    }
}

/*
 * Builds the free-coin dialog shown inside the global message box, offering four routes: watching
 * a video, opening the shop, sharing a referral code and claiming the daily coin. Time holds the
 * daily-coin countdown copied from MainActivity. coinDaily runs a timer over Time that hides the
 * daily row until it ends, and dailyCoinGift either requests the coin from the server when Time is
 * 0 or restarts that timer. A successful claim stores the new login data and cooldown, then
 * re-reads Time and restarts the timer, so the row disappears again.
 */
package com.allefen.picopool.Main.Store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.getDailyCoin;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.mSoundManager;
import com.allefen.picopool.Setting.nValue;

public class didntBuyDialog extends RelativeLayout {
    int Time;
    FragMain main;
    public didntBuyDialog(Context context , FragMain m) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_not_buy_dialog, this, true);
        // Time must be read before coinDaily runs, because the timer is started from it.
        Time=MainActivity.getGlobal().getTime();
        coinDaily(findViewById(R.id.linDaily));
        main=m;
        // Tapping the outer backdrop closes the message box, cancelling the dialog.
        findViewById(R.id.relBAck).setOnClickListener(v->{ //این از بیرون کادر و کنسل کردن خرید
            MainActivity.getGlobal().HideMessageBox();
        });
        findViewById(R.id.btnBack).setOnClickListener((View view)->{
           mAnimation.PressClick(view);
            MainActivity.getGlobal().HideMessageBox();
        });
        // A positive video timer means the video is still on cooldown. The row is dimmed to 0.6
        // alpha and disabled, and blockVideo shows the countdown and re-enables the row when it
        // ends.
        if(MainActivity.getGlobal().getVideoTimer()>0) {
            blockVideo();
            findViewById(R.id.linVideo).setAlpha((float) .6);
            findViewById(R.id.linVideo).setEnabled(false);
        }
        else {
            findViewById(R.id.linVideo).setEnabled(true);
            ((TextView) (findViewById(R.id.txtVIdeo))).setText("ویدئو ببین و سکه بگیر");
        }
        ((TextView) (findViewById(R.id.txtName))).setText("سکه رایگان بگیر ! ");
        setBg(R.id.linVideo,"#e6e6ff");
        setBg(R.id.linFriends,"#e6e6ff");
        setBg(R.id.linStore,"#e6e6ff");
        setBg(R.id.linDaily,"#e6e6ff");
        findViewById(R.id.linVideo).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            main.setVideoType("shop");
            main.showVideoInHome(view);
        });
        findViewById(R.id.linStore).setOnClickListener(view -> {
            mAnimation.PressClick(view);
           MainActivity.getGlobal().HideMessageBox();
           // The box is hidden first, then the current fragment is replaced by a new main fragment
           // opened on its shop page.
           MainActivity.getGlobal().FinishFragStartFrag(new FragMain().SetStartPageShop());
        });
        findViewById(R.id.linDaily).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            dailyCoinGift();
        });
        findViewById(R.id.linFriends).setOnClickListener((View v)->{
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMessageBox();

            // The shared message joins the referral code, the reward amount, the coin-type word
            // from coinType and the referral link.
            Setting.shareText(getContext(),"",
                    nValue.getGlobal().getLoginData().getRefs().getRefCode()+" \n این کد معرف رو بزن تا "+
                            nValue.getGlobal().getLoginData().getRefs().getRefCoin()+
                            coinType(nValue.getGlobal().getLoginData().getRefs().getRefCoin_type())+" جایزه بگیریم \n"+
                            " بازی جذاب پیکوپول رو از لینک زیر نصب کن، هر روز جوایز میلیونی دارند. میتونی اینجا کلی پول برنده شی\n"+
                    nValue.getGlobal().getLoginData().getRefs().getRefLink());

        });

    }
    /**
     * Any type starting with a lower-case g, such as gold, maps to the gold label; everything
     * else, such as silver, maps to the silver label.
     */
    public String coinType(String type) {
        if(type.startsWith("g")) {return "سکه طلا";}
        else {return "سکه نقره";}
    }
    public int coinTypeImg(String type) {
        if(type.startsWith("g")) {return R.drawable.ic_coin;}
        else {return R.drawable.ic_silver_coin;}
    }
    public void blockVideo() {
        new Setting().customShowTimer(MainActivity.getGlobal().getVideoTimer(), new TimerEvent() {
            @Override
            public void onTick(String Time) {
                ((TextView) (findViewById(R.id.txtVIdeo))).setText
                        (Time+" بعد میتونی ویدِو ببینی ");
            }

            @Override
            public void onFinish() {
                findViewById(R.id.linVideo).setAlpha(1);
                findViewById(R.id.linVideo).setEnabled(true);
                ((TextView) (findViewById(R.id.txtVIdeo))).setText("ویدئو ببین و سکه بگیر");
            }
        }, true);
    }
    public void setBg(int id , String color){
        findViewById(id).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor(color),Color.parseColor(color), MainActivity.getGlobal().getResources()
                        .getDimension(R.dimen._8sdp)));
    }

    public void dailyCoinGift(){
        // Only a Time of 0 sends the request. A positive Time just restarts the countdown, and a
        // negative Time does nothing.
        if(Time==0)
        {    findViewById(R.id.LoadingImg).setVisibility(View.VISIBLE);
            mProgress.mProgressAnim(findViewById(R.id.LoadingImg),500,(float) 0, 1,1,(float) 1,(float) 0,(float) 1);
            mProgress.myCoinAnim(findViewById(R.id.LoadingImg),0,500, 1, -1,(float) 1, 1);

            Presenter.get_global().GetAction(new IView<getDailyCoin>() {
                @Override
                public void SendRequest() {
                    // Calls this method again when the presenter asks for the request, which
                    // re-checks Time before sending.
                    dailyCoinGift();
                }
                @Override
                public void OnSucceed(getDailyCoin result) {
                    findViewById(R.id.LoadingImg).setVisibility(View.GONE);findViewById(R.id.LoadingImg).clearAnimation();
                    // A reply with isSuccess false only clears the loader and shows nothing.
                    if(result.isSuccess())
                    {
                        int coinTypeImg;String coinTypeName;
                        // Only the exact type silver gives the silver icon and word; any other
                        // type is treated as gold.
                        if(result.getType().equals("silver"))
                        {coinTypeImg=R.drawable.ic_silver_coin;coinTypeName="نقره";}
                        else {coinTypeImg=R.drawable.ic_coin;coinTypeName="طلا";}
                        mSoundManager.getGlobal().PlayGetCoin();
                        String Meesage="تبریک "+result.getValue()+"سکه "+coinTypeName+" دریافت کردید .";
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                                .ButtonExit(Meesage,coinTypeImg));
                        Setting setting=new Setting();
                        setting.updateData(result.getLoginData() ,result.getProperties());
                        nValue.getGlobal().getLoginData().setDailyCoin(result.getDailyCoin());
                        // The new cooldown goes into MainActivity first and Time is read back from
                        // it. The restarted countdown then hides the daily row until the next
                        // claim.
                        MainActivity.getGlobal().setTimer(result.getDailyCoin().getSec());
                        Time=MainActivity.getGlobal().getTime();
                        coinDaily(findViewById(R.id.linDaily));

                    }
                }

                @Override
                public void OnError(String message, int errorNumber) {
                    findViewById(R.id.LoadingImg).setVisibility(View.GONE);findViewById(R.id.LoadingImg).clearAnimation();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("لطفا لحظاتی دیگر ، مجددا تلاش کنید",R.drawable.ic_faild));
                }
            },"gift","daily","",getDailyCoin.class);
        }
        else if(Time>0)
        {
            coinDaily(findViewById(R.id.linDaily));
        }
    }
    /**
     * While the timer ticks, the daily row stays hidden. onFinish shows it again, resets Time to 0
     * so the next tap takes the request branch, pulses the coin image and makes v clickable.
     */
    public void coinDaily(View v) {
        Setting myStr = new Setting();
        myStr.ShowTimer(Time, new TimerEvent() {
            @Override
            public void onTick(String Time) {
                findViewById(R.id.linDaily).setVisibility(GONE);
            }

            @Override
            public void onFinish() {
                findViewById(R.id.linDaily).setVisibility(View.VISIBLE);
                Time = 0;
                mAnimation.nabz(findViewById(R.id.imgDayliCoin), (float) 1.1, (float) 1.1, (float) 1, (float) 1, 0, 1000, true);
                v.setClickable(true);
            }
        });
    }

}

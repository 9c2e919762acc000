/*
 * Shows a special offer or announcement dialog described by a MainResults object, and runs the
 * purchase flow when the offer is a purchase. setDatat fills text and images and chooses the
 * button label and colour. For a buy offer with a shop item it also shows the quantity, the price,
 * an optional full price and a countdown. A press on the button goes through
 * Setting.onIranianUser, then closes the dialog, opens a link, navigates elsewhere, or starts
 * buyReq. buyReq tries a market purchase first and can fall back to GotoPayGate, which switches
 * the button between sendReqView and successView around a server request.
 */
package com.allefen.picopool.Main.Dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.Main.MainResults;
import com.allefen.picopool.Core.Get.MarketResult;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.store.reqBuy;
import com.allefen.picopool.Core.Post.store.reqBuyResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.FragMain;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.Main.Store.StoreParent;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.MarketPurchase;
import com.allefen.picopool.Setting.PurchaseEvent;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.TimerEvent;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mAnimation;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

public class SpecialDialog extends RelativeLayout {

    MainResults result;
    FragMain main;
    public SpecialDialog(final Context context, MainResults result, FragMain main) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_dialog_special, this, true);
        // main and result are stored before setDatat runs, because setDatat reads result
        // immediately and its click handler passes main on to buyReq.
        this.main = main;
        this.result = result;
        setDatat();
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitle));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPanel));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCoin));

    }

    public void setDatat(){


        mAnimation.CycleRollInfinit(findViewById(R.id.imgRect2), 5000);
        ((TextView)findViewById(R.id.txtTitle)).setText(result.getDate().getTitle());
        ((TextView)findViewById(R.id.txtDesc)).setText(result.getDate().getDescc());

        if(nValue.getGlobal().getLoginData().getHqPic() == 1)
            new Setting().LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgRect), result.getDate().getImg());
        else
            new Setting().LoadImage(getContext(), (ImageView) findViewById(R.id.imgRect), result.getDate().getImg(),100,100);

        // The action text is used as the label only when it is non-empty and the date's own shop
        // item is null; otherwise the button shows a fixed return label on a red background.
        if (!"".equals(result.getDate().getTextAction()) && result.getDate().getShopItem()==null) {
            ((TextView) findViewById(R.id.txtPanel)).setText(result.getDate().getTextAction());
            findViewById(R.id.btn).setBackgroundResource(R.drawable.btn_yellow);
        } else {
            ((TextView) findViewById(R.id.txtPanel)).setText("بازگشت");
            findViewById(R.id.btn).setBackgroundResource(R.drawable.btn_red_store);
        }
        // This check uses result's top-level shop item, not the one inside the date. When the type
        // is buy and that item exists, the label set above is overwritten with the price and the
        // button turns green. For a price of 25000, the label is the GetOKPrice form of "25000"
        // followed by the currency word.
        if (result.getDate().getType().equals("buy") && result.getShopItem() != null) {
            findViewById(R.id.txtTimer).setVisibility(VISIBLE);
            findViewById(R.id.relShop).setVisibility(VISIBLE);
            if(nValue.getGlobal().getLoginData().getHqPic() == 1) {
                new Setting().LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgCoin), result.getShopItem().getIcon());
                new Setting().LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.quantityImg), result.getShopItem().getqIcon());
            }else {
                new Setting().LoadImage(getContext(), (ImageView) findViewById(R.id.imgCoin), result.getShopItem().getIcon(),100,100);
                new Setting().LoadImage(getContext(), (ImageView) findViewById(R.id.quantityImg), result.getShopItem().getqIcon(),70,70);

            }

            ((TextView) findViewById(R.id.txtCoin)).setText("" + result.getShopItem().getQuantity());
            ((TextView) findViewById(R.id.txtPanel)).setText( SplitText.GetOKPrice("" + result.getShopItem().getPrice()) + " تومان ");
            findViewById(R.id.btn).setBackgroundResource(R.drawable.btn_green_store);

            // A non-zero full price is shown in relFullPrice; zero hides that row.
            if (result.getShopItem().getFullPrice() != 0) {
                findViewById(R.id.relFullPrice).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtFullPrice)).setText(""+SplitText.GetOKPrice(String.valueOf(result.getShopItem().getFullPrice())));
            } else {
                findViewById(R.id.relFullPrice).setVisibility(GONE);
            }

            // The countdown starts from the date's timeLeft. Each tick writes into txtTimer and
            // the finish callback hides it, while the button stays usable.
            new Setting().customShowTimer(result.getDate().getTimeLeft(),new TimerEvent() {
                @Override
                public void onTick(String time) {
                    ((TextView) findViewById(R.id.txtTimer)).setText(time);
                }
                @Override
                public void onFinish() {
                    findViewById(R.id.txtTimer).setVisibility(GONE);

                }
            },true );

        } else {
            findViewById(R.id.txtTimer).setVisibility(GONE);
            findViewById(R.id.relShop).setVisibility(GONE);

        }


        findViewById(R.id.backBg).setOnClickListener((OnClickListener) v -> MainActivity.getGlobal().HideMainDialog());
        findViewById(R.id.relBtn).setOnClickListener(v -> {
            mAnimation.PressClick(v);
             Setting.onIranianUser(new iranUserListiner() {
                 @Override
                 public void inIranUser() {
                     // Type info closes the dialog, and buy purchases only when a shop item
                     // exists. An action starting with http opens the browser and leaves the
                     // dialog open. Every other case, including a non-http action, goes to
                     // Setting.WhereGo with the action string and then closes the dialog.
                     if(result.getDate().getType().equals("info"))
                         MainActivity.getGlobal().HideMainDialog();
                     else if(result.getDate().getType().equals("buy")) {
                         if (result.getShopItem() != null)
                             buyReq(v, main);
                         else
                             MainActivity.getGlobal().HideMainDialog();
                     }
                     else if(result.getDate().getType().equals("action") &&
                             result.getDate().getAction().startsWith("http")){//go to this url
                         Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getDate().getAction()));
                         MainActivity.getGlobal().startActivity(browserIntent);
                     }else{
                         Setting.WhereGo(result.getDate().getAction());
                         MainActivity.getGlobal().HideMainDialog();
                     }
                 }

                 @Override
                 public void notIranUser() {
                     // The dialog and any current message box are hidden before a new exit-button
                     // message box with the failure icon is shown.
                     MainActivity.getGlobal().HideMainDialog();
                     MainActivity.getGlobal().HideMessageBox();
                     MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                             .ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید",R.drawable.ic_faild));
                 }
             });

        });
    }
    /**
     * The button is made unclickable for the purchase, and each of the three market callbacks
     * makes it clickable again. The product key joins the item type and quantity, so type coin
     * with quantity 500 gives "coin-500". The user's Bz value is sent as a string.
     */
    public void buyReq(View v, StoreParent storeParent) {
        v.setClickable(false);
        MarketPurchase.BuyMarket(
                result.getShopItem().getType() + "-" + result.getShopItem().getQuantity(),
                nValue.getGlobal().getLoginData().getUserInfo().getBz() + "", "", new PurchaseEvent() {
                    @Override
                    public void NormalPay() {
                        // On a normal payment the gate request is started and the button is
                        // re-enabled at once, without waiting for the server reply.
                        GotoPayGate(result.getShopItem().getId(), storeParent, 0);
                        v.setClickable(true);
                    }

                    @Override
                    public void SuccessPay(MarketResult result) {
                        // Here result is the MarketResult parameter, which shadows the field. Its
                        // login data and properties update local state before the store parent is
                        // told of the purchase.
                        new Setting().updateData(result.getLoginData(), result.getProperties());
                        storeParent.onSuccedBuy(result.getLoginData(), result.getProperties());
                        v.setClickable(true);
                    }

                    @Override
                    public void ErrorPay() {
                        successView();
                        //show error
                        storeParent.onErrorBuy();
                        v.setClickable(true);
                    }
                });}
    /**
     * Shows the progress state, then posts a shop buy request for the item id and gate. A reply
     * hides the store dialog and opens the returned payment URL in the browser. An error on gate 0
     * retries once with gate 1, and an error on gate 1 stops. SendRequest issues the same request
     * again with the same id and gate.
     */
    public void GotoPayGate(int id, StoreParent storeParent, int gate) {
        sendReqView();
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                GotoPayGate(id, storeParent, gate);
            }

            @Override
            public void OnSucceed(reqBuyResult result) {
                // go to url payment
                storeParent.onHideDialog();
                successView();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getUrl()));
                getContext().startActivity(browserIntent);
            }

            @Override
            public void OnError(String message, int status) {
                // retry once with the other gate
                successView();
                if (gate == 0)
                    GotoPayGate(id, storeParent, 1);
            }
        }, "shop", "buy", "", new reqBuy("" + id, "", gate), reqBuyResult.class);
    }
    /**
     * Swaps the label and button for the animated progress view. successView reverses this and has
     * to follow every finished request, or the button stays hidden.
     */
    public void sendReqView() {
        findViewById(R.id.txtPanel).setVisibility(GONE);
        findViewById(R.id.btn).setVisibility(GONE);
        findViewById(R.id.btnProgress).setVisibility(VISIBLE);


        mProgress.mProgressAnim(findViewById(R.id.btnProgress), 500, 0f, 1f, 1f, 1f, 0f, 1f);
        mProgress.myCoinAnim(findViewById(R.id.btnProgress), 0, 500, 1f, -1f, 1f, 1f);
    }

    public void successView() {
        findViewById(R.id.btnProgress).clearAnimation();
        findViewById(R.id.btnProgress).setVisibility(GONE);
        findViewById(R.id.btn).setVisibility(VISIBLE);
        findViewById(R.id.txtPanel).setVisibility(VISIBLE);
    }
}

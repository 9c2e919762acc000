/*
 * Builds the store purchase dialog as a view that fills its labels, price, discount and wallet
 * options from an item, then runs one of three purchase flows. A card purchase goes through
 * MarketPurchase.BuyMarket, which may fall back to GotoPayGate to open a payment URL. A wallet
 * purchase posts straight to the server through buyWithWallet. An off-code check can change the
 * price and the SKU first. The fields offCode, takhfifValue, useOff and useWallet carry state
 * between the click handlers, and sendReqView and successView switch the buy button with a loading
 * spinner, either in this view or in the gift hall's parent view.
 */
package com.allefen.picopool.Main.Store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.picopool.Core.Get.GiftHall.Rewards_vip;
import com.allefen.picopool.Core.Get.MarketResult;
import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.allefen.picopool.Core.Get.Store.storeBnnerItems;
import com.allefen.picopool.Core.IView;
import com.allefen.picopool.Core.Post.GlobalResultDialog;
import com.allefen.picopool.Core.Post.avatar.reqSendID;
import com.allefen.picopool.Core.Post.reqOffCode;
import com.allefen.picopool.Core.Post.store.offCodeResult;
import com.allefen.picopool.Core.Post.store.reqBuy;
import com.allefen.picopool.Core.Post.store.reqBuyResult;
import com.allefen.picopool.Core.Presenter;
import com.allefen.picopool.Main.GiftHall.FragGiftHall;
import com.allefen.picopool.Main.RelMessageBox;
import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;
import com.allefen.picopool.Setting.MarketPurchase;
import com.allefen.picopool.Setting.PurchaseEvent;
import com.allefen.picopool.Setting.Setting;
import com.allefen.picopool.Setting.SplitText;
import com.allefen.picopool.Setting.iranUserListiner;
import com.allefen.picopool.Setting.mProgress;
import com.allefen.picopool.Setting.nValue;

public class _RelStoreDialog extends RelativeLayout {

    /**
     * Off-code sent with both the market purchase and the pay-gate request; it is replaced only
     * when setOffCode gets an accepted result.
     */
    String offCode = "";
    /**
     * Discount percent from the last accepted off-code; while it is 0, the SKU has no discount
     * suffix.
     */
    int takhfifValue = 0;
    /**
     * Chooses both the layout that is inflated and whether sendReqView and successView work on
     * this view or on the gift hall's parent view.
     */
    boolean isGiftHall = false;
    /**
     * Only set by buyGiftHAll; in gift hall mode, sendReqView and successView need it to be set
     * first.
     */
    FragGiftHall fragGiftHall;
    /**
     * Toggled by the off-code checkbox and forced to false when the wallet option is turned on or
     * a code is rejected.
     */
    boolean useOff = false;
    /**
     * Toggled by the wallet row, which shows or hides the wallet-buy button and the balance text.
     */
    boolean useWallet = false;

    /**
     * The two layouts hold different view ids, so only the setup method that matches the chosen
     * mode (setDatas or buyGiftHAll) can find its views.
     */
    public _RelStoreDialog(Context context, boolean isGiftHall) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (!isGiftHall) {
            layoutInflater.inflate(R.layout.rel_store_dialog, this, true);
            new Setting().setTypeFace((TextView) findViewById(R.id.txt_title));
            new Setting().setTypeFace((TextView) findViewById(R.id.txt_price));
            new Setting().setTypeFace((TextView) findViewById(R.id.btnOk));
            new Setting().setTypeFace((TextView) findViewById(R.id.txt_price));
        } else {
            layoutInflater.inflate(R.layout.dialog_gift_hall, this, true);
            new Setting().setTypeFace((TextView) findViewById(R.id.hallName));
            new Setting().setTypeFace((TextView) findViewById(R.id.txt));
            new Setting().setTypeFace((TextView) findViewById(R.id.txtCoinSilver));
            new Setting().setTypeFace((TextView) findViewById(R.id.txtCoin));
            new Setting().setTypeFace((TextView) findViewById(R.id.txtRoll));
            new Setting().setTypeFace((TextView) findViewById(R.id.txtMoney));
        }
        this.isGiftHall = isGiftHall;
    }


    /**
     * Plain store item: the wallet option depends on the user's buy-with-wallet setting from the
     * login data.
     */
    public _RelStoreDialog normalItemDialog(Item_type_list _item, StoreParent storeParent) {
        setDatas(storeParent, _item.getName(), _item.getPrice(),
                _item.getFullPrice(), _item.getType(), _item.getQuantity(), _item.getId(), _item.getIcon()
                , nValue.getGlobal().getLoginData().getUserInfo().getBuyWithWallet(), _item.getGiftVal());
        return this;
    }

    /**
     * Same as normalItemDialog but reads the fields from a banner entry.
     */
    public _RelStoreDialog bannerDialog(storeBnnerItems storeBnnerItems, StoreParent storeParent) {
        setDatas(storeParent, storeBnnerItems.getName(), storeBnnerItems.getPrice(),
                storeBnnerItems.getFullPrice(), storeBnnerItems.getType(), storeBnnerItems.getQuantity(), storeBnnerItems.getId(),
                storeBnnerItems.getIcon(), nValue.getGlobal().getLoginData().getUserInfo().getBuyWithWallet(), storeBnnerItems.getGiftVal());
        return this;
    }

    /**
     * In-game purchase: "2" is appended to the item type, so an item of type T with quantity 100
     * builds the SKU "T2-100".
     */
    public _RelStoreDialog buyInGame(Item_type_list _item, StoreParent storeParent) {
        setDatas(storeParent, _item.getName(), _item.getPrice(),
                _item.getFullPrice(), _item.getType() + "2", _item.getQuantity(), _item.getId(), _item.getIcon()
                ,
                nValue.getGlobal().getLoginData().getUserInfo().getBuyWithWallet(), _item.getGiftVal());
        return this;
    }

    /**
     * Roll VIP purchase: the caller decides whether the wallet is allowed, and the empty icon
     * makes setDatas choose a built-in image.
     */
    public _RelStoreDialog buyRollVIP(Item_type_list _item, StoreParent storeParent, int isWalletAllow) {
        setDatas(storeParent, _item.getName(), _item.getPrice(),
                _item.getFullPrice(), _item.getType(), _item.getQuantity(), _item.getId(), ""
                ,
                isWalletAllow, _item.getGiftVal());
        return this;
    }

    /**
     * Fills the gift hall dialog: the price and discount labels live in the fragment's parent
     * view, while the reward rows and icon are in this view. It must run before any buy click so
     * that fragGiftHall is set for the loading toggles.
     */
    public _RelStoreDialog buyGiftHAll(Item_type_list _item, StoreParent _frag, Rewards_vip rewards_vip, FragGiftHall _fragHall) {
        fragGiftHall = _fragHall;
        TextView txtView = _fragHall.getParent().findViewById(R.id.txtPricBtn);
        txtView.setText(SplitText.GetOKPrice("" + _item.getPrice()) + " " + "تومان");
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgIcon), _item.getShopIcon());

        // A full price above zero shows the struck-out original price next to the discounted one;
        // otherwise the discount block is hidden.
        if (_item.getFullPrice() > 0) {
            _fragHall.getParent().findViewById(R.id.relDiscount).setVisibility(VISIBLE);
            ((TextView) _fragHall.getParent().findViewById(R.id.txtFullPrice)).setText(SplitText.GetOKPrice(String.valueOf(_item.getFullPrice())) + " " + "تومان");
        } else {
            _fragHall.getParent().findViewById(R.id.relDiscount).setVisibility(View.GONE);
        }

        // Each reward row (gold, silver, roll, money) is hidden when its amount is zero, so only
        // rewards that are present take space.
        if (rewards_vip.getGolden() != 0) {
            ((TextView) findViewById(R.id.txtCoin)).setText("" + rewards_vip.getGolden());
        } else
            findViewById(R.id.relCoinHome).setVisibility(View.GONE);

        if (rewards_vip.getSilver() != 0) {
            ((TextView) findViewById(R.id.txtCoinSilver)).setText("" + rewards_vip.getSilver());
        } else
            findViewById(R.id.relSilver).setVisibility(View.GONE);

        if (rewards_vip.getRollvip() != 0) {
            ((TextView) findViewById(R.id.txtRoll)).setText("" + rewards_vip.getRollvip());
        } else
            findViewById(R.id.relRoll).setVisibility(View.GONE);

        if (rewards_vip.getTOM() != 0) {
            ((TextView) findViewById(R.id.txtMoney)).setText(SplitText.GetOKPrice("" + rewards_vip.getTOM()));
        } else
            findViewById(R.id.relMoney).setVisibility(View.GONE);

        {
            // hall name is "<name>-<season>"
            String[] htmlAarray = (("" + _item.getHallName())).split("-");
            // The hall name must contain a dash; with none, htmlAarray[1] throws. For "Hall-3",
            // the name label gets "Hall" and the season label gets "3".
            setDataGeftHall(
                    _frag,
                    htmlAarray[0],
                    htmlAarray[1],
                    _item.getShopText(),
                    _fragHall,
                    _item.getType(),
                    _item.getQuantity(),
                    _item.getId(),
                    _item.getGiftVal()
            );
        }

        return this;
    }

    /**
     * Fills the normal store dialog and wires all of its click handlers. Price, fullPrice, type,
     * quantity and id are captured by the listeners, so they build the SKU and buy request when
     * the user clicks, not now.
     */
    public void setDatas(StoreParent frag, String _title, int price, int fullPrice, String type, int quantity, int id, String icon, int isWalletAllow, int giftVal) {

        // A zero gift value uses the blue style and hides the gift line; any other value uses the
        // purple style and shows the cash gift amount.
        if (giftVal == 0) {
            findViewById(R.id.relItemDialog).setBackgroundResource(R.drawable.shape_border_blue_dig_challenge);
            findViewById(R.id.relContent).setBackgroundResource(R.drawable.shape_blue_dark_dig);
            findViewById(R.id.linGift).setVisibility(View.GONE);
        } else {

            new Setting().setTypeFace((TextView) findViewById(R.id.txtGift));
            findViewById(R.id.txtOffBg).setBackgroundColor(Color.parseColor("#4B2C95"));
            findViewById(R.id.linGift).setVisibility(View.VISIBLE);
            findViewById(R.id.relItemDialog).setBackgroundResource(R.drawable.shape_purple_store);
            findViewById(R.id.relContent).setBackgroundResource(R.drawable.shape_store_vip);
            findViewById(R.id.imgGift).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#b336b3"), Color.parseColor("#b336b3"), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));
            ((TextView) findViewById(R.id.txtGift)).setText(SplitText.GetOKPrice(String.valueOf(giftVal)) + " " + "تومان هدیه نقدی ");
        }

        // A non-empty icon is loaded as an image; with an empty icon, the title picks the jack
        // drawable when it contains the matching word, and the gard drawable otherwise.
        if (!icon.equals(""))
            Setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.imgIcon)), icon);
        else
        if (_title.contains("جک"))
            ((ImageView) findViewById(R.id.imgIcon)).setImageResource(R.drawable.jack);
        else
            ((ImageView) findViewById(R.id.imgIcon)).setImageResource(R.drawable.gard);


        // Reads whatever is in the off-code field when the dialog is built; a later accepted code
        // overwrites it.
        offCode = ((EditText) findViewById(R.id.edit_OffCode)).getText().toString();
        ((TextView) findViewById(R.id.txt_title)).setText("خرید " + _title);
        ((TextView) findViewById(R.id.txt_price)).setText(SplitText.GetOKPrice("" + price) + " تومان");

        // With no full price, the off-code checkbox is offered. An item that already shows a full
        // price (already discounted) hides the checkbox, so a code cannot be applied on top.
        if (fullPrice == 0) {
            findViewById(R.id.linCheckdOff).setVisibility(View.VISIBLE);
            findViewById(R.id.frameFullPrice).setVisibility(View.GONE);
        } else {
            findViewById(R.id.linCheckdOff).setVisibility(View.GONE);
            findViewById(R.id.frameFullPrice).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtFullPrice)).setText(SplitText.GetOKPrice("" + fullPrice) + " تومان  ");
        }


        // The wallet option needs both permission and enough balance, e.g. a wallet of 30000
        // against a price of 25000 qualifies, but 20000 does not.
        if (isWalletAllow != 0 && nValue.getGlobal().getWallet() >= price) {
            // During an in-game or speedy-game buy, the toggle row is skipped and the wallet-buy
            // button is shown directly.
            if (!nValue.getGlobal().isInGameBuy() && !nValue.getGlobal().isInSpeedyGameBuy()) {
                findViewById(R.id.linWallet).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.buyWallet).setVisibility(View.VISIBLE);
                findViewById(R.id.linWallet).setVisibility(View.GONE);
            }
        } else findViewById(R.id.linWallet).setVisibility(View.GONE);

        // The checkbox only shows or hides the code entry; the code itself is checked by the text
        // watcher below.
        findViewById(R.id.linCheckdOff).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!useOff) {
                    findViewById(R.id.imgTick).setVisibility(VISIBLE);
                    findViewById(R.id.relOff).setVisibility(View.VISIBLE);
                    findViewById(R.id.txtOffBg).setVisibility(View.VISIBLE);
                    useOff = true;
                } else {
                    findViewById(R.id.imgTick).setVisibility(GONE);
                    findViewById(R.id.relOff).setVisibility(GONE);
                    findViewById(R.id.txtOffBg).setVisibility(GONE);
                    useOff = false;
                }

            }
        });


        findViewById(R.id.relOff).clearAnimation();


        // Turning the wallet on also hides and resets the off-code UI, because buyWithWallet sends
        // only the item id and no code.
        findViewById(R.id.linWallet).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!useWallet) {
                    findViewById(R.id.imgSet).setVisibility(VISIBLE);
                    findViewById(R.id.linCheckdOff).setVisibility(GONE);
                    findViewById(R.id.relOff).setVisibility(View.GONE);
                    findViewById(R.id.txtOffBg).setVisibility(View.GONE);
                    findViewById(R.id.imgTick).setVisibility(GONE);
                    useOff = false;
                    findViewById(R.id.txtMojudi).setVisibility(VISIBLE);
                    ((TextView) findViewById(R.id.txtMojudi)).setText(" موجودی " + SplitText.GetOKPrice("" + nValue.getGlobal().getWallet()) + " تومان ");
                    findViewById(R.id.buyWallet).setVisibility(VISIBLE);
                    new Setting().TransitionResize(findViewById(R.id.RelBuy));
                    useWallet = true;
                } else {
                    findViewById(R.id.txtMojudi).setVisibility(View.INVISIBLE);
                    findViewById(R.id.buyWallet).setVisibility(GONE);
                    new Setting().TransitionResize(findViewById(R.id.RelBuy));
                    findViewById(R.id.imgSet).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txtMojudi)).setText("");

                    // Turning the wallet off restores the checkbox under the same full-price rule
                    // used when the dialog was filled.
                    if (fullPrice != 0) {
                        findViewById(R.id.linCheckdOff).setVisibility(GONE);
                    } else {
                        findViewById(R.id.linCheckdOff).setVisibility(VISIBLE);
                    }
                    useWallet = false;
                }

            }
        });
        // Tapping the dialog backdrop asks the parent to close the dialog.
        findViewById(R.id.RelBaseStoreDialog).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                frag.onHideDialog();
            }
        });

        findViewById(R.id.buyWalletReq).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                buyWithWallet(id, frag);
            }
        });

        // Card purchase: the user's location check decides between starting the market purchase
        // and showing a message box with instructions.
        findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Setting.onIranianUser(new iranUserListiner() {
                    @Override
                    public void inIranUser() {
                        ((TextView) findViewById(R.id.txtOnEror)).setText("");
                        findViewById(R.id.txtOnEror).setVisibility(GONE);
                        sendReqView();
                        // Disabling the button blocks double taps until one of the three purchase
                        // callbacks enables it again.
                        v.setClickable(false);
                        String skuNum = "";
                        // SKU format is type-quantity, plus -discount once a code is accepted;
                        // e.g. type T, quantity 100 and discount 20 give "T-100-20".
                        if (takhfifValue == 0) {
                            skuNum = type + "-" + quantity;
                        } else {
                            skuNum = type + "-" + quantity + "-" + takhfifValue;
                        }
                        MarketPurchase.BuyMarket(skuNum, "" + nValue.getGlobal().getLoginData().getUserInfo().getBz(), offCode,
                                new PurchaseEvent() {
                                    @Override
                                    public void NormalPay() {
                                        // This outcome falls back to the server payment gateway,
                                        // starting at gate 0.
                                        GotoPayGate(id, frag, 0);
                                        v.setClickable(true);
                                        Log.e("stufpay", "NormalPay: ");
                                    }

                                    @Override
                                    public void SuccessPay(MarketResult result) {
                                        new Setting().updateData(result.getLoginData(), result.getProperties());
                                        frag.onSuccedBuy(result.getLoginData(), result.getProperties());
                                        v.setClickable(true);
                                    }

                                    // On failure, the buy button comes back before the parent is
                                    // told.
                                    @Override
                                    public void ErrorPay() {
                                        successView();
                                        frag.onErrorBuy();
                                        v.setClickable(true);
                                    }
                                });
                    }

                    @Override
                    public void notIranUser() {
                        MainActivity.getGlobal().HideMainDialog();
                        MainActivity.getGlobal().HideMessageBox();
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                    }
                });
            }
        });
        ((EditText) findViewById(R.id.edit_OffCode)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check fires each time the text length becomes exactly 4, including after
                // deleting and retyping; shorter or longer codes are never sent.
                if (s.length() == 4) {
                    MainActivity.getGlobal().hideKeyboard();
                    findViewById(R.id.txtOnEror).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txtOnEror)).setText("در حال بررسی ... ");
                    setOffCode(((EditText) findViewById(R.id.edit_OffCode)).getText().toString(), price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sets the gift hall texts and wires the backdrop and buy button, which live in the fragment's
     * parent view.
     */
    public void setDataGeftHall(StoreParent frag, String sopName, String seasonName, String desc, FragGiftHall _frag,
                                String type, int quantity, int id, int giftVal) {
        ((TextView) findViewById(R.id.hallName)).setText(sopName);
        ((TextView) findViewById(R.id.txtSeasonNumber)).setText(seasonName);
        ((TextView) findViewById(R.id.txtDesc)).setText(desc);

        _frag.getParent().findViewById(R.id.imgBlackBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                frag.onHideDialog();
            }
        });

        _frag.getParent().findViewById(R.id.btnBuyPriceTxt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift hall buy flag is set before the location check and cleared again only
                // in the notIranUser branch.
                nValue.getGlobal().setGiftHallBuy(true);
                sendReqView();
                v.setClickable(false);
                String skuNum = "";
                if (takhfifValue == 0) {
                    skuNum = type + "-" + quantity;
                } else {
                    skuNum = type + "-" + quantity + "-" + takhfifValue;
                }
                // Copied into an effectively final local so the inner listener can capture it.
                String finalSkuNum = skuNum;

                Setting.onIranianUser(new iranUserListiner() {
                    @Override
                    public void inIranUser() {
                        MarketPurchase.BuyMarket(finalSkuNum, "" + nValue.getGlobal().getLoginData().getUserInfo().getBz(), offCode,
                                new PurchaseEvent() {
                                    @Override
                                    public void NormalPay() {
                                        GotoPayGate(id, frag, 0);
                                        v.setClickable(true);
                                    }

                                    @Override
                                    public void SuccessPay(MarketResult result) {
                                        new Setting().updateData(result.getLoginData(), result.getProperties());
                                        frag.onSuccedBuy(result.getLoginData(), result.getProperties());
                                        v.setClickable(true);
                                    }

                                    @Override
                                    public void ErrorPay() {
                                        successView();
                                        frag.onErrorBuy();
                                        v.setClickable(true);
                                    }
                                });
                    }

                    // Undoes everything done before the check: spinner, button, and gift hall
                    // flag.
                    @Override
                    public void notIranUser() {
                        successView();
                        v.setClickable(true);
                        nValue.getGlobal().setGiftHallBuy(false);
                        MainActivity.getGlobal().HideMainDialog();
                        MainActivity.getGlobal().HideMessageBox();
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید", R.drawable.ic_faild));
                    }
                });

            }
        });
    }

    /**
     * Posts the code to the shop offCode2 action. On acceptance, it stores the code and percent
     * for the purchase and shows the reduced price.
     */
    public void setOffCode(String code, int price) {
        // The off-code field is hidden while the check runs. It stays hidden on both success and
        // rejection, and is shown again only when the request itself fails.
        findViewById(R.id.relOff).setVisibility(GONE);
        findViewById(R.id.txtOffBg).setVisibility(View.GONE);
        findViewById(R.id.relOff).clearAnimation();
        // SendRequest re-runs setOffCode with the same code and price, so a repeat hides the field
        // and posts again.
        Presenter.get_global().PostAction(new IView<offCodeResult>() {
            @Override
            public void SendRequest() {
                setOffCode(code, price);
            }

            @Override
            public void OnSucceed(offCodeResult offCResult) {
                ((TextView) findViewById(R.id.txtOnEror)).setText("");
                if (offCResult.isSuccess()) {

                    findViewById(R.id.relOff).setVisibility(GONE);
                    findViewById(R.id.txtOffBg).setVisibility(View.GONE);
                    offCode = ((EditText) findViewById(R.id.edit_OffCode)).getText().toString();
                    takhfifValue = offCResult.getValue();
                    findViewById(R.id.frameFullPrice).setVisibility(View.VISIBLE);

                    // The reduced price is the price times the remaining percent, truncated to
                    // int; e.g. 50000 with 20 off gives 50000 * 80 * 0.01 = 40000.0, shown as
                    // 40000.
                    double percent = (price * (100 - offCResult.getValue())) * 0.01;
                    String takh = String.valueOf((int) (percent));
                    findViewById(R.id.linCheckdOff).setVisibility(GONE);
                    ((TextView) findViewById(R.id.txtFullPrice)).setText(SplitText.GetOKPrice("" + price) + " تومان ");
                    ((TextView) findViewById(R.id.txt_price)).setText(SplitText.GetOKPrice("" + takh) + " تومان");

                    ((TextView) findViewById(R.id.txtOnEror)).setText("");

                    // Once a code is accepted, the wallet options are removed, so the purchase can
                    // only go through the card flow that carries offCode.
                    findViewById(R.id.linWallet).setVisibility(View.GONE);
                    findViewById(R.id.buyWallet).setVisibility(View.GONE);
                } else {
                    // On rejection, the field is cleared and the tick hidden. The status picks the
                    // message: -1 means the code is not allowed for this user, -2 means it was
                    // already used, and any other status means the code is invalid.
                    useOff = false;
                    ((EditText) findViewById(R.id.edit_OffCode)).setText("");
                    findViewById(R.id.imgTick).setVisibility(View.GONE);
                    String err = "";
                    if (offCResult.getStatus() == -1)
                        err = "شما مجاز به استفاده ازین کد نمی باشید.";
                    else if (offCResult.getStatus() == -2)
                        err = "شما قبلا ازین کد تخفیف استفاده کردید";
                    else
                        err = "کد تخفیف نامعتبر است.";

                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(err, R.drawable.ic_faild));

                }
            }

            // Only a request error shows the entry field again, so the user can retry the same
            // code.
            @Override
            public void OnError(String message, int status) {
                ((TextView) findViewById(R.id.txtOnEror)).setText("خطای غیر منتظره پیش امده است!");
                findViewById(R.id.relOff).setVisibility(View.VISIBLE);
                findViewById(R.id.txtOffBg).setVisibility(View.VISIBLE);
            }
        }, "shop", "offCode2", "", new reqOffCode(code), offCodeResult.class);
    }

    /**
     * Asks the server for a payment URL for the item and opens it. For example, a gate 0 error
     * calls again with gate 1, and a gate 1 error ends the chain after restoring the button.
     */
    public void GotoPayGate(int id, StoreParent frag, int gate) {
        sendReqView();
        // Lets the gift hall fragment know a pay-gate request was sent.
        if (fragGiftHall != null) {
            fragGiftHall.setReqBuySen(true);
        }
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                GotoPayGate(id, frag, gate);
            }

            @Override
            public void OnSucceed(reqBuyResult reqBuyResult) {
                // The dialog is closed before the browser intent starts, so the payment page opens
                // in another app over the store.
                frag.onHideDialog();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(reqBuyResult.getUrl()));
                getContext().startActivity(browserIntent);
                Log.e("stufpay", "OnSucceed: ");
            }

            @Override
            public void OnError(String message, int status) {
                successView();
                // retry once with the second gate
                if (gate == 0)
                    GotoPayGate(id, frag, 1);
            }
        }, "shop", "buy", "", new reqBuy("" + id, offCode, gate), reqBuyResult.class);
    }

    /**
     * Wallet purchase by item id only: the button is swapped for its own spinner, which both
     * outcomes swap back.
     */
    public void buyWithWallet(int id, StoreParent frag) {
        findViewById(R.id.buyWalletReq).setVisibility(GONE);
        findViewById(R.id.imgLoadingW).setVisibility(View.VISIBLE);
        mProgress.mProgressAnim(findViewById(R.id.imgLoadingW), 500, 0, 1, 1, 1, 0, 1);
        mProgress.myCoinAnim(findViewById(R.id.imgLoadingW), 0, 500, 1, -1, 1, 1);

        Presenter.get_global().PostAction(new IView<GlobalResultDialog>() {
            @Override
            public void SendRequest() {
                buyWithWallet(id, frag);
            }

            @Override
            public void OnSucceed(GlobalResultDialog result) {
                findViewById(R.id.buyWalletReq).setVisibility(View.VISIBLE);
                findViewById(R.id.imgLoadingW).setVisibility(View.GONE);
                findViewById(R.id.imgLoadingW).clearAnimation();
                // A response can arrive yet still report failure; only success updates the global
                // data, notifies the parent, and sets the wallet balance from the returned
                // properties.
                if (result.isSuccess()) {
                    new Setting().updateData(result.getLoginData(), result.getProperties());
                    frag.onSuccedBuy(result.getLoginData(), result.getProperties());
                    nValue.getGlobal().setWallet(result.getProperties().getWallet());
                } else {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطای غیر منتظره پیش امده است!", R.drawable.ic_faild));
                }

            }

            @Override
            public void OnError(String message, int status) {
                findViewById(R.id.buyWalletReq).setVisibility(View.VISIBLE);
                findViewById(R.id.imgLoadingW).setVisibility(View.GONE);
                findViewById(R.id.imgLoadingW).clearAnimation();
            }
        }, "shop", "buyWithWallet", "", new reqSendID(id), GlobalResultDialog.class);
    }


    /**
     * Swaps the buy button for the animated spinner, in this view or in the gift hall parent
     * depending on isGiftHall.
     */
    public void sendReqView() {
        if (isGiftHall) {
            fragGiftHall.getParent().findViewById(R.id.btnBuyPriceTxt).setVisibility(View.GONE);
            fragGiftHall.getParent().findViewById(R.id.imgLoading).setVisibility(View.VISIBLE);
            mProgress.mProgressAnim(fragGiftHall.getParent().findViewById(R.id.imgLoading), 500, 0, 1, 1, 1, 0, 1);
            mProgress.myCoinAnim(fragGiftHall.getParent().findViewById(R.id.imgLoading), 0, 500, 1, -1, 1, 1);
        } else {
            findViewById(R.id.btnOk).setVisibility(View.GONE);
            findViewById(R.id.imgLoading).setVisibility(View.VISIBLE);
            mProgress.mProgressAnim(findViewById(R.id.imgLoading), 500, 0, 1, 1, 1, 0, 1);
            mProgress.myCoinAnim(findViewById(R.id.imgLoading), 0, 500, 1, -1, 1, 1);
        }
    }


    /**
     * Reverses sendReqView: stops the spinner animation, hides it, and shows the buy button again.
     */
    public void successView() {
        if (isGiftHall) {
            fragGiftHall.getParent().findViewById(R.id.imgLoading).clearAnimation();
            fragGiftHall.getParent().findViewById(R.id.imgLoading).setVisibility(View.GONE);
            fragGiftHall.getParent().findViewById(R.id.btnBuyPriceTxt).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imgLoading).clearAnimation();
            findViewById(R.id.imgLoading).setVisibility(View.GONE);
            findViewById(R.id.btnOk).setVisibility(View.VISIBLE);
        }


    }

}

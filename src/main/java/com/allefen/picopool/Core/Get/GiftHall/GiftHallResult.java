/*
 * Parsed gift-hall reply. It holds a countdown, the gift_list_item entries with pointer and
 * countTrue counters, colour and text strings, VIP reward counts, an optional shop item, and
 * loginData and properties objects. Jackson binds each field to the key in its annotation. Four
 * flags also have setters, so code can change them after parsing: shopActive, readyTocollect_n,
 * readyTocollect_v and activeNextItem. Every other field stays as parsed.
 */
package com.allefen.picopool.Core.Get.GiftHall;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GiftHallResult {

   @JsonProperty(value = "timeLeft")
    private int timeLeft;

   /**
    * readyTocollect_n and readyTocollect_v are separate flags with their own setters, so a caller
    * can clear one without touching the other.
    */
   @JsonProperty(value = "readyTocollect_n")
   private boolean readyTocollect_n;

   @JsonProperty(value = "readyTocollect_v")
   private boolean readyTocollect_v;

    @JsonProperty(value = "list")
    private List<gift_list_item> list;

    /**
     * pointer and countTrue are plain ints from the reply. Nothing here checks pointer against the
     * size of list, so callers that index list with it must check bounds and null first.
     */
    @JsonProperty(value = "pointer")
    private int pointer;

    @JsonProperty(value = "countTrue")
    private int countTrue;

    @JsonProperty(value = "banner")
    private String banner;

    @JsonProperty(value = "txtDown")
    private String txtDown;

    @JsonProperty(value = "pentagonColor")
    private String pentagonColor;

    @JsonProperty(value = "rectColor")
    private String rectColor;

    @JsonProperty(value = "endColor")
    private String endColor;

    @JsonProperty(value = "centerColor")
    private String centerColor;

    @JsonProperty(value = "startColor")
    private String startColor;

    /**
     * This field is typed as Item_type_list from the store package, whereas ChDialogData uses the
     * imported shopItem type for its offer.
     */
    @JsonProperty(value = "shopItem")
    private Item_type_list shopItem;

    @JsonProperty(value = "shopActive")
    private boolean shopActive;

    @JsonProperty(value = "activeNextItem")
    private boolean activeNextItem;

    /**
     * The field name matches its type name Rewards_vip, and Java resolves the type and the field
     * separately.
     */
    @JsonProperty(value = "Rewards_vip")
    private Rewards_vip Rewards_vip;

    @JsonProperty(value = "text")
    private String text;

    /**
     * getLoginData and getProperties return these nested objects as parsed, or null when their
     * keys are absent.
     */
    @JsonProperty(value = "loginData")
    private LoginData loginData;

    @JsonProperty(value = "properties")
    private Properties properties;


    public Properties getProperties() {
        return properties;
    }

    public void setShopActive(boolean shopActive) {
        this.shopActive = shopActive;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getCenterColor() {
        return centerColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getRectColor() {
        return rectColor;
    }

    public String getPentagonColor() {
        return pentagonColor;
    }

    public String getTxtDown() {
        return txtDown;
    }

    public String getBanner() {
        return banner;
    }

    public int getCountTrue() {
        return countTrue;
    }

    public int getPointer() {
        return pointer;
    }

    public List<gift_list_item> getList() {
        return list;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public boolean isReadyTocollect_n() {
        return readyTocollect_n;
    }

    public void setReadyTocollect_n(boolean readyTocollect_n) {
        this.readyTocollect_n = readyTocollect_n;
    }

    public boolean isReadyTocollect_v() {
        return readyTocollect_v;
    }

    public void setReadyTocollect_v(boolean readyTocollect_v) {
        this.readyTocollect_v = readyTocollect_v;
    }

    public String getText() {
        return text;
    }

    public Rewards_vip getRewards_vip() {
        return Rewards_vip;
    }

    public void setActiveNextItem(boolean activeNextItem) {
        this.activeNextItem = activeNextItem;
    }

    public Item_type_list getShopItem() {
        return shopItem;
    }

    public boolean isShopActive() {
        return shopActive;
    }

    public boolean isActiveNextItem() {
        return activeNextItem;
    }

    public LoginData getLoginData() {
        return loginData;
    }
}

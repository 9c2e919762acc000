/*
 * Collects the login response, with Jackson filling each field from its JSON key. It nests
 * UserInfo, Stats, Properties, DailyCoin, VideoLimit, Texts, an Item_type_list and a ref object
 * next to several flags and int switches. Five setters let code replace the user info, stats,
 * properties, daily coin and video parts after parsing. Every other field has no setter, so it
 * cannot be changed once the object is built.
 */
package com.allefen.picopool.Core.Get.login;

import com.allefen.picopool.Core.Get.FreePage.ref;
import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginData {
    public boolean isViewUpdate() {
        return viewUpdate;
    }

    public ref getRefs() {
        return refs;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Properties getProperties() {
        return properties;
    }

    public DailyCoin getDailyCoin() {
        return dailyCoin;
    }

    public Stats getStats() {
        return stats;
    }

    public VideoLimit getVideo() {
        return video;
    }

    /**
     * These setters have no annotation, but their names match the annotated fields, so Jackson can
     * also use them for the same keys when parsing.
     */
    public void setDailyCoin(DailyCoin dailyCoin){
        this.dailyCoin=dailyCoin;
    }

    public void setStats(Stats st) {
        this.stats = st;
    }

    public void setVideo(VideoLimit vid){
        this.video=vid;
    }

    public void setProperties(Properties prop){
        this.properties=prop;
    }

    public void setUserInfo(UserInfo usr){
        this.userInfo=usr;
    }

    public Texts getTexts() {
        return texts;
    }

    public int getCrashReport() {
        return crashReport;
    }

    public String getOffCode() {
        return offCode;
    }

    /**
     * Returns a boolean but uses a get prefix rather than is; Jackson still maps it to the
     * property showOffer, so it lines up with the field's key.
     */
    public boolean getShowOffer() {
        return showOffer;
    }

    public int getHqPic() {
        return hqPic;
    }

    public boolean isVideoActive() {
        return videoActive;
    }

    public int getUseGlide() {
        return useGlide;
    }

    public int getPotActive() {
        return potActive;
    }

    public int getChalActive() {
        return chalActive;
    }

    public Item_type_list getShopItem() {
        return shopItem;
    }

    public boolean isDailyLogin() {
        return dailyLogin;
    }

    @JsonProperty("userInfo")
    private UserInfo userInfo;
    @JsonProperty("dailyLogin")
    private boolean dailyLogin;
    @JsonProperty("stats")
    private Stats stats;
    @JsonProperty("properties")
    private Properties properties;
    @JsonProperty("dailyCoin")
    private DailyCoin dailyCoin;
    @JsonProperty("video")
    private VideoLimit video;
    @JsonProperty("texts")
    private Texts texts;
    @JsonProperty("crashReport")
    private int crashReport;
    @JsonProperty("offCode")
    private String offCode;
    @JsonProperty("showOffer")
    private boolean showOffer;
    /**
     * hqPic, useGlide, potActive and chalActive are ints, not booleans, and each reads as 0 when
     * its key is missing.
     */
    @JsonProperty("hqPic")
    private int hqPic;
    @JsonProperty("videoActive")
    private boolean videoActive;
    @JsonProperty("useGlide")
    private int useGlide;
    @JsonProperty("potActive")
    private int potActive;
    @JsonProperty("chalActive")
    private int chalActive;
    @JsonProperty("viewUpdate")
    private boolean viewUpdate;
    @JsonProperty("shopItem")
    private Item_type_list shopItem;
    /**
     * The field and its getter share the implicit name refs, so Jackson applies this annotation to
     * both and reads and writes the key ref.
     */
    @JsonProperty("ref")
    private ref refs;

}

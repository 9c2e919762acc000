/*
 * Whole session screen response: a viewUpdate flag, normal tiles, training data, a shop item, and
 * four lists of SessionSpecial_items under speedy, special, matchCard and death. Jackson fills the
 * private fields, and callers read them through getters.
 */
package com.allefen.picopool.Core.Get.Session;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getSession {
    public boolean isViewUpdate() {
        return viewUpdate;
    }
    @JsonProperty(value = "viewUpdate")
    private boolean viewUpdate;

    public List<SessionSpecial_items> getSpeedy() {
        return speedy;
    }

    public List<SessionNorml_items> getNormal() {
        return normal;
    }

    public List<SessionSpecial_items> getSpecial() {
        return special;
    }

    /**
     * Uses SessionNorml_items, unlike the four other lists, which share SessionSpecial_items.
     */
    @JsonProperty(value = "normal")
    private List< SessionNorml_items > normal;
    @JsonProperty(value = "train")
    private SessionTamrinDesc train;

    public SessionTamrinDesc getTrain() {
        return train;
    }

    @JsonProperty(value = "speedy")
    private  List<SessionSpecial_items> speedy;



    public Item_type_list getShopItem() {
        return shopItem;
    }

    @JsonProperty(value = "shopItem")
    private Item_type_list shopItem;

    public List<SessionSpecial_items> getMatchCard() {
        return matchCard;
    }

    @JsonProperty(value = "matchCard")
    private  List<SessionSpecial_items> matchCard;

    public List<SessionSpecial_items> getDeath() {
        return death;
    }

    /**
     * Each of these lists is null, not empty, when its key is absent.
     */
    @JsonProperty(value = "special")
    private List<SessionSpecial_items> special;
    @JsonProperty(value = "death")
    private List<SessionSpecial_items> death;

    /**
     * death is the only field with a setter, so callers can replace that list after parsing while
     * the rest stay as parsed.
     */
    public void setDeath(List<SessionSpecial_items> death) {
        this.death = death;
    }

}

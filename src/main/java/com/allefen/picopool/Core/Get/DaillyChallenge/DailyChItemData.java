/*
 * Describes one prize card that ChDialogData uses for both its normal and special slots. Every
 * value, prize amounts included, arrives as a String, so callers must parse numbers themselves and
 * must expect null when a key is absent.
 */
package com.allefen.picopool.Core.Get.DaillyChallenge;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DailyChItemData {

    @JsonProperty("title")
    String title;

    @JsonProperty("text")
    String text;

    @JsonProperty("desc")
    String desc;

    /**
     * An unnumbered prize_type/prize_value pair sits beside three numbered pairs, and each type
     * string is matched to a value string only by its shared prefix.
     */
    @JsonProperty("prize_type")
    String prize_type;

    @JsonProperty("prize_value")
    String prize_value;

    @JsonProperty("prize1_type")
    String prize1_type;

    @JsonProperty("prize1_value")
    String prize1_value;

    @JsonProperty("prize2_type")
    String prize2_type;

    @JsonProperty("prize2_value")
    String prize2_value;



    @JsonProperty("prize3_type")
    String prize3_type;

    @JsonProperty("prize3_value")
    String prize3_value;


    @JsonProperty("icon")
    String icon;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrize_type() {
        return prize_type;
    }

    public String getPrize_value() {
        return prize_value;
    }

    public String getPrize1_type() {
        return prize1_type;
    }

    public String getPrize1_value() {
        return prize1_value;
    }

    public String getPrize2_type() {
        return prize2_type;
    }

    public String getPrize2_value() {
        return prize2_value;
    }

    public String getPrize3_type() {
        return prize3_type;
    }

    public String getPrize3_value() {
        return prize3_value;
    }

    public String getIcon() {
        return icon;
    }
}

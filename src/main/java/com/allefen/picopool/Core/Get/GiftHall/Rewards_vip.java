package com.allefen.picopool.Core.Get.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Rewards_vip {

        @JsonProperty(value = "rollvip")
        private int rollvip;

        /**
         * The explicit key keeps "TOM" uppercase; Jackson's default from getTOM would be "tom".
         */
        @JsonProperty(value = "TOM")
        private int TOM;

        @JsonProperty(value = "silver")
        private int silver;

        @JsonProperty(value = "golden")
        private int golden;

    public int getGolden() {
        return golden;
    }

    public int getSilver() {
        return silver;
    }

    public int getTOM() {
        return TOM;
    }

    public int getRollvip() {
        return rollvip;
    }
}

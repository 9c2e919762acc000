/*
 * Describes a price offer for one item: an id, a price and a full price. All three are ints that
 * default to 0 when their keys are missing, and no relation between price and fullPrice is
 * enforced.
 */
package com.allefen.picopool.Core.Get.Roll;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UseLifeBuyOne {
    @JsonProperty(value = "id")
    private int id;
    @JsonProperty(value = "price")
    private int price;
    @JsonProperty(value = "fullPrice")
    private int fullPrice;

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getFullPrice() {
        return fullPrice;
    }
}

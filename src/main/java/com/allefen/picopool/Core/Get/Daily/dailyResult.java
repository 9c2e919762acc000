/*
 * Top of the daily reply: the current day plus its dailyList entries, where list may be null.
 */
package com.allefen.picopool.Core.Get.Daily;

import java.util.List;

public class dailyResult {

    int day;
    List<dailyList> list;

    public int getDay() {
        return day;
    }

    public List<dailyList> getList() {
        return list;
    }
}

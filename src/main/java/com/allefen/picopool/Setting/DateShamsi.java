package com.allefen.picopool.Setting;

import java.util.Calendar;
import java.util.Date;

/**
 * Converts a date of the device's calendar and time zone to the Persian (Jalali) calendar.
 * month is 1..12 and date is the day of the month.
 */
public class DateShamsi {
    public int year;
    public int month;
    public int date;

    public DateShamsi(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int gy = calendar.get(Calendar.YEAR);
        int gm = calendar.get(Calendar.MONTH) + 1;
        int gd = calendar.get(Calendar.DAY_OF_MONTH);

        // Days before each Gregorian month in a common year.
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        // Counting leap days up to gy2 takes this year's Feb 29 into account only from March on.
        int gy2 = (gm > 2) ? gy + 1 : gy;
        // Days since a fixed epoch that falls on the start of a 33-year Jalali cycle.
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + before[gm - 1];
        // 12053 days make 33 Jalali years, 1461 days make 4.
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days, the next five 30, and Esfand 29 or 30.
        if (days < 186) {
            month = 1 + (int) (days / 31);
            date = 1 + (int) (days % 31);
        } else {
            month = 7 + (int) ((days - 186) / 30);
            date = 1 + (int) ((days - 186) % 30);
        }
        year = (int) jy;
    }
}

package com.allefen.picopool.Setting;

/**
 * Thousands separators for prices and coin counts.
 */
public class SplitText {
    /**
     * "1234567" gives "1,234,567" and "-1500" gives "-1,500". Surrounding spaces are dropped, so
     * " 0 " gives "0". Anything that is not a whole number comes back unchanged.
     */
    public static String GetOKPrice(String s) {
        String number = s.trim();
        if (!number.matches("-?\\d+"))
            return s;
        String sign = number.startsWith("-") ? "-" : "";
        String digits = number.substring(sign.length());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0)
                out.append(',');
            out.append(digits.charAt(i));
        }
        return sign + out;
    }
}

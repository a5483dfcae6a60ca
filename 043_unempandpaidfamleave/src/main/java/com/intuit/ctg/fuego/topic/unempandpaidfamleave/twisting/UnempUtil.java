package com.intuit.ctg.fuego.topic.unempandpaidfamleave.twisting;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.util.DataUtils;

public class UnempUtil {
    /**
     * If form does not have an unemp inst indication, nor is unemp comp positive, considers this a non-unemp 1099g
     * Shared by several twisters so placing it here.
     * @param form 1099-G
     * @return true or false
     */
    public static boolean isUnempForm(JsonNode form) {
        // A true UnemploymentInstanceInd, or compensation above 0, marks an unemployment form.
        // "1,200" counts. "0" alone does not.
        return (form.has("UnemploymentInstanceInd") && DataUtils.isTrueValue(form, "UnemploymentInstanceInd")) ||
                (form.has("UnemploymentCompensation") && parseWithCommas(form.get("UnemploymentCompensation").textValue()) > 0);
    }

    //Cheap way of converting a number with commas to strict double
    public static double parseWithCommas(final String num) {
        // Null or empty becomes 0, which every caller treats as not positive.
        if (null == num || num.length() < 1) {
            return 0;
        }
        // Only commas are stripped. "12,345.67" gives 12345.67.
        return Double.parseDouble(num.replaceAll(",",""));
    }
}

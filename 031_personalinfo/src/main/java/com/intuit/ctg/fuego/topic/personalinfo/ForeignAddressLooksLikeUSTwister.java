/*
 * Sets a personal-info flag from the return's foreign address. twist reads the province or state
 * name and the foreign postal code under FOREIGN_ADDRESS and writes "true" or "false" to
 * FOREIGN_ADDRESS_LOOKS_LIKE_US. The class keeps no state and cannot be instantiated.
 */
package com.intuit.ctg.fuego.topic.personalinfo;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Flags a foreign address that looks like a US one, so the nav list can ask about it: a US state
 * code as its province or state, or a US ZIP code as its postal code.
 */
public final class ForeignAddressLooksLikeUSTwister {

    public static final String FOREIGN_ADDRESS = "returns.IRS1040.Return.ReturnData.PPReturnInformation.ForeignAddressPP";
    public static final String FOREIGN_ADDRESS_LOOKS_LIKE_US = "returns.IRS1040.ueData.topics.personalinfo.foreignAddressLooksLikeUS";

    /**
     * Holds only the 50 states and DC, with no possession or military codes, so a province of "PR"
     * or "AE" leaves the flag "false".
     */
    private static final List<String> US_STATE_CODES = Arrays.asList(
            "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY",
            "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH",
            "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY");

    /**
     * Five digits, optionally followed by the four ZIP+4 digits.
     */
    private static final Pattern US_ZIP_CODE = Pattern.compile("\\d{5}(-?\\d{4})?");

    private ForeignAddressLooksLikeUSTwister() {
    }

    /**
     * Writes "true" or "false"; a return without a foreign address gets "false".
     */
    public static void twist(FuegoData data) {
        // Trimming and upper-casing with Locale.ROOT lets " ny " match NY, whatever the default
        // locale is.
        String provinceOrState = DataUtils.getPathValueAsString(data, FOREIGN_ADDRESS + ".ProvinceOrStateNm").trim().toUpperCase(Locale.ROOT);
        String postalCode = DataUtils.getPathValueAsString(data, FOREIGN_ADDRESS + ".ForeignPostalCd").trim();
        // matches() needs the whole string to fit the pattern. For example, "12345", "12345-6789"
        // and "123456789" pass, while "1234" and "12345-678" fail.
        boolean looksLikeUS = US_STATE_CODES.contains(provinceOrState) || US_ZIP_CODE.matcher(postalCode).matches();
        DataUtils.setPathValue(data, FOREIGN_ADDRESS_LOOKS_LIKE_US, String.valueOf(looksLikeUS));
    }
}

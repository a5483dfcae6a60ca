// Stand-in for the host's shared-content UeDataUtils: the choice lists the app's pickers read from calculatedUEData.
package com.intuit.servicespatterns.sharedcontent;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.util.DataUtils;

import java.util.Locale;

public final class UeDataUtils {

    private static final String STATES = "AL AK AZ AR CA CO CT DE DC FL GA HI ID IL IN IA KS KY LA ME MD MA MI MN MS MO"
            + " MT NE NV NH NJ NM NY NC ND OH OK OR PA RI SC SD TN TX UT VT VA WA WV WI WY AS GU MP PR VI AA AE AP";

    private UeDataUtils() {
    }

    /** returns.IRS1040.calculatedUEData.assetStateChoices: the state and territory codes. */
    public static void setStateChoicesUEDataInMeF(FuegoData data) {
        ArrayNode choices = DataUtils.newArrayNode();
        for (String state : STATES.split(" ")) {
            choices.add(state);
        }
        DataUtils.setPathValue(data, "returns.IRS1040.calculatedUEData.assetStateChoices", choices);
    }

    /** returns.IRS1040.calculatedUEData.assetCountryChoices: the ISO 3166 two-letter country codes. */
    public static void setCountryChoicesUEDataInMeF(FuegoData data) {
        ArrayNode choices = DataUtils.newArrayNode();
        for (String country : Locale.getISOCountries()) {
            choices.add(country);
        }
        DataUtils.setPathValue(data, "returns.IRS1040.calculatedUEData.assetCountryChoices", choices);
    }
}

package com.intuit.ctg.fuego.topic.returntype_irs1040.util;

import java.util.Locale;
import java.util.ResourceBundle;

public class NlsLoader {

    private static final String BASE_NAME = "com/intuit/ctg/fuego/topic/returntype_irs1040/nls/messages";

    /**
     * Load locale resource bundle.
     *
     * @param strLocale The locale designator (ie: "en-US" etc)
     * @return ResourceBundle specific to the locale
     */
    public static ResourceBundle loadNlsBundle(String strLocale) {

        // Hyphenated tags parse, so "en-us" gives en_US. Underscore forms are not valid tags.
        Locale nlsLocale = Locale.forLanguageTag(strLocale);

        // This throws MissingResourceException when no matching or base bundle exists.
        ResourceBundle bundle = ResourceBundle.getBundle(BASE_NAME, nlsLocale);

        return bundle;
    }
}

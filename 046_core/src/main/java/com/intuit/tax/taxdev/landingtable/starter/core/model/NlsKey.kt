/*
 * Templates for text lookup keys. Each constant's format joins the identifier and table type with
 * section, topic or filter ids where the format has slots for them, and fill substitutes the
 * arguments in order.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

enum class NlsKey(private val format: String) {
    TABLE_TITLE("%S_%S_title"),

    TABLE_SUB_TITLE("%S_%S_sub_title"),

    TABLE_DEFAULT_TOPICS_TITLE("%S_%S_default_topics_title"),

    TABLE_MY_STUFF_TITLE("%S_%S_mystuff_title"),

    TABLE_LABEL("%S_%S_table_label"),

    TABLE_FILTER("%S_%S_filter_%S"),

    TABLE_STATIC_FILTER("%S_%S_static_filter_%S"),

    TABLE_FILTER_CATEGORY("%S_%S_filter_category_%S"),

    TABLE_SEARCH_TAGS("%S_%S_search_tags_%S"),

    SECTION_TITLE("%S_%S_%S_section_title"),

    SECTION_DESCRIPTION("%S_%S_%S_section_description"),

    TOPIC_TITLE("%S_%S_%S_section_%S_topic_title"),

    TOPIC_DESCRIPTION("%S_%S_%S_section_%S_topic_description"),

    TOPIC_MY_STUFF_TITLE("%S_%S_%S_section_%S_mystuff_title"),

    TOPIC_MY_STUFF_DESCRIPTION("%S_%S_%S_section_%S_mystuff_description");

    /**
     * For example, fill(SECTION_TITLE, "tt", "list", "w2") gives "TT_LIST_W2_section_title". Too
     * few arguments throw MissingFormatArgumentException, and extra arguments are ignored.
     */
    companion object {
        // %S renders each argument in upper case
        fun fill(nlsKey: NlsKey, vararg args: String): String = String.format(nlsKey.format, *args)

        /**
         * The extension compiles to the same JVM signature as the fill above, and the JvmName
         * keeps the two apart.
         */
        @JvmName("fillKey")
        fun NlsKey.fill(vararg args: String): String = fill(this, *args)
    }
}

@file:JvmName("CustomObjectMapperKt")

package com.intuit.tax.taxdev.landingtable.starter.core.util

import com.fasterxml.jackson.databind.ObjectMapper

/**
 * @return the JSON mapper of CustomObjectMapper
 */
fun getMapper(): ObjectMapper {
    // Top-level accessor returning the same shared JSON mapper instance.
    return CustomObjectMapper.mapper()
}

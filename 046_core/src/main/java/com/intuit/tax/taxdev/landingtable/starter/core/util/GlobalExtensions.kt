/*
 * Provides logger lookup, lenient integer parsing and typed storage of values as JSON strings in
 * named stores of a DataStoreProvider, using the shared JSON mapper.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.util

import com.fasterxml.jackson.core.type.TypeReference
import com.intuit.sok.navalgorithm.DataStore
import com.intuit.sok.navalgorithm.DataStoreProvider
import com.intuit.sok.navalgorithm.InMemoryDataStore
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object GlobalExtensions {

    inline fun <reified T : Any> T.log(): Logger {
        // For a companion object the logger is named after the enclosing class, not the companion.
        return if (T::class.isCompanion) {
            LoggerFactory.getLogger(T::class.java.enclosingClass)
        } else {
            LoggerFactory.getLogger(T::class.java)
        }
    }

    /**
     * "12" gives 12, while null or "abc" gives 0.
     */
    fun String?.toIntOrZero(): Int = this?.toIntOrNull() ?: 0

    inline fun <reified T> DataStoreProvider.readFromDataStore(dataStoreKey: String, key: String): T? {
        val dataStore = this.get(dataStoreKey) ?: return null
        val data = dataStore.getValue(key) ?: return null

        // The reified TypeReference keeps generic arguments such as List<String>, and a parse
        // failure surfaces as a Jackson exception, not as null.
        return getMapper().readValue<T>(data, object : TypeReference<T>() {})
    }

    fun <T> DataStoreProvider.writeToDataStore(dataStoreKey: String, key: String, value: T) {
        // A missing store is created and registered first, so a later read with the same
        // dataStoreKey finds the value.
        val dataStore = (this.get(dataStoreKey) ?: InMemoryDataStore().also { put(dataStoreKey, it) }) as DataStore
        val data = getMapper().writeValueAsString(value)
        dataStore.setValue(key, data)
    }
}

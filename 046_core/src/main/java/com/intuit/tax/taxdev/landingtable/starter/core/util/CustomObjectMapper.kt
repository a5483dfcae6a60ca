/*
 * Holds one shared JSON mapper and one shared YAML mapper, plus two string converters for Jackson.
 * Both mappers register the Kotlin module, ignore unknown properties and match enums
 * case-insensitively; only the JSON mapper indents its output. Each mapper is built once and the
 * same instance is returned on every call, so configuration changes made by any caller reach all
 * others.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.util

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

/**
 * Custom Jackson Object Mapper
 */
object CustomObjectMapper {

    private val OBJECT_MAPPER: ObjectMapper = ObjectMapper().also {
        it.registerKotlinModule()
        it.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        it.enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS)
        it.enable(SerializationFeature.INDENT_OUTPUT)
    }

    private val YAML_MAPPER: ObjectMapper = ObjectMapper(YAMLFactory()).also {
        it.registerKotlinModule()
        it.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        it.enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS)
    }

    fun mapper(): ObjectMapper = OBJECT_MAPPER

    fun yamlMapper(): ObjectMapper = YAML_MAPPER

    class PipedStringToListDeserializer : JsonDeserializer<List<String>>() {
        override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): List<String> {
            // Splits the raw token text on "|", so "a|b|c" becomes [a, b, c]; a null token text
            // gives an empty list, while an empty string gives a one-element list holding "".
            return p.text?.split("|") ?: emptyList()
        }
    }

    class DotWalkStringSerializer : JsonSerializer<String>() {
        override fun serialize(value: String?, gen: JsonGenerator, serializers: SerializerProvider) {
            // Turns slashes into dots and then drops a single leading dot, so "/a/b" is written as
            // "a.b" and "a.b/c" as "a.b.c"; when the value is null, nothing is written.
            value?.replace("/", ".")?.removePrefix(".")?.let { gen.writeString(it) }
        }
    }
}

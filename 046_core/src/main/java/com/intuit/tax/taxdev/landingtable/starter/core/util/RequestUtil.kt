/*
 * Builds nested JSON objects from path strings and looks nodes up by dotted or slashed paths
 * through JSON Pointer.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.util

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

object RequestUtil {

    fun createJsonNodeFromList(paths: List<String>): JsonNode {
        val resultNode = CustomObjectMapper.mapper().createObjectNode()

        paths.forEach { path ->
            var node = resultNode
            val innerRootNode = node

            // Both "/" and "." act as separators and empty pieces are dropped, so ["a/b", "a.c"]
            // yields {"a":{"b":{},"c":{}}}, with the existing "a" branch reused; an empty path
            // adds nothing.
            path.split("/", ".")
                .filter { it.isNotEmpty() }
                .forEach { pathElement ->
                    if (!node.has(pathElement)) {
                        node.putObject(pathElement)
                    }
                    node = node[pathElement] as ObjectNode
                }

            resultNode.setAll<ObjectNode?>(innerRootNode)
        }

        return resultNode
    }

    fun findAt(node: JsonNode, s: String?): JsonNode? =
        // Path of at(path) requires mandatory root prefix
        when {
            s?.startsWith("/") == true -> s
            s == null -> null
            else -> "/$s"
        }?.replace(".", "/")?.takeIf { it.length > 1 }?.let { pointer -> node.at(pointer) }
}

/*
 * Copies the given tags into a new map and sets its endpoint key to the enum constant's name,
 * replacing any earlier value there.
 */
package com.stripe.readerupdate.healthreporter

fun MutableMap<String, String>.addEnumTag(tag: Endpoint) {
    this["endpoint"] = tag.name
}

fun getComprehensiveTags(tags: Map<String, String>, endpoint: Endpoint): Map<String, String> {
    return tags.toMutableMap().apply {
        addEnumTag(endpoint)
    }
}

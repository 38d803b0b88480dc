/*
 * Wraps one key and its nested map value in a single-entry map, built through the Kotlin standard
 * library's mapOf.
 */
package com.torlanix.graphql.api;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.Pair;

public final class MapUtils {
    public static Map singletonMap(String key, Map value) {
        return MapsKt.mapOf(
                new Pair<>(
                        key,
                        value
                )
        );
    }
}

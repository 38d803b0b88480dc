package com.torlanix.graphql.api;

import java.util.Map;

import collections.Maps;

import lang.Pair;

public final class MapUtils {
    /**
     * Returns a map holding only this one key mapped to value.
     */
    public static Map singletonMap(String key, Map value) {
        return Maps.mapOf(
                new Pair<>(
                        key,
                        value
                )
        );
    }
}

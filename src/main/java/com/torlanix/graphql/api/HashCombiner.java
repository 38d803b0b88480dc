/*
 * Folds one value's hashCode into a running hash by adding it to result and then multiplying by
 * prime, with int overflow wrapping silently.
 */
package com.torlanix.graphql.api;

import values.HashedValue;

public final class HashCombiner {
    public static int combineHash(HashedValue value, int result, int prime) {
        int hashValue = value.hashCode();
        result += hashValue;
        return result * prime;
    }
}

/*
 * Wraps a Kotlin one-argument function as an RxJava Function whose result cast depends on the
 * fixed index. Index 0 casts to CompletableSource, and any other index casts to SidebarResponse.
 */
package app.coupon.repo;

import java.util.Objects;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import sidebar.SidebarResponse;

public final class CompletableMapper implements Function {

    public final int index;
    public final Function1 function;

    public CompletableMapper(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int index = this.index;
        Function1 function = this.function;
        // The input is checked for null with the "p0" message before invoking. A mismatched result
        // type fails at the cast.
        switch (index) {
            case 0:
                return (CompletableSource)
                    function.invoke(Objects.requireNonNull(obj, "p0"));
            default:
                return (SidebarResponse) function.invoke(Objects.requireNonNull(obj, "p0"));
        }
    }
}

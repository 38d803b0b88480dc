/*
 * Wraps a Kotlin function as an RxJava Function whose fixed index selects the result cast. Index 0
 * casts to List, and any other index casts to SidebarResult.
 */
package app.coupon.repo;

import java.util.Objects;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

import sidebar.SidebarResponse;
import sidebar.SidebarResponseMapper;
import sidebar.SidebarResult;

public final class IndexedFunctionMapper implements Function {

    public final int index;
    public final Function1 function;

    public IndexedFunctionMapper(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int index = this.index;
        Function1 function = this.function;
        switch (index) {
            case 0:
                return (List) function.invoke(Objects.requireNonNull(obj, "p0"));
            default:
                // Reading SidebarResponseMapper.INSTANCE forces that class to initialize before
                // the function is invoked.
                SidebarResponse response = SidebarResponseMapper.INSTANCE;
                return (SidebarResult) function.invoke(Objects.requireNonNull(obj, "p0"));
        }
    }
}

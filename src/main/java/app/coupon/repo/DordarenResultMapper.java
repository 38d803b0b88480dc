package app.coupon.repo;

import app.dordaren.flow.DordarenResult;

import java.util.Objects;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class DordarenResultMapper implements Function {

    public final int index;
    public final Function1 function;

    public DordarenResultMapper(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int index = this.index;
        Function1 function = this.function;
        // Index 0 casts the result to ArrayList, and any other index casts it to DordarenResult. The
        // index is fixed per instance, and a mismatched result throws ClassCastException.
        switch (index) {
            case 0:
                return (ArrayList)
                    function.invoke(Objects.requireNonNull(obj, "p0"));
            default:
                return (DordarenResult)
                    function.invoke(Objects.requireNonNull(obj, "p0"));
        }
    }
}

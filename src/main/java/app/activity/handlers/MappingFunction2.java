/*
 * Wraps a Kotlin Function1 as an RxJava Function and picks the type its result is cast to by a
 * kind code fixed at construction.
 */
package app.activity.handlers;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MappingFunction2 implements Function {
    public final int kind;
    public final Function1 transform;

    public MappingFunction2(Function1 function1, int i) {
        this.kind = i;
        this.transform = function1;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Function1 function1 = this.transform;
        // Kind 0 casts the result to VIPMemberDisplaySettingsData; every other kind, for example 1
        // or -5, casts it to List, so a mismatched result throws ClassCastException.
        switch (i) {
            case 0:
                Function1 tmp0 = function1;
                Object p0 = obj;
                return (VIPMemberDisplaySettingsData) tmp0.invoke(p0);
            default:
                Function1 tmp02 = function1;
                Object p02 = obj;
                return (List) tmp02.invoke(p02);
        }
    }
}

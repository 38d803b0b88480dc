/*
 * Adapts a Kotlin Function1 to an RxJava Function, choosing by id the type its result is cast to:
 * id 0 yields a PopupAdWrapper, any other id a RankingResult. Both branches make the identical
 * e_2.a call; only the cast differs.
 */
package app.activity.handlers;

import com.torlanix.module.hotsale.HotSaleRankingFragment;
import com.torlanix.popupad.PopupAdWrapper;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import ranking.RankingResult;

/**
 * RxJava Function that delegates to a Kotlin Function1; the id selects the result type.
 */
public final class MappingFunction implements Function {
    public final int id;
    public final Function1 function;

    public MappingFunction(Function1 function, int id) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        int id = this.id;
        Function1 function = this.function;
        // A result of another type throws ClassCastException inside the Rx stream, which reaches
        // the subscriber as an error.
        switch (id) {
            case 0:
                return (PopupAdWrapper) com.facebook.gamingservices.e_2.a(function, "$tmp0", o, "p0", o);
            // For example, ids 1 and 7 both take this RankingResult branch.
            default:
                {
                    int defaultTab = HotSaleRankingFragment.defaultTab;
                    return (RankingResult) com.facebook.gamingservices.e_2.a(function, "$tmp0", o, "p0", o);
                }
        }
    }
}

/*
 * Adapts VipSettingsExtractor to an RxJava Function. It rejects a null input with a "p0"
 * NullPointerException and casts the output to VIPMemberDisplaySettingsData.
 */
package app.coupon.repo;

import java.util.Objects;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class VipDisplaySettingsMapper implements Function {

    public final Function1 function;

    public VipDisplaySettingsMapper(VipSettingsExtractor vipSettingsExtractor) {
        this.function = vipSettingsExtractor;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (VIPMemberDisplaySettingsData)
            function.invoke(Objects.requireNonNull(obj, "p0"));
    }
}

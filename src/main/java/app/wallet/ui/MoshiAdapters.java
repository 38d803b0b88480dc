/*
 * Creates the shared moshi value once in a static initializer. A builder first gets five wallet
 * data adapters through b and an xr.b_2 through c, and only then is the ur.c0_2 constructed from
 * that builder. Because this happens at class load, each user of the field gets the same instance.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter;
import com.garravio.sdk.wallet.data.paytype.PayResponseAdapter;
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter;
import com.garravio.sdk.wallet.data.paytype.TransactionResponseAdapter;
import com.garravio.sdk.wallet.data.recommend.RecommendationAdapter;

public final class MoshiAdapters {
    public static final ur.c0_2 moshi;

    static {
        ur.c0_2.a_2 builder = new ur.c0_2.a_2();
        builder.b(new UserBundlesAdapter());
        builder.b(new RecommendationAdapter());
        builder.b(new PayResponseAdapter());
        builder.b(new TransactionResponseAdapter());
        builder.b(new PayTypeDataAdapter());
        builder.c(new xr.b_2());
        moshi = new ur.c0_2(builder);
    }
}

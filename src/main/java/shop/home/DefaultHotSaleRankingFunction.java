/*
 * Supplies a fallback ranking stream. The input is ignored, and the function emits one ApiResult
 * that wraps an empty hot-sale list for the configured shop.
 */
package shop.home;

import com.torlanix.base.config.AppConfig;
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery;

import response.ApiResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class DefaultHotSaleRankingFunction implements Function {
    @Override
    public final Object apply(Object object) {
        // On failure, emit an empty weekly ranking result instead of the error.
        int shopId = AppConfig.getShopId();
        HotSaleRankingListQuery query = new HotSaleRankingListQuery(shopId, 4, "weekly");
        ArrayList<HotSaleRankingListQuery.HotSaleRankingList> rankingList = new ArrayList<>();
        // A non-null Data holding an empty list passes HotSaleRankingMapper's null checks, so that
        // step still runs and sets an empty ranking.
        HotSaleRankingListQuery.Data data = new HotSaleRankingListQuery.Data(rankingList);
        ApiResult.Builder builder = ApiResult.Companion.builder(query);
        builder.data = data;
        return Flowable.just(new ApiResult(builder));
    }
}

/*
 * Chains two requests. It takes a hot-sale ranking result, stores the converted ranking on the
 * fragment when one is present, and then returns the shop home data request for the next stage.
 * The fragment field is written as a side effect, so the ranking is already in place when home
 * data arrives.
 */
package shop.home;

import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.theme.AbsShopHomeDataDroidFragmentV2;

import response.ApiResult;

import io.reactivex.functions.Function;

import salepage.SalePageItem;

public final class HotSaleRankingMapper implements Function {
    public final AbsShopHomeDataDroidFragmentV2 fragment;

    public HotSaleRankingMapper(AbsShopHomeDataDroidFragmentV2 absShopHomeDataDroidFragmentV2) {
        this.fragment = absShopHomeDataDroidFragmentV2;
    }

    @Override
    public final Object apply(Object object) {
        ApiResult apiResult = (ApiResult) object;
        AbsShopHomeDataDroidFragmentV2 absShopHomeDataDroidFragmentV2 = this.fragment;
        Object data = apiResult.data;
        // If the data or the list is missing, the fragment's earlier ranking is left untouched,
        // not cleared, and home data is still fetched.
        if (data != null && ((HotSaleRankingListQuery.Data) data).getHotSaleRankingList() != null) {
            absShopHomeDataDroidFragmentV2.hotSaleRankingList = SalePageItem.Companion.fromRankingList(((HotSaleRankingListQuery.Data) apiResult.data).getHotSaleRankingList());
        }
        return TorlaNixApiClient.fetchShopHomeData(absShopHomeDataDroidFragmentV2.getShopId());
    }
}

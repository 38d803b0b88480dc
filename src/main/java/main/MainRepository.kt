package main

import app.activity.handlers.AppEnableStatusMapper
import com.apollographql.apollo.rx2.Rx2Apollo
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.utils.SchedulerTransformer
import common.AnnouncementInfo
import config.EmployeeReferralCodeInfo
import graphql.QueryResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/** The main screen's launch requests. */
class MainRepository {
    private val service get() = TorlaNixApiClientV2.service

    fun getAppAnnouncement(shopId: Int, isLoggedIn: Boolean, versionName: String): Flowable<AnnouncementInfo> =
        service.getAppAnnouncement(shopId, isLoggedIn, versionName).compose(SchedulerTransformer())

    /** The shop's app enable status over GraphQL, read by [AppEnableStatusMapper]. */
    fun getAppEnableStatus(shopId: Int, os: String): Flowable<ShopStatus> =
        Rx2Apollo
            .from(TorlaNixApiClient.instance.apolloClient().query(AppEnableStatusQuery(shopId)))
            .map { AppEnableStatusMapper(QueryResponse(it.data)) }
            .toFlowable(BackpressureStrategy.LATEST)
            .compose(SchedulerTransformer())

    /** Records the member as referred by the code the app was installed with. */
    fun insertAppReferee(isReturn: Boolean, shopId: Int, info: EmployeeReferralCodeInfo): Flowable<RefereeInsert> =
        service
            .insertAppReferee(shopId, mapOf("isReturn" to isReturn, "code" to info.referralCode))
            .compose(SchedulerTransformer())
}

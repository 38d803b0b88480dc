package com.torlanix.graphql.api.sidebar

import apollo.InputFieldMarshaller
import apollo.InputFieldWriter
import java.io.IOException

/**
 * This writes the query's variables for the request, and each key string must match the GraphQL
 * variable name.
 */
class VariablesMarshaller(
  private val query: Android_getSidebarQuery) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    writer.writeValue(query.shopId, "shopId")
    writer.writeValue(query.locationId, "locationId")
    writer.writeString("serviceType", query.serviceType)
    // Every boolean flag is written on each call, including false.
    writer.writeBoolean(query.isMultiLayer, "isMultiLayer")
    writer.writeBoolean(query.loadEcouponList, "loadEcouponList")
    writer.writeBoolean(query.loadActivityList, "loadActivityList")
    writer.writeBoolean(query.loadShopIntroduction, "loadShopIntroduction")
    writer.writeBoolean(query.loadCmsSidebarInfo, "loadCmsSidebarInfo")
    writer.writeBoolean(query.loadCategoryList, "loadCategoryList")
    writer.writeBoolean(query.loadCouponList, "loadCouponList")
    writer.writeBoolean(query.loadRewardPoingList, "loadRewardPoingList")
  }
}

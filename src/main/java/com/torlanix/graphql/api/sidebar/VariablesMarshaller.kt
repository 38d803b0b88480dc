/*
 * Serializes the query's eleven variables into an InputFieldWriter under fixed keys: two ints, one
 * string and eight booleans, all read from the Android_getSidebarQuery given to the constructor.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class VariablesMarshaller(
  private val query: Android_getSidebarQuery) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    // Keys are sent exactly as written here, so each must equal a variable name the query
    // declares.
    writer.writeInt("shopId", query.shopId)
    writer.writeInt("locationId", query.locationId)
    writer.writeString("serviceType", query.serviceType)
    writer.writeBoolean("isMultiLayer", query.isMultiLayer)
    writer.writeBoolean("loadEcouponList", query.loadEcouponList)
    writer.writeBoolean("loadActivityList", query.loadActivityList)
    writer.writeBoolean("loadShopIntroduction", query.loadShopIntroduction)
    writer.writeBoolean("loadCmsSidebarInfo", query.loadCmsSidebarInfo)
    writer.writeBoolean("loadCategoryList", query.loadCategoryList)
    writer.writeBoolean("loadCouponList", query.loadCouponList)
    writer.writeBoolean("loadRewardPoingList", query.loadRewardPoingList)
  }
}

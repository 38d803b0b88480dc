package com.torlanix.data.model.promotion.v3

import java.io.Serializable

/** A promotion's detail, as the gift catalog route carries it. */
class PromotionEngineDetailData : Serializable

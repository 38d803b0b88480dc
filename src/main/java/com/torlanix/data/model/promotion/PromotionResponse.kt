package com.torlanix.data.model.promotion

/** The promotion backend's answer: its code (API0001 is success), message and data. */
class PromotionResponse<T>(val returnCode: String?, val message: String?, val data: T?)

package com.torlanix.data.model.layout;

/**
 * The answer's status: "API0001" when the shop home was found.
 */
public final class RecommendSalePageListReturnCode {
    public String ReturnCode;
}

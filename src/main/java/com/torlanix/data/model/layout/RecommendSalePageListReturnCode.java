package com.torlanix.data.model.layout;

/**
 * The shop home answer's status.
 */
public final class RecommendSalePageListReturnCode {
}

package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The answer to a member's loyalty-point balance: its return code and the balance. */
data class TotalBalancePointReturnCode(val returnCode: String?, val message: String?, val data: Data?) {
    data class Data(val totalBalancePoint: BigDecimal?)
}

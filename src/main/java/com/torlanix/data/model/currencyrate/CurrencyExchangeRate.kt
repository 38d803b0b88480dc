package com.torlanix.data.model.currencyrate

import java.math.BigDecimal

/** One exchange rate: the currency, the currency it is quoted in and the rate. */
data class CurrencyExchangeRate(val currency: String, val baseCurrency: String?, val rate: BigDecimal)

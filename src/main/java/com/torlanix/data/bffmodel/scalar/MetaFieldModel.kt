package com.torlanix.data.bffmodel.scalar

/** A product's meta fields, a custom scalar of the BFF: the value as the BFF sends it. */
data class MetaFieldModel(val value: Any)

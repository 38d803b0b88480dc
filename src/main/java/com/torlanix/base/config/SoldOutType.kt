package com.torlanix.base.config

/** Why a sale page can't be bought now, as the server codes it. */
enum class SoldOutType(val code: String) {
    SoldOut("SoldOut"),
    Restocking("Restocking"),
    NoRestock("NoRestock");

    companion object {
        /** The type the code names; an unknown code is plainly sold out. */
        @JvmStatic
        fun from(code: String?): SoldOutType = values().firstOrNull { it.code == code } ?: SoldOut
    }
}

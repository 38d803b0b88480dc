package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle
import virtualproduct.VirtualProductType

/** The virtual-product route's args: the list it shows. */
data class VirtualProductArgs(val type: VirtualProductType) {
    fun toBundle(): Bundle = Bundle().apply { putString("type", type.name) }
}

package ql

import androidx.compose.runtime.State

/** The brands the brand filter offers, the one shown, and what picking one does. */
class BrandFilterState(
    val brands: State<List<BrandOption>>,
    val selectedBrandId: State<Int>,
    val onBrandSelected: (BrandOption) -> Unit,
)

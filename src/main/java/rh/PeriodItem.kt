package rh

/** One row of the period picker: its [name] and whether it is the chosen one. */
data class PeriodItem(val name: String, val isSelected: Boolean)

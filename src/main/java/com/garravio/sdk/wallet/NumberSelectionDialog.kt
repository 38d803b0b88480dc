package com.garravio.sdk.wallet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A wallet dialog that offers [numbers] to pick from; picking one hands it to [onSelected] and
 * closes the dialog ([SelectionDismissLambda]).
 */
class NumberSelectionDialog : DialogFragment() {
    var title: String? = null
    var numbers: List<Int> = emptyList()
    var onSelected: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val select = SelectionDismissLambda(this)
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setItems(numbers.map { it.toString() }.toTypedArray()) { _, which -> select(numbers[which]) }
            .create()
    }
}

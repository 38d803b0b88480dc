/*
 * Builds a dialog of two number pickers, month then year, side by side in a LinearLayout.
 * newInstance stores the starting month and year in the arguments. onCreateDialog reads them back
 * and falls back to today wherever a value is 0.
 */
package com.torlanix.membercard

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import java.util.Calendar

/**
 * A month and year picker (years up to this one): OK hands them to [listener] (month from 0, day 1,
 * as the platform date picker does); cancel closes it.
 */
class MonthYearPickerDialog : DialogFragment() {
    var listener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val args = requireArguments()
        val thisYear = today.get(Calendar.YEAR)
        val month = NumberPicker(requireContext()).apply {
            minValue = 1
            maxValue = 12
            // The arguments count months from 1. A 0 falls back to Calendar's month, which counts
            // from 0, so 1 is added; in March Calendar.MONTH is 2 and the picker opens on 3.
            value = args.getInt(ARG_MONTH).takeIf { it != 0 } ?: (today.get(Calendar.MONTH) + 1)
        }
        val year = NumberPicker(requireContext()).apply {
            // With YEARS at 120, the earliest year offered is this year minus 120.
            minValue = thisYear - YEARS
            maxValue = thisYear
            value = args.getInt(ARG_YEAR).takeIf { it != 0 } ?: thisYear
        }
        val pickers = LinearLayout(requireContext()).apply {
            addView(month)
            addView(year)
        }
        // OK reports a null DatePicker, the picked year, the month minus 1 and day 1.
        return AlertDialog.Builder(requireContext())
            .setView(pickers)
            .setPositiveButton(R.string.ok) { _, _ -> listener?.onDateSet(null, year.value, month.value - 1, 1) }
            .setNegativeButton(R.string.cancel) { _, _ -> dialog?.cancel() }
            .create()
    }

    companion object {
        private const val ARG_MONTH = "arg_month"
        private const val ARG_YEAR = "arg_year"
        /**
         * How many years back from this year the year picker reaches.
         */
        private const val YEARS = 120

        /** [month] from 1; 0 opens on this month and this year. */
        fun newInstance(month: Int, year: Int): MonthYearPickerDialog = MonthYearPickerDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_MONTH, month)
                putInt(ARG_YEAR, year)
            }
        }
    }
}

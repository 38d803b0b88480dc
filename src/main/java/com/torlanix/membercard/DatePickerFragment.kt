package com.torlanix.membercard

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * A date picker: it opens on the date given (0 for each part: today) and hands the date picked to
 * [listener] (month from 0, as the platform picker does). With "up to today", later dates can't be
 * picked.
 */
class DatePickerFragment : DialogFragment() {
    var listener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val args = requireArguments()
        val year = args.getInt(ARG_YEAR).takeIf { it != 0 } ?: today.get(Calendar.YEAR)
        val month = args.getInt(ARG_MONTH).takeIf { it != 0 }?.minus(1) ?: today.get(Calendar.MONTH)
        val day = args.getInt(ARG_DAY).takeIf { it != 0 } ?: today.get(Calendar.DAY_OF_MONTH)
        val dialog = DatePickerDialog(requireContext(), { view, y, m, d -> listener?.onDateSet(view, y, m, d) }, year, month, day)
        if (args.getBoolean(ARG_UP_TO_TODAY)) dialog.datePicker.maxDate = today.timeInMillis
        return dialog
    }

    companion object {
        private const val ARG_YEAR = "arg_year"
        private const val ARG_MONTH = "arg_month"
        private const val ARG_DAY = "arg_day"
        private const val ARG_UP_TO_TODAY = "arg_up_to_today"

        /** [month] from 1; 0 for a part opens on today's. */
        fun newInstance(year: Int, month: Int, day: Int, upToToday: Boolean): DatePickerFragment =
            DatePickerFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_YEAR, year)
                    putInt(ARG_MONTH, month)
                    putInt(ARG_DAY, day)
                    putBoolean(ARG_UP_TO_TODAY, upToToday)
                }
            }
    }
}

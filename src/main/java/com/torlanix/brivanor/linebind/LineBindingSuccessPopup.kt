package com.torlanix.brivanor.linebind

import androidx.fragment.app.DialogFragment

/** The popup that tells a LINE account was bound to the member, in its plainest form; its button closes it (SwitchClickListener). */
class LineBindingSuccessPopup : DialogFragment()

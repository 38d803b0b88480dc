/*
 * A plain Dialog subclass that adds nothing beyond the platform Dialog.
 */
package app.productcard.ui

import android.app.Dialog
import android.content.Context

class BaseDialog constructor(context: Context) : Dialog(context)

package callbacks

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.torlanix.R

/** "Learn more" on the failed sign-in's dialog (index 1, the only one the first commit passes): opens the shop's sign-in help page. */
class LearnMoreClickListener(private val index: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = (dialog as android.app.Dialog).context
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.login_learn_more_url))))
    }
}

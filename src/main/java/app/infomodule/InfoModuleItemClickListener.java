/*
 * Opens the holder screen for a tapped info-module list item. The id and type come from the item,
 * and the navigation argument comes from the fragment given at construction; the launcher built
 * from them is started from that fragment's activity.
 */
package app.infomodule;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment;

import infoholder.InfoModuleHolderActivityFactory;
import infoitem.InfoModuleItem;
import infolist.InfoModuleListAdapter;

public final class InfoModuleItemClickListener implements InfoModuleListAdapter.OnItemClickListener {
	public final InfoModuleListFragment fragment;

	public InfoModuleItemClickListener(InfoModuleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(InfoModuleItem infoModuleItem) {
		// Fragment.getActivity returns null while the fragment is detached, and that value is
		// passed to start unchanged.
		FragmentActivity activity = fragment.getActivity();
		String type = infoModuleItem.getType();
		InfoModuleHolderActivityFactory.create(
			infoModuleItem.getId(),
			type,
			fragment.navigationArg).start(activity);
	}
}

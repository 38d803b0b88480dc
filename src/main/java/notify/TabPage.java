package notify;

import android.os.Bundle;

/** One page of the notifications tab: its title and the fragment it shows with its arguments. */
public final class TabPage {
    public final String title;
    public final String fragmentClassName;
    public final Bundle arguments;

    public TabPage(String title, String fragmentClassName, Bundle arguments) {
        this.title = title;
        this.fragmentClassName = fragmentClassName;
        this.arguments = arguments;
    }
}

/*
 * Re-exports six ids from com.torlanix.R.id under this package as non-final statics, each copied
 * from R.id once when this class is initialized.
 */
package app.routing.ids;

public final class LaunchFlagIds {
    public static int clearTop = com.torlanix.R.id.clearTop;

    public static int clearTop_newTask = com.torlanix.R.id.clearTop_newTask;

    public static int newTask = com.torlanix.R.id.newTask;

    public static int newTask_clearTask = com.torlanix.R.id.newTask_clearTask;

    public static int newTask_clearTop = com.torlanix.R.id.newTask_clearTop;

    public static int routingExternal = com.torlanix.R.id.routingExternal;
}

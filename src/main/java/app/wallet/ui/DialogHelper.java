package app.wallet.ui;

/**
 * What a wallet dialog does besides showing (written here: NoActionState names it, no file of the
 * first commit holds it; NoActionState is the one that does nothing more).
 */
public interface DialogHelper {
}

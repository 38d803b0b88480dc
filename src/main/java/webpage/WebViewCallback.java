package webpage;

/**
 * What the screen hosting a web page does for the page's actions.
 */
public interface WebViewCallback {
    void goBack();

    void reloadPage();

    void onUrlCallback(String url);
}

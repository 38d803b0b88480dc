package share;

/** The text a share sends. */
public final class ShareContent {
    public String text;
}

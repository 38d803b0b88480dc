package app.media;

/** The media module's resource ids. */
public final class R {
    private R() {}

    public static final class id {
        public static int menu_item_gallery = com.torlanix.R.id.menu_item_gallery;

        private id() {}
    }
}

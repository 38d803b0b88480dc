package app.media.picker

/** The choice of where a photo comes from; [onItemSelected] gets the chosen menu item's id (the gallery's: app.media.R.id.menu_item_gallery). */
class PhotoSourcePicker {
    var onItemSelected: ((Int) -> Unit)? = null
}

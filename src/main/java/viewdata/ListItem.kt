package viewdata

/** A row of the member zone's list; each view holder shows the kind of row it knows. */
interface ListItem

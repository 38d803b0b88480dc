package memberzonedata

import viewdata.ListItem

/** The member zone's LINE binding hint: a tap on its bind link runs [onClick]. */
class LineBindingHintData(val onClick: () -> Unit) : ListItem

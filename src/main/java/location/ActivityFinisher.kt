package location

import android.app.Activity

/**
 * Utility class for finishing activities by class name.
 */
object ActivityFinisher {
    val activities: MutableList<Activity> = mutableListOf()

    /**
     * Finishes all activities with class name [clsName].
     * @param[clsName] class name of activities to finish.
     */
    fun finishActivitiesOf(clsName: String) {
        // Matches go into a separate list so that removing from activities does not alter the list
        // being filtered.
        val toRemove = mutableListOf<Activity>()

        activities.filterTo(toRemove) { it.componentName.className == clsName }

        val to = if (toRemove.size < 0) toRemove.size else 0
        val from = 0

        val subList = toRemove.subList(from, toRemove.size - to)

        subList.forEach {
            // If finish throws, the error is logged and that activity stays in the list.
            try {
                it.finish()
                activities.remove(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

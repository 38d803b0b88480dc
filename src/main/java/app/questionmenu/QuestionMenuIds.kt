/*
 * Holds the resource ids of the question menu and of its icon view.
 */
package app.questionmenu

import app.R

object QuestionMenuIds {
    val questionMenuId: Int = R.menu.question_menu
    val questionIconId: Int = R.id.action_view_question_icon
}

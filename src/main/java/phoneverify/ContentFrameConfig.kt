/*
 * Fragment arguments that place the fragment in content_frame in AddStack mode, with bottom enter
 * and pop-exit animations and none on pop-enter.
 */
package phoneverify

import fragmentinfo.FragmentArgsBuilder

internal val ContentFrameConfig: FragmentArgsBuilder.() -> Unit = {
    containerId = app.activity.handlers.R.id.content_frame
    enterAnim = com.torlanix.R.anim.enter_bottom
    exitAnim = com.torlanix.R.anim.none_anim
    popEnterAnim = 0
    popExitAnim = com.torlanix.R.anim.leave_bottom
    mode = FragmentArgsBuilder.Mode.AddStack
}

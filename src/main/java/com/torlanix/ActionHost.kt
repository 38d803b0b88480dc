package com.torlanix

import com.torlanix.ActionController.ActionType

/** A screen that runs the startup actions of an [ActionController]. */
interface ActionHost {
    fun triggerAction(type: ActionType)

    /** The action on screen has ended; the next one may run. */
    fun cancelAction()

    /** The order reminder needs no turn in the queue. */
    fun actionSkipped()

    fun processActions()
}

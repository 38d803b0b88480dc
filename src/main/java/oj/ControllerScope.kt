package oj

import pj.WebViewController

/** The controller a frame is bound to, as handed to its request listeners and URL overriders. */
class ControllerScope(val controller: WebViewController)

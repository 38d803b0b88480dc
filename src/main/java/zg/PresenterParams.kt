package zg

import i5.ResultHandler

/** What the cart's presenters share: the screen's requests and the app they ask for. */
class PresenterParams(val disposables: ResultHandler, val appId: String)

package hg

/** A screen that can stand for the web cart (the native cart's activity is one). */
interface WebViewCallback

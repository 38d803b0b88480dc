package com.torlanix.base.router

/** The barcode scanner is a member page: it asks for sign-in first, as [LoginInterceptor] does. */
class BarcodeScannerLoginInterceptor : LoginInterceptor()

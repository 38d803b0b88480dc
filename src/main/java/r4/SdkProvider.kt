package r4

/** An outside SDK that the app reaches through a service contract of its own. */
interface SdkProvider

package network

/** A failed HTTP request's details, as the member zone's view model holds them. */
class HttpErrorDetails

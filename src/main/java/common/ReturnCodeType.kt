package common

/** The launch handlers' name for the backend's return codes, [apicode.ApiReturnCode]. */
typealias ReturnCodeType = apicode.ApiReturnCode

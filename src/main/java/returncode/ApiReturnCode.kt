package returncode

/** The backend's return codes: the one enum, `apicode.ApiReturnCode`, under the name these callers import. */
typealias ApiReturnCode = apicode.ApiReturnCode

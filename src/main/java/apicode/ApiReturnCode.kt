package apicode

/** The backend's return codes; API0001 is success. */
enum class ApiReturnCode {
    API0001,
    API0002,
    API0003,
}

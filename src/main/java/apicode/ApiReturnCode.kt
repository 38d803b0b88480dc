package apicode

/** The backend's return codes; API0001 is success, API2001 a referral already recorded. */
enum class ApiReturnCode {
    API0001,
    API0002,
    API0003,
    API2001;

    companion object {
        /** The code of an answer's returnCode; null for a code not listed here. */
        fun from(returnCode: String?): ApiReturnCode? = entries.firstOrNull { it.name == returnCode }
    }
}

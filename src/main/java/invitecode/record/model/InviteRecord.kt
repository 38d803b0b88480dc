package invitecode.record.model

/** One person the member invited: their name and the date they signed up with the code. */
data class InviteRecord(val name: String?, val date: String?, val status: String?)

package com.torlanix.data.model.brivanor

/**
 * The shop's VIP member display settings, as the answer carries them. The first commit's mappers
 * only pass it on (no file reads a field of it), so it names none.
 */
class VIPMemberDisplaySettingsData

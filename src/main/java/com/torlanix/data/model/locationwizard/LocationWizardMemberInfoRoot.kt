package com.torlanix.data.model.locationwizard

/** The answer of the member info call: its return code and the member's CRM info. */
data class LocationWizardMemberInfoRoot(val returnCode: String?, val crmMemberInfo: CrmMemberInfo)

data class CrmMemberInfo(val memberCode: String?, val memberCellPhone: String?)

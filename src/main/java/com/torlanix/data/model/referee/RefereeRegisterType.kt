package com.torlanix.data.model.referee

/** How the backend recorded a newly referred member; None when the answer names none. */
enum class RefereeRegisterType {
    None,
}

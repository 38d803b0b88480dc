package member

/** The signed-in member's ids, under the name the member zone's view model takes them by. */
typealias MemberHelper = jo.MemberHelper

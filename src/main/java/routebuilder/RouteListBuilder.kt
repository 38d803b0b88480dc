package routebuilder

/** A route table: its registrations, whether they register a fragment or an activity. */
class RouteListBuilder(val builder: RouteBuilder) {
    fun nyfragment(registration: (RouteBuilder) -> Unit) = add(registration)

    fun nyactivity(registration: (RouteBuilder) -> Unit) = add(registration)

    fun add(registration: (RouteBuilder) -> Unit) {
        registration(builder)
    }
}

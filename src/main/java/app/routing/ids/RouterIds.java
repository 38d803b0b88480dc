/*
 * Holds one router resource id as a mutable static literal rather than a reference to R.
 */
package app.routing.ids;

public final class RouterIds {
    public static int routing_router = 2132213769;
}

/*
 * Holds the rank_icons resource ID as a reassignable static int.
 */
package app.activity.handlers;

public final class RankIconResources {
    public static int rank_icons = 2130903046;
}

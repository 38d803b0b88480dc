/*
 * Attribute tables for routing declarations in the R.styleable pattern. Each int[] lists attribute
 * ids in a fixed order, and each Array_attribute int gives that attribute's position in its array,
 * used to index values read with that array. For example, NyRouteActivity_path = 6 picks the last
 * of NyRouteActivity's seven entries, and NyRouteArgs_nullable = 3 picks the last of four.
 */
package app.routing.ids;

public final class RouteStyleable {
    public static int[] NyBypass = {
        16842755
    };

    public static int NyBypass_android_name = 0;

    public static int[] NyDeterminer = {
        16842755
    };

    public static int NyDeterminer_android_name = 0;

    public static int[] NyInterceptor = {
        16842755
    };

    public static int NyInterceptor_android_name = 0;

    /**
     * The index fields below number these seven entries 0 to 6, so reordering the array would
     * require changing every NyRouteActivity_ index to match.
     */
    public static int[] NyRouteActivity = {
        16842755, 16842960, 2130968860, 2130969112, 2130969128, 
        2130969659, 2130969689
    };

    public static int NyRouteActivity_android_id = 1;

    public static int NyRouteActivity_android_name = 0;

    public static int NyRouteActivity_code = 2;

    public static int NyRouteActivity_enterAnim = 3;

    public static int NyRouteActivity_exitAnim = 4;

    public static int NyRouteActivity_nyflags = 5;

    public static int NyRouteActivity_path = 6;

    public static int[] NyRouteArgs = {
        16843245, 2130968651, 2130968652, 2130969654
    };

    public static int NyRouteArgs_android_defaultValue = 0;

    public static int NyRouteArgs_argsName = 1;

    public static int NyRouteArgs_argsType = 2;

    public static int NyRouteArgs_nullable = 3;

    public static int[] NyRouteDest = {
        16842755, 16842960
    };

    public static int NyRouteDest_android_id = 1;

    public static int NyRouteDest_android_name = 0;

    public static int[] NyRouteExternal = {
        16842755, 16842960
    };

    public static int NyRouteExternal_android_id = 1;

    public static int NyRouteExternal_android_name = 0;

    /**
     * Entries 0, 1, 3, 4 and 6 equal NyRouteActivity's entries at the same positions, and the
     * index fields give both arrays the same names there: android_name, android_id, enterAnim,
     * exitAnim and path.
     */
    public static int[] NyRouteFragment = {
        16842755, 16842960, 2130968964, 2130969112, 2130969128, 
        2130969683, 2130969689
    };

    public static int NyRouteFragment_android_id = 1;

    public static int NyRouteFragment_android_name = 0;

    public static int NyRouteFragment_contentId = 2;

    public static int NyRouteFragment_enterAnim = 3;

    public static int NyRouteFragment_exitAnim = 4;

    public static int NyRouteFragment_parent = 5;

    public static int NyRouteFragment_path = 6;

    /**
     * Its only entry sits at position 0, so NyRouter_android_id is 0 rather than the 1 used in the
     * two-entry arrays.
     */
    public static int[] NyRouter = {
        16842960
    };

    public static int NyRouter_android_id = 0;
}

/*
 * Captures a database, SQL text and its bind arguments so that QueryInterceptorDatabase.r runs
 * with them later, on whichever thread executes this Runnable.
 */
package androidx.room;

import java.util.List;

import args.ArgumentList;

public final class s_2 implements Runnable {
    public final QueryInterceptorDatabase a;
    public final String b;
    public final List c;

    public s_2(QueryInterceptorDatabase database, String sql, ArgumentList bindArgs) {
        this.a = database;
        this.b = sql;
        this.c = bindArgs;
    }

    @Override
    public final void run() {
        String sql = this.b;
        List bindArgs = this.c;
        QueryInterceptorDatabase.r(a, sql, bindArgs);
    }
}

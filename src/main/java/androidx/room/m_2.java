/*
 * Holds one target and, when run, passes it to one of two static calls chosen by kind: 0 selects
 * QueryInterceptorDatabase.q, and any other value selects BottomAppBar.a with the target cast to
 * View.
 */
package androidx.room;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class m_2 implements Runnable {
    public final int a;
    public final Object b;

    public m_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.q((QueryInterceptorDatabase) target);
                return;
            default:
                BottomAppBar.a((View) target);
                return;
        }
    }
}

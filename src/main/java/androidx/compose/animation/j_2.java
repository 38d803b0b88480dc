/*
 * Supplies a BoundsTransform that passes both rectangles unchanged to SharedTransitionScopeKt.a
 * and returns whatever animation spec it builds.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

public final class j_2 implements BoundsTransform {
    @Override // androidx.compose.animation.BoundsTransform
    public final FiniteAnimationSpec transform(Rect initialBounds, Rect targetBounds) {
        return SharedTransitionScopeKt.a(initialBounds, targetBounds);
    }
}

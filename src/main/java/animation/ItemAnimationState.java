package animation;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Entrance-animation bookkeeping of one list: which positions have slid in, which were reset, and
 * the anchor the stagger counts from.
 */
public final class ItemAnimationState {
    public final RecyclerView recyclerView;
    public final Set<Integer> animatedPositions = new HashSet<>();
    public final Set<Integer> resetPositions = new HashSet<>();
    public int firstPosition = -1;
    public long startTime = -1L;
    public long duration = 300L;
    public long baseDelay = 100L;
    public int itemDelay = 50;

    public ItemAnimationState(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}

/*
 * Stand-in for AndroidX's LinearLayoutManager: the RecyclerView stand-in always lays its rows out vertically.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * Ignores every argument, unlike AndroidX, which lays out by orientation.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}

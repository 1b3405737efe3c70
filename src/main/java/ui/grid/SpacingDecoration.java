package ui.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;
import androidx.recyclerview.widget.x1_2;

// Removes the bottom spacing and the inner side spacing of a two-column grid.
public final class SpacingDecoration extends f1_2 {
    /**
     * Zeroes the bottom spacing and the spacing between the two columns; the outer sides keep
     * theirs.
     */
    @Override
    public final void a(Rect outRect, View view, RecyclerView parent) {
        outRect.bottom = 0;
        x1_2 childViewHolder = RecyclerView.I(view);
        int position = childViewHolder != null ? childViewHolder.getLayoutPosition() : -1;
        // Even positions are treated as the left column. A detached view gives -1, and -1 % 2 is
        // -1 in Java, so it is handled as odd.
        if (position % 2 == 0) {
            outRect.right = 0;
        } else {
            outRect.left = 0;
        }
    }
}

/*
 * Sets item offsets in a RecyclerView by zeroing chosen edges of the offset rectangle.
 */
package ui.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Removes the bottom spacing and the inner side spacing of a two-column grid.
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = 0;
        RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
        int position = childViewHolder != null ? childViewHolder.getLayoutPosition() : -1;
        // Even positions, including 0, lose the right offset and odd ones the left. A missing
        // holder gives -1, and since -1 % 2 is -1, it takes the odd branch.
        if (position % 2 == 0) {
            outRect.right = 0;
        } else {
            outRect.left = 0;
        }
    }
}

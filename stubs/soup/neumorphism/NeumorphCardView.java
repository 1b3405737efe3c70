// Stand-in for the neumorphism library's NeumorphCardView (JitPack, not served here): a FrameLayout card whose shape type picks a plain colour.
package soup.neumorphism;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {

    public static final int SHAPE_TYPE_FLAT = 0;
    public static final int SHAPE_TYPE_PRESSED = 1;
    public static final int SHAPE_TYPE_BASIN = 2;

    private int shapeType = SHAPE_TYPE_FLAT;

    public NeumorphCardView(Context context) {
        this(context, null);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NeumorphCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        applyShape();
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        applyShape();
    }

    /**
     * The neumorphism library draws light and dark shadows and reads its shape type from XML
     * attributes; this stub only paints a rounded fill with an outline.
     */
    private void applyShape() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        // flat (raised, the selected card): white; pressed: grey; basin: light grey with an edge
        background.setColor(shapeType == SHAPE_TYPE_FLAT ? 0xFFFFFFFF : shapeType == SHAPE_TYPE_PRESSED ? 0xFFC8CCD0 : 0xFFE4E7EA);
        background.setStroke((int) getResources().getDisplayMetrics().density, shapeType == SHAPE_TYPE_FLAT ? 0xFF1B5E20 : 0xFF9AA0A6);
        setBackground(background);
    }
}

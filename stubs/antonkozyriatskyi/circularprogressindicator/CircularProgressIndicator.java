// Stand-in for the JitPack CircularProgressIndicator widget: a ring filled in proportion to current/max, with the current value inside.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {

    private double maxProgress = 100;
    private double progress;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    /**
     * Colours, stroke width and text size are fixed here, and the attribute set is only passed on
     * to View. The library widget reads these from its XML attributes.
     */
    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(8 * density);
        track.setColor(Color.parseColor("#DDDDDD"));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(8 * density);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.parseColor("#2E7D32"));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(24 * density);
        text.setColor(Color.parseColor("#212121"));
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(double currentProgress) {
        this.progress = currentProgress;
        invalidate();
    }

    public void setProgress(double current, double max) {
        this.progress = current;
        this.maxProgress = max;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        float sweep = maxProgress <= 0 ? 0 : (float) (360 * Math.min(1, progress / maxProgress));
        canvas.drawArc(bounds, -90, sweep, false, arc);
        canvas.drawText(String.valueOf((long) progress), getWidth() / 2f, getHeight() / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}

// Stand-in for the JitPack JustifyTextView widget: a TextView that justifies its lines where the platform can.
package icegroup.textviewjustify;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewJustify extends TextView {

    public TextViewJustify(Context context) {
        super(context);
        justify();
    }

    public TextViewJustify(Context context, AttributeSet attrs) {
        super(context, attrs);
        justify();
    }

    private void justify() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}

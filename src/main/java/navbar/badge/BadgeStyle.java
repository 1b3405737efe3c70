/*
 * Holds badge and icon styling read once from a TypedArray. Wherever a value is absent, a default
 * from the app's resources is used instead.
 */
package navbar.badge;

import android.content.Context;
import android.content.res.TypedArray;

import com.lanrevio.ezanvaktipro.alarm.R;

import compat.PermissionCompat;

import checks.Preconditions;

public final class BadgeStyle {
    public final Integer badgeResId;

    public final float badgeMaxSize;
    public final int badgeColor;
    public final int unselectedColor;

    public final int iconSize;
    public BadgeStyle(Context context, TypedArray ta) {
        Preconditions.checkNotNull(context, "context");
        // A missing resource comes back as -1 and is stored as null. Any positive id is kept as it
        // is.
        Integer badgeResId = ta.getResourceId(10, -1);
        this.badgeResId = badgeResId > 0 ? badgeResId : null;
        // With no value set, the maximum size is Float.MAX_VALUE.
        this.badgeMaxSize = ta.getDimension(9, Float.MAX_VALUE);
        this.badgeColor = ta.getColor(4, PermissionCompat.getColor(context, R.color.cnb_default_badge_color));
        this.unselectedColor = ta.getColor(11, PermissionCompat.getColor(context, R.color.cnb_default_unselected_color));
        // The dimension is read as a float and cut down to whole pixels; for example, 23.7 becomes
        // 23.
        this.iconSize = (int)ta.getDimension(5, context.getResources().getDimension(R.dimen.cnb_icon_size));
    }
}

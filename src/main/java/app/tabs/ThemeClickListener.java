/*
 * Applies one of nine themes to the owner's themeList when a theme row is tapped, choosing the
 * theme from the index fixed at construction.
 */
package app.tabs;

import android.view.View;

public final class ThemeClickListener implements View.OnClickListener {

    public final int index;
    public final ThemesFragment owner;

    public ThemeClickListener(ThemesFragment owner,int index) {
        this.index = index;
        this.owner = owner;
    }

    // mode layouts 0..8 apply themes 1..9
    @Override
    public void onClick(View view) {
        // themeList is read at tap time rather than stored here. Any index outside 0 to 7,
        // including a negative one, falls to the default and applies theme 9. For example, index 4
        // applies theme 5.
        switch (index){
            case 0:
                owner.themeList.applyTheme(1, true);
                break;
            case 1:
                owner.themeList.applyTheme(2, true);
                break;
            case 2:
                owner.themeList.applyTheme(3, true);
                break;
            case 3:
                owner.themeList.applyTheme(4, true);
                break;
            case 4:
                owner.themeList.applyTheme(5, true);
                break;
            case 5:
                owner.themeList.applyTheme(6, true);
                break;
            case 6:
                owner.themeList.applyTheme(7, true);
                break;
            case 7:
                owner.themeList.applyTheme(8, true);
                break;
            default:
                owner.themeList.applyTheme(9, true);
                break;
        }
    }
}

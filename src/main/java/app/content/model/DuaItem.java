/*
 * Plain mutable holder with public fields and no behavior; callers read and set the fields
 * directly.
 */
package app.content.model;

/**
 * One dua of the Dualar collection as a list shows it: its text and author, whether it is approved,
 * how many users prayed for it and whether the current user did. The no-argument form is an ad slot,
 * which the dua lists keep collapsed.
 */
public final class DuaItem {
    public String id;
    public String text;
    public String userId;
    public boolean approved;
    public int userCount;
    public boolean rey;
    /**
     * True only from the no-argument constructor; the full constructor leaves it false.
     */
    public boolean hidden;

    public DuaItem() {
        this.hidden = true;
    }

    public DuaItem(String id, String text, String userId, boolean approved, int userCount, boolean rey) {
        this.id = id;
        this.text = text;
        this.userId = userId;
        this.approved = approved;
        this.userCount = userCount;
        this.rey = rey;
    }
}

/*
 * Pairs a fixed title and subtitle with a count that stays public and mutable.
 */
package app.model;

public final class TitledCount {

    public final String title;
    public final String subtitle;
    public int count;

    public TitledCount(String title, String subtitle, int count) {
        this.title =  title;
        this.subtitle = subtitle;
        this.count =  count;
    }
}

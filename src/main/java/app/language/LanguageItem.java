/*
 * Pairs a display name shown in the language list with the code that is applied and saved when the
 * language is chosen.
 */
package app.language;

public final class LanguageItem {
    public final String name;
    public final String code;

    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
    }
}

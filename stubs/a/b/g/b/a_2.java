/*
 * Stand-in for the shrunk support library's attribute holder, which no registry serves under
 * this name: only the attribute LanguageButtonListener reads, the framework's own.
 */
package a.b.g.b;

public final class a_2 {
    public static final int popupMenuStyle = android.R.attr.popupMenuStyle;
}

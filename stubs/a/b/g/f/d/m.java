/*
 * Stand-in for the shrunk support library's menu popup helper, which no registry serves under
 * this name: only the members LanguageButtonListener calls, handing on to the framework's own
 * MenuPopupHelper.
 */
package a.b.g.f.d;

import android.content.Context;
import android.view.View;

import com.android.internal.view.menu.MenuPopupHelper;

public class m extends MenuPopupHelper {

    public m(Context context, g menu, View anchor, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        super(context, menu, anchor, overflowOnly, popupStyleAttr, popupStyleRes);
    }

    /** Forces the items' icons to show. */
    public void a(boolean forceShowIcon) {
        setForceShowIcon(forceShowIcon);
    }

    /** Shows the popup at its anchor; false when there is none. */
    public boolean d() {
        return tryShow();
    }
}

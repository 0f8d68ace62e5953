/*
 * Stand-in for the shrunk support library's menu builder, which no registry serves under this
 * name: only the members LanguageButtonListener and LanguageMenuItemListener call, handing on to
 * the framework's own MenuBuilder.
 */
package a.b.g.f.d;

import android.content.Context;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

public class g extends MenuBuilder {

    /**
     * The menu's callback: an item was chosen, or the menu's mode changed.
     */
    public interface a_2 {
        boolean a(g menu, MenuItem menuItem);

        void a(g menu);
    }

    public g(Context context) {
        super(context);
    }

    public void a(final a_2 callback) {
        setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return callback.a(g.this, item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
                callback.a(g.this);
            }
        });
    }
}

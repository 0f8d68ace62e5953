/*
 * On each click of the flag view, builds a fresh menu from R.menu.menu_language, attaches a new
 * LanguageMenuItemListener that carries this listener's activity and editor, and anchors a popup
 * to the clicked view.
 */
package com.example.avidea.ocr;

import a.b.g.b.a_2;
import a.b.g.f.d.g;
import a.b.g.f.d.m;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.MenuInflater;
import android.view.View;

import com.etrailer.demo.R;

public class LanguageButtonListener implements View.OnClickListener {

    final SharedPreferences.Editor editor;
    final ResultActivity activity;

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View view) {

        g menu = new g(activity);

        MenuInflater inflater = new MenuInflater(activity);
        inflater.inflate(R.menu.menu_language, menu);

        m popup = new m(activity, menu, view, false, a_2.popupMenuStyle, 0);
        popup.a(true);
        menu.a(new LanguageMenuItemListener(this));
        // If d() returns false, the IllegalStateException propagates out of onClick.
        if (!popup.d()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
    public LanguageButtonListener(ResultActivity activity, SharedPreferences.Editor editor){
        this.activity = activity;
        this.editor = editor;
    }
}

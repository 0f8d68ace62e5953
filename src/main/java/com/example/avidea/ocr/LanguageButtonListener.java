/*
 * On each click of the flag view, builds a fresh menu from R.menu.menu_language, attaches a new
 * LanguageMenuItemListener that carries this listener's activity and editor, and anchors a popup
 * to the clicked view.
 */
package com.example.avidea.ocr;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.view.MenuInflater;
import android.view.View;

import com.etrailer.demo.R;

public class LanguageButtonListener implements View.OnClickListener {

    final SharedPreferences.Editor editor;
    final ResultActivity activity;

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View view) {

        MenuBuilder menu = new MenuBuilder(activity);

        new MenuInflater(activity).inflate(R.menu.menu_language, menu);

        MenuPopupHelper popup = new MenuPopupHelper(activity, menu, view, false, android.support.v7.appcompat.R.attr.popupMenuStyle, 0);
        popup.setForceShowIcon(true);
        menu.setCallback(new LanguageMenuItemListener(this));
        // If tryShow() returns false, the IllegalStateException propagates out of onClick.
        if (!popup.tryShow()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
    public LanguageButtonListener(ResultActivity activity, SharedPreferences.Editor editor){
        this.activity = activity;
        this.editor = editor;
    }
}

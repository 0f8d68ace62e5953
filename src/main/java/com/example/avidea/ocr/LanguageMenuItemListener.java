/*
 * Handles a choice in the language popup by writing the language into the activity's public fields
 * and into the shared preferences editor. It then refreshes the flag and the title and restarts
 * the current topic's video in that language. It reaches the activity and the editor only through
 * the LanguageButtonListener that created it. Every case follows the same order, and
 * playCategoryVideo comes last because it reads the language field that the case has just written.
 */
package com.example.avidea.ocr;

import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.etrailer.demo.R;

/**
 * Installed on the menu object by LanguageButtonListener.onClick, with one new instance per click.
 */
public class LanguageMenuItemListener implements MenuBuilder.Callback{
    private final LanguageButtonListener buttonListener;

        public LanguageMenuItemListener(LanguageButtonListener buttonListener) {
        this.buttonListener = buttonListener;
        }

        @Override
        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
            switch(menuItem.getItemId()) {
                case R.id.english:
                    buttonListener.activity.languageButton.setImageResource(R.drawable.uk_64);
                    buttonListener.activity.language = "english";
                    buttonListener.editor.putString("language", "english");
                    buttonListener.editor.apply();
                    buttonListener.activity.titleText.setText(R.string.english_title);
                    buttonListener.activity.titleText.setLayoutParams(getLayoutParams(60));
                    buttonListener.activity.playCategoryVideo();
                    return true;
                case R.id.germany:
                    buttonListener.activity.languageButton.setImageResource(R.drawable.germany_64);
                    buttonListener.activity.language = "germany";
                    buttonListener.editor.putString("language", "germany");
                    buttonListener.editor.apply();
                    buttonListener.activity.titleText.setText(R.string.german_title);
                    buttonListener.activity.titleText.setLayoutParams(getLayoutParams(40));
                    buttonListener.activity.playCategoryVideo();
                    return true;
                case R.id.nederlands:
                    buttonListener.activity.languageButton.setImageResource(R.drawable.netherlands_64);
                    buttonListener.activity.language = "nederlands";
                    buttonListener.editor.putString("language", "nederlands");
                    buttonListener.editor.apply();
                    buttonListener.activity.titleText.setText(R.string.dutch_title);
                    buttonListener.activity.titleText.setLayoutParams(getLayoutParams(60));
                    buttonListener.activity.playCategoryVideo();
                    return true;
                case R.id.denmark:
                    buttonListener.activity.languageButton.setImageResource(R.drawable.denmark);
                    buttonListener.activity.language = "denmark";
                    buttonListener.editor.putString("language", "denmark");
                    buttonListener.editor.apply();
                    buttonListener.activity.titleText.setText(R.string.danish_title);
                    buttonListener.activity.titleText.setLayoutParams(getLayoutParams(60));
                    buttonListener.activity.playCategoryVideo();
                    return true;
            }
            return false;
        }

        /**
         * Ignored: this second callback performs no action.
         */
        @Override
        public void onMenuModeChange(MenuBuilder menu) {
            // no action
        }
    // Builds the title's layout params and also sets the title's text size.
    private RelativeLayout.LayoutParams getLayoutParams(int topMargin){
        final RelativeLayout.LayoutParams rl =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Left 430, top as given, right 30 and bottom 0, all in pixels. These match the values
            // ResultActivity.onResume uses for the same title.
            rl.setMargins(430,topMargin,30,0);
            buttonListener.activity.titleText.setTextSize(40);
            return rl;
    }
}

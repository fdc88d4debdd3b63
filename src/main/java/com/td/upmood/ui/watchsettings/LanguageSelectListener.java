/*
 * Callback the language list uses to report the row a user tapped.
 */
package com.td.upmood.ui.watchsettings;

public interface LanguageSelectListener {
    void onLanguageSelected(LanguageOption languageOption);
}

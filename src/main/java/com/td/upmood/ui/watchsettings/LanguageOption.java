/*
 * Holds a language's display name and watch code; equals is not overridden, so instances compare
 * by identity.
 */
package com.td.upmood.ui.watchsettings;

class LanguageOption {
    String name;
    String code;

    public LanguageOption(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String code() {
        return code;
    }

    public String name() {
        return name;
    }
}

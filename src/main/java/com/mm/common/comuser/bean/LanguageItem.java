/*
 * Serializable holder for one language entry: its code, display name, symbols and character
 * encoding, all plain Strings with public fields plus getters and setters.
 */
package com.mm.common.comuser.bean;

import java.io.Serializable;

/**
 * No validation or defaults are applied, so each field is null until set. equals is not
 * overridden, so instances compare by identity.
 */
public class LanguageItem implements Serializable {
    public String languageCode;
    public String languageName;
    public String languageSymbols;
    public String characterEncoding;

    public String getCharacterEncoding() {
        return characterEncoding;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLanguageSymbols() {
        return languageSymbols;
    }

    public void setCharacterEncoding(String characterEncoding) {
        this.characterEncoding = characterEncoding;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setLanguageSymbols(String languageSymbols) {
        this.languageSymbols = languageSymbols;
    }
}

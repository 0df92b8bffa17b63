// Stand-in for the Youdao translation SDK (com.youdao.sdk, not served): one lookup's answer.
package com.youdao.sdk.ydtranslate;

import java.util.List;

public class Translate {
    private final String query;
    private final List<String> translations;
    private final String phonetic;

    public Translate(String query, List<String> translations, String phonetic) {
        this.query = query;
        this.translations = translations;
        this.phonetic = phonetic;
    }

    public List<String> getTranslations() {
        return translations;
    }
}

// Stand-in for the Youdao translation SDK (com.youdao.sdk, not served): language by its Chinese
// name; an unknown name means automatic detection.
package com.youdao.sdk.app;

public class LanguageUtils {
    public static Language getLangByName(String name) {
        for (Language language : Language.values()) {
            if (language.getName().equals(name)) {
                return language;
            }
        }
        return Language.AUTO;
    }
}

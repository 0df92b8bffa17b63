// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar, not served): the
// languages the app names, with the codes the translation lookup sends.
package com.youdao.sdk.app;

public enum Language {
    AUTO("自动", "auto"),
    CHINESE("中文", "zh-CHS"),
    ENGLISH("英文", "en");

    private final String name;
    private final String code;

    Language(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}

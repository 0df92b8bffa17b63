// Stand-in for the Youdao translation SDK (com.youdao.sdk, not served): lookup settings.
package com.youdao.sdk.ydtranslate;

import com.youdao.sdk.app.Language;

/**
 * Builder fields are copied on build; a from or to left unset becomes Language.AUTO.
 */
public class TranslateParameters {
    private final String source;
    private final Language from;
    private final Language to;

    private TranslateParameters(Builder builder) {
        this.source = builder.source;
        this.from = builder.from == null ? Language.AUTO : builder.from;
        this.to = builder.to == null ? Language.AUTO : builder.to;
    }

    public Language getFrom() {
        return from;
    }

    public Language getTo() {
        return to;
    }

    public static class Builder {
        private String source;
        private Language from;
        private Language to;

        /** The calling application's name, as the SDK reports it. */
        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder from(Language from) {
            this.from = from;
            return this;
        }

        public Builder to(Language to) {
            this.to = to;
            return this;
        }

        public TranslateParameters build() {
            return new TranslateParameters(this);
        }
    }
}

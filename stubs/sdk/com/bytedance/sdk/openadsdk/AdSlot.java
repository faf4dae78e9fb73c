// Stand-in for the Pangle ad SDK's ad request (code id and accepted size) and its builder.
package com.bytedance.sdk.openadsdk;

/**
 * Builder copies the code id and the accepted express size, in dp, into package-private final
 * fields; no getter here reads them back.
 */
public class AdSlot {
    final String codeId;
    final float expressViewWidthDp;
    final float expressViewHeightDp;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressViewWidthDp = builder.expressViewWidthDp;
        expressViewHeightDp = builder.expressViewHeightDp;
    }

    public static class Builder {
        private String codeId;
        private float expressViewWidthDp;
        private float expressViewHeightDp;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            expressViewWidthDp = widthDp;
            expressViewHeightDp = heightDp;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}

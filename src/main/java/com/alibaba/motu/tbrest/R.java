package com.alibaba.motu.tbrest;

public final class R {

    public static final class bool {

        public static final int tbrest_test = 0x7f050007;

        private bool() {}
    }

    private R() {}
}

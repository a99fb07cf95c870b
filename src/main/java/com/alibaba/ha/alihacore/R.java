package com.alibaba.ha.alihacore;

public final class R {

    public static final class bool {

        public static final int alihacore_test = 0x7f050003;
        public static final int alihaprotocol_test = 0x7f050004;

        private bool() {}
    }

    private R() {}
}

package com.alibaba.ha.alihatbadapter;

public final class R {

    public static final class bool {

        public static final int alihacore_test = 0x7f050003;
        public static final int alihaprotocol_test = 0x7f050004;
        public static final int alihatbadapter_test = 0x7f050005;
        public static final int tbrest_test = 0x7f050007;

        private bool() {}
    }

    private R() {}
}

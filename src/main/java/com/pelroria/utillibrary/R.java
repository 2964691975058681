package com.pelroria.utillibrary;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int left_start_activity = 0x7f010001;
        public static final int right_start_activity = 0x7f010002;
    }
    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0b0027;
    }
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0d0021;
    }
    public static final class style {
        private style() {}

        public static final int AppTheme = 0x7f0e0001;
    }
}

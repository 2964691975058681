package com.pelroria.ormlibrary;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        // 清单meta-data的键: 数据库名, 实体包名(以;分隔), 数据库版本
        public static final int db_name = 0x7f0d0032;
        public static final int db_packnames = 0x7f0d0033;
        public static final int db_version = 0x7f0d0034;
    }
}

package com.pelroria.utillibrary.util.encdec;

import android.util.Base64;

/**
 * 编码工具
 */
public class EncodeUtils {

    /**
     * Decodes Base64 text with the platform's Base64 (line breaks are allowed).
     */
    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }
}

package com.galvito.ske_common.utils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与应用服务器通信的加解密: AES/ECB/PKCS5Padding, 固定16字节密钥, 密文为十六进制文本.
 * Only JDK classes, so the server stand-in (stubs/server) runs this same class on the plain JVM.
 */
public class AESUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "galvito.ske.2016".getBytes(UTF_8);
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Encrypts UTF-8 text and returns lower-case hex. Returns null for null input.
     */
    public static String encrypt(String text) {
        if (text == null) return null;
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(UTF_8));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts hex text. Returns null when the text is not a ciphertext of this key (e.g. a plain
     * error page), so the caller keeps the original text.
     */
    public static String decrypt(String hex) {
        if (hex == null) return null;
        hex = hex.trim();
        if (hex.length() == 0 || hex.length() % 2 != 0) return null;
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int hi = Character.digit(hex.charAt(i * 2), 16);
                int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
                if (hi < 0 || lo < 0) return null;
                bytes[i] = (byte) ((hi << 4) | lo);
            }
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher;
    }
}

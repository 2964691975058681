package com.pelroria.utillibrary.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * Intent 取值
 */
public class IntentUtils {

    /**
     * The extra under key, or null when the intent, its extras or the key are missing.
     */
    public static Object get(Intent intent, String key) {
        Bundle extras = intent == null ? null : intent.getExtras();
        return extras == null ? null : extras.get(key);
    }
}

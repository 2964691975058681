/*
 * Declares the app's abstract base for activities on top of the library CommonActivity.
 */
package com.galvito.ske_common.ui.activity.base;

import com.pelroria.commonlibrary.ui.activity.base.CommonActivity;

public abstract class BaseActivity extends CommonActivity {
}

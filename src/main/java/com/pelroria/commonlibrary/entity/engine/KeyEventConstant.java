/*
 * Names the five key callbacks, onKeyDown through onKeyShortcut, as constants.
 */
package com.pelroria.commonlibrary.entity.engine;

public enum KeyEventConstant {

    onKeyDown,

    onKeyUp,

    onKeyLongPress,

    onKeyMultiple,

    onKeyShortcut;
}

/*
 * Sides where the first-letter index view can be placed.
 */
package com.pelroria.commonlibrary.entity.engine.model.listmodel;

/**
 * 首字母位置
 */
public enum  LetterViewDisplayPosition {
    TOP, BOTTOM, LEFT, RIGHT
}

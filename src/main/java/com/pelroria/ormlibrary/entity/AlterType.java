/*
 * Names the two kinds of table alteration, adding and renaming.
 */
package com.pelroria.ormlibrary.entity;

public class AlterType {
    public static final String ADD = "ADD";
    public static final String RENAME = "RENAME";
}

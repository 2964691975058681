/*
 * An empty serializable type with no fields or methods.
 */
package com.galvito.ske_common.entity;

import java.io.Serializable;

public class BookIds implements Serializable{
}

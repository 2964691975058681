package com.pelroria.utillibrary.util;

/**
 * 地理位置相关
 */
public class LocationUtils {

}

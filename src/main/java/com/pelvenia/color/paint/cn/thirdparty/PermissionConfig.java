package com.pelvenia.color.paint.cn.thirdparty;

/**
 * Declares no fields or methods.
 */
public class PermissionConfig {
}

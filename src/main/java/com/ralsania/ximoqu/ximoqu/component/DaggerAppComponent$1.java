package com.ralsania.ximoqu.ximoqu.component;

/**
 * Empty class with no members; nothing references it here.
 */
class DaggerAppComponent$1 {
    }

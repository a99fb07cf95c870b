/*
 * The one instance that aspectOf returns holds the state the single-click advice shares between
 * clicks. The fields are private, so two static getters and two setters, each taking the instance
 * explicitly, give the advice read and write access to them.
 */
package com.ralsania.ximoqu.ximoqu.aop;

/**
 * State of the single-click advice, which the compiled classes inline: the time and the tag
 * (method and arguments) of the last click let through.
 */
public final class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /**
     * Starts at 0 and, in this class, changes only through its setter.
     */
    private long mLastTime;
    /**
     * Null until the first call to its setter.
     */
    private String mLastTag;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public static long ajc$inlineAccessFieldGet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect) {
        return aspect.mLastTime;
    }

    public static void ajc$inlineAccessFieldSet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect, long time) {
        aspect.mLastTime = time;
    }

    public static String ajc$inlineAccessFieldGet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect) {
        return aspect.mLastTag;
    }

    public static void ajc$inlineAccessFieldSet$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$com_ralsania_ximoqu_ximoqu_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect, String tag) {
        aspect.mLastTag = tag;
    }
}

package com.ralsania.ximoqu.ximoqu.aop;

/** The check-network advice, whose body the compiled classes inline. */
public final class CheckNetAspect {

    private static final CheckNetAspect INSTANCE = new CheckNetAspect();

    public static CheckNetAspect aspectOf() {
        return INSTANCE;
    }
}

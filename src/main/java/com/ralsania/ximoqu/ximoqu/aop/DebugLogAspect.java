/*
 * Wraps a call marked with DebugLog in two debug lines under the annotation's tag: one before it
 * with the short signature and arguments, one after with the result and the whole milliseconds it
 * took. The one instance from aspectOf serves every join point.
 */
package com.ralsania.ximoqu.ximoqu.aop;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Arrays;

import app.annotation.DebugLog;

/** Logs a marked method's call with its arguments, its result and the time it took. */
public final class DebugLogAspect {

    private static final DebugLogAspect INSTANCE = new DebugLogAspect();

    public static DebugLogAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, DebugLog debugLog) throws Throwable {
        String tag = debugLog == null ? "DebugLog" : debugLog.value();
        String call = joinPoint.getSignature().toShortString() + " " + Arrays.toString(joinPoint.getArgs());
        Log.d(tag, "⇢ " + call);
        long start = System.nanoTime();
        // If the method throws, the exception passes straight out and no closing line is logged.
        Object result = joinPoint.proceed();
        Log.d(tag, "⇠ " + call + " = " + result + " [" + (System.nanoTime() - start) / 1000000 + "ms]");
        return result;
    }
}

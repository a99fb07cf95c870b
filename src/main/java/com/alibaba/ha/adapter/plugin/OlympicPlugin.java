/*
 * Wires the Olympic monitoring library into business error reporting on the first start that has a
 * non-null context. It first registers an observer that turns each ViolationError into a
 * BizErrorModule and sends it through BizErrorReporter. It then installs thread, VM and
 * performance detection policies. The context is stored in Global first because the observer reads
 * it back from there on each violation. Later starts do nothing, and exceptions thrown during
 * setup are only logged.
 */
package com.alibaba.ha.adapter.plugin;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ha.adapter.Plugin;
import com.alibaba.ha.bizerrorreporter.BizErrorReporter;
import com.alibaba.ha.bizerrorreporter.module.AggregationType;
import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;
import com.alibaba.ha.protocol.AliHaParam;
import com.alibaba.ha.protocol.AliHaPlugin;
import com.taobao.monitor.olympic.OlympicPerformanceCompat;
import com.taobao.monitor.olympic.OlympicThreadCompat;
import com.taobao.monitor.olympic.OlympicVmCompat;
import com.taobao.monitor.olympic.ViolationError;
import com.taobao.monitor.olympic.common.Global;
import com.taobao.monitor.olympic.logger.Logger;
import com.taobao.monitor.olympic.plugins.strictmode.ViolationSubject;

import java.util.concurrent.atomic.AtomicBoolean;

public class OlympicPlugin implements AliHaPlugin {

    public AtomicBoolean enabling = new AtomicBoolean(false);

    public String getName() {
        return Plugin.olympic.name();
    }

    public void start(AliHaParam param) {
        Context ctx = param.context;
        if (ctx == null) {
            Log.i("AliHaAdapter", "init olympic failed. context is null.");
            return;
        }

        try {
            // The flag is set before initOlympic runs, so an exception partway through setup
            // leaves later policies uninstalled and blocks any retry.
            if (enabling.compareAndSet(false, true)) {
                initOlympic(ctx);
            }
        } catch (Exception e) {
            Log.i("AliHaAdapter", "init olympic exception. " + e.getMessage());
        }
    }

    private void initOlympic(Context ctx) {
        Global.instance().setContext(ctx);
        ViolationSubject.instance().setObserver(new ViolationSubject.Observer() {

            @Override
            public void onViolation(ViolationError error) {
                // The context is taken from Global rather than captured, so it reflects whatever
                // Global holds when the violation arrives.
                Context context = Global.instance().context();
                BizErrorModule bizErrorModule = violation2BizError(error);
                BizErrorReporter.getInstance().send(context, bizErrorModule);
            }

            private BizErrorModule violation2BizError(ViolationError error) {
                BizErrorModule bizErrorModule = new BizErrorModule();
                bizErrorModule.businessType = error.getType();
                bizErrorModule.errorType = getErrorType(error.getType());
                bizErrorModule.throwable = error.getThrowable();

                String stack = error.getStackTrace();
                // Stack aggregation is chosen when there is a throwable or non-empty stack text;
                // only when both are missing does the report aggregate by content.
                if (bizErrorModule.throwable != null || !TextUtils.isEmpty(stack)) {
                    bizErrorModule.aggregationType = AggregationType.STACK;
                }else {
                    bizErrorModule.aggregationType = AggregationType.CONTENT;
                }

                // Business type followed by uptime in milliseconds, e.g. "HA_MEM_LEAK" at 12345
                // gives "HA_MEM_LEAK12345".
                bizErrorModule.exceptionId = bizErrorModule.businessType + SystemClock.uptimeMillis();
                bizErrorModule.exceptionCode = createKey(error);
                // With a throwable present the detail is left unset; otherwise the stack text, or
                // the message as a fallback, stands in for it.
                if (bizErrorModule.throwable == null) {
                    bizErrorModule.exceptionDetail = createDetail(error);
                }
                bizErrorModule.thread = null;

                bizErrorModule.exceptionVersion = "1.0.0";
                bizErrorModule.exceptionArg1 = "arg1";
                bizErrorModule.exceptionArg2 = "arg2";
                bizErrorModule.exceptionArg3 = "arg3";

                return bizErrorModule;
            }

            // Masks the UID in the message by dropping the character before "UID" and the nine
            // characters starting at it. For example, "foo UID 12345 bar" has index 4, giving
            // "foo" plus " UID XXXXX " plus " bar". If slicing throws, such as when "UID" starts
            // the message, the error is logged and the unmasked message is returned.
            private String createKey(ViolationError error) {
                String key = error.getExceptionMessage();
                if (key != null) {
                    int index = key.indexOf("UID");
                    if (index != -1) {
                        try {
                            String sub1 = key.substring(0, index - 1);
                            String sub2 = key.substring(index + 9);
                            key = sub1 + " UID XXXXX " + sub2;
                        } catch (Exception e) {
                            Logger.throwException(e);
                        }
                    }
                }
                return key;
            }

            private String createDetail(ViolationError error) {
                // Falls back to the error's message when the stack text is null or empty.
                String detail = error.getStackTrace();
                if (TextUtils.isEmpty(detail)) {
                    detail = error.getMessage();
                }
                return detail;
            }

            // Maps known business types to fixed numeric codes; any other type yields 0.
            private int getErrorType(String businessType) {
                int ret = 0;
                switch (businessType){
                    case "HA_SECURITY_GUARD":
                        ret = 11;
                        break;
                    case "HA_MEM_LEAK":
                        ret = 4;
                        break;
                    case "HA_RESOURCE_LEAK":
                        ret = 9;
                        break;
                    case "HA_MAIN_THREAD_IO":
                        ret = 6;
                        break;
                    case "HA_BIG_BITMAP":
                        ret = 7;
                        break;
                    case "HA_MAIN_THREAD_BLOCK":
                        ret = 5;
                        break;
                }
                return ret;
            }
        });

        // Each builder enables a set of checks, and the matching setPolicy call installs the built
        // policy.
        OlympicThreadCompat.Policy.Builder threadPolicyBuilder = new OlympicThreadCompat.Policy.Builder();
        threadPolicyBuilder.detectCustomSlowCalls()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .detectResourceMismatches()
                .detectUnbufferedIo();
        OlympicThreadCompat.setPolicy(threadPolicyBuilder.build());

        OlympicVmCompat.Policy.Builder vmpolicyBuilder = new OlympicVmCompat.Policy.Builder();
        vmpolicyBuilder.detectNonSdkApiUsage()
                .detectContentUriWithoutPermission()
                .detectLeakedClosableObjects()
                .detectLeakedRegistrationObjects()
                .detectLeakedSqlLiteObjects();
        OlympicVmCompat.setPolicy(vmpolicyBuilder.build());

        OlympicPerformanceCompat.Policy.Builder performancePolicyBuilder = new OlympicPerformanceCompat.Policy.Builder();
        performancePolicyBuilder.detectActivityLeaked()
                .detectBadSharedPreferencesAction()
                .detectMainThreadBlocked()
                .detectMultiBindService()
                .detectMultiRegisterReceiver()
                .detectOverBitmap();
        OlympicPerformanceCompat.setPerformancePolicy(performancePolicyBuilder.build());
    }
}

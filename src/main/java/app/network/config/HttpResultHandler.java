/*
 * Post-processes HTTP results for the request framework: requestSucceed converts an OkHttp
 * Response into the type the caller asked for, and requestFail replaces low-level failures with
 * the framework's exception types. Parsed BaseResponse wrappers are checked by code, and codes 999
 * and 1000 become TokenException. When requestFail meets a TokenException it clears the stored
 * token, sets a preference flag so the offline notice shows once, and posts a non-cancelable
 * dialog whose confirm calls resetLoginState. That method opens IdentityActivity and unbinds the
 * push tag and alias kept in preferences.
 */
package app.network.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.login.IdentityActivity;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;

import com.google.gson.JsonSyntaxException;
import com.hjq.base.action.HandlerAction;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.TokenException;
import app.image.PreferenceUtils;
import app.manager.AppHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *    desc   : Http 请求结果预处理类
 */
public final class HttpResultHandler implements com.hjq.http.config.IRequestHandler, HandlerAction {

    /**
     * Application context for string resources and the connectivity service, independent of
     * whichever activity is on top.
     */
    private final Application mApplication;

    public HttpResultHandler(Application application) {
        mApplication = application;
    }

    /**
     * 重置登录状态
     */
    private void resetLoginState() {
        // The top activity is the Context for the new Intent, so the identity screen is launched
        // from it before AppHelper.finishAllActivities runs.
        Activity top = AppHelper.getInstance().getTopActivity();
        top.startActivity(new Intent(top, IdentityActivity.class));
        AppHelper.getInstance().finishAllActivities(IdentityActivity.class);
        //重置阿里云tag
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Tag and alias are read into final locals so each callback logs the value it asked to
        // remove; both default to an empty string.
        final String tag = PreferenceUtils.getString2("tag", "");
        final String alias = PreferenceUtils.getString2("alias", "");
        // Alias removal starts right after this call without waiting for its result. Each
        // preference is cleared only in its own onSuccess, so a failed unbind leaves the old value
        // stored.
        pushService.unbindTag(3, new String[]{tag}, alias, new CommonCallback() {

            @Override
            public void onSuccess(String response) {
                org.toolkit.log.impl.Logger2.log("阿里云推送 删除标签成功 tag = " + tag);
                PreferenceUtils.putString2("tag", "");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                org.toolkit.log.impl.Logger2.log("阿里云推送 删除标签失败 tag = " + tag + "\n" + "errorCode: " + errorCode + "\n" + "errorMsg:" + errorMessage + "\n");
            }
        });
        //重置阿里云别名
        pushService.removeAlias(alias, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                org.toolkit.log.impl.Logger2.log("阿里云推送 删除别名成功 alias = " + alias);
                PreferenceUtils.putString2("alias", "");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                org.toolkit.log.impl.Logger2.log("阿里云推送 删除别名失败 alias = " + alias + "\n" + "errorCode: " + errorCode + "\n" + "errorMsg:" + errorMessage + "\n");
            }
        });
    }

    /**
     * HttpException and its subclasses are returned unchanged; every other failure is replaced by
     * a new exception that keeps the original as its cause.
     */
    @Override
    public Exception requestFail(LifecycleOwner requestHandler, Exception e) {
        // Order matters: SocketTimeoutException and UnknownHostException are IOException
        // subclasses, so the plain IOException branch must stay after them or they would become an
        // empty-message CancelException.
        if (e instanceof HttpException) {
            // 判断当前异常是否是 Token 异常
            if (e instanceof TokenException) {
                // Once the flag is true, later TokenExceptions return unchanged with no second
                // dialog and no token clearing.
                if (!PreferenceUtils.getBoolean2("token_error_flag", false)) {
                    // 下线通知只显示一次
                    PreferenceUtils.putBoolean2("token_error_flag", true);
                    PreferenceUtils.putString2("token", "");
                    // The dialog is created inside a Runnable passed to post and attaches to
                    // whichever activity is on top when it runs.
                    post(new Runnable() {
                                @Override
                                public void run() {
                                    new MessageDialog.Builder(AppHelper.getInstance().getTopActivity())
                                            .setTitle("下线通知")
                                            .setMessage("你的帐号被踢出下线(已在另外一个客户端登录),请注意帐号信息安全")
                                            .setCancel("")
                                            .setCancelable(false)
                                            .setListener(new MessageDialog.DialogListener() {

                                                @Override
                                                public void onConfirm(BaseDialog dialog) {
                                                    // The dialog is not cancelable, so confirming is how
                                                    // the user leaves it; removeCallbacks then drops
                                                    // anything still queued through post.
                                                    PreferenceUtils.putInt2("type", 1);
                                                    resetLoginState();
                                                    removeCallbacks();
                                                }

                                            })
                                            .show();
                                }
                            });
                }
            }
        } else if (e instanceof SocketTimeoutException) {
            // 网络请求超时
            e = new com.hjq.http.exception.TimeoutException(mApplication.getString(R.string.http_server_out_time), e);
        } else if (e instanceof UnknownHostException) {
            // With a connected active network the host is treated as an unreachable server
            // (ServerException); with no network or a disconnected one it becomes
            // NetworkException.
            final ConnectivityManager cm = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                // 网络已连接但访问不到，判定为找不到服务器
                e = new com.hjq.http.exception.ServerException(mApplication.getString(R.string.http_server_error), e);
            } else {
                // 网络未连接，判定为没有网络
                e = new NetworkException(mApplication.getString(R.string.http_network_error), e);
            }
        } else if (e instanceof IOException) {
            // 服务器异常
            e = new CancelException("", e);
        } else {
            // 其他异常
            e = new HttpException(e.getMessage(), e);
        }
        return e;
    }

    /**
     * Type checks run in a fixed order: Response comes before the isSuccessful check and so is
     * returned even for error codes; Headers, InputStream, String, JSONObject and JSONArray
     * follow, and any other type goes through Gson.
     */
    @Override
    public Object requestSucceed(LifecycleOwner requestHandler, Response response, Type type) throws Exception {
        if (Response.class.equals(type)) {
            // 返回原始的 Response 对象
            return response;
        }
        // A 404 reply, for instance, throws ResponseException whose message ends with
        // responseCode：404 and the status message.
        if (!response.isSuccessful()) {
            throw new ResponseException(mApplication.getString(R.string.http_response_error) +
                    "，responseCode：" + response.code() + "，message：" + response.message(), response);
        }
        if (Headers.class.equals(type)) {
            // 返回 Headers 类型
            return response.headers();
        }
        // 获取返回的数据
        ResponseBody body = response.body();
        // No body gives null for every type still unchecked rather than an error.
        if (body == null) {
            return null;
        }
        // Returned unread, so this must come before body.string(), which consumes the whole body.
        if (InputStream.class.equals(type)) {
            // 返回原始字节流
            return body.byteStream();
        }
        // 读取服务器返回的结果
        final String result;
        try {
            result = body.string();
        } catch (IOException e) {
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }
        // 打印返回的数据
        com.hjq.http.EasyLog.json(result);

        if (String.class.equals(type)) {
            // 返回 String 类型
            return result;
        }
        if (JSONObject.class.equals(type)) {
            // 如果是 JSONObject
            try {
                return new JSONObject(result);
            } catch (JSONException e) {
                throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
            }
        }
        if (JSONArray.class.equals(type)) {
            // 如果是 JSONArray
            try {
                return new JSONArray(result);
            } catch (JSONException e) {
                throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
            }
        }

        Object data;
        try {
            // An empty body string makes Gson return null, which is not a BaseResponse and passes
            // through as null.
            data = com.hjq.gson.factory.GsonFactory.getSingletonGson().fromJson(result, type);
        } catch (JsonSyntaxException e) {
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }

        // Wrapped replies are judged by code: 200 returns the wrapper, 999 and 1000 throw
        // TokenException, the kind requestFail answers with the offline dialog, and any other code
        // throws ResultException with the server message and model; a body with code 1000 throws
        // TokenException with message 未登录.
        if (data instanceof BaseResponse) {
            BaseResponse model = ((BaseResponse) data);

            // 判断返回码是否为 200
            if (model.getCode() == 200) {
                return data;
            }

            // 帐号异常
            if (model.getCode() == 999) {
                throw new TokenException(mApplication.getString(R.string.http_account_error));
            }
            
            // 未登录
            if (model.getCode() == 1000) {
                throw new TokenException("未登录");
            }


            throw new ResultException(model.getMessage(), model);
        }

        // 未用 BaseResponse 包装的数据直接返回
        return data;
    }
}

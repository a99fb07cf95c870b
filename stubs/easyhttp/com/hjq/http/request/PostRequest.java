package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestHost;
import com.hjq.http.config.IRequestPath;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public final class PostRequest {

    private final LifecycleOwner mOwner;
    private IRequestApi mApi;

    public PostRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    /** The request object: its URL parts and its declared fields, which become the form. */
    public PostRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    /**
     * Sends the request off the main thread. On the main thread the listener then gets onStart,
     * onSucceed or onFail, and onEnd, unless the owner is destroyed by then.
     */
    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        final OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        final EasyConfig config = EasyConfig.getInstance();
        final Call call;
        try {
            call = config.getClient().newCall(buildRequest(config, listener));
        } catch (Exception e) {
            fail(config, null, callback, e);
            return;
        }
        if (!MainThread.isAlive(mOwner)) {
            return;
        }
        final Type type = resultType(listener);
        MainThread.deliver(mOwner, () -> callback.onStart(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(config, call, callback, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                final Object result;
                try {
                    result = parse(config, response, type);
                } catch (Exception e) {
                    response.close();
                    fail(config, call, callback, e);
                    return;
                }
                if (!(result instanceof Response) && !(result instanceof InputStream)) {
                    response.close();
                }
                MainThread.deliver(mOwner, () -> {
                    callback.onSucceed(result);
                    callback.onEnd(call);
                });
            }
        });
    }

    private Object parse(EasyConfig config, Response response, Type type) throws Exception {
        IRequestHandler handler = config.getHandler();
        if (handler != null) {
            return handler.requestSucceed(mOwner, response, type);
        }
        if (!response.isSuccessful()) {
            throw new ResponseException("HTTP " + response.code() + " " + response.message(), response);
        }
        return GsonFactory.getSingletonGson().fromJson(response.body().string(), type);
    }

    private void fail(EasyConfig config, Call call, OnHttpListener<Object> callback, Exception e) {
        IRequestHandler handler = config.getHandler();
        final Exception error = handler != null ? handler.requestFail(mOwner, e) : e;
        MainThread.deliver(mOwner, () -> {
            callback.onFail(error);
            callback.onEnd(call);
        });
    }

    /** URL = host + path + api; the request's own host and path win over the server's. */
    private Request buildRequest(EasyConfig config, OnHttpListener<?> listener) throws IllegalAccessException {
        IRequestServer server = config.getServer();
        String host = mApi instanceof IRequestHost ? ((IRequestHost) mApi).getHost()
                : server != null ? server.getHost() : null;
        String path = mApi instanceof IRequestPath ? ((IRequestPath) mApi).getPath()
                : server != null ? server.getPath() : "";
        if (host == null) {
            throw new IllegalStateException("No server set in EasyConfig for " + mApi.getClass().getName());
        }
        Request.Builder builder = new Request.Builder().url(host + path + mApi.getApi());
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }

        // Declared instance fields: null ones are left out, @HttpHeader ones become headers.
        Map<String, Object> params = new LinkedHashMap<>();
        boolean multipart = false;
        // Only @HttpRename and @HttpHeader are honoured on fields here; EasyHttp also knows
        // @HttpIgnore, which keeps a field out of the request, and this stub has no such
        // annotation.
        for (Field field : mApi.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(mApi);
            if (value == null) {
                continue;
            }
            HttpRename rename = field.getAnnotation(HttpRename.class);
            String name = rename != null ? rename.value() : field.getName();
            if (field.isAnnotationPresent(HttpHeader.class)) {
                builder.header(name, String.valueOf(value));
            } else {
                params.put(name, value);
                multipart |= value instanceof File;
            }
        }

        // Only a form or multipart body is built, and the server's getType() is never read;
        // EasyHttp can also send the fields as a JSON body when the body type asks for one.
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof File) {
                    File file = (File) param.getValue();
                    String mime = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(mime != null ? mime : "application/octet-stream");
                    parts.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(mediaType, file));
                } else {
                    parts.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            body = parts.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            body = form.build();
        }
        if (listener instanceof OnUpdateListener) {
            body = new ProgressBody(body, mOwner, (OnUpdateListener<?>) listener);
        }
        return builder.post(body).build();
    }

    /** The T of the listener's class, e.g. of an anonymous new HttpCallback<T>(...) {...}. */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = listenerArgument(c.getGenericSuperclass());
            if (type != null) {
                return type;
            }
            for (Type face : c.getGenericInterfaces()) {
                type = listenerArgument(face);
                if (type != null) {
                    return type;
                }
            }
        }
        return Object.class;
    }

    private static Type listenerArgument(Type type) {
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        ParameterizedType parameterized = (ParameterizedType) type;
        Type raw = parameterized.getRawType();
        if (!(raw instanceof Class) || !OnHttpListener.class.isAssignableFrom((Class<?>) raw)) {
            return null;
        }
        Type argument = parameterized.getActualTypeArguments()[0];
        return argument instanceof TypeVariable ? null : argument;
    }
}

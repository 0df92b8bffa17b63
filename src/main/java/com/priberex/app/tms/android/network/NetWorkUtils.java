package com.priberex.app.tms.android.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend client: one INetInterface on Consts.mBaseUrl.
 * <p>
 * Every request carries the login token in the {@code x_access_token} header. The backend wraps
 * every API answer (paths under {@code /m/}, except the files under {@code /m/files/}) as
 * {@code {"code":0,"msg":"","data":<payload>}}; the client unwraps it, so callers receive the
 * payload itself. A string payload arrives as plain text, an object or array as JSON text and
 * null as an empty body, which a call typed with a bean receives as null. Any other code becomes
 * an IOException carrying the server's msg, which reaches the subscriber's onError.
 */
public class NetWorkUtils {

    private static final String TOKEN_HEADER = "x_access_token";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private static final NetWorkUtils sInstance = new NetWorkUtils();

    private INetInterface mInterfaceService;

    private NetWorkUtils() {
    }

    public static NetWorkUtils getInstance() {
        return sInstance;
    }

    public synchronized INetInterface getInterfaceService() {
        if (mInterfaceService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(new EnvelopeInterceptor())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Consts.mBaseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(new NullPayloadConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            mInterfaceService = retrofit.create(INetInterface.class);
        }
        return mInterfaceService;
    }

    /** Adds the stored token, unless the request already names one itself. */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (request.header(TOKEN_HEADER) == null) {
                String token = UserInfoUtil.getInstance().getToken();
                request = request.newBuilder().header(TOKEN_HEADER, token == null ? "" : token).build();
            }
            return chain.proceed(request);
        }
    }

    /** Replaces the envelope of an API answer with its payload, or fails with its message. */
    private static class EnvelopeInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            String path = chain.request().url().encodedPath();
            if (!response.isSuccessful() || response.body() == null
                    || !path.startsWith("/m/") || path.startsWith("/m/files/")) {
                return response;
            }
            JsonObject envelope = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (envelope.get("code").getAsInt() != 0) {
                JsonElement msg = envelope.get("msg");
                throw new IOException(msg == null || msg.isJsonNull() ? "" : msg.getAsString());
            }
            JsonElement data = envelope.get("data");
            ResponseBody body;
            if (data == null || data.isJsonNull()) {
                body = ResponseBody.create(TEXT, "");
            } else if (data.isJsonPrimitive()) {
                body = ResponseBody.create(TEXT, data.getAsString());
            } else {
                body = ResponseBody.create(JSON, data.toString());
            }
            return response.newBuilder().body(body).build();
        }
    }

    /** A null payload (empty body) becomes null for bean-typed calls; the rest goes on to Gson. */
    private static class NullPayloadConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, ?> next = retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> body.contentLength() == 0 ? null : next.convert(body);
        }
    }
}

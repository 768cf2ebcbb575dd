/*
 * Builds an OkHttpClient with a disk response cache, persistent cookies, fixed timeouts,
 * platform-default TLS and a direct connection with no proxy. Each request passes three
 * application interceptors in order: the cache interceptor forces cached answers when the network
 * is down and rewrites Cache-Control on replies, the header interceptor stamps app version and
 * package headers, and the logging interceptor logs traffic and posts RxBus events for certain
 * result codes. The finished client is exposed both as the public mClient field and through
 * getClient.
 */
package app.api.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;

import app.api.client.cookie.PersistentCookieJar;
import app.api.client.cookie.memory.MemoryCookieStore;
import app.api.client.cookie.prefs.PrefsCookieStore;
import app.constants.AppConstants;
import app.rx.RxBus;
import app.ui.listener.Placeholder;
import app.rx.model.Stub;
import app.util.AppUtil;
import app.util.FileLogger;
import app.util.NetworkUtils;
import app.util.VersionUtil;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * okhttp3的统一配置
 */
public class HttpClientManager {

    /**
     * Set once in the constructor; getClient returns this same instance.
     */
    public final OkHttpClient mClient;

    public HttpClientManager() {
        // Replies are cached in a "response" folder under the app cache directory, capped at
        // 10*1024*1024 = 10,485,760 bytes.
        File file = new File(AppUtil.getContext().getCacheDir(), "response");
        Cache cache = new Cache(file, 10*1024*1024);



        PersistentCookieJar cookieJar = new PersistentCookieJar(new MemoryCookieStore(), new PrefsCookieStore(AppUtil.getContext()));


        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // The interceptor fields are already set here because Java runs field initializers before
        // the constructor body. They run in the order added, so the logger sees the headers
        // headerInterceptor added, and cacheInterceptor rewrites the reply only after the logger
        // has read it.
        client.addInterceptor(cacheInterceptor);
        client.addInterceptor(headerInterceptor);
        client.addInterceptor(new LoggingInterceptor());
        client.cache(cache);
        client.cookieJar(cookieJar);

        //超时设置
        client.connectTimeout(15L, TimeUnit.SECONDS);
        // Writes may take 30 seconds, twice the 15-second connect and read limits.
        client.readTimeout(15L, TimeUnit.SECONDS);
        client.writeTimeout(30L, TimeUnit.SECONDS);

        // Both values come from the static helpers below, each of which returns null if its setup
        // threw.
        client.sslSocketFactory(createSslSocketFactory(), defaultTrustManager());
        client.hostnameVerifier(new SystemHostnameVerifier(this));

        // Connects directly, ignoring any proxy configured on the device.
        client.proxy(Proxy.NO_PROXY);

        mClient = client.build();
    }

    //公共头部
    public Interceptor headerInterceptor = chain -> {
         // addHeader appends rather than replaces, so a header already on the request keeps its
         // old value next to the new one; the version name is sent under both app_version and
         // appversion.
         Request request = chain.request()
                .newBuilder()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("app_version", VersionUtil.getVersionName())
                .addHeader("appversion", VersionUtil.getVersionName())
                .addHeader("appname", VersionUtil.getAppName())
                .addHeader("appcersioncode", VersionUtil.getVersionCode())
                .addHeader("packagename", AppUtil.getPackageName())
                .addHeader("type", "android")
                .build();
        FileLogger.logConsole( "request headers:" + request.headers().toString());

        return chain.proceed(request);
    };

    /**
     * 设置缓存时间
     */
    public Interceptor cacheInterceptor = chain -> {
         // Used only when the network is down: max-age 0 makes every stored reply count as stale,
         // and max-stale of 365 days still accepts it, so an offline request can be served from a
         // reply stored up to a year past expiry.
         CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(0, TimeUnit.SECONDS)
                .maxStale(365, TimeUnit.DAYS)
                .build();

         Request request = chain.request();

        //使用cacheControl
        if (!NetworkUtils.isNetworkAvailable(AppUtil.getContext())) {

             Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.cacheControl(cacheControl);
            request = requestBuilder.build();
        }

         Response response = chain.proceed(request);

        // Connectivity is checked again after the call, so the branch follows the state at reply
        // time, not at send time.
        if (NetworkUtils.isNetworkAvailable(AppUtil.getContext())) {
             Response.Builder responseBuilder = response.newBuilder();
            //能连上就返回针对get请求对后台接口设置的响应头
            responseBuilder.removeHeader("Pragma");
            // With max-age=0 the reply counts as stale as soon as it would be reused.
            responseBuilder.header("Cache-Control", "public ," + "max-age=" + 0);
            response = responseBuilder.build();
        } else {
             Response.Builder responseBuilder = response.newBuilder();
            //连接不上时，max-stale为28天
            responseBuilder.removeHeader("Pragma");
            responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200);
            response = responseBuilder.build();
        }
        return response;
    };


    class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
             Request request = chain.request();

            FileLogger.logConsole(String.format("发送请求 %s on %s%n%s", request.url(), chain.connection(),
                    request.headers()));

             RequestBody body = request.body();
             // Writing the body into a separate Buffer lets it be read as text without consuming
             // the request that is sent next.
             Buffer buffer = new Buffer();
            body.writeTo(buffer);
             // UTF-8 is the starting charset; a content type replaces it with its own charset
             // parameter, or with IOUtils.UTF8 when it names none.
             Charset charset = Charset.forName("UTF-8");
             MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(IOUtils.UTF8);
            }
             String paramsStr = buffer.readString(charset);
            // Only the URL and the body length are logged, not the body text.
            FileLogger.warn("BaseApiRetrofit  ", "request.url(): " + request.url());
            FileLogger.warn("BaseApiRetrofit  ", "paramsStr length: " + paramsStr.length());

             Response response = chain.proceed(request);

            // peekBody copies up to 1024*1024 = 1,048,576 bytes without consuming the reply, so
            // the caller can still read it; the body is peeked twice, once for the log and once
            // for parsing.
            FileLogger.logAlert("接收响应", "" + response.peekBody(1024 * 1024L).string());
             String respBody = String.format("%s%n", response.peekBody(1024 * 1024L).string());

             JSONObject obj = JSON.parseObject(respBody);
            // respBody always ends in the %n line break, so an empty body is told by the null parse.
            if (obj != null) {
                //根据返回码发送对应事件
                int resultCode = obj.getIntValue("code");
                // getIntValue yields 0 when "code" is absent, which matches none of the checks.
                // resultCode1080 posts tag 20 with a Stub, resultCode1050 tag 25 with a Stub, and
                // resultCode1051 tag 32 with a Placeholder; the reply is returned unchanged either
                // way.
                if (resultCode == AppConstants.resultCode1080) {
                    RxBus.getInstance().post(20, new Stub());
                }
                if (resultCode == AppConstants.resultCode1050) {
                    RxBus.getInstance().post(25, new Stub());
                }
                if (resultCode == AppConstants.resultCode1051) {
                    RxBus.getInstance().post(32, new Placeholder());
                }

            }

            return response;
        }
    }

    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory socketFactory = null;
        try {
             // Null key and trust managers make the context fall back to the platform defaults;
             // any failure is printed and null is returned.
             SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return socketFactory;
    }


    /**
     * The platform default trust manager, the one SSLContext uses when initialised with null trust
     * managers; OkHttp needs it next to the socket factory. On any exception the stack trace is
     * printed and null is returned.
     */
    public static X509TrustManager defaultTrustManager() {
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first manager the factory yields is cast to X509TrustManager.
            trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trustManager;
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}

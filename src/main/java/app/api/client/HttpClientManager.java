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

import f.A;
import f.F;
import f.J;
import f.K;
import f.f_2;
import f.h_2;
import f.z;

import g.g_2;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * okhttp3的统一配置
 */
public class HttpClientManager {

    /**
     * Built once in the constructor and final, so getClient always returns this same instance.
     */
    public final f.D mClient;

    public HttpClientManager() {
        File file = new File(AppUtil.getContext().getCacheDir(), "response");
        // The cache lives in cacheDir/response. The size value is 10*1024*1024 = 10,485,760 bytes.
        f_2 cache = new f_2(file, 10*1024*1024);



        // Cookies are kept by a memory store and by a PrefsCookieStore built on the app context.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new MemoryCookieStore(), new PrefsCookieStore(AppUtil.getContext()));


        f.D.a_2 client = new f.D.a_2();

        // cacheInterceptor and headerInterceptor are field initializers. Java runs these before
        // the constructor body, so both are non-null here.
        client.a(cacheInterceptor);
        client.a(headerInterceptor);
        client.a(new LoggingInterceptor());
        client.a(cache);
        client.a(cookieJar);

        //超时设置
        client.b(15L, TimeUnit.SECONDS);
        client.c(15L, TimeUnit.SECONDS);
        client.d(30L, TimeUnit.SECONDS);

        // This may be null if the TLS context could not be created; it is passed on as is.
        client.a(createSslSocketFactory());
        client.a(new TrustAllHostnameVerifier(this));

        // Proxy.NO_PROXY means a direct connection, whatever proxy the device has set.
        client.a(Proxy.NO_PROXY);

        mClient = client.build();
    }

    //公共头部
    public z headerInterceptor = chain -> {
         // Both app_version and appversion carry the version name. All keys, including
         // appcersioncode, are sent exactly as spelled, so renaming one changes the header that
         // goes out.
         F request = chain.Fb()
                .newBuilder()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("app_version", VersionUtil.getVersionName())
                .addHeader("appversion", VersionUtil.getVersionName())
                .addHeader("appname", VersionUtil.getAppName())
                .addHeader("appcersioncode", VersionUtil.getVersionCode())
                .addHeader("packagename", AppUtil.getPackageName())
                .addHeader("type", "android")
                .build();
        FileLogger.logConsole( "request headers:" + request.Nv().toString());

        return chain.b(request);
    };

    /**
     * 设置缓存时间
     */
    public z cacheInterceptor = chain -> {
         h_2 cacheControl = new h_2.a_2()
                .a(0, TimeUnit.SECONDS)
                .b(365, TimeUnit.DAYS)
                .build();

         F request = chain.Fb();

        //使用cacheControl
        if (!NetworkUtils.isNetworkAvailable(AppUtil.getContext())) {

             // Only an offline request is rewritten; online requests keep their own headers.
             F.a_2 requestBuilder = request.newBuilder();
            requestBuilder.a(cacheControl);
            request = requestBuilder.build();
        }

         K response = chain.b(request);

        // Network state is read again after the call. If it changed mid-request, the response
        // branch can differ from the request branch.
        if (NetworkUtils.isNetworkAvailable(AppUtil.getContext())) {
             K.a_2 responseBuilder = response.newBuilder();
            //能连上就返回针对get请求对后台接口设置的响应头
            responseBuilder.ed("Pragma");
            responseBuilder.header("Cache-Control", "public ," + "max-age=" + 0);
            response = responseBuilder.build();
        } else {
             K.a_2 responseBuilder = response.newBuilder();
            //连接不上时，max-stale为28天
            responseBuilder.ed("Pragma");
            // 2419200 seconds is 28 × 86,400.
            responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200);
            response = responseBuilder.build();
        }
        return response;
    };


    class LoggingInterceptor implements z {
        @Override
        public K a(z.a_2 chain) throws IOException {
             F request = chain.Fb();

            long t1 = System.nanoTime();
            FileLogger.logConsole(String.format("发送请求", request.Eu(), chain.Ua(),
                    request.Nv()));

             J body = request.jb();
             g_2 buffer = new g_2();
            body.a(buffer);
             // UTF-8 is the fallback. A charset named in the body's content type replaces it.
             Charset charset = Charset.forName("UTF-8");
             A contentType = body.Pv();
            if (contentType != null) {
                charset = contentType.b(IOUtils.UTF8);
            }
             String paramsStr = buffer.a(charset);
            FileLogger.warn("BaseApiRetrofit  ", "request.url(): " + request.Eu());
            FileLogger.warn("BaseApiRetrofit  ", "paramsStr length: " + paramsStr.length());

             K response = chain.b(request);

            long t2 = System.nanoTime();
            FileLogger.logAlert("接收响应", "" + response.Fa(1024 * 1024L).Xv());
             String respBody = String.format("%s%n", response.Fa(1024 * 1024L).Xv());

             JSONObject obj = JSON.parseObject(respBody);
            if (!respBody.isEmpty()) {
                //根据返回码发送对应事件
                int resultCode = obj.getIntValue("code");
                // getIntValue yields 0 when "code" is absent. The three checks are independent ifs
                // that post RxBus events 20, 25 and 32.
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

            // The response is returned unchanged whatever the code.
            return response;
        }
    }

    /**
     * Null key and trust managers make SSLContext use the platform defaults. On any exception the
     * stack trace is printed and null is returned.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory socketFactory = null;
        try {
             SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return socketFactory;
    }


    public f.D getClient() {
        return mClient;
    }
}

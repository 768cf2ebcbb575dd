package app.api.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * hostname验证器，使用系统默认的校验
 */
public class SystemHostnameVerifier implements HostnameVerifier {


    public final HttpClientManager httpClientManager;

    public SystemHostnameVerifier(HttpClientManager httpClientManager){
        this.httpClientManager = httpClientManager;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Hostnames are checked by the platform default verifier, so a mismatch fails.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

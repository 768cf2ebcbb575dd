package app.api.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * hostname验证器，使用系统默认的校验
 */
public class TrustAllHostnameVerifier implements HostnameVerifier {


    public final HttpClientManager httpClientManager;

    public TrustAllHostnameVerifier(HttpClientManager httpClientManager){
        this.httpClientManager = httpClientManager;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Despite the class name, hostnames are checked by the platform default verifier, so a
        // mismatch still fails.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

/*
 * SSLSocketFactory that forwards each socket request to a delegate factory and wraps every
 * returned socket in a TlsSocket before returning it. Cipher suite queries go straight to the
 * delegate, so they report the delegate's suites and not anything the wrapper changes.
 */
package app.internal.tasks;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;


    public TlsSocketFactory() {
        // With no argument, the platform's default HTTPS socket factory is used as the delegate.
        this(HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    /**
     * Every createSocket overload routes its result through this one method, so a change to the
     * wrapping applies to all six overloads.
     */
    public final SSLSocket wrapSocket(SSLSocket sslSocket) {
        return new TlsSocket(this, sslSocket);
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // The cast assumes the delegate returns an SSLSocket; any other socket type would raise
        // ClassCastException here instead of being returned.
        return this.wrapSocket((SSLSocket) this.delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        // These lists come from the delegate unchanged.
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    public TlsSocketFactory(SSLSocketFactory delegate) {
        super();
        // The delegate is stored as given; a null delegate is not rejected here and would fail at
        // the first call.
        this.delegate = delegate;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return this.wrapSocket((SSLSocket) this.delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        return this.wrapSocket((SSLSocket) this.delegate.createSocket(inetAddress, port));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return this.wrapSocket((SSLSocket) this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.wrapSocket((SSLSocket) this.delegate.createSocket(inetAddress, port, localAddress, localPort));
    }

    @Override
    public final Socket createSocket() throws IOException {
        // The unconnected socket is wrapped as well, so it is a TlsSocket before it connects.
        return this.wrapSocket((SSLSocket) this.delegate.createSocket());
    }

}

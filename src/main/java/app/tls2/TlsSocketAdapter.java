/*
 * Declares an adapter's support checks, SSLSocket configuration with hostname and protocol list,
 * and selected-protocol lookup.
 */
package app.tls2;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Contract of a TLS socket adapter.
 */
public interface TlsSocketAdapter {
   boolean isSupported();

   boolean supportsSocket(SSLSocket sslSocket);

   void configure(SSLSocket sslSocket, String hostname, List protocols);

   String getSelectedProtocol(SSLSocket sslSocket);
}

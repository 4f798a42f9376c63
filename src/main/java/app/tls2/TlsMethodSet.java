/*
 * Immutable holder of three reflected Method handles, assigned once in the constructor, for
 * hostname, session tickets and ALPN protocol lookup.
 */
package app.tls2;

import java.lang.reflect.Method;

public final class TlsMethodSet {
   public final Method setHostname;
   public final Method setUseSessionTickets;
   public final Method getAlpnProtocol;

   public TlsMethodSet(Method setHostname, Method setUseSessionTickets, Method getAlpnProtocol) {
      this.setHostname = setHostname;
      this.setUseSessionTickets = setUseSessionTickets;
      this.getAlpnProtocol = getAlpnProtocol;
   }
}

/*
 * Privileged action that fills a HarmonyJsseProvider with its entries: TLS as the SSLContext
 * algorithm with TLSv1 as its alias, and X509 key and trust manager factories. Each entry is
 * mapped to an implementation class name.
 */
package com.selrolia.all.mail;

import java.security.PrivilegedAction;

final class ProviderRegistrar implements PrivilegedAction {
    private HarmonyJsseProvider provider;

    ProviderRegistrar(HarmonyJsseProvider target)
    {
        provider = target;
    }

    @Override
    public final Object run()
    {
        provider.put("SSLContext.TLS", "org.apache.harmony.xnet.provider.jsse.SSLContextImpl");
        provider.put("Alg.Alias.SSLContext.TLSv1", "TLS");
        provider.put("KeyManagerFactory.X509", "org.apache.harmony.xnet.provider.jsse.KeyManagerFactoryImpl");
        provider.put("TrustManagerFactory.X509", "org.apache.harmony.xnet.provider.jsse.TrustManagerFactoryImpl");
        return null;
    }
}

/*
 * Security provider named "HarmonyJSSE", version 1.0. Its algorithm entries are filled in by
 * ProviderRegistrar, run as a privileged action from the constructor.
 */
package com.selrolia.all.mail;

import java.security.AccessController;
import java.security.Provider;

public final class HarmonyJsseProvider extends Provider {

    public HarmonyJsseProvider() {
        // Create new provider named "HarmonyJSSE", with version number 1.0 and
        // it's description.
        super("HarmonyJSSE", 1.0, "Harmony JSSE Provider");

        AccessController.doPrivileged(new ProviderRegistrar(this));
    }
}

/*
 * Reports whether any network the system lists, not only the active one, carries VPN transport, by
 * asking ConnectivityManager for each network's capabilities.
 */
package com.zenrira.yixun.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class VpnDetector {

    /** True when a connected network runs over a VPN. */
    public static boolean isVpnEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, no VPN is reported.
        if (cm == null) return false;
        for (Network network : cm.getAllNetworks()) {
            // Capabilities can be null for a network that went away after the list was taken; such
            // entries are skipped.
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }
}

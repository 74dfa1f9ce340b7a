// Stands in for Google's Instant Apps library (com.google.android.instantapps:instantapps, not served), with only
// what the Stripe SDK calls (Stripe(), PaymentLauncher, 3DS2): this app never runs as an instant app.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return false;
    }
}

// Stand-in for the store billing client (Play Billing / AliPay): it answers as for a user who bought nothing.
package com.calvotro.ihour.billing;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** The purchase query of the store's billing client. */
public final class StoreBilling {

    /** What this device owns: nothing. Nothing in the app writes it; only a test may, to stand for a purchase. */
    private static List<String> ownedSkus = Collections.emptyList();

    private StoreBilling() {
    }

    /** Product ids this device owns; none unless a test set them. */
    public static List<String> queryOwnedSkus(Context context) {
        return ownedSkus;
    }
}

/*
 * Pairs a PremiumHolder, built from the given AppApplication, with the ListLayoutBinding that owns
 * it, held in a public final field.
 */
package com.calvotro.ihour;

import com.calvotro.ihour.ui.application.AppApplication;

public final class AppViewModel extends PremiumHolder {
    public final ListLayoutBinding owner;

    public AppViewModel(final ListLayoutBinding owner, AppApplication appApplication) {
        super(appApplication);
        this.owner = owner;
    }
}

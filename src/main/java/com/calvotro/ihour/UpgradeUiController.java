package com.calvotro.ihour;

/**
 * Look of the upgrade window, handed to UpgradePopupHelper. style is the case index the
 * application builds it with (20); the window's images and colours are fixed in the helper.
 */
public final class UpgradeUiController {
    public final int style;

    public UpgradeUiController(int style) {
        this.style = style;
    }
}

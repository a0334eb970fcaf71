/*
 * Resources built with a null AssetManager; only subclasses or package code can construct it.
 */
package com.calvotro.ihour;

import android.content.res.Resources;

public class NoAssetResources extends Resources {
    protected NoAssetResources() {
        super(null);
    }
}

/*
 * Maps a String through ImageSourceProvider.a for kind 0, and a UnitResult through
 * MonthReportCardItemModel.ViewHolder.fromUnit for any other kind.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import com.calvotro.ihour.models.listItem.MonthReportCardItemModel;
import com.facebook.fresco.vito.source.ImageSourceProvider;

public final class ImageSourceMapper implements Function1 {
    public final int kind;

    public ImageSourceMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ImageSourceProvider.a((String) obj);
            default:
                return MonthReportCardItemModel.ViewHolder.fromUnit((UnitResult) obj);
        }
    }
}

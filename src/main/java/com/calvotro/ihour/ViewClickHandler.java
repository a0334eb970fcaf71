/*
 * Click callback whose owner and target fields hold different types depending on type. Type 0
 * expects a BaseSheetFragment and its BottomSheetBehavior, and hides the sheet. Any other type
 * expects a Context and a RealmEntry, and opens EditEntryActivity to create a child of that entry.
 * If the objects don't match the type, invoke throws ClassCastException when it casts them.
 */
package com.calvotro.ihour;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.content.Intent;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ViewClickHandler implements Function1 {
    public final int type;
    public final Object owner;
    public final Object target;

    public ViewClickHandler(Object owner, int type, Object target) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                BaseSheetFragment fragment = (BaseSheetFragment) this.owner;
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
                // The flag is set before the state changes, so any code reacting to the hide
                // already sees the close as requested.
                fragment.closeRequested = true;
                // BottomSheetBehavior ignores a request for the hidden state while the sheet is
                // not hideable, so this must come before setState.
                behavior.setHideable(true);
                // 5 hides the sheet
                behavior.setState(5);
                return Unit.INSTANCE;
            }
            default: {
                Context context = (Context) this.owner;
                RealmEntry entry = (RealmEntry) this.target;
                String id = entry.getId();
                // Opens the editor for a new child entry of this entry
                Intent intent = new Intent(context, EditEntryActivity.class);
                intent.putExtra("PARAM_MODE", 0);
                // The entry id is put explicitly as null, so the extra is present but names no
                // entry; only the parent id ties the new entry to this one.
                intent.putExtra("PARAM_ENTRY_ID", (String) null);
                intent.putExtra("PARAM_PARENT_ENTRY_ID", id);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}

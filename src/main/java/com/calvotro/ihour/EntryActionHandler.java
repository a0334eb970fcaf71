/*
 * A callback whose behavior depends on variant. Variant 0 takes a clicked view. It records that
 * the sound sheet was opened, in a static flag and in default shared preferences, then opens the
 * sheet. Any other variant takes a RealmEntry. A null entry starts EditEntryActivity with mode 0
 * and no ids. A non-null entry becomes the fragment's and list adapter's selection, its id is
 * saved as the last focus selection, and the title and icon views are refreshed. Both paths return
 * Unit.INSTANCE.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.activity.EditEntryActivity;

public final class EntryActionHandler implements kotlin.jvm.functions.Function1 {
    /**
     * 0 selects the click path; every other value selects the entry path, where arg is cast to
     * RealmEntry.
     */
    public final int variant;
    public final PrepareFragment fragment;

    public EntryActionHandler(PrepareFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        PrepareFragment fragment = this.fragment;

        Context c;
        SharedPreferences prefs;
        switch (this.variant) {
            case 0:
                View it = (View)arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                c = fragment.requireContext();

                // The static flag is set before the preference write, so readers in this process
                // see the change at once. apply() writes to disk asynchronously.
                AppPreferences.soundSheetOpened = true;
                prefs = PreferenceManager.getDefaultSharedPreferences(c);
                prefs.edit().putBoolean("PREFERENCE_IS_SOUND_SHEET_OPENED", true).apply();
                fragment.openSoundSheet();
                return Unit.INSTANCE;
            default:
                RealmEntry entry = (RealmEntry)arg;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                if (entry == null) {
                    int mode = EditEntryActivity.MODE_ADD;
                    c = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(c, "requireContext(...)");
                    Intent intent = new Intent(c, EditEntryActivity.class);
                    // Mode 0 is passed as a literal and both id extras are null, so the editor
                    // receives no existing or parent entry.
                    intent.putExtra("PARAM_MODE", 0)
                            .putExtra("PARAM_ENTRY_ID", (String)null)
                            .putExtra("PARAM_PARENT_ENTRY_ID", (String)null);
                    c.startActivity(intent);
                } else {
                    fragment.selectedEntryId = entry.getId();
                    fragment.allowMood = entry.isAllowMood();
                    WidgetSettingsAdapter listAdapter = fragment.listAdapter;
                    // The adapter must already be set up on the fragment; otherwise this throws an
                    // uninitialized-property exception.
                    if (listAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }

                    listAdapter.selectedEntryId = entry.getId();
                    RecyclerView.Adapter adapter = fragment.listAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }

                    // All rows are rebound so that they pick up the new selectedEntryId set on the
                    // adapter above.
                    adapter.notifyDataSetChanged();
                    c = fragment.getContext();
                    // The entry id is stored in the static preference field and in the local at
                    // once, then persisted under the same key.
                    String id = AppPreferences.lastFocusSelectedEntryId = entry.getId();
                    prefs = PreferenceManager.getDefaultSharedPreferences(c);
                    prefs.edit().putString("PREFERENCE_LAST_FOCUS_SELECTED_ENTRY_ID", id).apply();
                    // Runs after the selection fields are updated, so the refreshed state sees the
                    // new entry and allowMood.
                    fragment.refreshState();
                    // binding is re-read and null-checked before each use, and throws if the view
                    // binding does not exist yet.
                    PrepareBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.titleText.setText(entry.getTitle());
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.iconView.setVisibility(View.VISIBLE);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    Context iconContext = fragment.getContext();
                    int iconId = entry.getIconId();
                    // The icon URI is built from the entry's icon id and the fragment's context.
                    String iconUri = YearQueries.getIconAssetUri(iconId, iconContext);
                    binding.iconView.setImageURI(iconUri);
                }
                return Unit.INSTANCE;
        }
    }
}

package com.calvotro.ihour.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen SortActivity's add button opens to add an entry type: it hands over to the entry
 * editor in add mode (no entry or parent id) and closes, so going back returns to the sort list.
 */
public class AddTypeActivity extends AppCompatActivity {

    /** Editor class, named so this screen does not depend on the editor's own build. */
    private static final String EDITOR_CLASS = "com.calvotro.ihour.ui.activity.EditEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.setClassName(this, EDITOR_CLASS);
        intent.putExtra("PARAM_MODE", 0);
        intent.putExtra("PARAM_ENTRY_ID", (String) null);
        intent.putExtra("PARAM_PARENT_ENTRY_ID", (String) null);
        startActivity(intent);
        finish();
    }
}

package com.calvotro.clover_cloud.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvotro.clover_cloud.R;

/**
 * The screen that sets up sync the first time: the user keeps this device's data (the app's subclass rebuilds the
 * local commit queue from it and sends it) or restores from the server (the queue is not rebuilt; the server's
 * commits replace what they name). The subclass also restores a backup the server sent.
 */
public abstract class CSBaseSyncInitActivity extends AppCompatActivity {

    /** startBackupTask source: this device's data is sent to the server ("local", as finishSync names it). */
    public static final String SOURCE_LOCAL = "local";
    /** startBackupTask source: the server's data is kept. */
    public static final String SOURCE_SERVER = "server_trump";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_sync_init);
        findViewById(R.id.button_sync_keep_local).setOnClickListener(v -> choose(SOURCE_LOCAL));
        findViewById(R.id.button_sync_restore_server).setOnClickListener(v -> choose(SOURCE_SERVER));
    }

    /** Starts the sync set-up once; the subclass closes the screen when it is done. */
    private void choose(String source) {
        findViewById(R.id.button_sync_keep_local).setEnabled(false);
        findViewById(R.id.button_sync_restore_server).setEnabled(false);
        startBackupTask(source);
    }

    /** Rebuilds the commit queue for source ("server_trump" keeps the server's data) in the background. */
    public abstract void startBackupTask(String source);

    /** Replaces the local data with backupJson, which came from source. */
    public abstract void restoreBackup(String backupJson, String source);
}

package com.calvotro.clover_cloud.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that sets up sync the first time: the app's subclass rebuilds the local commit queue
 * for the chosen source and restores a backup the server sent.
 */
public abstract class CSBaseSyncInitActivity extends AppCompatActivity {

    /** Rebuilds the commit queue for source ("server_trump" keeps the server's data) in the background. */
    public abstract void startBackupTask(String source);

    /** Replaces the local data with backupJson, which came from source. */
    public abstract void restoreBackup(String backupJson, String source);
}

package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.content.Context;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.io.ByteStreamsKt;

/**
 * Copies the app database to and from backup files under the external cache's Download folder.
 * Each copy returns false when it failed, after printing the failure.
 */
public final class BackupHelper {
    public static final BackupHelper INSTANCE = new BackupHelper();

    private BackupHelper() {
    }

    private final void copyFile(String inputPath, String outputPath) throws IOException {
        try (FileInputStream in = new FileInputStream(new File(inputPath));
             FileOutputStream out = new FileOutputStream(outputPath)) {
            // Copies with an 8 KiB buffer. The output file is truncated first, and both streams
            // are closed even on error.
            ByteStreamsKt.copyTo(in, out, 8 * 1024);
        }
    }

    public final boolean backupDatabase(Context context) {
        try {
            // The -shm and -wal files are copied with the main file because in SQLite's
            // write-ahead mode recent commits may live only in the -wal file. Out of that mode
            // they do not exist, and the main file alone holds the data.
            String inputFile = context.getDatabasePath("fitness_app.db").getPath();
            StringBuilder outputFile = new StringBuilder();
            File externalCacheDir = context.getExternalCacheDir();
            // FileOutputStream does not create directories, so the Download folder is made first.
            new File(externalCacheDir, "Download").mkdirs();
            this.copyFile(inputFile, outputFile.append(externalCacheDir != null ? externalCacheDir.getPath() : null)
                    .append("/Download/").append("backup_").append("fitness_app.db").toString());

            String inputFileShm = context.getDatabasePath("fitness_app.db-shm").getPath();
            StringBuilder outputFileShm = new StringBuilder();
            File externalCacheDirShm = context.getExternalCacheDir();
            if (new File(inputFileShm).exists()) this.copyFile(inputFileShm, outputFileShm.append(externalCacheDirShm != null ? externalCacheDirShm.getPath() : null)
                    .append("/Download/").append("backup_").append("fitness_app.db").append("-shm").toString());

            String inputFileWal = context.getDatabasePath("fitness_app.db-wal").getPath();
            StringBuilder outputFileWal = new StringBuilder();
            File externalCacheDirWal = context.getExternalCacheDir();
            if (new File(inputFileWal).exists()) this.copyFile(inputFileWal, outputFileWal.append(externalCacheDirWal != null ? externalCacheDirWal.getPath() : null)
                    .append("/Download/").append("backup_").append("fitness_app.db").append("-wal").toString());
            return true;
        } catch (Exception e) {
            // An exception stops the remaining copies, so a backup may hold only some of the three
            // files; the caller is told it failed.
            e.printStackTrace();
            return false;
        }

    }

    public final boolean restoreDatabase(Context context) {
        try {
            StringBuilder inputBuilder = new StringBuilder();
            File externalCacheDir = context.getExternalCacheDir();
            String inputFile = inputBuilder.append(externalCacheDir != null ? externalCacheDir.getPath() : null)
                    .append("/Download/").append("backup_").append("fitness_app.db").toString();
            String outputFile = context.getDatabasePath("fitness_app.db").getPath();
            // The open database is closed first, so that no connection uses the files while they
            // are replaced. Then the main file is overwritten, then -shm, then -wal.
            AppDatabase.closeInstance();
            this.copyFile(inputFile, outputFile);

            StringBuilder inputBuilderShm = new StringBuilder();
            File externalCacheDirShm = context.getExternalCacheDir();
            String inputFileShm = inputBuilderShm.append(externalCacheDirShm != null ? externalCacheDirShm.getPath() : null)
                    .append("/Download/").append("backup_").append("fitness_app.db").append("-shm").toString();
            String outputFileShm = context.getDatabasePath("fitness_app.db-shm").getPath();
            // The old -shm and -wal must not be read with the restored main file, so they go even
            // when the backup has none.
            new File(outputFileShm).delete();
            if (new File(inputFileShm).exists()) this.copyFile(inputFileShm, outputFileShm);

            StringBuilder inputBuilderWal = new StringBuilder();
            File externalCacheDirWal = context.getExternalCacheDir();
            String inputFileWal = inputBuilderWal.append(externalCacheDirWal != null ? externalCacheDirWal.getPath() : null)
                    .append("/Download/").append("backup_").append("fitness_app.db").append("-wal").toString();
            String outputFileWal = context.getDatabasePath("fitness_app.db-wal").getPath();
            new File(outputFileWal).delete();
            if (new File(inputFileWal).exists()) this.copyFile(inputFileWal, outputFileWal);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}

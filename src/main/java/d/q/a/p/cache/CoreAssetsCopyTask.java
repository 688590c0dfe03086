/*
 * Refreshes the player core files under rootDir on a background thread and reports the outcome on
 * the main thread. doInBackground removes stale temp folders. It then copies the bundled asset
 * folders into a fresh temp folder and swaps it in as jw_core when debug mode is on, the core is
 * missing, or the stored version differs. onPostExecute passes the CopyResult to the listener
 * unless the task was cancelled.
 */
package d.q.a.p.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import sdk.core.runtime.CoreFlags;
import app.ui.common.StringIds;
import sdk.core.runtime.util.AssetCopier;
import sdk.core.runtime.util.FileHelper;

import java.io.File;

public final class CoreAssetsCopyTask extends AsyncTask
{
    private final Context context;
    private final String rootDir;
    private final String version;
    /**
     * Bit flags passed to onSuccess; bit 0x1 is set when a copy took place.
     */
    public byte status;
    private final CopyListener listener;

    public CoreAssetsCopyTask(final Context context, final String rootDir, final String version, final CopyListener listener) {
        this.status = 0;
        this.context = context;
        this.rootDir = rootDir;
        this.version = version;
        this.listener = listener;
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        // Remove leftovers of earlier, interrupted copies
        final File rootFolder = new File(this.rootDir);
        if (rootFolder.exists()) {
            final File[] listFiles = rootFolder.listFiles();
            for (int length = listFiles.length, i = 0; i < length; ++i) {
                final File entry = listFiles[i];
                if (!entry.isDirectory()) {
                    continue;
                }
                if (!entry.getName().startsWith("jw_tmp_")) {
                    continue;
                }
                FileHelper.delete(entry);
            }
        }
        final String corePath = this.rootDir + "/jw_core";
        // The stored version is written only after a successful swap, so a failed copy is
        // attempted again on the next run.
        final String installedVersion = this.context.getSharedPreferences("jw-prefs", Context.MODE_PRIVATE).getString("version", "");
        final File coreDir = new File(corePath);
        if (CoreFlags.debug || !coreDir.exists() || !TextUtils.equals(this.version, installedVersion)) {
            // Marks that the core files were copied
            this.status |= 0x1;
            // The timestamp suffix keeps each attempt's folder distinct, and the jw_tmp_ prefix
            // lets the cleanup above find it after an interrupted run.
            final String tempPath = this.rootDir + "/jw_tmp_" + System.currentTimeMillis();
            final File tempDir = new File(tempPath);
            if (!tempDir.mkdirs()) {
                // Codes: 3 means the temp folder was not created, 5 means an asset copy failed,
                // and 4 means the swap failed; all share one message.
                return new CopyResult(3, this.context.getString(StringIds.first_run_file_copy_error));
            }
            final String[] assetFolders = {"com/longtailvideo/android", "com/longtailvideo/player"};
            for (int length2 = assetFolders.length, j = 0; j < length2; ++j) {
                // The first failing folder aborts the copy and removes the partial temp folder.
                if (!AssetCopier.copy(this.context, assetFolders[j], tempPath)) {
                    FileHelper.delete(tempDir);
                    return new CopyResult(5, this.context.getString(StringIds.first_run_file_copy_error));
                }
            }
            // Swap the fresh copy in; the old core is restored if the swap fails
            final File oldCore = new File(corePath);
            File backup = null;
            boolean moved = false;
            // moved ends true when no old core exists, or when the old core was moved aside to
            // jw_core.tmp.
            moveAside: {
                if (oldCore.exists()) {
                    backup = new File(corePath + ".tmp");
                    if (!oldCore.renameTo(backup)) {
                        moved = false;
                        break moveAside;
                    }
                }
                moved = true;
            }
            // Example: with an old core present, it becomes jw_core.tmp, the temp folder is
            // renamed to jw_core, and jw_core.tmp is deleted. Without an old core only the rename
            // happens.
            if (moved) {
                moved = new File(tempPath).renameTo(new File(corePath));
                if (moved) {
                    if (backup != null) {
                        FileHelper.delete(backup);
                    }
                }
                else if (backup != null) {
                    backup.renameTo(new File(corePath));
                }
            }
            if (!moved) {
                FileHelper.delete(tempDir);
                return new CopyResult(4, this.context.getString(StringIds.first_run_file_copy_error));
            }
            this.context.getSharedPreferences("jw-prefs", Context.MODE_PRIVATE).edit().putString("version", this.version).apply();
        }
        // -1 is returned both after a copy and when the current core is kept; status tells the two
        // cases apart.
        return new CopyResult(-1, "");
    }

    @Override
    public final void onPostExecute(final Object result) {
        final CopyResult copyResult = (CopyResult)result;
        // A cancelled task reports nothing to the listener.
        if (this.isCancelled()) {
            return;
        }
        if (copyResult.code == -1) {
            this.listener.onSuccess(this.status);
            return;
        }
        this.listener.onError(copyResult);
    }

    public interface CopyListener
    {
        void onError(final CopyResult result);

        void onSuccess(final byte status);
    }
}

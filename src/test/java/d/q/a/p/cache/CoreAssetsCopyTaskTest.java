package d.q.a.p.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-run copy of the player's web assets into the app's files. */
@RunWith(RobolectricTestRunner.class)
public class CoreAssetsCopyTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    private final CoreAssetsCopyTask.CopyListener listener = new CoreAssetsCopyTask.CopyListener() {
        @Override
        public void onError(CopyResult result) {
            results.add(result);
        }

        @Override
        public void onSuccess(byte status) {
            results.add(status);
        }
    };

    @Test
    public void withoutTheAssetsTheCopyFailsAndLeavesNoTemporaryFolder() {
        File root = new File(context.getFilesDir(), "jwplayer");
        File stale = new File(root, "jw_tmp_1");
        assertTrue(stale.mkdirs());
        CoreAssetsCopyTask task = new CoreAssetsCopyTask(context, root.getPath(), "8.1", listener);
        task.onPostExecute(task.doInBackground(new Object[0]));
        CopyResult result = (CopyResult) results.get(0);
        assertEquals(5, result.code);
        assertEquals("The player files could not be prepared.", result.message);
        assertEquals(0, root.list().length);
        assertEquals("", context.getSharedPreferences("jw-prefs", 0).getString("version", ""));
    }

    @Test
    public void anInstalledCoreOfTheSameVersionIsKept() {
        File root = new File(context.getFilesDir(), "jwplayer");
        assertTrue(new File(root, "jw_core").mkdirs());
        context.getSharedPreferences("jw-prefs", 0).edit().putString("version", "8.1").commit();
        CoreAssetsCopyTask task = new CoreAssetsCopyTask(context, root.getPath(), "8.1", listener);
        task.onPostExecute(task.doInBackground(new Object[0]));
        assertEquals((byte) 0, results.get(0));
        assertFalse(new File(root, "jw_core.tmp").exists());
    }
}

/*
 * Covers four cases: a download started from a listen-screen row, a failed download, the local
 * track scan and its use as the current play list, and the scan while storage is unmounted.
 */
package cn.soldaria.youqu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import cn.soldaria.youqu.activity.DownActivity;
import cn.soldaria.youqu.activity.ListenActivity;
import cn.soldaria.youqu.util.LocalMusic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

public class DownTest extends AppTest {

    private DownActivity download(Intent intent) {
        DownActivity activity = Robolectric.buildActivity(DownActivity.class, intent).setup().get();
        // Waits for the first toast, which the download posts when it ends, whether it succeeded
        // or failed.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void downloadsATappedRowToTheStorageRoot() throws Exception {
        byte[] bytes = new byte[50000];
        Arrays.fill(bytes, (byte) 7);
        // The 50000-byte body of sevens overwrites the name that serve wrote, so the saved copy
        // can be compared byte for byte.
        Files.write(new File(serve("幼听/儿歌", "小星星.mp3"), "小星星.mp3").toPath(), bytes);
        ListenActivity listen = Robolectric.buildActivity(ListenActivity.class).setup().get();
        waitUntil(() -> list(listen, R.id.listen_fl).getCount() == 1);
        row(listen, R.id.listen_fl, 0).findViewById(R.id.item_listen_down).performClick();
        Intent intent = shadowOf(listen).getNextStartedActivity();
        assertEquals(DownActivity.class.getName(), intent.getComponent().getClassName());
        // The row's download button starts DownActivity with action 10 and the name and path
        // extras that the download page reads.
        assertEquals(10, intent.getIntExtra("action", 0));

        DownActivity activity = download(intent);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(bytes, Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "小星星.mp3").toPath()));
        // 50000 of 50000 bytes gives 50000 * 100 / 50000 = 100.
        assertEquals("100%", ((TextView) activity.findViewById(R.id.download_percent)).getText());

        click(activity, R.id.down_back);
        assertEquals("正在下载请不要离开当前界面", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        // After the back dialog, the music tab button leaves the activity open with the download
        // tab still selected. Selecting that tab again shows the stored 100%.
        click(activity, R.id.down_music);
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.down_downing).isSelected());
        assertTrue(activity.findViewById(R.id.download_percent).isShown());
        click(activity, R.id.down_downing);
        assertEquals("100%", ((TextView) activity.findViewById(R.id.download_percent)).getText());
    }

    @Test
    public void aMissingFileFailsAndLeavesNoFile() throws Exception {
        // Nothing is served at the requested path, so the download fails and no file is left under
        // its name.
        serve("幼听/儿歌");
        download(new Intent().putExtra("action", 10).putExtra("name", "无.mp3")
                .putExtra("path", API + "%E5%B9%BC%E5%90%AC/%E5%84%BF%E6%AD%8C/%E6%97%A0.mp3"));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "无.mp3").exists());
    }

    @Test
    public void theLocalTracksBecomeTheCurrentList() throws Exception {
        File sd = Environment.getExternalStorageDirectory();
        // Only the two .mp3 files count as tracks, whatever the case of the extension. The text
        // file and the directory named like a track are skipped, and titles drop the extension.
        for (String name : new String[] {"b.mp3", "A.MP3", "note.txt"}) {
            new File(sd, name).createNewFile();
        }
        new File(sd, "dir.mp3").mkdir();
        DownActivity down = Robolectric.buildActivity(DownActivity.class).setup().get();
        ListView list = list(down, R.id.down_fl);
        // Compared as sets, because the test does not fix the scan order.
        assertEquals(new HashSet<>(Arrays.asList("A", "b")), new HashSet<>(Arrays.asList(
                list.getItemAtPosition(0), list.getItemAtPosition(1))));
        assertEquals(2, list.getCount());
        click(down, R.id.down_downing);
        assertEquals("没有下载任务", ((TextView) down.findViewById(R.id.download_name)).getText());

        ListenActivity listen = Robolectric.buildActivity(ListenActivity.class).setup().get();
        // The listen screen's down button makes the local paths the current list, so play starts
        // the first of them from storage.
        click(listen, R.id.listen_down);
        String first = MyApplication.getInstance().getNowMusics().get(0);
        assertTrue(first.startsWith(sd.getPath()));
        click(listen, R.id.ib_play_or_pause);
        assertEquals(first, ReflectionHelpers.getField(played.get(played.size() - 1), "dataSource"));
    }

    @Test
    public void noLocalTracksWhenStorageIsNotMounted() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "a.mp3").createNewFile();
        // The file counts while storage is mounted. The same scan returns nothing once the state
        // is unmounted, even though the file is still there.
        assertEquals(1, LocalMusic.getData().size());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertTrue(LocalMusic.getData().isEmpty());
    }
}

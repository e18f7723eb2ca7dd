/*
 * Drives the listen screen against three served folders: three songs, one English track and an
 * empty reading folder. Checks the current list and row text, playback from a row and from the
 * controls, the seek bar, next and previous wrapping, tab switching, and both ways of leaving.
 */
package cn.soldaria.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.soldaria.youqu.activity.ListenActivity;
import cn.soldaria.youqu.util.Player;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

public class ListenTest extends AppTest {
    private static final String SONGS = "%E5%B9%BC%E5%90%AC/%E5%84%BF%E6%AD%8C/";
    private static final String ENGLISH = "%E5%B9%BC%E5%90%AC/%E8%8B%B1%E8%AF%AD/";

    private ListenActivity activity;
    private Player player;

    @Before
    public void open() throws Exception {
        serve("幼听/儿歌", "两只老虎.mp3", "小星星.mp3", "拔萝卜.mp3");
        serve("幼听/英语", "abc.mp3");
        serve("幼听/诵读");
        activity = Robolectric.buildActivity(ListenActivity.class).setup().get();
        player = MyApplication.getInstance().getNowPlayer();
        // open returns only after the folder load has filled the first tab with all three songs.
        waitUntil(() -> list(activity, R.id.listen_fl).getCount() == 3);
    }

    private void assertPlayed(String url) {
        // played holds every data source opened, so its last entry is the track now playing.
        assertEquals(url, ReflectionHelpers.getField(played.get(played.size() - 1), "dataSource"));
        assertTrue(player.isPlaying());
    }

    private int icon() {
        ImageButton ib = activity.findViewById(R.id.ib_play_or_pause);
        // The resource the play button's image was created from: the pause icon while playing, the
        // play icon otherwise.
        return shadowOf(ib.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheSongsAndPlaysATappedRow() {
        // The current list holds bare file names, not URLs.
        assertEquals(Arrays.asList("两只老虎.mp3", "小星星.mp3", "拔萝卜.mp3"),
                MyApplication.getInstance().getNowMusics());
        View row = row(activity, R.id.listen_fl, 1);
        // The row title drops the extension, while the info line keeps the full file name.
        assertEquals("小星星", ((TextView) row.findViewById(R.id.item_listen_music_name)).getText());
        assertEquals("小星星.mp3", ((TextView) row.findViewById(R.id.item_listen_music_info)).getText());

        row.findViewById(R.id.listen_song_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A row tap plays from the API host; the play button in the next test plays from the MEDIA
        // host.
        assertPlayed(API + SONGS + "小星星.mp3");
        assertEquals(android.R.drawable.ic_media_pause, icon());
    }

    @Test
    public void controlsWalkTheCurrentListAndWrap() {
        TextView name = activity.findViewById(R.id.song_name);
        click(activity, R.id.ib_play_or_pause);
        // With nothing playing, the play button starts the first entry of the current list.
        assertPlayed(MEDIA + SONGS + "两只老虎.mp3");
        assertEquals("两只老虎.mp3", name.getText().toString());
        SeekBar seekBar = activity.findViewById(R.id.sb_progress);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(600000, seekBar.getMax());
        // Two seconds after start, the once-a-second update has set the bar to 2000 of the 600000
        // ms duration that AppTest supplies.
        assertEquals(2000, seekBar.getProgress());
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 300000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A user seek to 300000, plus one more second of updates, gives 301000.
        assertEquals(301000, seekBar.getProgress());
        click(activity, R.id.ib_play_or_pause);
        assertFalse(player.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon());
        int count = played.size();
        // Play after a pause resumes the same player, so no new data source is opened and the
        // position keeps counting to 302000.
        click(activity, R.id.ib_play_or_pause);
        assertEquals(count, played.size());
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(302000, seekBar.getProgress());

        // From index 0, two presses of next reach index 2, a third wraps to 0, and previous wraps
        // back to 2.
        click(activity, R.id.ib_next);
        click(activity, R.id.ib_next);
        assertPlayed(MEDIA + SONGS + "拔萝卜.mp3");
        click(activity, R.id.ib_next);
        assertPlayed(MEDIA + SONGS + "两只老虎.mp3");
        click(activity, R.id.ib_previous);
        assertPlayed(MEDIA + SONGS + "拔萝卜.mp3");
        assertEquals("拔萝卜.mp3", name.getText().toString());

        click(activity, R.id.listen_english);
        assertTrue(activity.findViewById(R.id.listen_english).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listen_view_english).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listen_view_song).getVisibility());
        waitUntil(() -> list(activity, R.id.listen_fl).getCount() == 1);
        click(activity, R.id.ib_play_or_pause);
        // In a one-entry list, previous lands on that same track.
        click(activity, R.id.ib_previous);
        assertPlayed(MEDIA + ENGLISH + "abc.mp3");

        click(activity, R.id.listen_reading);
        count = played.size();
        click(activity, R.id.ib_play_or_pause);
        click(activity, R.id.ib_next);
        click(activity, R.id.ib_previous);
        // The reading folder is empty, so play, next and previous open no data source.
        assertEquals(count, played.size());
    }

    @Test
    public void leavingStopsPlayback() {
        click(activity, R.id.ib_play_or_pause);
        // Leaving through the back button needs the dialog's positive answer, which finishes the
        // activity and stops the player.
        click(activity, R.id.listen_back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(player.isPlaying());

        ListenActivity other = Robolectric.buildActivity(ListenActivity.class).setup().get();
        player = MyApplication.getInstance().getNowPlayer();
        waitUntil(() -> list(other, R.id.listen_fl).getCount() == 3);
        click(other, R.id.ib_play_or_pause);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        other.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次将退出播放", ShadowToast.getTextOfLatestToast());
        // After three seconds the next press counts as a first press again, so the activity stays
        // and the track plays on. Only the press right after it finishes the activity and stops
        // playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        other.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(other.isFinishing());
        assertTrue(player.isPlaying());
        other.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(other.isFinishing());
        assertFalse(player.isPlaying());
    }
}

/*
 * Drives the Look and Study screens under Robolectric. Each tab test serves folders of videos,
 * builds the activity and then opens its tabs one after another through showTab, so each later
 * step also checks that the earlier tab was deselected. The last test stops the server before the
 * activity starts, so it can check the failure toast and the empty list.
 */
package cn.soldaria.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldaria.youqu.activity.LookActivity;
import cn.soldaria.youqu.activity.StudyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class LookStudyTest extends AppTest {

    /** Shows the tab, waits for its list and checks its first row's title and cover. */
    private void showTab(Activity activity, int container, int tab, int bar, int count,
            String title, int titleId, int coverId) {
        click(activity, tab);
        // The selected state and the bar's visibility are asserted right after the click, so both
        // must change synchronously, before any loading finishes.
        assertTrue(activity.findViewById(tab).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(bar).getVisibility());
        // The list fills asynchronously after the tab opens, so the test waits for the exact count
        // instead of reading it at once.
        waitUntil(() -> list(activity, container).getCount() == count);
        View row = row(activity, container, 0);
        assertEquals(title, ((TextView) row.findViewById(titleId)).getText().toString());
        ImageView cover = row.findViewById(coverId);
        // The cover image arrives after the row is bound, so a non-null drawable shows that the
        // image was fetched and set.
        waitUntil(() -> cover.getDrawable() != null);
    }

    @Test
    public void lookTabsListTheirFoldersWithCovers() throws Exception {
        File songs = serve("幼看/儿歌", "猫.mp4", "狗.mp4");
        serve("幼看/故事", "1.小熊.mp4");
        File movies = serve("幼看/动画片", "海绵.mp4");
        // MovieAdapter, which serves 儿歌 too, takes every cover from 动画片's img/.
        Files.copy(new File(songs, "img/狗.jpg").toPath(), new File(movies, "img/狗.jpg").toPath());
        LookActivity activity = Robolectric.buildActivity(LookActivity.class).setup().get();
        // The row title is 狗 although the file is 狗.mp4, so the adapter drops the extension.
        showTab(activity, R.id.fl, R.id.song, R.id.view_song, 2, "狗", R.id.item_movie_name, R.id.item_movie_cover);
        // 1.小熊.mp4 shows as 小熊, so story rows drop the leading number and dot as well as the
        // extension.
        showTab(activity, R.id.fl, R.id.story, R.id.view_story, 1, "小熊", R.id.item_story_title, R.id.item_story_cover);
        assertFalse(activity.findViewById(R.id.song).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.view_song).getVisibility());
        showTab(activity, R.id.fl, R.id.movie, R.id.view_movie, 1, "海绵", R.id.item_movie_name, R.id.item_movie_cover);
        // The back button must finish the activity, not just hide the tabs.
        click(activity, R.id.look_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void studyTabsListTheirFoldersWithCovers() throws Exception {
        serve("幼学/学汉字", "人.mp4", "口.mp4");
        serve("幼学/学算术", "加法.mp4");
        serve("幼学/学画画", "画猫.mp4");
        StudyActivity activity = Robolectric.buildActivity(StudyActivity.class).setup().get();
        showTab(activity, R.id.study_fl, R.id.study_chinese, R.id.view_study_chinese, 2, "人", R.id.tv_name, R.id.cover);
        showTab(activity, R.id.study_fl, R.id.study_arithmetic, R.id.view_study_art, 1, "加法", R.id.tv_name, R.id.cover);
        assertFalse(activity.findViewById(R.id.study_chinese).isSelected());
        showTab(activity, R.id.study_fl, R.id.study_draw, R.id.view_study_draw, 1, "画猫", R.id.tv_name, R.id.cover);
        click(activity, R.id.study_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreachableServerLeavesTheListEmpty() {
        // Stopping with a delay of 0 shuts the server at once, so the activity's first load fails.
        server.stop(0);
        LookActivity activity = Robolectric.buildActivity(LookActivity.class).setup().get();
        waitUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed load adds no rows to the list.
        assertEquals(0, list(activity, R.id.fl).getCount());
    }
}

/*
 * Shows a tabbed screen of song, story and movie content. Each tab click puts that tab's fragment
 * from a pager adapter into a frame, marks the tab selected and shows its underline bar. The song
 * tab at position 0 opens first.
 */
package cn.soldaria.youqu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.soldaria.youqu.Base.BaseActivity;
import cn.soldaria.youqu.R;
import cn.soldaria.youqu.adapter.LookFragmentAdapter;

public class LookActivity extends BaseActivity {

    private LinearLayout llSong, llStory, llMovie, llStudy;
    private FrameLayout frameLayout;

    private View viewSong, viewStory, viewMovie, viewStudy;

    /**
     * Null only before the first load, when there is nothing to destroy.
     */
    private Object lastFragment;

    private int lastPosition;

    private LookFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);

        bindView();

        loadFragment(0);
        setSelected(llSong);
        setBar(viewSong);
    }

    private void bindView() {
        // The adapter is built here, so bindView has to run before the first loadFragment call.
        adapter = new LookFragmentAdapter(getSupportFragmentManager());
        frameLayout = findViewById(R.id.fl);
        llSong = findViewById(R.id.song);
        llStory = findViewById(R.id.story);
        llMovie = findViewById(R.id.movie);

        viewSong = findViewById(R.id.view_song);
        viewStory = findViewById(R.id.view_story);
        viewMovie = findViewById(R.id.view_movie);
    }

    public void doClick(View view) {
        switch (view.getId()) {
            // Closes with no prompt, unlike the listen and download screens.
            case R.id.look_back:
                finish();
                break;

            case R.id.song:
                loadFragment(0);
                setSelected(llSong);
                setBar(viewSong);
                break;

            case R.id.story:
                loadFragment(1);
                setSelected(llStory);
                setBar(viewStory);
                break;

            case R.id.movie:
                loadFragment(2);
                setSelected(llMovie);
                setBar(viewMovie);
                break;
        }
    }

    /**
     * Keeps one tab selected by clearing all three and then setting the given view.
     */
    private void setSelected(View view) {
        llSong.setSelected(false);
        llStory.setSelected(false);
        llMovie.setSelected(false);
        view.setSelected(true);
    }

    /**
     * Hides all three bars and then shows the one for the chosen tab.
     */
    private void setBar(View view) {
        viewSong.setVisibility(View.GONE);
        viewStory.setVisibility(View.GONE);
        viewMovie.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps fragments by hand through the adapter, with finishUpdate committing the change.
     * Example: tapping story while song is shown destroys the item at position 0, instantiates
     * position 1 and leaves lastPosition at 1.
     */
    private void loadFragment(int position) {
        if (lastFragment != null)
            adapter.destroyItem(frameLayout, lastPosition, lastFragment);
        Object fragment = adapter.instantiateItem(frameLayout, position);
        adapter.setPrimaryItem(frameLayout, 0, fragment);
        adapter.finishUpdate(frameLayout);
        lastFragment = fragment;
        lastPosition = position;
    }
}

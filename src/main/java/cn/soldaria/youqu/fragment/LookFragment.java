/*
 * Chooses the folder URL and the adapter from the pager position.
 */
package cn.soldaria.youqu.fragment;

import android.widget.BaseAdapter;

import cn.soldaria.youqu.Base.BaseFragment;
import cn.soldaria.youqu.adapter.MovieAdapter;
import cn.soldaria.youqu.adapter.StoryAdapter;

/**
 * 幼看's positions 0 儿歌, 1 故事 (StoryAdapter) and 2 动画片; 儿歌 has no adapter of its own, so
 * MovieAdapter serves it.
 */
public class LookFragment extends BaseFragment {

    private static final String[] URLS = {
            "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E7%9C%8B/%E5%84%BF%E6%AD%8C/",
            "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E7%9C%8B/%E6%95%85%E4%BA%8B/",
            "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E7%9C%8B/%E5%8A%A8%E7%94%BB%E7%89%87/"};

    @Override
    protected String getUrl() {
        // The position must be 0 to 2; any other index is out of range for URLS.
        return URLS[getPosition()];
    }

    @Override
    protected BaseAdapter getAdapter() {
        // Both adapters are built over the base class's names list, so rows appear as soon as the
        // folder load refills it.
        return getPosition() == 1 ? new StoryAdapter(names, getActivity())
                : new MovieAdapter(names, getActivity());
    }
}

/*
 * Subclasses override only getAction, which indexes URLS and is also handed to ListenMusicAdapter.
 */
package cn.soldaria.youqu.fragment;

import android.widget.BaseAdapter;

import cn.soldaria.youqu.Base.BaseFragment;
import cn.soldaria.youqu.MyApplication;
import cn.soldaria.youqu.adapter.ListenMusicAdapter;

/**
 * 儿歌: the folder of ListenMusicAdapter's action 0. The list shown is the app's current list.
 */
public class ListenFragment extends BaseFragment {

    /**
     * Indexed by getAction: entries 0, 1 and 2 serve this class, EnglishFragment and
     * ReadingFragment.
     */
    private static final String[] URLS = {
            "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%90%AC/%E5%84%BF%E6%AD%8C/",
            "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%90%AC/%E8%8B%B1%E8%AF%AD/",
            "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%90%AC/%E8%AF%B5%E8%AF%BB/"};

    protected int getAction() {
        return 0;
    }

    @Override
    protected String getUrl() {
        return URLS[getAction()];
    }

    @Override
    protected BaseAdapter getAdapter() {
        // Hands the app this fragment's names list before the folder has loaded. BaseFragment
        // refills that list in place, so once loading ends the current list holds the file names.
        MyApplication.getInstance().setNowMusics(names);
        return new ListenMusicAdapter(getActivity(), names,
                MyApplication.getInstance().getNowPlayer(), getAction());
    }
}

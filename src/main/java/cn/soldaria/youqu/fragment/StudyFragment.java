/*
 * Lists the study folder chosen by pager position and passes that same position to
 * BodyStudyAdapter along with the names.
 */
package cn.soldaria.youqu.fragment;

import android.widget.BaseAdapter;

import cn.soldaria.youqu.Base.BaseFragment;
import cn.soldaria.youqu.adapter.BodyStudyAdapter;

/**
 * 幼学's positions 0 学汉字, 1 学算术 and 2 学画画: the folders above BodyStudyAdapter's img/ folders.
 */
public class StudyFragment extends BaseFragment {

    private static final String[] URLS = {
            "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%AD%A6/%E5%AD%A6%E6%B1%89%E5%AD%97/",
            "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%AD%A6/%E5%AD%A6%E7%AE%97%E6%9C%AF/",
            "http://api.app.example/uploads/%E5%B9%BC%E8%B6%A3/%E5%B9%BC%E5%AD%A6/%E5%AD%A6%E7%94%BB%E7%94%BB/"};

    @Override
    protected String getUrl() {
        // Only positions 0 to 2 are valid, and StudyFragmentAdapter creates only those.
        return URLS[getPosition()];
    }

    @Override
    protected BaseAdapter getAdapter() {
        return new BodyStudyAdapter(getActivity(), names, getPosition());
    }
}

/*
 * Builds a new fragment each time the pager asks for one: a DownloadFragment for index 3 and a
 * MyDownFragment for any other index. getCount reports two pages.
 */
package cn.soldaria.youqu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.soldaria.youqu.fragment.DownloadFragment;
import cn.soldaria.youqu.fragment.MyDownFragment;

/**
 * DownActivity's pages: position 0 the music page, position 3 the download page.
 */
public class DownFragmentAdapter extends FragmentPagerAdapter {
    public DownFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return i == 3 ? new DownloadFragment() : new MyDownFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}

/*
 * Makes each page a new LookFragment that stores its index as the position argument, which then
 * picks both the folder URL and the adapter. getCount limits the pager to three pages.
 */
package cn.soldaria.youqu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.soldaria.youqu.fragment.LookFragment;

/**
 * LookActivity's pages: 0 儿歌, 1 故事, 2 动画片.
 */
public class LookFragmentAdapter extends FragmentPagerAdapter {
    public LookFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return new LookFragment().setPosition(i);
    }

    @Override
    public int getCount() {
        return 3;
    }
}

/*
 * Makes each page a new StudyFragment that stores its index as the position argument, which
 * selects the folder URL and is passed on to BodyStudyAdapter. getCount limits the pager to three
 * pages.
 */
package cn.soldaria.youqu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.soldaria.youqu.fragment.StudyFragment;

/**
 * StudyActivity's pages: 0 学汉字, 1 学算术, 2 学画画.
 */
public class StudyFragmentAdapter extends FragmentPagerAdapter {
    public StudyFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return new StudyFragment().setPosition(i);
    }

    @Override
    public int getCount() {
        return 3;
    }
}

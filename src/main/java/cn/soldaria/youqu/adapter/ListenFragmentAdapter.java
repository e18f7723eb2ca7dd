/*
 * Supplies the pages of a fragment pager, building a fresh fragment for the requested position in
 * getItem. getCount reports three pages, and the pager only requests positions below that count.
 */
package cn.soldaria.youqu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.soldaria.youqu.fragment.EnglishFragment;
import cn.soldaria.youqu.fragment.ListenFragment;
import cn.soldaria.youqu.fragment.MyDownFragment;
import cn.soldaria.youqu.fragment.ReadingFragment;

public class ListenFragmentAdapter extends FragmentPagerAdapter {
    public ListenFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        //声明一个碎片
        Fragment fr = null;
        //根据位置创建相应的子碎片
        switch (i) {
            case 0:
                fr = new ListenFragment();
                break;
            case 1:
                fr = new EnglishFragment();
                break;
            case 2:
                fr = new ReadingFragment();
                break;
            case 3:
                fr = new MyDownFragment();
                break;
        }
        //返回
        return fr;
    }

    @Override
    public int getCount() {
        //3个子碎片
        return 3;
    }
}

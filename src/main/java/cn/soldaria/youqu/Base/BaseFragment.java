/*
 * Builds a list screen over one server folder. onCreateView inflates a ListView and asks the
 * subclass for its adapter and URL. FolderLoader then refills names on the main thread and the
 * adapter is told to redraw. Subclass adapters are built over names, so new rows show up without a
 * new adapter.
 */
package cn.soldaria.youqu.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.soldaria.youqu.R;
import cn.soldaria.youqu.net.FolderLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the file names of one server folder with the adapter that the subclass makes over names.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Each load clears this list and refills it in place; the list object itself is never
     * replaced.
     */
    protected List<String> names = new ArrayList<String>();

    protected abstract String getUrl();

    protected abstract BaseAdapter getAdapter();

    /**
     * For the fragments that one class serves at several positions of their pager.
     */
    public BaseFragment setPosition(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);
        return this;
    }

    /**
     * Throws if setPosition was never called, because getArguments() is then null.
     */
    protected int getPosition() {
        return getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        final BaseAdapter adapter = getAdapter();
        listView.setAdapter(adapter);
        FolderLoader.load(getActivity(), getUrl(), new FolderLoader.CallBack() {
            @Override
            public void onLoad(List<String> list) {
                names.clear();
                names.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
        return listView;
    }
}

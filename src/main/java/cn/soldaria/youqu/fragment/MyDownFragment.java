/*
 * Lists the local tracks that LocalMusic finds, with no network load. The scan runs each time the
 * view is built. It fills two lists in the same order, so row i's title and entry i of the current
 * list refer to the same track.
 */
package cn.soldaria.youqu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.soldaria.youqu.MyApplication;
import cn.soldaria.youqu.R;
import cn.soldaria.youqu.model.Down;
import cn.soldaria.youqu.util.LocalMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded tracks: their titles are shown and their paths become the app's current list.
 */
public class MyDownFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        List<String> titles = new ArrayList<String>();
        List<String> paths = new ArrayList<String>();
        for (Down down : LocalMusic.getData()) {
            titles.add(down.getTitle());
            paths.add(down.getPath());
        }
        // Replaces the app's current list on every view build, so the player controls then walk
        // local file paths instead of a server folder.
        MyApplication.getInstance().setNowMusics(paths);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, titles));
        return listView;
    }
}

/*
 * Selects the third URL in ListenFragment's URLS and passes action 2 to the adapter.
 */
package cn.soldaria.youqu.fragment;

/**
 * 诵读: ListenMusicAdapter's action 2.
 */
public class ReadingFragment extends ListenFragment {

    @Override
    protected int getAction() {
        return 2;
    }
}

/*
 * Selects the second URL in ListenFragment's URLS and passes action 1 to the adapter.
 */
package cn.soldaria.youqu.fragment;

/**
 * 英语: ListenMusicAdapter's action 1.
 */
public class EnglishFragment extends ListenFragment {

    @Override
    protected int getAction() {
        return 1;
    }
}

/*
 * Holds app-wide playback state in the one Application object: the current track list, a track
 * index and the active player. Any screen reaches it through the static instance that onCreate
 * sets.
 */
package cn.soldaria.youqu;

import android.app.Application;

import cn.soldaria.youqu.util.Player;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    // 用于存放当前播放的音乐列表
    private List<String> musics;
    private int index;
    // 用于存放当前播放器信息
    private Player player;

    /**
     * Set in onCreate, so getInstance returns null until that has run.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void setNowMusics(List<String> list) {
        // A null list is stored as an empty one. Once this has been called, getNowMusics never
        // returns null; before the first call it does.
        this.musics = list == null ? new ArrayList<String>() : list;
    }

    public List<String> getNowMusics() {
        return musics;
    }

    public void setNowPlayer(Player p) {
        // A null player is ignored and the earlier one is kept.
        if (p != null) {
            this.player = p;
        }
    }

    public Player getNowPlayer() {
        return player;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public int getIndex() {
        return index;
    }
}

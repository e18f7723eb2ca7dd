package cn.soldaria.youqu.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.soldaria.youqu.util.MsgUtil;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the names of the files in a server folder, whose URL answers a JSON array of them.
 */
public class FolderLoader {

    public interface CallBack {
        void onLoad(List<String> names);
    }

    /**
     * Loads on a worker thread and hands the names back on the main thread. When the server can't
     * be reached or answers an error, a toast says so and the callback is not called.
     */
    public static void load(final Context context, final String url, final CallBack callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    JSONArray array = new JSONArray(body.toString("UTF-8"));
                    final List<String> names = new ArrayList<String>();
                    for (int i = 0; i < array.length(); i++) {
                        names.add(array.getString(i));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoad(names);
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MsgUtil.toast(context, "加载失败");
                        }
                    });
                }
            }
        }.start();
    }
}

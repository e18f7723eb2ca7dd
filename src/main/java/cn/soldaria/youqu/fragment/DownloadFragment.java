/*
 * Runs one download on a worker thread and draws its progress on the main thread. onCreate reads
 * the name and path extras and starts FileDownloader. Each byte count it reports is posted to the
 * main thread, where it is stored and drawn. Because the counts live in fields, the view can be
 * rebuilt at the last known progress. The end of the download is announced only by a toast.
 */
package cn.soldaria.youqu.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.soldaria.youqu.MyApplication;
import cn.soldaria.youqu.R;
import cn.soldaria.youqu.net.DownloadProgressListener;
import cn.soldaria.youqu.net.FileDownloader;
import cn.soldaria.youqu.util.MsgUtil;

import java.io.File;
import java.io.IOException;

/**
 * The download page: downloads the intent's path to the storage root under its name. The download
 * starts once, when the page is created; its view, made again on each visit, shows the progress.
 */
public class DownloadFragment extends Fragment {

    /**
     * Created along with the fragment on the main thread, so runnables posted from the download
     * thread run there.
     */
    private Handler handler = new Handler();
    private ProgressBar progressBar;
    private TextView tvPercent;
    private String name;
    /**
     * The content length sent by the server. It stays 0 until the connection answers, and it is -1
     * when no length is sent.
     */
    private int fileSize;
    private int size;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getActivity().getIntent().getStringExtra("name");
        final String path = getActivity().getIntent().getStringExtra("path");
        // Without a path nothing downloads, and the name field carries the message that
        // onCreateView shows instead.
        if (path == null) {
            name = "没有下载任务";
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    FileDownloader downloader = new FileDownloader(path,
                            new File(Environment.getExternalStorageDirectory(), name));
                    fileSize = downloader.getFileSize();
                    downloader.download(new DownloadProgressListener() {
                        @Override
                        public void onDownloadSize(final int downloaded) {
                            // Progress arrives on the download thread, so size and the views are
                            // changed only inside the posted runnable.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    size = downloaded;
                                    showProgress();
                                }
                            });
                        }
                    });
                    toast("下载完成");
                } catch (IOException e) {
                    toast("下载失败");
                }
            }
        }.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        progressBar = view.findViewById(R.id.download_progress);
        tvPercent = view.findViewById(R.id.download_percent);
        ((TextView) view.findViewById(R.id.download_name)).setText(name);
        showProgress();
        return view;
    }

    private void showProgress() {
        // Drawing waits until a positive size is known, which also keeps the division below from
        // being by zero.
        if (fileSize > 0) {
            progressBar.setMax(fileSize);
            progressBar.setProgress(size);
            // The long multiply avoids overflow: 50000 of 50000 bytes gives 5000000 / 50000 =
            // 100%, while an int product would overflow once size passes about 21 MB.
            tvPercent.setText(size * 100L / fileSize + "%");
        }
    }

    private void toast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so showing the toast does not depend on the
                // fragment still being attached.
                MsgUtil.toast(MyApplication.getInstance(), msg);
            }
        });
    }
}

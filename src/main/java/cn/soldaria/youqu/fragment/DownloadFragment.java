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

import cn.soldaria.youqu.R;
import cn.soldaria.youqu.net.DownloadProgressListener;
import cn.soldaria.youqu.net.FileDownloader;
import cn.soldaria.youqu.util.MsgUtil;

import java.io.File;
import java.io.IOException;

/**
 * The download page: downloads the intent's path to the storage root under its name.
 */
public class DownloadFragment extends Fragment {

    private Handler handler = new Handler();
    private ProgressBar progressBar;
    private TextView tvPercent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
        tvPercent = (TextView) view.findViewById(R.id.download_percent);
        final String name = getActivity().getIntent().getStringExtra("name");
        final String path = getActivity().getIntent().getStringExtra("path");
        if (path == null) {
            ((TextView) view.findViewById(R.id.download_name)).setText("没有下载任务");
            return view;
        }
        ((TextView) view.findViewById(R.id.download_name)).setText(name);
        new Thread() {
            @Override
            public void run() {
                try {
                    FileDownloader downloader = new FileDownloader(path,
                            new File(Environment.getExternalStorageDirectory(), name));
                    final int fileSize = downloader.getFileSize();
                    downloader.download(new DownloadProgressListener() {
                        @Override
                        public void onDownloadSize(final int size) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setMax(fileSize);
                                    progressBar.setProgress(size);
                                    tvPercent.setText(size * 100L / fileSize + "%");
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
        return view;
    }

    private void toast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MsgUtil.toast(getActivity(), msg);
            }
        });
    }
}

/*
 * Callback through which a download reports its progress as an int size.
 */
package cn.soldaria.youqu.net;

public interface DownloadProgressListener {
    public void onDownloadSize(int size);
}

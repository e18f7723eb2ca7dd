package cn.soldaria.youqu.net;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL to a file. The constructor connects, so the file size is known before the
 * download starts.
 */
public class FileDownloader {

    private HttpURLConnection conn;
    private File file;
    private int fileSize;

    /**
     * Throws when the server can't be reached or answers anything but 200.
     */
    public FileDownloader(String path, File file) throws IOException {
        // The file name comes unencoded after the encoded folder: encode what it adds.
        conn = (HttpURLConnection) new URL(Uri.encode(path, "@#&=*+-_.,:!?()/~'%")).openConnection();
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(path + ": " + conn.getResponseCode());
        }
        fileSize = conn.getContentLength();
        this.file = file;
    }

    public int getFileSize() {
        return fileSize;
    }

    /**
     * Reports the bytes received so far after each read. On failure the partial file is deleted.
     */
    public void download(DownloadProgressListener listener) throws IOException {
        int size = 0;
        try {
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    size += n;
                    listener.onDownloadSize(size);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }
}

/*
 * Collects the .mp3 files lying directly in the external storage root into a list of Down entries,
 * each with its path and a title. Subdirectories are not searched. If storage isn't mounted, or
 * the root is missing or can't be listed, an empty list comes back instead of null.
 */
package cn.soldaria.youqu.util;

import android.os.Environment;

import cn.soldaria.youqu.model.Down;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalMusic {

    public static List<Down> getData() {
        List<Down> musics = new ArrayList<Down>();

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            String SDCardRoot = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator;

            File dir = new File(SDCardRoot);
            File[] files = null;
            if (dir.exists()) {
                files = dir.listFiles();
                // listFiles() returns null when the directory can't be read
                if (files == null) {
                    return musics;
                }
                for (File file : files) {
                    // The extension check ignores case, so "Song.MP3" is matched as well as
                    // "song.mp3".
                    if (file.isFile()
                            && file.getName().toLowerCase(Locale.CHINA)
                                    .endsWith(".mp3")) {

                        Down down = new Down();
                        down.setPath(file.getPath());
                        // Drops the last four characters, the ".mp3" extension, so "song.mp3"
                        // becomes the title "song".
                        down.setTitle(file.getName().substring(0,
                                file.getName().length() - 4));
                        musics.add(down);
                    }
                }
            }
        }

        return musics;
    }
}

// Stand-in for the unserved Luban image compression library: only the members this app calls.
package top.zibin.luban;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Compression builder; this stand-in does not compress and hands back the loaded files. */
public class Luban {
    private final List<File> mFiles = new ArrayList<>();

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    /** Files under this size in KB would be left uncompressed. */
    public Luban ignoreBy(int size) {
        // The threshold is ignored here, unlike real Luban.
        return this;
    }

    public Luban setFocusAlpha(boolean focusAlpha) {
        return this;
    }

    public Luban load(File file) {
        mFiles.add(file);
        return this;
    }

    public List<File> get() throws IOException {
        return new ArrayList<>(mFiles);
    }
}

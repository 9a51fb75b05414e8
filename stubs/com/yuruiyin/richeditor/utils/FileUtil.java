// Stand-in for the unserved RichEditor library (com.yuruiyin.richeditor): only the members this app calls.
package com.yuruiyin.richeditor.utils;

import java.util.Locale;

public class FileUtil {
    /** The file's type from its name's extension, lower case (e.g. "gif"); "" when it has none. */
    public static String getFileType(String path) {
        if (path == null) return "";
        String name = path.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}

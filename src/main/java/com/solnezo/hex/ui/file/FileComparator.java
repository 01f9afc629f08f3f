/*
 * Orders directories before everything else, then sorts within each group by the full path string
 * using String.compareTo, which is case-sensitive.
 */
package com.solnezo.hex.ui.file;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator<File> {

    @Override
    public final int compare(File l, File r) {

        boolean ldir = l.isDirectory();
        boolean rdir = r.isDirectory();
        if (ldir == rdir) {
            return l.getPath().compareTo(r.getPath());
        }
        return ldir ? -1 : 1;
    }

}

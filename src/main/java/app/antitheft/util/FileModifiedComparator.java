/*
 * A stateless comparator shared through one instance, so callers need not create their own.
 */
package app.antitheft.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last-modified time, oldest first; TalviTecFragment reverses the sorted list to
 * show the newest selfie first.
 */
public final class FileModifiedComparator implements Comparator<File> {
    public static final FileModifiedComparator INSTANCE = new FileModifiedComparator();

    private FileModifiedComparator() {
    }

    @Override
    public int compare(File first, File second) {
        // Long.compare avoids the overflow that subtracting two timestamps could cause; equal
        // times compare as 0 and leave their order to the sort.
        return Long.compare(first.lastModified(), second.lastModified());
    }
}

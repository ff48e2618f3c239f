/*
 * Comparator for File objects that sorts a file list with the parent entry on top.
 */
package com.dorrorel.android.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders ".." first, then directories before other files, then by path name.
 */
class FileNameComparator implements Comparator {

	public int compareFiles(File file1, File file2) {
		if (file1.getName().equals("..")) {
			return -1;
		}
		if (file2.getName().equals("..")) {
			return 1;
		}
		boolean directory1 = file1.isDirectory();
		boolean directory2 = file2.isDirectory();
		if (directory1 && !directory2) {
			return -1;
		}
		if (directory2 && !directory1) {
			return 1;
		}
		// Ties between two directories or two plain files fall to File.compareTo, which compares
		// whole abstract pathnames, not just names.
		return file1.compareTo(file2);
	}

	public int compare(Object file1, Object file2) {
		return compareFiles((File)file1, (File)file2);
	}
}

/*
 * Provides file helpers: copyFile streams one file into another and reports success as a boolean,
 * and deleteRecursively removes a file or a whole directory tree, children before their parent.
 */
package fileutil;

import app.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public abstract class FileUtils {

	public static final boolean DEBUG = AppConfig.DEBUG;

	/** 复制文件 */
	public static boolean copyFile(File srcFile, File destFile) {
		// A missing source returns false before destFile is opened, so the destination is not
		// created.
		if (!srcFile.exists()) return false;

		FileInputStream fileIn = null;
		FileOutputStream fileOut = null;
		try {
			fileIn = new FileInputStream(srcFile);
			fileOut = new FileOutputStream(destFile);

			byte[] buffer = new byte[4096];
			int byteRead;
			// The data is copied in 4096-byte chunks; an empty source still produces an empty
			// destination and returns true.
			while ((byteRead = fileIn.read(buffer)) > 0) {
				fileOut.write(buffer, 0, byteRead);
			}
			fileOut.flush();
			return true;
		} catch (Exception e) {
			if (DEBUG) e.printStackTrace();
		} finally {
			AppConfig.closeQuietly(fileIn);
			AppConfig.closeQuietly(fileOut);
		}
		return false;
	}

	/** 删除文件或目录 */
	public static void deleteRecursively(File fileOrDirectory) {
		if(fileOrDirectory!=null && fileOrDirectory.exists()){
			deleteRecursion(fileOrDirectory);
		}
	}
	private static void deleteRecursion(File fileOrDirectory){
		if (fileOrDirectory.isFile()) {
			fileOrDirectory.delete();
		 	return;
		}
		File[] children = fileOrDirectory.listFiles();
		// listFiles returns null when the path cannot be listed, and that case is handled like an
		// empty directory and deleted directly.
		if (children == null || children.length == 0) {
			// 目录无内容直接删除
			fileOrDirectory.delete();
		} else {
			// Children are removed first because a directory can only be deleted once it is empty.
			for (File childFile : children) {
				deleteRecursively(childFile);
			}
			fileOrDirectory.delete();
		}
	}

}

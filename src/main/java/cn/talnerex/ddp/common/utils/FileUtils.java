package cn.talnerex.ddp.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>
 * 功能描述 : 文件操作
 */
public final class FileUtils {

	/**
	 * 创建目录（含上级目录），已存在时直接返回true
	 */
	public static boolean createDir(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * 保证目录存在，同 createDir
	 */
	public static boolean prepareDirectory(String path) {
		return createDir(path);
	}

	/**
	 * 复制文件，失败时返回false
	 * @param srcPath 源文件
	 * @param destPath 目标文件
	 */
	public static boolean copyFile(String srcPath, String destPath) {
		try {
			InputStream in = new FileInputStream(srcPath);
			OutputStream out = new FileOutputStream(destPath);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}

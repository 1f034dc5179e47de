package com.ElroLia.Hotel.ToolKit.utils;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 * @ClassName: FileUtils
 */
public class FileUtils {

	/**
	 * 文件或目录是否存在；null 或空路径返回 false
	 * @Title: FileExist
	 * @param path
	 * @return boolean
	 */
	public static boolean FileExist(String path) {
		if (path == null || path.equals(""))
			return false;
		return new File(path).exists();
	}

	/**
	 * 应用私有文件目录 context.getFilesDir()，即 openFileOutput 写入的目录
	 * @Title: AppDir
	 * @param context
	 * @return String
	 */
	public static String AppDir(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * SD卡根目录；未挂载时返回 ""
	 * @Title: getSDPath
	 * @return String
	 */
	public static String getSDPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File sdDir = Environment.getExternalStorageDirectory();
			if (sdDir != null)
				return sdDir.getAbsolutePath();
		}
		return "";
	}

	/**
	 * 删除文件，文件不存在时什么也不做
	 * @Title: DeleteFile
	 * @param path
	 */
	public static void DeleteFile(String path) {
		if (path == null || path.equals(""))
			return;
		File file = new File(path);
		if (file.exists())
			file.delete();
	}

	/**
	 * 移动文件，已有的目标文件被替换。不能直接改名（如从应用目录到SD卡）时先复制再删除源文件
	 * @Title: MoveFile
	 * @param from
	 * @param to
	 */
	public static void MoveFile(String from, String to) {
		File source = new File(from);
		if (!source.exists())
			return;
		File target = new File(to);
		File parent = target.getParentFile();
		if (parent != null && !parent.exists())
			parent.mkdirs();
		if (target.exists())
			target.delete();
		if (source.renameTo(target))
			return;

		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
			byte[] buff = new byte[8 * 1024];
			int len;
			while ((len = in.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		source.delete();
	}

	/**
	 * 把 assets 中的密钥文件复制到 CommonUtils.getSuitableDir(context) + "/bw_Key"
	 * @Title: InitBwKey
	 * @param assetName assets 下的文件名
	 * @param context
	 */
	public static void InitBwKey(String assetName, Context context) {
		File key = new File(CommonUtils.getSuitableDir(context) + "/bw_Key");
		File parent = key.getParentFile();
		if (parent != null && !parent.exists())
			parent.mkdirs();

		try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(key)) {
			byte[] buff = new byte[8 * 1024];
			int len;
			while ((len = in.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 不留下只写了一半的密钥文件
			key.delete();
		}
	}

	/**
	 * 用 Java 序列化把对象转成字节数组，存入数据库 BLOB 字段；失败时返回 null
	 * @Title: serializableObject
	 * @param obj 须实现 Serializable
	 * @return byte[]
	 */
	public static byte[] serializableObject(Object obj) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
			oos.writeObject(obj);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bos.toByteArray();
	}

	/**
	 * serializableObject 的逆操作，把 BLOB 字节还原成对象；null 或失败时返回 null
	 * @Title: unSerializableObject
	 * @param data
	 * @return Object
	 */
	public static Object unSerializableObject(byte[] data) {
		if (data == null)
			return null;
		try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))) {
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

package com.rennevan.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * File helpers for serialized objects and PNG images. I/O failures are printed or turned into null
 * and are never thrown to the caller.
 */
public class MyStoreUtil {
    public static ChangeQuickRedirect changeQuickRedirect;


    /***
     * 把数据对象写到文件file
     */
    public static final void saveObject(String savePath, Object writeObject) {
        if (PatchProxy.proxy(new Object[]{savePath, writeObject}, null, changeQuickRedirect, true, 3242, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            File file = new File(savePath);
            // A missing parent directory gives FileNotFoundException. getSaveFilePath creates the
            // directory beforehand.
            fileOutputStream = new FileOutputStream(file);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // writeObject needs a Serializable graph. A NotSerializableException is an
            // IOException, so it is caught below and leaves a partly written file.
            objectOutputStream.writeObject(writeObject);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The object stream is closed first so its buffered bytes are flushed to the file
                // stream. The later close of the file stream then does nothing.
                if (objectOutputStream !=null){
                    objectOutputStream.close();
                }
                if (fileOutputStream != null){
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 存储到本地
     */
    public static void saveBitmap(String savePath,Bitmap bitmap){
        if (PatchProxy.proxy(new Object[]{savePath,bitmap},null,changeQuickRedirect,true,3243,new Class[]{String.class,Bitmap.class},Void.TYPE).isSupported){
            return;
        }
        File file = MyFileUtils.getFile(savePath);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG,100,outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /***
     * 通过文件file读取数据对象
     */
    public static final Object restoreObject(String filePath) {
        // Returns null for a missing file, a read failure or an unknown class alike. A null result
        // therefore does not tell these cases apart.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 3244, new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        File restoreFile = new File(filePath);
        if (!restoreFile.exists()) {
            return null;
        }
        ObjectInputStream oin = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(restoreFile);
            oin = new ObjectInputStream(fis);
            return oin.readObject();
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        } finally {
            try {
                if (oin != null) {
                    oin.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                // closing failures are ignored
            }
        }
    }

    /**
     * Ensures directory dirPath exists and returns dirPath joined with fileName. For example
     * "/data/x" and "a.bin" give "/data/x/a.bin". A failed mkdirs is only logged.
     */
    public static String getSaveFilePath(String dirPath, String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dirPath, fileName}, null, changeQuickRedirect, true, 3245, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        File file = new File(dirPath);
        if (!file.exists()) {
            Log.i("file", "文件不存在  创建文件    " + file.mkdirs());
        }
        return dirPath + File.separator + fileName;
    }
}

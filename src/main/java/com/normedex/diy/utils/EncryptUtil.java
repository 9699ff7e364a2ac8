/*
 * Compresses and encodes rather than encrypts: compressData deflates the string's bytes with zlib
 * and Base64-encodes them with newlines removed, and decompressData reverses this. Both use the
 * platform default charset and return null on failure.
 */
package com.normedex.diy.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

public class EncryptUtil {

    public static String compressData(String originalData) {
        try {
            //生成的字节数组存放在ByteArrayOutputStream中
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //将bos与压缩流关联
            DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(bos);
            deflaterOutputStream.write(originalData.getBytes());
            // Closing finishes the deflate stream, so bos holds the complete compressed data
            // before it is read.
            deflaterOutputStream.close();
            //转成去掉换行的Base64字符串
            return new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT)).replace("\n","");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decompressData(String compressedData) {
        try {
            //生成的字节数组存放在ByteArrayOutputStream中
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //将bos与解压缩流关联
            InflaterOutputStream inflaterOutputStream = new InflaterOutputStream(bos);
            // Base64.DEFAULT decoding accepts the newline-free output of compressData.
            inflaterOutputStream.write(Base64.decode(compressedData.getBytes(), Base64.DEFAULT));
            // Closing flushes the remaining inflated bytes into bos.
            inflaterOutputStream.close();
            //由字节数组生成字符串
            return new String(bos.toByteArray());
        } catch (Exception e) {
            // Also catches invalid Base64 or corrupt compressed input, which yields null.
            e.printStackTrace();
            return null;
        }
    }
}

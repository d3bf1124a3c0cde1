/*
 * Loads the ddp_aes native library when the class loads and exposes its native AES encryption.
 */
package cn.talnerex.ddp.jni;

/**
 * Android中的AES加密
 * 
 */
public class Aes {

    // 加载AES加密库
    static {
        System.loadLibrary("ddp_aes");
    }

    // 加密
    public native static String aesEncrypt(String inputContent);

}

/*
 * Wraps a native phone-number library that is loaded when the class initialises. initialize()
 * passes three data-file paths to the native init under a shared lock and stores the result.
 * isInitialized() reads that flag under the same lock, so threads see a consistent value. By the
 * class comment, the lookup natives are meant to be called only after a successful initialize().
 * normalizeMobileNumber runs entirely in Java.
 */
package cn.talnerex.ddp.jni;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.model.PhoneNumberDetail;
import cn.talnerex.ddp.model.PhoneNumberInfo;

/**
 * 手机号码类型过滤器（native实现）
 * 
 * 使用方法：
 * 
 * 1、判断是否需要初始化： PhoneNumberUtils.isInitialized()
 * 
 * 2、如果没有初始化，调用初始化方法，输入相关文件的位置： PhoneNumberUtils.initialize(zonePath, startQtrZonePath, endQtrZonePath)
 * 
 * 3、初始化结束后可以直接调用 PhoneNumberUtils.getPhoneNumberInfo(phoneNumber);
 * 
 */
public class PhoneNumberUtils {

    // 加载手机类型过滤器
    static{
        System.loadLibrary("phoneNumberUtils");
    }

    /**
     * Holds the result of the most recent init call, so a later failed init sets it back to false.
     * It is read and written only under lock.
     */
    private static boolean initialized = false;
    private static Object lock = new Object();

    // native层初始化
    private static native boolean init(String zonePath, String startQtrZonePath, String endQtrZonePath);
    
    public static boolean initialize(String zonePath, String startQtrZonePath, String endQtrZonePath) {
        boolean result = false;
        synchronized(lock){
            long t = System.currentTimeMillis();
            LogUtils.d("ddp", "PhoneNumberUtils开始初始化");
            initialized = init(zonePath, startQtrZonePath, endQtrZonePath);
            LogUtils.d("ddp", "PhoneNumberUtils初始化完成:", System.currentTimeMillis() -t);
            result = initialized;
        }
        return result;
    }
    
    public static boolean isInitialized() {
        boolean resule = false;
        synchronized(lock){
            LogUtils.d("ddp", "PhoneNumberUtils是否初始化?", initialized);
            resule = initialized;
        }
        return resule;
    }
    
    public static native void setImportType(int isImport);
    
    public static native PhoneNumberInfo getPhoneNumberInfo(final String phoneNumberOrig);

    public static native PhoneNumberDetail getZoneInfo(int index);

    public static native PhoneNumberDetail setCaller(String phoneNumberOrig);

    public static native PhoneNumberDetail setCaller(int phoneNumberType, int phoneNumberIsp);

    /**
     * Returns null for null or empty input. Otherwise it strips spaces and hyphens, then requires
     * 11 characters.
     */
    public static String normalizeMobileNumber(String mobileNumber) {
        if (StringUtils.isEmpty(mobileNumber)) {
            return null;
        }
        String result = mobileNumber.replace(" ", "");
        result = result.replace("-","");
        int length = result.length();

        // For example, "+86 138-0000-0000" becomes "+8613800000000" (14 characters). Its last 11,
        // "13800000000", start with 1, so they are returned. The leading-1 check applies only when
        // the input is trimmed.
        if (length > 11) {
            result = result.substring(length - 11);
            if(result.startsWith("1")) {
                return  result;
            }
            return null;
        }
        // Shorter input gives null. An exact 11-character result is returned as is, without the
        // leading-1 check.
        if (length < 11){
            return null;
        }
        return (result);
    }

}

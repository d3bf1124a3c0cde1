/*
 * Checks the app's service layer against fixed inputs, with each test standing alone. Requests are
 * encoded into brace-delimited packets, and replies are decoded with a header check. Broken
 * replies map to result codes, packets are encrypted, and phone numbers are looked up. Callbacks,
 * caches, databases and image tasks are exercised directly. Tests that touch the number lookup
 * first wait on PhoneNumberUtils.isInitialized, because the lookup data is unpacked in the
 * background.
 */
package cn.talnerex.ddp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.callback.EventCallback;
import cn.talnerex.ddp.callback.ImageCallback;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.jni.Aes;
import cn.talnerex.ddp.jni.PhoneNumberUtils;
import cn.talnerex.ddp.model.CITY_CODE_ITEM;
import cn.talnerex.ddp.model.USER_DETAIL_RS;
import cn.talnerex.ddp.service.protocol.GetCallLogRequest;
import cn.talnerex.ddp.service.protocol.GetCityCodeResponse;
import cn.talnerex.ddp.service.protocol.UserRegRq;

/** The packet codec, the result codes of broken replies, the number lookups and the encryption. */
public class ProtocolLayerTest extends AppTestBase {

    @Test
    public void packetsEncodeAndDecodeWithListsAndHeaderCheck() {
        UserRegRq rq = new UserRegRq();
        rq.setUserTel("13800000000");
        // Each field sits in braces with the command code first, so one phone number gives exactly
        // two groups.
        assertEquals("{1001}{13800000000}", rq.encode(""));

        GetCityCodeResponse rs = new GetCityCodeResponse();
        // After the header and result, {2} is the item count, and the next four groups become two
        // CITY_CODE_ITEM entries of code and name.
        assertEquals(0, rs.decode("{1104}{0}{2}{0571}{杭州}{010}{北京}"));
        assertEquals(2, rs.getDataList().size());
        CITY_CODE_ITEM second = (CITY_CODE_ITEM) rs.getDataList().get(1);
        assertEquals("010", second.getCityCode());
        assertEquals("北京", second.getCityName());

        GetCityCodeResponse other = new GetCityCodeResponse();
        // The header 1002 is not this response's 1104, so decode returns -1 and must add no items
        // to the list.
        assertEquals(-1, other.decode("{1002}{0}{1}{0571}{杭州}"));
        assertEquals(0, other.getDataList().size());
    }

    @Test
    public void brokenRepliesGiveTheNetworkErrorCode() {
        // An empty or null reply counts as a network failure, coded -1000, as does a non-packet
        // body such as HTML.
        assertEquals(-1000, NetManager.resultCodeOf(""));
        assertEquals(-1000, NetManager.resultCodeOf(null));
        assertEquals(-1000, NetManager.parseErrorResponse("<html>"));
        // A well-formed header with a result group returns that group's number, here -4.
        assertEquals(-4, NetManager.parseErrorCode("{1002}{-4}"));
    }

    @Test
    public void aesEncryptionIsUndoneWithTheSharedKey() throws Exception {
        String packet = "{1001}{13800000000}";
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The reply is decrypted with AES/ECB/PKCS5Padding and the ASCII bytes of this key, so
        // Aes.aesEncrypt must emit Base64 text of exactly that cipher.
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("ddp-stand-in-key".getBytes(StandardCharsets.US_ASCII), "AES"));
        byte[] plain = c.doFinal(Base64.getDecoder().decode(Aes.aesEncrypt(packet)));
        assertEquals(packet, new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void numbersAreLookedUpFromTheUnpackedAssets() {
        // Waits for the background unpacking of the number assets, since a lookup made earlier
        // could fail.
        idleUntil(PhoneNumberUtils::isInitialized);
        assertEquals(0, PhoneNumberUtils.getPhoneNumberInfo("13800000000").getResult());
        assertEquals("北京", PhoneNumberUtils.getPhoneNumberInfo("13800000000").getCity());
        assertEquals("上海", PhoneNumberUtils.getZoneInfo(21).getCity());
        // An unknown number gives a non-zero result rather than throwing, and an unknown zone
        // still returns an object, not null.
        assertNotEquals(0, PhoneNumberUtils.getPhoneNumberInfo("12345").getResult());
        assertTrue(PhoneNumberUtils.getZoneInfo(9999) != null);
    }

    @Test
    public void theCallLogRequestPrintsNoPassword() {
        GetCallLogRequest rq = new GetCallLogRequest();
        rq.setDdpUserId(10001);
        rq.setDdpPwd("secret77");
        // toString must hide the password, yet encode must still send it as the third field.
        assertFalse(rq.toString().contains("secret77"));
        assertEquals("{1093}{10001}{secret77}", rq.encode(""));
    }

    @Test
    public void aBrokenRemarkReplyStillNamesTheFriendAndRemark() {
        List<Object> got = new ArrayList<>();
        EventCallback app = NetManager.callback;
        // Swaps the static callback for a proxy that records every argument; the finally block
        // puts the app's callback back so later tests are unaffected.
        NetManager.callback = (EventCallback) Proxy.newProxyInstance(EventCallback.class.getClassLoader(),
                new Class<?>[] {EventCallback.class}, (proxy, method, args) -> {
                    got.addAll(Arrays.asList(args));
                    return null;
                });
        try {
            new FriendRemarkCallback("FRIEND_MODIFY_REMARK", 42L, "Bob").onResponse("<html>");
        } finally {
            NetManager.callback = app;
        }
        // Even when the reply is broken, the event carries the request's friend id and remark
        // after the name and -1000.
        assertEquals(Arrays.asList("FRIEND_MODIFY_REMARK", -1000, 42L, "Bob"), got);
    }

    @Test
    public void cachesAndDatabasesServeAgainAfterRelease() {
        DataCache.getInstance().clear();
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        DataCache.getInstance().putBitmap("/head/1", bitmap);
        DataCache.getInstance().putUserDetail(7, new USER_DETAIL_RS());
        assertSame(bitmap, DataCache.getInstance().getBitmap("/head/1"));
        assertNotNull(DataCache.getInstance().getUserDetail(7));

        // Opens the P2P database first so that releaseAll has an open database to close; the
        // getters after it must reopen both.
        DbManager.getInstance().getP2pDb();
        DbManager.getInstance().releaseAll();
        assertTrue(DbManager.getInstance().getRoomDb().getDatabase().isOpen());
        assertTrue(DbManager.getInstance().getP2pDb().getDatabase().isOpen());
    }

    @Test
    public void imageTasksCloseTheFileTheyDecode() throws Exception {
        File png = new File(ApplicationDdp.getInstance().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> loaded = new ArrayList<>();
        ImageCallback listener = new ImageCallback() {
            public void onImageLoaded(String name, Bitmap bitmap) {
                loaded.add(name);
            }

            public void onDone() {
            }
        };
        Handler handler = new Handler(Looper.getMainLooper());
        // run() is called on the test thread, so the decode has finished before the descriptor
        // check.
        new DecodeBitmapTask(new ImageLoadCallback(handler, listener), png.getPath()).run();
        // Each task must close its stream once the bitmap is decoded, or a descriptor for the file
        // would stay listed.
        assertFalse(isOpen(png));
        new HandlerBitmapLoadTask(new HandlerResponseCallback(handler, listener), png.getPath()).run();
        assertFalse(isOpen(png));
        // Each task reports the decoded file once, with its path as the name.
        assertEquals(Arrays.asList(png.getPath(), png.getPath()), loaded);
    }

    /** Whether this process holds the file open. */
    private static boolean isOpen(File file) throws IOException {
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // Each descriptor is a symlink to its file, and the canonical path lets them
                // compare equal; a descriptor closed after the listing throws and is skipped.
                if (Files.readSymbolicLink(fd.toPath()).toString().equals(file.getCanonicalPath())) {
                    return true;
                }
            } catch (IOException closedMeanwhile) {
            }
        }
        return false;
    }

    @Test
    public void aFailedDataCopyIsRedoneOnTheNextStart() {
        idleUntil(PhoneNumberUtils::isInitialized);
        File files = ApplicationDdp.getInstance().getFilesDir();
        File telco = new File(files, "telco");
        new File(files, "call_source").delete();
        telco.delete();
        // Both data files are removed and a directory takes the telco name, so the copy on the
        // next start cannot write that file.
        assertTrue(telco.mkdir()); // the telco file can't be written, as on a full disk
        PhoneNumberUtils.initialize("", "", ""); // a new process: not initialized yet
        // Runs the init work directly; the copy fails on the directory and must leave the lookup
        // uninitialized.
        new PhoneNumberInitThread().run();
        // The delete succeeds only while the directory is still empty. Removing it clears the way
        // for the retry, which must copy the data again and initialize.
        assertTrue(telco.delete());
        PhoneNumberUtils.initialize("", "", "");
        new PhoneNumberInitThread().run();
        assertTrue(PhoneNumberUtils.isInitialized());
    }
}

package cn.talnerex.ddp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import cn.talnerex.ddp.AppTestBase;
import cn.talnerex.ddp.jni.Aes;
import cn.talnerex.ddp.jni.PhoneNumberUtils;
import cn.talnerex.ddp.model.CITY_CODE_ITEM;
import cn.talnerex.ddp.service.protocol.GetCityCodeResponse;
import cn.talnerex.ddp.service.protocol.UserRegRq;

/** The packet codec, the result codes of broken replies, the number lookups and the encryption. */
public class ProtocolLayerTest extends AppTestBase {

    @Test
    public void packetsEncodeAndDecodeWithListsAndHeaderCheck() {
        UserRegRq rq = new UserRegRq();
        rq.setUserTel("13800000000");
        assertEquals("{1001}{13800000000}", rq.encode(""));

        GetCityCodeResponse rs = new GetCityCodeResponse();
        assertEquals(0, rs.decode("{1104}{0}{2}{0571}{杭州}{010}{北京}"));
        assertEquals(2, rs.getDataList().size());
        CITY_CODE_ITEM second = (CITY_CODE_ITEM) rs.getDataList().get(1);
        assertEquals("010", second.getCityCode());
        assertEquals("北京", second.getCityName());

        GetCityCodeResponse other = new GetCityCodeResponse();
        assertEquals(-1, other.decode("{1002}{0}{1}{0571}{杭州}"));
        assertEquals(0, other.getDataList().size());
    }

    @Test
    public void brokenRepliesGiveTheNetworkErrorCode() {
        assertEquals(-1000, NetManager.resultCodeOf(""));
        assertEquals(-1000, NetManager.resultCodeOf(null));
        assertEquals(-1000, NetManager.parseErrorResponse("<html>"));
        assertEquals(-4, NetManager.parseErrorCode("{1002}{-4}"));
    }

    @Test
    public void aesEncryptionIsUndoneWithTheSharedKey() throws Exception {
        String packet = "{1001}{13800000000}";
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("ddp-stand-in-key".getBytes(StandardCharsets.US_ASCII), "AES"));
        byte[] plain = c.doFinal(Base64.getDecoder().decode(Aes.aesEncrypt(packet)));
        assertEquals(packet, new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void numbersAreLookedUpFromTheUnpackedAssets() {
        idleUntil(PhoneNumberUtils::isInitialized);
        assertEquals(0, PhoneNumberUtils.getPhoneNumberInfo("13800000000").getResult());
        assertEquals("北京", PhoneNumberUtils.getPhoneNumberInfo("13800000000").getCity());
        assertEquals("上海", PhoneNumberUtils.getZoneInfo(21).getCity());
        assertNotEquals(0, PhoneNumberUtils.getPhoneNumberInfo("12345").getResult());
        assertTrue(PhoneNumberUtils.getZoneInfo(9999) != null);
    }
}

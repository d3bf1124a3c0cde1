package cn.talnerex.ddp.service;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.common.utils.http.ResponseCallback;
import cn.talnerex.ddp.jni.Aes;
import cn.talnerex.ddp.service.protocol.ActivityZoneRequest;
import cn.talnerex.ddp.service.protocol.ActivityZoneRs;

import java.net.URLEncoder;

/**
 * Extends a non-empty returned URL before reporting it through onActivityZoneInfoGet, keyed by the request URL.
 */
final class ActivityZoneCallback implements ResponseCallback{

    final ActivityZoneRequest encoder;
    final String url;

    ActivityZoneCallback(ActivityZoneRequest encoder, String url){
        this.encoder = encoder;
        this.url = url;
    }

    @Override
    public void onResponse(String content) {
        try {
            ActivityZoneRs azr = new ActivityZoneRs();
            azr.decode(content);
            if (!StringUtils.isEmpty(azr.getUrl())){
                // Append the encrypted request parameters and the pls id to the returned URL
                String newUrl = azr.getUrl() + URLEncoder.encode(Aes.aesEncrypt(encoder.encode("")));
                // The pls id goes after the encoded part, so the URL ends with "&pls_id=" followed
                // by the id.
                azr.setUrl(newUrl + "&pls_id=" + ApplicationDdp.getInstance().getPlsId());
            }
            LogUtils.debug("NetManager", azr);
            NetManager.callback.onActivityZoneInfoGet(url,
                    azr.getResult(), azr.getUrl());
        }catch (Exception e){
            e.printStackTrace();
            int code = NetManager.resultCodeOf(content);
            // On failure the code is read from the raw text and the URL is null.
            NetManager.callback.onActivityZoneInfoGet(url, code, null);
        }
    }
}

package cn.talnerex.ddp.common.utils.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <p>
 * 功能描述 : 文件下载
 */
public final class HttpUtils {

    static final int TIMEOUT = 30000;

    /**
     * 下载url到本地文件path，listener依次收到onStart、onProgress(总长度, 已下载长度, 百分比)、onFinish；
     * 失败时收到onError，不完整的文件被删除
     */
    public static void download(String url, String path, ProgressListener listener) {
        listener.onStart();
        try {
            save(open(url), path, listener);
            listener.onFinish();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    /**
     * 将响应内容写入path（父目录不存在时创建），listener可为null；失败时删除文件并抛出异常
     */
    static void save(HttpURLConnection conn, String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + conn.getURL());
            }
            int total = conn.getContentLength();
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int cur = 0;
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    cur += len;
                    if (listener != null) {
                        listener.onProgress(total, cur, (total > 0) ? (int) (cur * 100L / total) : 0);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            conn.disconnect();
        }
    }
}

/*
 * Reply to command 1221: an int result, then the newest version string and a download link, read
 * in that order and exposed through getters.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 版本更新返回  
 */
public final class UpdateCheckResponse extends ProtocolMessage {

    /**
     * Starts at -4 rather than 0, so a reply that never went through transfer does not read as a
     * zero result.
     */
    private int result = -4;  // 结果

    private String newVersion; // 最新版本号

    private String downloadUrl; // 版本下载连接

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        newVersion = ps.readString(newVersion);
        downloadUrl = ps.readString(downloadUrl);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1222;
    }

    public final int getResult() {
        return result;
    }

    public final String getNewVersion() {
        return newVersion;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }
}

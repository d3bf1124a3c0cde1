package cn.talnerex.ddp.common.utils.http;

public interface ProgressListener {

    public abstract void onStart();

    /**
     * Total length, length written so far, and percent done (0 when the total is unknown).
     */
    public abstract void onProgress(int totalLen, int curLen, int percent);

    public abstract void onFinish();

    public abstract void onError();
}

package cn.talnerex.ddp.common.utils.http;

public interface ProgressListener {

    public abstract void onStart();

    /**
     * The three ints carry no names here. Callers decide their meaning.
     */
    public abstract void onProgress(int i, int j, int k);

    public abstract void onFinish();

    public abstract void onError();
}

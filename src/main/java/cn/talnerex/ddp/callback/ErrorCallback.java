package cn.talnerex.ddp.callback;

/**
 * Has a single method, so an implementer supplies only onError.
 */
public interface ErrorCallback
{

    /**
     * invoke when system error occur
     */
    void onError();
}

package cn.talnerex.ddp.common.utils.http;

/**
 * Callback to handle HttpNetCenter task response.
 */
public interface ResponseCallback
{
    /**
     * @param response Response of the task.
     */
    public abstract void onResponse(String response);
}

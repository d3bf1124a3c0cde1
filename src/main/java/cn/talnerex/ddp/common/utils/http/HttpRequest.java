/*
 * A request record that a worker thread reads: the URL, the request type (GET unless set),
 * optional form fields, files and body, the response callback and a completed flag. Form fields
 * and files are created on the first add, so their getters return null until then.
 */
package cn.talnerex.ddp.common.utils.http;

import java.util.ArrayList;
import java.util.List;

public final class HttpRequest
{
    private FormParams formParams;
    private String body;
    private List files;
    private String url;
    private RequestType requestType;
    private boolean completed;
    private ResponseCallback callback;

    public HttpRequest()
    {
        url = "";
        requestType = RequestType.GET;
        completed = false;
    }

    /**
     * The empty URL is replaced by the argument at once, and only this constructor sets a
     * callback.
     */
    public HttpRequest(String url, ResponseCallback callback)
    {
        this.url = "";
        requestType = RequestType.GET;
        completed = false;
        this.url = url;
        this.callback = callback;
    }

    public final ResponseCallback getCallback()
    {
        return callback;
    }

    public final String getUrl()
    {
        return url;
    }

    public final RequestType getRequestType()
    {
        return requestType;
    }

    public final void setRequestType(RequestType requestType)
    {
        this.requestType = requestType;
    }

    /**
     * Files to send with an UPLOAD (local paths); null until addFile is called.
     */
    public final List getFiles()
    {
        return files;
    }

    public final void addFile(String path)
    {
        if (files == null)
            files = new ArrayList();
        // Paths are appended in call order, and duplicates are kept.
        files.add(path);
    }

    public final FormParams getFormParams()
    {
        return formParams;
    }

    public final void addFormParam(String name, String value)
    {
        if (formParams == null)
            formParams = new FormParams();
        // Each field is stored as a {name, value} array, so a repeated name adds a second pair
        // instead of replacing the first.
        formParams.pairs.add(new String[] { name, value });
    }

    public final String getBody()
    {
        return body;
    }

    /**
     * For a DOWNLOAD the body is the local path the response is saved to.
     */
    public final void setBody(String body)
    {
        this.body = body;
    }

    public final boolean isCompleted()
    {
        return completed;
    }

    /**
     * The flag only goes one way, since nothing here clears it; RequestWorker sends the callbacks
     * queued for the URL only once it is set.
     */
    public final void markCompleted()
    {
        completed = true;
    }
}

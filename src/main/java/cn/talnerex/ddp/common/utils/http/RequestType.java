package cn.talnerex.ddp.common.utils.http;

/**
 * 请求类型
 */
public enum RequestType
{
    GET, POST, UPLOAD, DOWNLOAD
}

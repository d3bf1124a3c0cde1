package cn.talnerex.ddp.callback;

import cn.talnerex.ddp.model.USER_DETAIL_RS;

import java.util.ArrayList;

/**
 * Callback with many overloads that differ only by parameter types, so an implementer must provide
 * every one. Each carries a tag and an ok code.
 */
public interface EventCallback
{
    void onLoad(int ok);

    void onLoad(String tag, int ok, int value);

    void onLoad(String tag, int ok, long value);

    void onLoad(String tag, int ok, USER_DETAIL_RS userDetailRs);

    void onLoad(String tag, int ok, int value, String id);

    void onLoad(String tag, int ok, int value, String user, ArrayList list);

    void onLoad(String tag, int ok, int value, int count, ArrayList list);

    void onLoad(String tag, int ok, int value, ArrayList list);

    /**
     * The overload is chosen by the argument type. onLoad(tag, ok, 5, 3) picks the (int, int)
     * version, while onLoad(tag, ok, 5L, 3) picks this (long, int) one.
     */
    void onLoad(String tag, int ok, long value, int id);

    void onLoad(String tag, int ok, long value, String user);

    void onLoad(String tag, int ok, int value, int id);

    void onLoad(String tag, int ok);

    void onLoad(String tag, int ok, ArrayList list);

    void onLoad(String tag, int ok, String pos);

    void onLoad(String tag, int ok, String user, String pos);

    void onSave(int ok);

    void onSave(String tag, int ok);

    void onSave(String tag, int ok, long num);

    void onSave(String tag, int ok, int num);

    void onSave(String tag, int ok, int num, int id);

    void onSave(String tag, int ok, String pos, String time);

    void onSave(String tag, int ok, int num, ArrayList list);

    void onSave(String tag, int ok, int id, int count, ArrayList list);

    void onUpdate(String tag, int ok);

    void onUpdate(String tag, int ok, int num);

    void onUpdate(String tag, int ok, int count, ArrayList list);

    void onUpdate(String tag, int ok, int count, int pos, ArrayList list);

    void onUpdate(String tag, int ok, long id);

    void onDelete(String tag, int ok);

    void onDelete(String tag, int ok, int num);

    void onDelete(String tag, int ok, int count, ArrayList list);

    void onQuery(String tag, int ok);

    void onQuery(String tag, int ok, int pos);

    void onCount(String tag, int ok);

    void onCount(String tag, int ok, int pos);

    void onStatus(String tag, int ok);

    void onStatus(String tag, int ok, int count);

    void onReset(String tag, int ok);

    void onReset(String tag, int ok, int pos);

    void onSync(String tag, int ok);

    void onSync(String tag, int ok, int num);

    void onOpen(String tag, int ok);

    void onClose(String tag, int ok);

    void onRegister2(String tag, int ok);

    void onRemove(String tag, int ok);

    void onEnable(String tag, int ok);

    void onDisable(String tag, int ok);

    void onPublish(String tag, int ok);

    void onRequest(String tag, int ok);

    void onReply(String tag, int ok);

    void onStart(String tag, int ok);

    void onStop(String tag, int ok);

    void onNotify(String tag, int ok);

    void onReceive(String tag, int ok);

}

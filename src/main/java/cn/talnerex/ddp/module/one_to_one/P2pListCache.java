/*
 * Keeps the one-to-one list in memory and mirrors it in DbManager's P2P table. The constructor
 * loads every stored row, or starts an empty list when the query returns null. With clear true,
 * refreshList empties both before adding newList; with false, it appends newList to both.
 */
package cn.talnerex.ddp.module.one_to_one;

import java.util.ArrayList;

import cn.talnerex.ddp.db.DbManager;

public final class P2pListCache {
    private ArrayList list;
    public P2pListCache() {
        list = DbManager.getInstance().getP2pDb().queryAll();
        if(list == null){
            list = new ArrayList();
        }
    }

    public void refreshList(boolean clear, ArrayList newList){
        if(clear){
            this.list.clear();
            DbManager.getInstance().getP2pDb().deleteAll();
        }
        this.list.addAll(newList);
        DbManager.getInstance().getP2pDb().insertItems(newList);
    }

    public ArrayList getList() {
        return list;
    }
}

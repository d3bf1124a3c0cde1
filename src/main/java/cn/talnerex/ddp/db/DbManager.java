package cn.talnerex.ddp.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy singleton that caches one adapter per table. Each adapter it creates is also stored in
 * adapters so releaseAll can close it.
 */
public final class DbManager
{

    private static DbManager instance = null;
    private List adapters = null;
    private P2pAdapter friendDb = null;
    private ChatRoomAdapter callLogDb = null;
    private FriendDao roomDb = null;
    private CallLogDao p2pDb = null;
    private RenameAdapter renameDb = null;
    private UserDetailDbAdapter userDetailDb = null;
    private TopTimeAdapter setTopTimeDb = null;

    private DbManager()
    {
        adapters = new ArrayList();
    }

    public static DbManager getInstance()
    {
        if (instance == null)
            instance = new DbManager();
        return instance;
    }

    /**
     * The first call creates, opens and registers the adapter. Every call, including the first,
     * then calls reopen before returning it.
     */
    public final P2pAdapter getFriendDb()
    {
        if (friendDb == null)
        {
            friendDb = new P2pAdapter();
            friendDb.open();
            adapters.add(friendDb);
        }
        if (friendDb != null) friendDb.reopen();
        return friendDb;
    }

    public final ChatRoomAdapter getCallLogDb()
    {
        if (callLogDb == null)
        {
            callLogDb = new ChatRoomAdapter();
            callLogDb.open();
            adapters.add(callLogDb);
        }
        if (callLogDb != null) callLogDb.reopen();
        return callLogDb;
    }

    public final FriendDao getRoomDb()
    {
        if (roomDb == null)
        {
            roomDb = new FriendDao();
            roomDb.open();
            adapters.add(roomDb);
        }
        if (roomDb != null) roomDb.reopen();
        return roomDb;
    }

    public final CallLogDao getP2pDb()
    {
        if (p2pDb == null)
        {
            p2pDb = new CallLogDao();
            p2pDb.open();
            adapters.add(p2pDb);
        }
        if (p2pDb != null) p2pDb.reopen();
        return p2pDb;
    }

    public final RenameAdapter getRenameDb()
    {
        if (renameDb == null)
        {
            renameDb = new RenameAdapter();
            renameDb.open();
            adapters.add(renameDb);
        }
        if (renameDb != null) renameDb.reopen();
        return renameDb;
    }

    public final UserDetailDbAdapter getUserDetailDb()
    {
        if (userDetailDb == null)
        {
            userDetailDb = new UserDetailDbAdapter();
            userDetailDb.open();
            adapters.add(userDetailDb);
        }
        if (userDetailDb != null) userDetailDb.reopen();
        return userDetailDb;
    }

    public final TopTimeAdapter getSetTopTimeDb()
    {
        if (setTopTimeDb == null)
        {
            setTopTimeDb = new TopTimeAdapter();
            setTopTimeDb.open();
            adapters.add(setTopTimeDb);
        }
        if (setTopTimeDb != null) setTopTimeDb.reopen();
        return setTopTimeDb;
    }

    /**
     * Closes every adapter created so far and then the shared DbHelper. The cached adapters are
     * dropped, so the next getter creates, opens and registers its adapter again.
     */
    public final void releaseAll()
    {
        if (adapters != null)
        {
            for (int i = 0; i < adapters.size(); i++)
            {
                DatabaseHelper helper = (DatabaseHelper) adapters.get(i);
                if (helper != null)
                    helper.close();
            }
            adapters.clear();
        }
        friendDb = null;
        callLogDb = null;
        roomDb = null;
        p2pDb = null;
        renameDb = null;
        userDetailDb = null;
        setTopTimeDb = null;
        // If no helper exists yet, getInstance creates one, and the release that follows then
        // closes it.
        DbHelper.getInstance();
        DbHelper.releaseInstance();
    }
}

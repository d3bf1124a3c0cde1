/*
 * Single access point that hands out one cached adapter per table, creating and opening each on
 * first request and registering it for bulk release. Every getter calls reopen before returning,
 * even right after the first open, so callers get an adapter on which reopen has just been called.
 * releaseAll closes the registered adapters and the shared DbHelper, and afterwards the getters
 * start from scratch.
 */
package cn.talnerex.ddp.db;

import java.util.ArrayList;
import java.util.List;

public final class DbManager
{

    private static DbManager instance = null;
    /**
     * Raw list of every adapter created since the last releaseAll; releaseAll casts each entry to
     * DatabaseHelper to close it.
     */
    private List adapters = null;
    private P2pAdapter p2pDb = null;
    private ChatRoomAdapter roomDb = null;
    private FriendDao friendDb = null;
    private CallLogDao callLogDb = null;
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
     * Repeated calls return the same object; only the first call runs open and adds it to
     * adapters, so releaseAll closes it once.
     */
    public final P2pAdapter getP2pDb()
    {
        if (p2pDb == null)
        {
            p2pDb = new P2pAdapter();
            p2pDb.open();
            adapters.add(p2pDb);
        }
        if (p2pDb != null) p2pDb.reopen();
        return p2pDb;
    }

    public final ChatRoomAdapter getRoomDb()
    {
        if (roomDb == null)
        {
            roomDb = new ChatRoomAdapter();
            roomDb.open();
            adapters.add(roomDb);
        }
        if (roomDb != null) roomDb.reopen();
        return roomDb;
    }

    public final FriendDao getFriendDb()
    {
        if (friendDb == null)
        {
            friendDb = new FriendDao();
            friendDb.open();
            adapters.add(friendDb);
        }
        if (friendDb != null) friendDb.reopen();
        return friendDb;
    }

    public final CallLogDao getCallLogDb()
    {
        if (callLogDb == null)
        {
            callLogDb = new CallLogDao();
            callLogDb.open();
            adapters.add(callLogDb);
        }
        if (callLogDb != null) callLogDb.reopen();
        return callLogDb;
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
            // Clearing the list keeps closed adapters from being closed again by the next
            // releaseAll, since the fields below are nulled too.
            adapters.clear();
        }
        p2pDb = null;
        roomDb = null;
        friendDb = null;
        callLogDb = null;
        renameDb = null;
        userDetailDb = null;
        setTopTimeDb = null;
        // getInstance creates a helper if none exists, so releaseInstance always has one to close;
        // calling releaseAll twice in a row creates and closes a fresh helper the second time.
        DbHelper.getInstance();
        DbHelper.releaseInstance();
    }
}

// Stand-in for the easemob IM SDK 2.x (not served by any registry): the groups, kept in memory (no server: a group asked "from the server" is the local one, or a new empty one).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.Hashtable;

public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final Hashtable<String, EMGroup> groups = new Hashtable<String, EMGroup>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** The groups live in memory already. */
    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        if (groupId == null) {
            throw new EaseMobException("no group id");
        }
        EMGroup group = groups.get(groupId);
        return group != null ? group : new EMGroup(groupId);
    }

    public void createOrUpdateLocalGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    public void blockGroupMessage(String groupId) throws EaseMobException {
        localGroup(groupId).setMsgBlocked(true);
    }

    public void unblockGroupMessage(String groupId) throws EaseMobException {
        localGroup(groupId).setMsgBlocked(false);
    }

    /**
     * Blocking or unblocking an unknown group id creates and keeps a new local group. The
     * library's calls go to the server instead.
     */
    private EMGroup localGroup(String groupId) throws EaseMobException {
        if (groupId == null) {
            throw new EaseMobException("no group id");
        }
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId);
            groups.put(groupId, group);
        }
        return group;
    }

    /** Test hook of the stand-in: forgets every group. */
    public void reset() {
        groups.clear();
    }
}

package com.belrozo.videobox.ptapp.mm;

/**
 * A group chat; a room is a channel.
 */
public class ZoomGroup {
    private final String groupId;
    private final boolean room;

    public ZoomGroup(String groupId, boolean room) {
        this.groupId = groupId;
        this.room = room;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isRoom() {
        return room;
    }
}

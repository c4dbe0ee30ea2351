/*
 * The field names map to the server's short JSON keys through Gson. The copy methods split the
 * fields by who sets them: this device sets the client id and the enabled flag, and the server
 * sets the ids and times. Merges from the server or the host overwrite only the fields those sides
 * own.
 */
package common;

import com.google.gson.annotations.SerializedName;

/**
 * An entity kept on this device and synced to the server (and in slave mode to the host): the
 * device's own id, the ids the server and host give it, and its times there.
 */
public class BaseEntity {
    @SerializedName("cid")
    public String clientId;

    @SerializedName("id")
    public long serverId;

    @SerializedName("host_id")
    public long hostId;

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("add_time")
    public long addTime;

    @SerializedName("update_time")
    public long updTime;

    public BaseEntity() {
    }

    /**
     * Copies every field, through copyCommonFields and copyServerFields.
     */
    public BaseEntity(BaseEntity entity) {
        copyCommonFields(entity);
        copyServerFields(entity);
    }

    /** The fields this device sets: its id and the enabled flag. */
    public void copyCommonFields(BaseEntity entity) {
        clientId = entity.clientId;
        enabled = entity.enabled;
    }

    /** The fields the server sets: its id, the host's id and the times. */
    public void copyServerFields(BaseEntity entity) {
        serverId = entity.serverId;
        hostId = entity.hostId;
        addTime = entity.addTime;
        updTime = entity.updTime;
    }

    /** Takes what the server's copy of this entity holds: its ids, times and enabled flag. */
    public void mergeFrom(BaseEntity server) {
        // The clientId is kept, so the local id is never replaced by the server's copy.
        copyServerFields(server);
        enabled = server.enabled;
    }

    /** Takes the host's copy in slave mode: its host id and enabled flag. */
    public void updateFrom(BaseEntity host) {
        // Only the host id and the enabled flag change; the server id and the times are left as
        // they were.
        hostId = host.hostId;
        enabled = host.enabled;
    }
}

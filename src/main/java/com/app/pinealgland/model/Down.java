/*
 * Stores offline programme records in the Downs table through ActiveAndroid, with static queries
 * keyed by station_id. A download is recorded with isDown "false" and later switched by
 * updateIsDown. getDownInfo finds rows in either state, while queryPath finds only finished ones.
 * The state values are strings, so callers must pass exactly "true" or "false".
 */
package com.app.pinealgland.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A radio programme saved for offline listening, by its station id. isDown is "false" while the
 * file downloads and "true" once it is complete, with the file's path.
 */
@Table(name = "Downs")
public class Down extends Model {
    @Column(name = "station_id")
    public String station_id;
    @Column(name = "username")
    public String username;
    @Column(name = "topic")
    public String topic;
    @Column(name = "playNum")
    public String playNum;
    @Column(name = "total")
    public String total;
    @Column(name = "lockPic")
    public String lockPic;
    @Column(name = "isDown")
    public String isDown;
    @Column(name = "url")
    public String url;
    @Column(name = "path")
    public String path;

    /**
     * ActiveAndroid needs a no-argument constructor to create objects for loaded rows.
     */
    public Down() {
        super();
    }

    /**
     * Whether a record (finished or not) exists for the station.
     */
    public static boolean getDownInfo(String stationId) {
        // executeSingle gives the first matching row or null, so several rows for one station
        // still give true.
        return new Select().from(Down.class).where("station_id=?", stationId).executeSingle() != null;
    }

    /**
     * The file of the station's finished download, or null.
     */
    public static String queryPath(String stationId) {
        // When several finished rows exist, the first one found supplies the path.
        Down down = new Select().from(Down.class).where("station_id=? and isDown=?", stationId, "true").executeSingle();
        return down == null ? null : down.path;
    }

    /**
     * The records whose isDown is the given "true" or "false".
     */
    public static List<Down> getDownByIsDown(String isDown) {
        return new Select().from(Down.class).where("isDown=?", isDown).execute();
    }

    /**
     * Marks the station's records that are in the state fromState ("false": downloading) as
     * finished ("true"), with the file's path.
     */
    public static void updateIsDown(String stationId, String fromState, String path) {
        // Rows in other states are untouched, and when no row matches, nothing is saved. Passing
        // "true" as fromState rewrites the path of rows already finished.
        List<Down> downs = new Select().from(Down.class).where("station_id=? and isDown=?", stationId, fromState).execute();
        for (Down down : downs) {
            down.isDown = "true";
            down.path = path;
            down.save();
        }
    }

    /**
     * Deletes the station's records.
     */
    public static void removew(String stationId) {
        // Removes every row of the station in both states. The file at path is not deleted here.
        new Delete().from(Down.class).where("station_id=?", stationId).execute();
    }
}

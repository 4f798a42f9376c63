/*
 * Extends CameraData with a name, an id and an optional user data string. Both public constructors
 * take a Point and pass its x and y, the direction and the angle up to CameraData, with zeros for
 * the other numeric arguments and true as the last one, and start id at 0.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

class UserCameraData extends CameraData {
    public String name;
    public int id;
    public String userData;
    public UserCameraData(Point location, int direction, short angle,String name) {
        super (location.x, location.y, direction,
                0, (short)0,angle, 0, 0,true);
        this.name = name;
        this.id = 0;
        this.userData = null;
    }

    public UserCameraData(Point location, int direction, short angle,String name, String userDataString) {
        super (location.x, location.y, direction,
                0, (short)0,angle, 0, 0,true);
        this.name = name;
        this.id = 0;
        this.userData = userDataString;
    }
    /**
     * Takes every link field and an id. An empty userData is stored as null, as in the first
     * public constructor; userData.length() requires a non-null string.
     */
    private UserCameraData(
            int x, int y, int direction, int curLinkId, short curLinkOffset,
            short angle, int nextLinkId, String name, int id, String userData) {
        super(x, y, direction, curLinkId, curLinkOffset, angle, nextLinkId, 0,true);
        this.name = name;
        this.id = id;
        if (userData.length() == 0) {
            this.userData = null;
        } else {
            this.userData = userData;
        }
    }
    @Override
    public String toString() {
        return "UserCameraData [name=" + name + ", id=" + id + ", userData=" + userData + ", "
                + super.toString() + "]";
    }
    public static final int MAX_USER_CAMERA_USERDATA_LENGTH = 255;
    public static final int MAX_USER_CAMERA_NAME_LENGTH = 31;
}

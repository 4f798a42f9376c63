/*
 * Int codes for five entry kinds (0 to 4) and two display operations (1 and 2); the groups overlap
 * in value, so a number means nothing without knowing its group.
 */
package com.telnodor.offroadearth.business.folder.inter.data;

public class FolderItemType {

    public static final int TYPE_FOLDER = 0;

    public static final int TYPE_MARK_POINT = 1;

    public static final int TYPE_FAVOR_POINT = 2;

    public static final int TYPE_ROUTE = 3;

    public static final int TYPE_RECORD = 4;

    public static final int DISPLAY_OPERATE_ADD = 1;

    public static final int DISPLAY_OPERATE_DELETE = 2;

}

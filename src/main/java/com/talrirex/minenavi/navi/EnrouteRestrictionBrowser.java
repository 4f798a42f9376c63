/*
 * Wraps a native object, built from a RouteBase, that collects restriction items along a route and
 * is configured through require flags, an online URL and loadMore. Items come back as a
 * RestrictionItem array, and getCityRestrictions and getRestrictionAdminCodes regroup it by city
 * using WorldManager lookups, so results reflect what the native side holds at call time. One
 * inner EventHandler is handed to native code at creation and relays onMoreItemsLoaded to every
 * handler added with setEventHandler. In debug builds the constructor locks the object for reading
 * with DataUpdateObjectsManager and release unlocks it, so each browser should be released.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;

class EnrouteRestrictionBrowser {
    private static final String TAG = "[EnrouteRestrictionBrowser]";
    /**
     * Listeners added by setEventHandler. Nothing removes them, the same listener can be added
     * twice and is then called twice, and they are called in the order they were added.
     */
    private ArrayList<EventHandler> mEventHandlers = new ArrayList<>();
    /**
     * Native pointer; 0 means there is no native object, and every method that needs native code
     * checks it first.
     */
    private long mHandle = 0;

    public EnrouteRestrictionBrowser(RouteBase routeBase) {

        // mInnerEventHandler is declared further down, but as a field initializer it runs before
        // this constructor body, so native code receives a non-null handler.
        mHandle = nativeCreate(routeBase.getRouteBase(), mInnerEventHandler);

        if (MineNaviConfig.DEBUG)
            DataUpdateObjectsManager.lockForReading(this, ", handle is " + mHandle + ", routeBase is " + routeBase);
    }

    public interface EventHandler {
         void onMoreItemsLoaded();

    }

    /**
     * Puts one item into the CityRestriction for its city, creating that entry if needed. The city
     * code is the item's own adminCode when itemType is 9. Otherwise it is the admin code of the
     * parent of the object found by that adminCode. Existing entries are searched in order, and
     * the item goes to the first one with that code. Example: item A, type 9 with code X, then
     * item B of another type whose code maps to parent code X, end up in one entry with code X
     * holding A then B.
     */
    private void addRestrictionItemToThereofCity(RestrictionItem restrictionItem
                                                                    , ArrayList<CityRestriction> cityRestrictions) {
        //converts restrictionItems into CityRestrictions by adminCode
        WorldManager worldManager = WorldManager.getInstance();
        final int restrictionItemAdminCode = restrictionItem.adminCode;

        for (CityRestriction cityRestriction : cityRestrictions) {
            if (restrictionItem.itemType == 9) {
                if (restrictionItemAdminCode == cityRestriction.adminCode) {
                    cityRestriction.restrictionItems.add(restrictionItem);
                    return;
                }
            } else {
                    int restrictionObjId = worldManager.getIdByAdminCode(restrictionItemAdminCode);
                    WmrObject restrictionWmrObj = new WmrObject(restrictionObjId);
                    int overAdminCode = worldManager.getAdminCodeByWmrId(restrictionWmrObj.getParentId());

                    if (overAdminCode == cityRestriction.adminCode) {
                        cityRestriction.restrictionItems.add(restrictionItem);
                        return;
                    }

                }

        }
        // No entry matched, so a new one is appended with the city code and the chsName of the
        // WmrObject found for that code; the first item of a city therefore fixes where that city
        // sits in the list.
        CityRestriction cityRestriction = new CityRestriction();
        int overAdminCode;
        if (restrictionItem.itemType == 9) {
            overAdminCode = restrictionItemAdminCode;
             cityRestriction.adminCode = overAdminCode;
            int overObjId = WorldManager.getInstance().getIdByAdminCode(overAdminCode);
            WmrObject overWmrObj = new WmrObject(overObjId);
            cityRestriction.cityName = overWmrObj.chsName;

            cityRestriction.restrictionItems.add(restrictionItem);
            cityRestrictions.add(cityRestriction);
        }else {

            int restrictionObjId = worldManager.getIdByAdminCode(restrictionItemAdminCode);
            WmrObject restrictionWmrObj = new WmrObject(restrictionObjId);
            overAdminCode = worldManager.getAdminCodeByWmrId(restrictionWmrObj.getParentId());
            cityRestriction.adminCode = overAdminCode;

            int overObjId = WorldManager.getInstance().getIdByAdminCode(overAdminCode);
            WmrObject overWmrObj = new WmrObject(overObjId);
            cityRestriction.cityName = overWmrObj.chsName;

            cityRestriction.restrictionItems.add(restrictionItem);
            cityRestrictions.add(cityRestriction);
        }

    }
    /**
     * The single handler given to nativeCreate; each onMoreItemsLoaded it receives is forwarded to
     * every listener in mEventHandlers, in list order.
     */
    private EventHandler mInnerEventHandler = new EventHandler() {
        @Override
        public void onMoreItemsLoaded() {
            for(EventHandler listener : mEventHandlers) {
                listener.onMoreItemsLoaded();
            }
        }
    };

    /**
     * Calls release at collection time as a fallback, which also performs the debug unlock; any
     * exception is printed and super.finalize still runs.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            release();
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Returns a new list on every call. It is empty when there is no native object. Otherwise it
     * holds the current native items regrouped city by city through
     * addRestrictionItemToThereofCity, with cities in the order their first item appears.
     */
    public ArrayList<CityRestriction> getCityRestrictions() {
        ArrayList<CityRestriction> cityRestrictions = new ArrayList<CityRestriction>();

        if(mHandle == 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getCityRestrictions] -> EnrouteRestrictionBrowser Native Object is NULL!");
            }
            return cityRestrictions;
        }

        RestrictionItem[] restrictionItems = nativeGetRestrictions(mHandle);
        for (RestrictionItem restrictionItem : restrictionItems) {
            addRestrictionItemToThereofCity(restrictionItem, cityRestrictions);
        }

        return cityRestrictions;
    }

    /**
     * Lists distinct city codes using the same type-9-or-parent rule as
     * addRestrictionItemToThereofCity, in first-seen order, without building CityRestriction
     * entries. Example: items resolving to X, Y, X give [X, Y], with the duplicate dropped by a
     * linear contains check.
     */
    public ArrayList<Integer> getRestrictionAdminCodes() {
        ArrayList<Integer> adminCodeList = new ArrayList<Integer>();

        WorldManager worldManager = WorldManager.getInstance();
        if(mHandle == 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRestrictionAdminCodes] -> EnrouteRestrictionBrowser Native Object is NULL!");
            }
            return adminCodeList;
        }

        RestrictionItem[] restrictionItems = nativeGetRestrictions(mHandle);
        for (RestrictionItem restrictionItem : restrictionItems) {
            final int restrictionItemAdminCode = restrictionItem.adminCode;
            if (restrictionItem.itemType == 9) {
                int overAdminCode = restrictionItemAdminCode;
                if (!adminCodeList.contains(overAdminCode)) {
                    adminCodeList.add(overAdminCode);
                }

            } else {
                int restrictionObjId = worldManager.getIdByAdminCode(restrictionItemAdminCode);
                WmrObject restrictionWmrObj = new WmrObject(restrictionObjId);
                int overAdminCode = worldManager.getAdminCodeByWmrId(restrictionWmrObj.getParentId());
                if (!adminCodeList.contains(overAdminCode)) {
                    adminCodeList.add(overAdminCode);
                }
            }
        }
        return adminCodeList;
    }

    public RestrictionItem getRestrictionItemByIndex(int index) {
        if(mHandle != 0) {
            return nativeGetRestrictionItemByIndex(mHandle, index);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[getRestrictionItemByIndex] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
        return null;
    }

    public int getRestrictionItemCount() {
        if(mHandle != 0) {
            return nativeGetRestrictionItemCount(mHandle);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[getRestrictionItemCount] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
        return 0;
    }

    /**
     * Unlike getCityRestrictions, this returns null rather than an empty result when there is no
     * native object.
     */
    public RestrictionItem[] getRestrictions() {
        if(mHandle != 0) {
            return nativeGetRestrictions(mHandle);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[getRestrictions] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
        return null;
    }

    /**
     * Filters the caller's array by exact match on the item's own adminCode. It does not apply the
     * parent mapping that getCityRestrictions uses, so for items whose type is not 9 a city code
     * taken from that list may match nothing here. With no native object it returns an empty list
     * without reading the array.
     */
    public ArrayList<RestrictionItem> getRestrictionsByAdminCode(int adminCode, RestrictionItem[] restrictionItems) {
        ArrayList<RestrictionItem> restrictionItemList = new ArrayList<RestrictionItem>();

        if(mHandle == 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRestrictionsByAdminCode] -> EnrouteRestrictionBrowser Native Object is NULL!");
            }
            return restrictionItemList;
        }

        for (RestrictionItem restrictionItem : restrictionItems) {
            if (restrictionItem.adminCode == adminCode) {
                restrictionItemList.add(restrictionItem);
            }
        }
        return restrictionItemList;
    }

    /**
     * Forwards to native code only when a handle exists; with no handle it does nothing apart from
     * a debug warning.
     */
    public void loadMore() {
        if(mHandle != 0) {
            nativeLoadMore(mHandle);
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[loadMore] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
    }

    /**
     * The debug unlock pairs with the constructor's lockForReading and runs while the handle is
     * still set. Zeroing mHandle after the native release makes a second release, including one
     * from finalize, only log a warning.
     */
    public void release() {
        if(mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                DataUpdateObjectsManager.unlockForReading(this);
            nativeRelease(mHandle);
            mHandle = 0;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[release] -> EnrouteRestrictionBrowser Native Object is NULL!");
            }
        }
    }

    /**
     * This and the other require methods pass their flag straight to the matching native setter,
     * and each is skipped when there is no native object.
     */
    public void requireCarRegulation(boolean requiredCarRestriction) {
        if(mHandle != 0) {
            nativeRequireCarRegulation(mHandle, requiredCarRestriction);
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[requireCarRegulation] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
    }

    public void requireForbiddenPairRestriction(boolean requiredForbiddenPairRestriction) {
        if(mHandle != 0) {
            nativeRequireForbiddenPairRestriction(mHandle, requiredForbiddenPairRestriction);
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[requireForbiddenPairRestriction] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
    }

    public void requirePhysicalRestrictionData(boolean requiredPhysicalRestrictionData) {
        if(mHandle != 0) {
            nativeRequirePhysicalRestrictionData(mHandle, requiredPhysicalRestrictionData);
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[requirePhysicalRestrictionData] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
    }

    public void requireRegulationRestriction(boolean requiredRegulationRestriction) {
        if(mHandle != 0) {
            nativeRequireRegulationRestriction(mHandle, requiredRegulationRestriction);
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[requireRegulationRestriction] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
    }
    public void requireSingleLinkRestriction(boolean requiredSingleLinkRestriction) {
        if(mHandle != 0) {
            nativeRequireSingleLinkRestriction(mHandle, requiredSingleLinkRestriction);
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[requireSingleLinkRestriction] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
    }

    public void requireTruckRegulation(boolean requiredTruckRestriction) {
        if(mHandle != 0) {
            nativeRequireTruckRegulation(mHandle, requiredTruckRestriction);
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[requireTruckRegulation] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
    }

    public void requireUnmatchedRegulationRestriction(boolean requiredUnmatchedRegulationRestriction) {
        if(mHandle != 0) {
            nativeRequireUnmatchedRegulationRestriction(mHandle, requiredUnmatchedRegulationRestriction);
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[requireUnmatchedRegulationRestriction] -> EnrouteRestrictionBrowser Native Object is NULL!");
        }
    }

    /**
     * Adds to the listener list rather than replacing earlier handlers.
     */
    public void setEventHandler(EventHandler eventHandler) {
        mEventHandlers.add(eventHandler);
    }

    /**
     * The URL is handed to native code unchanged; with no handle it is dropped and only a debug
     * message is logged.
     */
    public void setUrl(String url) {
        if(mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setUrl] url = " + url);
            }
            nativeSetOnlineBrowserUrl(mHandle, url);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setUrl] handle is NULL");
            }
        }
    }

    /**
     * nativeCreate takes the RouteBase's native value and the relay handler.
     */
    private static native long nativeCreate(long routeBase, EventHandler eventHandler);
    private static native RestrictionItem[] nativeGetRestrictions(long handle);
    private static native int nativeGetRestrictionItemCount(long handle);
    private static native RestrictionItem nativeGetRestrictionItemByIndex(long handle, int index);
    private static native void nativeRelease(long handle);
    private static native void nativeLoadMore(long handle);
    private static native void nativeSetOnlineBrowserUrl(long handle, String url);
    private static native void nativeRequireCarRegulation(long handle, boolean state);
    private static native void nativeRequirePhysicalRestrictionData(long handle, boolean state);
    private static native void nativeRequireUnmatchedRegulationRestriction(long handle, boolean state);
    private static native void nativeRequireForbiddenPairRestriction(long handle, boolean state);
    private static native void nativeRequireRegulationRestriction(long handle, boolean state);
    private static native void nativeRequireTruckRegulation(long handle, boolean state);
    private static native void nativeRequireSingleLinkRestriction(long handle, boolean state);
}

/*
 * Gives the record screens one static call per user action. Each call forwards a fixed event name
 * to the RecordStatManager singleton's recordRecordEvent. The methods hold no state and need no
 * call order, and each call is one event, so calling a method twice reports the action twice. The
 * event name is the exact string passed (for example, onListSearch sends listSearch), so changing
 * a string changes what the statistics receive.
 */
package com.telnodor.offroadearth.business.record.core.manage;

import com.telnodor.offroadearth.business.record.stat.RecordStatManager;

public class RecordStatHelper {

    public static void onEnter() {
        RecordStatManager.getInstance().recordRecordEvent("enter");
    }

    public static void onList() {
        RecordStatManager.getInstance().recordRecordEvent("list");
    }

    public static void onListSearch() {
        RecordStatManager.getInstance().recordRecordEvent("listSearch");
    }

    public static void onListOrder() {
        RecordStatManager.getInstance().recordRecordEvent("listOrder");
    }

    public static void onListImport() {
        RecordStatManager.getInstance().recordRecordEvent("listImport");
    }

    public static void onDetail() {
        RecordStatManager.getInstance().recordRecordEvent("detail");
    }

    public static void onRename() {
        RecordStatManager.getInstance().recordRecordEvent("rename");
    }

    public static void onPlay() {
        RecordStatManager.getInstance().recordRecordEvent("play");
    }

    public static void onEdit() {
        RecordStatManager.getInstance().recordRecordEvent("edit");
    }

    public static void onLoad() {
        RecordStatManager.getInstance().recordRecordEvent("load");
    }

    public static void onLoadAll() {
        RecordStatManager.getInstance().recordRecordEvent("loadAll");
    }

    /**
     * onRecordStart and onRecordEnd send separate events; nothing here pairs them or checks that a
     * start came before an end.
     */
    public static void onRecordStart() {
        RecordStatManager.getInstance().recordRecordEvent("recordStart");
    }

    public static void onRecordEnd() {
        RecordStatManager.getInstance().recordRecordEvent("recordEnd");
    }

    public static void onSave() {
        RecordStatManager.getInstance().recordRecordEvent("save");
    }

    public static void onRecordAdd() {
        RecordStatManager.getInstance().recordRecordEvent("recordAdd");
    }

    public static void onPointAdd() {
        RecordStatManager.getInstance().recordRecordEvent("pointAdd");
    }

    /**
     * The start and end coordinate copies are reported as two independent events, one for each end
     * of the track.
     */
    public static void onStartCoordCopy() {
        RecordStatManager.getInstance().recordRecordEvent("startCoordCopy");
    }

    public static void onEndCoordCopy() {
        RecordStatManager.getInstance().recordRecordEvent("endCoordCopy");
    }

    public static void onMainImport() {
        RecordStatManager.getInstance().recordRecordEvent("mainImport");
    }
}

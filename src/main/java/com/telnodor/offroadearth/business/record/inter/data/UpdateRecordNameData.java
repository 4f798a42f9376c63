/*
 * Read-only wrapper around a new record name; it is set once in the constructor and has no setter.
 */
package com.telnodor.offroadearth.business.record.inter.data;

public class UpdateRecordNameData {
    private String newRecordsName;

    public UpdateRecordNameData(String newRecordsName) {
        this.newRecordsName = newRecordsName;
    }

    public String getNewRecordsName() {
        return newRecordsName;
    }
}

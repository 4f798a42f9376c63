/*
 * Holds a file picked for import along with its name; name and file are fixed at construction, and
 * the description is null until setDesc is called.
 */
package com.telnodor.offroadearth.business.record.inter.data;

import java.io.File;

public class ImportRecordData {
    private String mName;
    private File mFile;
    private String mDesc;

    public ImportRecordData(String name, File file) {
        this.mName = name;
        this.mFile = file;
    }

    public String getDesc() {
        return mDesc;
    }

    public File getFile() {
        return mFile;
    }

    public String getName() {
        return mName;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

}

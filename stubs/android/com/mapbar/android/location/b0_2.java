// Stands in for an obfuscated internal of the com.mapbar.android.location device location SDK (not
// served by any registry): a job that app/data/FolderItemBatchTask runs on a worker thread.
package com.mapbar.android.location;

public interface b0_2 {
    void a();
}

/*
 * Room entity for one row of folderItems, plus observable UI state that is not stored. The
 * constructor stamps the creation time and attaches observers that broadcast check and visibility
 * changes on named channels. Instances that Room builds when reading rows go through the same
 * constructor, so they announce these changes too.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

@Entity(
    tableName = "folderItems",
    indices = {@Index(value = {"detailId", "type"}, unique = true)}
)
public final  class FolderItemEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "detailId")
    public String detailId;
    @ColumnInfo(name = "title")
    public String title;
    @ColumnInfo(name = "content")
    public String content;
    /**
     * 创建时间
     */
    @ColumnInfo(name = "create_time")
    public long createTime;

    @ColumnInfo(name = "parent_folder_id")
    public long parentFolderId;

    @ColumnInfo(name = "visible")
    public boolean visible;

    @ColumnInfo(name = "userName")
    public String userName;
    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "subType")
    public int subType = 0;

    // Multi-check selection state; each change posts this item through MultiCheckObserver.
    @Ignore
    @NonNull
    public final ObservableBoolean multiCheck = new ObservableBoolean(false);

    // Changes here are copied into visible and then announced by VisibleChangeObserver; writing
    // visible directly notifies no one.
    @Ignore
    @NonNull
    public ObservableBoolean observableVisible = new ObservableBoolean();

    // Every entity holds the same shared object, so toggling multi-check mode affects all items at
    // once.
    @Ignore
    public final ObservableBoolean multiCheckEnabled = FolderListFragment.multiCheckMode;


    public FolderItemEntity() {
        // Current time in milliseconds; for rows read from the table, the stored value replaces
        // it.
        createTime = System.currentTimeMillis();
        type = 0;
        multiCheck.addOnPropertyChangedCallback(new MultiCheckObserver(this));
        observableVisible.addOnPropertyChangedCallback(new VisibleChangeObserver(this));
    }

    @Override
    public String toString() {
        return "FolderItemEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}

/*
 * Runs one search-history job for the current user: mode 0 loads the history and reports through
 * onSearchComplete, and any other mode deletes it and reports through clearHistoryData. The
 * listener is read from the repository at run time, and when it is null the result is dropped.
 */
package app.search;

import com.telnodor.offroadearth.business.search.core.db.entity.SearchHistory;

import com.telnodor.offroadearth.business.search.core.manage.SearchHistoryHelper;
import com.telnodor.offroadearth.business.search.inter.data.SearchHistoryResultData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 查询与删除搜索历史记录的异步任务
 *
 */
public final class SearchHistoryTask implements Runnable {
    /**
     * 0 means query and any other value means delete.
     */
    public final int mode;
    public final SearchHistoryRepository helper;

    public SearchHistoryTask(SearchHistoryRepository search, int type) {
        this.mode = type;
        this.helper = search;
    }

    @Override
    public final void run() {
        SearchHistoryRepository helper = this.helper;
        int count = 0;
        switch (this.mode) {
            // Listed first, but the switch still sends every non-zero mode here.
            default:
                if (helper.historyDao == null) {
                    SearchHistoryHelper.OnSearchHistoryListener on = helper.listener;
                    if (on != null) {
                        on.clearHistoryData(false);
                    }
                } else {
                    try {
                        // count holds the number of rows deleted; an exception leaves it at 0,
                        // which is then reported as a failure.
                        count = this.helper.historyDao.deleteSearchHistoryByUser(this.helper.accountManager.getCurrentUserName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SearchHistoryHelper.OnSearchHistoryListener on2 = this.helper.listener;
                    if (on2 != null) {
                        // Reports true only when at least one row was deleted, so clearing an
                        // already empty history reports false.
                        if (count > 0) {
                            on2.clearHistoryData(true);
                        } else {
                            on2.clearHistoryData(false);
                        }
                    }
                }
                return;
            case 0:
                if (helper.historyDao == null) {
                    SearchHistoryHelper.OnSearchHistoryListener on3 = helper.listener;
                    if (on3 != null) {
                        on3.onSearchComplete(null, false);
                    }
                } else {
                    // Unlike the delete, this query is not wrapped in a try, so a failure
                    // propagates out of run.
                    List records = this.helper.historyDao.getSearchHistoryListByUser(this.helper.accountManager.getCurrentUserName());
                    if (records == null || records.size() == 0) {
                        SearchHistoryHelper.OnSearchHistoryListener on4 = this.helper.listener;
                        if (on4 != null) {
                            on4.onSearchComplete(null, false);
                        }
                    } else {
                        ArrayList<SearchHistoryResultData> list = new ArrayList<>();
                        Iterator it = records.iterator();
                        while (it.hasNext()) {
                            SearchHistory write = (SearchHistory) it.next();
                            // Null rows are skipped; if every row is null the list stays empty and
                            // the result is reported as null and false.
                            if (write == null) {
                                continue;
                            } else {
                                // Only the search name is carried over; the second field is always
                                // an empty string.
                                list.add(new SearchHistoryResultData(write.searchName, ""));
                            }
                        }
                        if (this.helper.listener != null) {
                            if (list.size() > 0) {
                                this.helper.listener.onSearchComplete(list, true);
                            } else {
                                this.helper.listener.onSearchComplete(null, false);
                            }
                        }
                    }
                }
                return;
        }
    }
}

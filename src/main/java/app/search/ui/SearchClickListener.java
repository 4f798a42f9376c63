/*
 * Routes taps on the search screen's controls by action code. Codes 0, 6 and 7, and any other
 * value, switch the search type to 4, 1, 2 and 3. 1 clears history, 2 runs a keyword search, 3
 * clears the input and reloads the default list for the current type, 4 closes the fragment and 5
 * toggles lat mode. Several actions read flags set elsewhere: isLocating is set by
 * SearchScrollListener while the list scrolls, isPickingPoint by SearchRefreshListener during a
 * refresh, and isNavigating by SearchResultListener during a load-more.
 */
package app.search.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telnodor.offroadearth.business.search.core.view.SearchFragment;

import java.util.ArrayList;

import app.search.SearchHistoryRepository;
import app.search.SearchHistoryTask;

public final class SearchClickListener implements View.OnClickListener {

    public final SearchFragment fragment;
    public final int action;

    public SearchClickListener(SearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                SearchFragment self = this.fragment;
                // The second argument is true only when the tapped type differs from the current
                // searchType, and actions 6, 7 and the default branch follow the same pattern.
                SearchFragment.switchSearchType(self, 4, self.searchType != 4);
                return;
            }
            case 1: {
                SearchHistoryRepository repository = this.fragment.historyManager;
                // Clearing history is handed to the repository's executor as a SearchHistoryTask
                // with code 1 instead of running inline.
                repository.executor.execute(new SearchHistoryTask(repository, 1));
                return;
            }
            case 2: {
                SearchFragment self = this.fragment;
                self.currentKeyword = self.searchInput.getText().toString();

                InputMethodManager imm = (InputMethodManager)
                        self.getContext()
                                .getSystemService("input_method");

                imm.hideSoftInputFromWindow(self.searchInput.getWindowToken(), 0);

                // The search starts from the current page index selectedIndex, which action 3 and
                // a refresh reset to 0.
                SearchFragment.doSearch(self, self.currentKeyword, self.selectedIndex);
                return;
            }
            case 3: {
                SearchFragment self = this.fragment;
                // Clearing is skipped while the list scrolls, while a refresh runs or while a
                // load-more runs.
                if (!self.isLocating) {
                    if (self.isPickingPoint) {
                        return;
                    }
                    if (self.isNavigating) {
                        return;
                    }
                    self.searchInput.setText("");
                    self.inputClearLayout.setVisibility(View.GONE);

                    // resultData is emptied in place, and that same list is passed to replaceData.
                    ArrayList data = self.resultData;
                    data.clear();
                    self.resultAdapter.replaceData(data);

                    // Resetting the page index makes the next keyword search start at the first
                    // page.
                    self.selectedIndex = 0;

                    // A logged-in user gets an empty-text search for types 1 to 4 and the search
                    // history for any other type. A logged-out user only sees the empty layout.
                    if (self.accountManager.isLogin()) {
                        int type = self.searchType;
                        if (type == 1) {
                            self.searchMark("");
                        } else if (type == 2) {
                            self.searchFavor("");
                        } else if (type == 3) {
                            self.searchRoute("");
                        } else if (type == 4) {
                            self.searchTrace("");
                        } else {
                            self.loadSearchHistory();
                        }
                    } else {
                        self.emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 4:
                this.fragment.closeFragment();
                return;
            // For type 0, lat mode is toggled only when no scroll, refresh or load-more is in
            // progress. Any other type is first re-applied through switchSearchType with false and
            // then toggled without those checks.
            case 5: {
                SearchFragment self = this.fragment;
                int type = self.searchType;
                if (type == 0) {
                    if (self.isLocating) {
                        return;
                    }
                    if (self.isPickingPoint) {
                        return;
                    }
                    if (self.isNavigating) {
                        return;
                    }
                    self.toggleLatMode();
                } else {
                    SearchFragment.switchSearchType(self, type, false);
                    self.toggleLatMode();
                }
                return;
            }
            case 6: {
                SearchFragment self = this.fragment;
                int type = self.searchType;
                SearchFragment.switchSearchType(self, 1, type != 1);
                return;
            }
            case 7: {
                SearchFragment self = this.fragment;
                int type = self.searchType;
                SearchFragment.switchSearchType(self, 2, type != 2);
                return;
            }
            default: {
                SearchFragment self = this.fragment;
                int type = self.searchType;
                SearchFragment.switchSearchType(self, 3, type != 3);
            }
        }
    }

}

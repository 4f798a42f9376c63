/*
 * Handles the keyboard's action button for the search boxes of several list screens, picking the
 * screen by the kind number given at construction. Each branch casts the stored fragment to that
 * screen's class, reads the box text, and runs that screen's own filter or search with it. It then
 * hides the soft keyboard for that box and, for most screens, records a listSearch event with that
 * screen's statistics helper. Every branch returns false, so the action is never reported as
 * consumed.
 */
package app.listener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.markpoint.MarkPointStatManager;
import analytics.AnalyticsManager;
import app.stat.RouteStatManager;
import stat.OfflineStatManager;

import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;
import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapEarthFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineRouteRecordListFragment;
import com.telnodor.offroadearth.business.search.core.view.FavorListFragment;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Selects the branch in onEditorAction: 0 mark list, 1 route list, 2 offline map earth, 3
     * offline map list, 4 offline route records, 5 favourites; any other value falls to the search
     * screen.
     */
    public final int kind;
    /**
     * Must be an instance of the class that kind selects, or the cast in onEditorAction throws
     * ClassCastException.
     */
    public final BaseFragment fragment;

    public SearchEditorActionListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                // Only the search action triggers the filter; other actions such as done or next
                // fall through to return false with no effect.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    MarkListFragment fragment = (MarkListFragment) this.fragment;
                    MarkListFragment.filterByName(fragment, fragment.searchInput.getText().toString());
                    // The search box's window token identifies which window's soft keyboard to
                    // hide, and hiding comes after the filter has already run.
                    InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
                    MarkPointStatManager.sendEvent("listSearch");

                }
                // Returning false lets the text view's own default handling of the action
                // continue.
                return false;
            case 1:
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    RouteListFragment fragment = (RouteListFragment) this.fragment;
                    String query = fragment.searchEdit.getText().toString();
                    RouteListFragment.filterRoutes(fragment, query);
                    // 关闭输入法
                    InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fragment.searchEdit.getWindowToken(), 0);
                    // 上报搜索
                    RouteStatManager.getInstance().reportAction("listSearch");
                }
                return false;
            case 2:
                // This screen reacts to the go action rather than search, and hides the keyboard
                // before starting the search instead of after.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    OfflineMapEarthFragment fragment = (OfflineMapEarthFragment) this.fragment;
                    OfflineMapEarthFragment.hideKeyboard(fragment);
                    OfflineMapEarthFragment.search(fragment);
                }
                return false;
            case 3:
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    OfflineMapListFragment fragment = (OfflineMapListFragment) this.fragment;
                    OfflineMapListFragment.filterMaps(fragment, fragment.searchInput.getText().toString());
                    // 关闭输入法
                    InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
                    // 上报搜索
                    OfflineStatManager.getInstance().recordAction("listSearch");
                }
                return false;
            case 4:
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike the other list screens, this branch filters and hides the keyboard
                    // but records no statistics event.
                    OfflineRouteRecordListFragment fragment = (OfflineRouteRecordListFragment) this.fragment;
                    OfflineRouteRecordListFragment.filterList(fragment, fragment.searchInput.getText().toString());
                    // 关闭输入法
                    InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
                }
                return false;
            case 5:
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    FavorListFragment fragment = (FavorListFragment) this.fragment;
                    FavorListFragment.filterByName(fragment, fragment.searchEdit.getText().toString());
                    InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fragment.searchEdit.getWindowToken(), 0);
                    AnalyticsManager.logEvent("listSearch");
                }
                return false;
            default:
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchFragment fragment = (SearchFragment) this.fragment;
                    // The keyword is stored on the fragment before the search, and doSearch
                    // receives it together with the fragment's currently selected index.
                    fragment.currentKeyword = fragment.searchInput.getText().toString();
                    InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
                    SearchFragment.doSearch(fragment, fragment.currentKeyword, fragment.selectedIndex);
                }
                return false;
        }
    }
}

/*
 * Pushes the result of FolderManagerImpl.initVisible into SearchManager. Code 0 turns each visible
 * FolderItemEntity into a FolderDisplayData of detail id and type and hands the list over with
 * true, so an empty result still sends an empty list. Any other code treats the value as an error
 * and clears the display list.
 */
package app.folder;

import io.reactivex.rxjava3.functions.Consumer;

import app.data.FolderItemEntity;

import com.telnodor.offroadearth.business.folder.inter.data.FolderDisplayData;
import com.telnodor.offroadearth.business.search.inter.SearchManager;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultConsumer implements Consumer {

	public final int code;

	public final SearchManager manager;

	public SearchResultConsumer(SearchManager manager, int value) {
		this.code = value;
		this.manager = manager;
	}

	@Override
	public void accept(Object obj) {

		switch (this.code) {
		case 0:
			List<FolderItemEntity> items = (List<FolderItemEntity>) obj;
			ArrayList<FolderDisplayData> datas = new ArrayList<FolderDisplayData>();
			for (FolderItemEntity i : items) {
				datas.add(new FolderDisplayData(i.detailId, i.type));
			}

			manager.updateFolderDisplayDataList(datas, true);
			break;
		default:
			Throwable e = (Throwable) obj;
			// some error
			manager.clearFolderDisplayDataList();
			break;
		}
	}

}

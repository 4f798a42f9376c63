/*
 * Postpones the owner's setupMap call until the asynchronous operation calls back. It passes the
 * view, map, scale bar and listener that were captured when the task was constructed.
 */
package app.map;

import com.telnodor.offroadearth.biz.map.inter.listener.IMapListener;
import com.telnodor.offroadearth.biz.map.inter.view.ScaleBarView;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.AsyncOperationResultCallback;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;

// 在异步操作（清除地图数据）完成后初始化地图视图
public final class MapViewInitTask implements AsyncOperationResultCallback {

    /**
     * The fields are typed as Object and cast back in run. If one is reassigned to a different
     * type, the failure shows up only as a ClassCastException when run executes.
     */
    public final Object owner;
    public Object view;
    public Object map;
    public Object scaleBar;
    public Object listener;

    public MapViewInitTask(MapManagerImpl mm, MapView mv, MapboxMap ml, ScaleBarView sl, IMapListener cb) {
        this.owner = mm;
        this.view = mv;
        this.map = ml;
        this.scaleBar = sl;
        this.listener = cb;
    }

    /**
     * The result in expected is never inspected.
     */
    @Override
    public void run(Expected expected) {
        ((MapManagerImpl)this.owner).setupMap(((MapView)this.view), ((MapboxMap)this.map), ((ScaleBarView)this.scaleBar), ((IMapListener)this.listener));
    }
}

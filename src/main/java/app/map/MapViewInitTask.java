package app.map;

import android.accounts.Account;

import androidx.collection.ArraySet;

import app.gms.client.ClientConfig;
import app.gms.options.ClientOptions;

import com.telnodor.offroadearth.biz.map.inter.listener.IMapListener;
import com.telnodor.offroadearth.biz.map.inter.view.ScaleBarView;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.AsyncOperationResultCallback;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;

// 两种用法：无参构造时用于构建客户端配置，否则在异步操作完成后初始化地图视图
public final class MapViewInitTask implements AsyncOperationResultCallback {

    public final Object owner;
    public Object view;
    public Object map;
    public Object scaleBar;
    public Object listener;

    /**
     * Here owner holds ClientOptions.DEFAULT, and the other fields are null until assigned. They
     * must be set before createConfig is called.
     */
    public MapViewInitTask() {
        this.owner = ClientOptions.DEFAULT;
    }

    public MapViewInitTask(MapManager mm, MapView mv, MapboxMap ml, ScaleBarView sl, IMapListener cb) {
        this.owner = mm;
        this.view = mv;
        this.map = ml;
        this.scaleBar = sl;
        this.listener = cb;
    }

    public ClientConfig createConfig() {
        // The casts expect view to be an Account, map an ArraySet, and scaleBar and listener to be
        // Strings. Any other type throws ClassCastException.
        return new ClientConfig(((Account)this.view), ((ArraySet)this.map), ((String)this.scaleBar), ((String)this.listener), ((ClientOptions)this.owner));
    }

    /**
     * Only valid after the five-argument constructor. The result in expected is never inspected.
     */
    @Override
    public void run(Expected expected) {
        ((MapManager)this.owner).setupMapView(((MapView)this.view), ((MapboxMap)this.map), ((ScaleBarView)this.scaleBar), ((IMapListener)this.listener));
    }
}

/*
 * A HeatMapLayer subclass whose overrides each only call the superclass method with the same
 * argument, so it behaves exactly like HeatMapLayer for these setters.
 */
package com.talrirex.minenavi.map;

public class MultiPointOverlay extends HeatMapLayer {

    /**
     * The map is handed straight to HeatMapLayer's constructor.
     */
    public MultiPointOverlay(MineMap map) {
        super(map);
    }

    @Override
    public void setDataPreference(int dataPreference) {
        super.setDataPreference(dataPreference);
    }

    @Override
    public void setDataSource(ClusterLayerDataSource dataSource) {
        super.setDataSource(dataSource);
    }

    @Override
    public void setStyleSheetFile(String styleSheetFile) {
        super.setStyleSheetFile(styleSheetFile);
    }

    @Override
    public void setUrlPrefix(String urlPrefix) {
        super.setUrlPrefix(urlPrefix);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }

}

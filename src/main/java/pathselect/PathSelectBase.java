/*
 * Abstract base for path-select listeners; it passes 0 to the BasePathSelectListener constructor.
 */
package pathselect;

import app.torvotia.BasePathSelectListener;

public abstract class PathSelectBase extends BasePathSelectListener {

    protected PathSelectBase() {
        super(0);
    }

}

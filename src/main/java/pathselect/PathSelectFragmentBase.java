/*
 * Abstract base for path-select listeners; it passes 0 to the BasePathSelectListener constructor.
 */
package pathselect;

import app.torvotia.BasePathSelectListener;

public abstract class PathSelectFragmentBase extends BasePathSelectListener {

    protected PathSelectFragmentBase() {
        super(0);
    }

}

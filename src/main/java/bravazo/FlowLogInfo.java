/*
 * Plain record of one step in the GUID flow: when it happened, its name, the GUID triple involved,
 * any verification result and the creation string. toString always prints extendInfo as null.
 */
package bravazo;

import app.account3.CallbackRelay;
import app.folder.handlers.PermissionConfirmListener;

public final class FlowLogInfo {
    public String time;

    public String flowName;

    public CallbackRelay guidInfo;

    public PermissionConfirmListener verifyInfo;

    public String guidCreateInfo;


    @Override
    public String toString() {
        return "FlowLogInfo{" +
                "time='" + time + '\'' +
                ", flowName='" + flowName + '\'' +
                ", guidInfo=" + guidInfo +
                ", verifyInfo=" + verifyInfo +
                ", guidCreateInfo='" + guidCreateInfo + '\'' +
                ", extendInfo=" + null +
                '}';
    }
}

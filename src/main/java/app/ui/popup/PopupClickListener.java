/*
 * Handles clicks from many screens with one listener: the integer type picks what to do with
 * target, which must be of the class that branch casts to, or the cast throws ClassCastException.
 * Most branches dismiss a popup or finish an activity. Others toggle a folder's visibility and
 * broadcast it, open a store page or start an installer download for an upgrade, or open the app's
 * system settings. The listener holds no state beyond type and target.
 */
package app.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkOperatePopup;
import com.telnodor.offroadearth.business.navi.core.view.RouteOperatePopup;
import com.telnodor.offroadearth.business.offline.core.view.OfflineItemOperatePopup;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapSelectPopup;
import com.telnodor.offroadearth.business.personcenter.view.about.CollectPersonInfoListActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.PrivacyPolicyActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.ServiceProtocolActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.ThirdPartShareInfoListActivity;
import com.telnodor.offroadearth.business.personcenter.view.operation.LowAltitudeEconomyActivity;
import com.telnodor.offroadearth.business.personcenter.view.operation.WeitongActivity;
import com.telnodor.offroadearth.business.personcenter.view.setting.ContactUsActivity;
import com.telnodor.offroadearth.business.personcenter.view.setting.UserGuideActivity;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDataActivity;
import com.telnodor.offroadearth.business.search.core.view.FavorOperatePopup;
import com.telnodor.offroadearth.business.search.core.view.SearchNaviPopup;
import com.telnodor.offroadearth.business.search.core.view.SearchRouteNaviPopup;
import com.telnodor.offroadearth.business.upgrade.core.view.NewVersionInfoPopup;
import com.telnodor.offroadearth.business.upgrade.core.view.UpgradePopup;
import com.telnodor.offroadearth.business.upgrade.inter.data.UpgradeData;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.qw.download.manager.DownloadManager;
import com.qw.download.manager.FileDownload;

import java.io.File;
import java.util.UUID;

import app.AppConfig;
import app.data.FolderItemEntity;
import updater.DownloadDirectoryManager;

public final class PopupClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; values 0 to 21 have their own branches and any other value falls to
     * the list-popup dismissal.
     */
    public final int type;// 点击类型
    /**
     * Not final, so it can be set after construction; the no-argument constructor picks type 0 and
     * leaves this null, so a folder must be assigned before a click.
     */
    public Object target;

    public PopupClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public PopupClickListener() {
        this.type = 0;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // Flips the folder's flag, mirrors it into the observable for bound views, then
                // posts the folder on the Folder_Item_Visible_Change event. For example, visible
                // true becomes false and the invisible icon is shown.
                final FolderItemEntity folder = (FolderItemEntity) target;
                folder.visible = !folder.visible;
                folder.observableVisible.set(folder.visible);
                AppConfig.liveEvent("Folder_Item_Visible_Change").post(folder);
                Log.e("======", String.format("onVisibleClick: %s", folder.visible));
                // The icon is swapped only when the clicked view is itself an ImageView; other
                // views keep their look.
                if (view instanceof ImageView) {
                    final ImageView folderVisible = (ImageView) view;
                    folderVisible.setImageResource(folder.visible ? R.mipmap.icon_folder_list_visible : R.mipmap.icon_folder_list_invisible);
                }
                break;
            // Cases 1 to 4 and 14 to 17 only dismiss the popup passed as target.
            case 1://标记点点击关闭 MarkOperatePopup
                ((MarkOperatePopup) target).dismiss();
                break;
            case 2://关闭路线操作弹窗 RouteOperatePopup
                ((RouteOperatePopup) target).dismiss();
                break;
            case 3:
                ((OfflineItemOperatePopup) target).dismiss();
                break;
            case 4:
                ((OfflineMapSelectPopup) target).dismiss();
                break;
            // Cases 5 to 12 only finish the activity passed as target.
            case 5://个人信息收集清单
                ((CollectPersonInfoListActivity) target).finish();
                break;
            case 6://隐私政策
                ((PrivacyPolicyActivity) target).finish();
                break;
            case 7://服务协议
                ((ServiceProtocolActivity) target).finish();
                break;
            case 8://三方信息共享清单
                ((ThirdPartShareInfoListActivity) target).finish();
                break;
            case 9://低空经济
                ((LowAltitudeEconomyActivity) target).finish();
                break;
            case 10:
                ((WeitongActivity) target).finish();
                break;
            case 11://联系我们
                ((ContactUsActivity) target).finish();
                break;
            case 12:

                ((UserGuideActivity) target).finish();
                break;
            case 13:

                // This case touches neither target nor view; it only logs, and only when the debug
                // flag on EditDataActivity is set.
                if (EditDataActivity.debug) {
                    Log.i("pvTime", "onCancelClickListener");
                }
                break;
            case 14://FavorOperatePopup.
                ((FavorOperatePopup) target).dismiss();
                break;
            case 15://SearchNaviPopup.
                ((SearchNaviPopup) target).dismiss();
                break;
            case 16://SearchRouteNaviPopup.
                ((SearchRouteNaviPopup) target).dismiss();
                break;
            case 17://NewVersionInfoPopup.
                ((NewVersionInfoPopup) target).dismiss();
                break;
            case 18://UpgradePopup .
                final UpgradePopup upgradePopup = ((UpgradePopup) target);
                // Market upgrades hand off to a store page; other upgrades download the installer
                // inside the app.
                if (upgradePopup.upgradeData.isFromMarket()) {
                    final Context context = upgradePopup.context;
                    String url;
                    // The brand is matched exactly and case-sensitively, so any brand value
                    // outside the listed spellings gets the general fallback page.
                    final String brand = android.os.Build.BRAND;
                    if (TextUtils.equals(brand, "HUAWEI")) {
                        url = "https://appgallery.huawei.com/app/YOUR_HUAWEI_APP_ID?locale=zh_CN";
                    } else if (TextUtils.equals(brand, "vivo")) {
                        url = "https://detail-browser.vivo.com.cn/v115/index.html?appId=YOUR_VIVO_APP_ID";
                    } else if (TextUtils.equals(brand, "Xiaomi") || TextUtils.equals(brand, "Redmi")) {
                        url = "https://app.mi.com/details?id=YOUR_PACKAGE_NAME";
                    } else {
                        url = "http://a.app.qq.com/o/simple.jsp?pkgname=YOUR_PACKAGE_NAME";
                    }
                    // The page opens through the popup's context with ACTION_VIEW, leaving the
                    // choice of handling app to the system.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {

                    // The progress text replaces the confirm image before any directory check
                    // runs.
                    upgradePopup.downloadProgressText.setVisibility(View.VISIBLE);
                    upgradePopup.confirmImage.setVisibility(View.GONE);
                    // 下载安装包到应用数据目录下的 apk 子目录
                    final UpgradeData upgradeData = upgradePopup.upgradeData;
                    // Each check must pass in turn: a non-empty dataDir that exists as a
                    // directory, then an apk folder that is a directory after mkdirs; otherwise
                    // nothing is queued.
                    final String dataDir = AppConfig.appContext.getApplicationInfo().dataDir;
                    if (!TextUtils.isEmpty(dataDir)) {
                        final File dataDirFile = new File(dataDir);
                        if (dataDirFile.exists() && dataDirFile.isDirectory()) {
                            final File apkDir = new File(dataDirFile, "apk");
                            if (!apkDir.exists()) {
                                apkDir.mkdirs();
                            }
                            if (apkDir.isDirectory()) {
                                DownloadDirectoryManager.getInstance();
                                DownloadDirectoryManager.init();
                                // Id, directory and file name are stored on the popup for its own
                                // later use. The id is a random UUID with dashes removed, 32 hex
                                // characters, and the name carries the current time in
                                // milliseconds, so repeated downloads get distinct files.
                                upgradePopup.downloadId = UUID.randomUUID().toString().replace("-", "");
                                final String apkDirPath = upgradePopup.downloadDir = apkDir.getAbsolutePath();
                                upgradePopup.apkName = "offRoadEarth" + System.currentTimeMillis() + ".apk";
                                new FileDownload.Builder(upgradePopup.downloadId).setName(upgradePopup.apkName)
                                        .setUrl(upgradeData.getDownloadUrl()).setRange(true).setDir(apkDirPath).add();
                                DownloadManager.addObserver(upgradePopup.downloadObserver);
                            }
                        }
                    }
                }
                break;
            case 19:
                // Treats target as any Activity and opens the system settings page for that
                // activity's own package.
                final android.app.Activity easyPhotosActivity = (android.app.Activity) target;
                AppConfig.openAppSettings(easyPhotosActivity, easyPhotosActivity.getPackageName());
                break;

            case 20:
                // Dismisses only when popupInfo and its b field are both non-null; otherwise the
                // click does nothing.
                if (((BottomPopupView) target).popupInfo != null && ((BottomPopupView) target).popupInfo.b != null) {
                    ((BottomPopupView) target).dismiss();
                }
                break;

            case 21:
                // Dismisses only when popupInfo exists and its b flag is true.
                if (((DrawerPopupView) target).popupInfo != null) {
                    if (((DrawerPopupView) target).popupInfo.b) {
                        ((DrawerPopupView) target).dismiss();
                    }
                }
                break;

            // Any type not listed above assumes target is a BottomListPopupView.
            default:
                ((BottomListPopupView) target).dismiss();
        }
    }
}

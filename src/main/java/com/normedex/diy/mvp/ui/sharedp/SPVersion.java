/*
 * Caches the version-check response in shared preferences. setVersion stores the version numbers,
 * description, upgrade type and resource package in the default store, and the ad switch in
 * "AD_SP_NAME". setVersionAd stores only the channel alias and name in that same ad store.
 */
package com.normedex.diy.mvp.ui.sharedp;

import com.normedex.diy.mvp.ui.entity.VersionBean;
import com.normedex.diy.utils.SPUtils;

public class SPVersion {
    public static void setVersion(VersionBean versionBean) {
        if (versionBean != null) {
            SPUtils.getInstance().put("version_master_v", versionBean.getMaster_v());
            SPUtils.getInstance().put("version_sub_v", versionBean.getSub_v());
            SPUtils.getInstance().put("version_revision_v", versionBean.getRevision_v());
            SPUtils.getInstance().put("version_version_des", versionBean.getVersion_des());
            SPUtils.getInstance().put("version_upgrade_type", versionBean.getUpgrade_type());
            SPUtils.getInstance().put("version_resource_package", versionBean.getResource_package());
            // Any non-zero advert_status stores true, and 0 stores false.
            SPUtils.getInstance("AD_SP_NAME").put("ad_status", versionBean.getAdvert_status() == 0 ? false : true);
        }
    }
    public static void setVersionAd(VersionBean versionBean) {
        if (versionBean != null) {
            SPUtils.getInstance("AD_SP_NAME").put("ad_alias", versionBean.getChannel_alias());
            SPUtils.getInstance("AD_SP_NAME").put("ad_name", versionBean.getChannel_name());
        }
    }
}

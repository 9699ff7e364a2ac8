/*
 * Finds an installed app-store package for a distribution channel, and opens an app's details page
 * in a store. getStorePackageName maps the channel to one store package and looks for it among the
 * installed packages. If it is not found, it falls back to any known store that is installed. Its
 * result can be passed as appPkg to launchAppDetail.
 */
package com.normedex.diy.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateUtils {
    /**
     * Known app-store package names. The channel switch and the fallback list both read these
     * public, non-final fields, so reassigning one changes both lookups.
     */
    public static String xiaomi = "com.xiaomi.market";
    public static String yingyongbao = "com.tencent.android.qqdownloader";
    public static String wandoujia = "com.wandoujia.phoenix2";
    public static String baidu = "com.baidu.appsearch";
    public static String huawei = "com.huawei.appmarket";
    public static String oppo1 = "com.oppo.market";
    public static String oppo2 = "com.heytap.market";
    public static String vivo = "com.bbk.appstore";
    public static String meizu = "com.meizu.mstore";
    public static String c360 = "com.qihoo.appstore";


    /**
     * Returns the matched store package, or an empty string when no matching store is installed.
     */
    public static String getStorePackageName(Context mContext, String channel) {
        String appPkgName = "";
        // A channel with no case here, including "oppo", leaves appPkgName empty. "oppo" is
        // resolved in the scan below because it has two candidate packages.
        switch (channel) {
            case "xiaomi":
                appPkgName = xiaomi;
                break;
            case "yingyongbao":
                appPkgName = yingyongbao;
                break;
            case "wandoujia":
                appPkgName = wandoujia;
                break;
            case "baidu":
                appPkgName = baidu;
                break;
            case "huawei":
                appPkgName = huawei;
                break;
            case "vivo":
                appPkgName = vivo;
                break;
            case "meizu":
                appPkgName = meizu;
                break;
            case "c360":
                appPkgName = c360;
                break;
            default:
                break;
        }

        PackageManager pm = mContext.getPackageManager();
        // Flags 0 asks for plain PackageInfo entries, and only packageName is read from them.
        List<PackageInfo> installList = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        boolean installFlag = false;
        //先根据channel寻找对应的应用商店,成功了后面的就不进行了
        if (installList != null) {
            for (int i = 0; i < installList.size(); i++) {
                String pn = installList.get(i).packageName;
                if (!StringUtils.isEmpty(appPkgName)) {
                    if (appPkgName.equals(pn)) {
                        installFlag = true;
                        break;
                    }
                } else {
                    // Whichever oppo package comes first in the installed list wins. For example,
                    // if com.heytap.market is listed before com.oppo.market, the result is oppo2.
                    if ("oppo".equals(channel)) {//oppo渠道依次匹配两个oppo商店包名
                        if (oppo1.equals(pn)) {
                            appPkgName = oppo1;
                            installFlag = true;
                            break;
                        } else if (oppo2.equals(pn)) {
                            appPkgName = oppo2;
                            installFlag = true;
                            break;
                        }
                    }
                }
            }
        }
        //渠道对应的商店未找到时，在已安装应用中查找列表里的任一应用商店
        if (installFlag == false) {
            packageNames.add(yingyongbao);
            packageNames.add(c360);
            packageNames.add(baidu);
            packageNames.add(xiaomi);
            packageNames.add(wandoujia);
            packageNames.add(huawei);
            packageNames.add(oppo1);
            packageNames.add(oppo2);
            packageNames.add(vivo);
            packageNames.add(meizu);
            // The outer loop follows installed order, so the first installed package found in the
            // list wins, not the first list entry. With wandoujia installed before xiaomi,
            // wandoujia is returned even though xiaomi comes earlier in packageNames.
            for (int i = 0; i < installList.size(); i++) {
                String pn = installList.get(i).packageName;
                for (String pkg : packageNames) {
                    if (pkg.equals(pn)) {
                        appPkgName = pkg;
                        installFlag = true;
                        break;
                    }
                }
                // The inner break only leaves the package-name loop; this break stops the outer
                // scan.
                if (installFlag) {
                    break;
                }
            }

        }
        // A channel package that was mapped but not found installed is not returned.
        return installFlag ? appPkgName : "";
    }

    /**
     * 启动到应用商店app详情界面
     * appPkg 应用商店包名 如果为空白就用系统的应用商店打开
     */
    public static boolean launchAppDetail(Context mContext, String localPkg, String appPkg) {
        try {
            // A null or empty target package fails early without starting anything.
            if (TextUtils.isEmpty(localPkg))
                return false;
            Uri uri = Uri.parse("market://details?id=" + localPkg);
            Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
            // This restricts the intent to that store. If the store cannot handle the intent,
            // startActivity throws and the method returns false.
            if (!TextUtils.isEmpty(appPkg))
                localIntent.setPackage(appPkg);
            // Needed when mContext is not an Activity, since starting an activity from any other
            // context requires a new task.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(localIntent);

            return true;
        } catch (Exception e) {
            // Any failure, such as no app handling market URIs, is logged and reported as false.
            e.printStackTrace();
        }
        return false;
    }
}

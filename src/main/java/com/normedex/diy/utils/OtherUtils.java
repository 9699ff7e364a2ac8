/*
 * Checks whether given apps are installed and opens other apps through custom-scheme URIs. When
 * the target app is missing, it calls ToastUtils.showShort with a message. Each installation check
 * scans the list from getInstalledPackages for an exact package name. A bounded random-number
 * helper is also kept here.
 */
package com.normedex.diy.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.normedex.diy.utils.listener.OnMultiClickListener;

import java.util.List;
import java.util.Random;

public class OtherUtils {

    /**
     * 判断是否安装了QQ
     *
     * @param activity
     * @return
     */
    public static boolean isQQInstall(Context activity) {
        // A null list counts as not installed.
        List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;

                if (packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    public static void toQQ(Context activity, String qqAccount) {
        if (isQQInstall(activity)) {
            // The account text is appended unencoded as the uin query value.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqAccount;

            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            ToastUtils.showShort("请安装QQ客户端");
        }

    }


    public static void toQQGroup(Context activity, String qqGroup) {
        try {
            // There is no installation check here. If no app handles the URI, startActivity throws
            // and the catch shows the message instead.
            String url = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + qqGroup + "&card_type=group&source=qrcode";
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showShort("请检查是否安装QQ");
        }


    }

    /**
     * Returns a value from start (inclusive) to end (exclusive), so getNum(3, 7) gives 3, 4, 5 or
     * 6. When end is not greater than start, it returns 90 instead of calling nextInt, which
     * rejects a bound of zero or less.
     */
    public static int getNum(int start, int end) {
        if(end>start)
            return new Random().nextInt(end - start) + start;
        else
            return 90;
    }

    public static boolean checkAppInstalled(Context context, String pkgName) {
        // A null or empty name returns false before the package manager is queried.
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null && !packages.isEmpty()) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (pkgName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }


    public static void openTikTok(Context context, String douyinId, OnMultiClickListener clickListener) {
        if (OtherUtils.checkAppInstalled(context, "com.ss.android.ugc.aweme")) {
            try {
                // The Intent carries only a data URI with the id appended, and the system resolves
                // it by its scheme.
                Intent relateIntent = new Intent();
                relateIntent.setData(Uri.parse("snssdk1128://user/profile/" + douyinId + "?refer=web&gd_label=click_wap_profile_bottom&type=need_follow&needlaunchlog=1"));
                context.startActivity(relateIntent);

                // The listener runs only after startActivity returns, and it receives a null view.
                // A launch that throws skips it.
                if (clickListener != null) {
                    clickListener.onMultiClick(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShort("未安装此应用");
        }
    }

    public static void openKWAI(Context context, String kwaiId, OnMultiClickListener clickListener) {
        if (OtherUtils.checkAppInstalled(context, "com.smile.gifmaker")) {
            try {
                Intent relateIntent = new Intent();
                relateIntent.setData(Uri.parse("kwai://profile/" + kwaiId));
                context.startActivity(relateIntent);
                if (clickListener != null) {
                    clickListener.onMultiClick(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShort("未安装此应用");
        }
    }

    public static void openXHS(Context context, String xhsId, OnMultiClickListener clickListener) {
        if (OtherUtils.checkAppInstalled(context, "com.xingin.xhs")) {
            try {
                Intent relateIntent = new Intent();
                relateIntent.setData(Uri.parse("xhsdiscover://user/" + xhsId));
                // Here the listener runs before startActivity, so it fires even when the launch
                // then throws.
                if (clickListener != null) {
                    clickListener.onMultiClick(null);
                }
                context.startActivity(relateIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShort("未安装此应用");
        }

    }


}

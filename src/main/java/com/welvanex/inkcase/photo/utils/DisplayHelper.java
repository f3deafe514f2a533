/*
 * Lists the activities that accept a text/plain ACTION_SEND intent as AppInfo entries, each with
 * its package, activity class name, label and icon. filterShareTargets narrows that list by
 * substring checks against two strings supplied by the caller. isPackageInstalled checks for a
 * package by scanning the list of installed packages.
 */
package com.welvanex.inkcase.photo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.welvanex.inkcase.photo.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class DisplayHelper {
    public static List<AppInfo> getShareTargets(Activity activity) {
        List<ResolveInfo> resInfos = queryShareActivities(activity);
        PackageManager manager = activity.getPackageManager();
        List<AppInfo> appInfos = buildShareTargets(manager, resInfos);
        return appInfos;
    }
    /**
     * listPackage and listName must not be null. Matching uses String.contains, so an entry is
     * kept when its package name is a substring of listPackage and its activity name is a
     * substring of listName. For example, with listPackage "a.b.c,x.y", a package named "a.b" also
     * passes the first check.
     */
    public static List<AppInfo> filterShareTargets(Activity activity, String listPackage, String listName) {
        List<AppInfo> listAppInfos = getShareTargets(activity);

        ArrayList<AppInfo> listAppInfosFilter_temp = new ArrayList<AppInfo>();
        ArrayList<AppInfo> listAppInfosFilter_final = new ArrayList<AppInfo>();

        //Filter by Package name
        if (listAppInfos != null) {
            for (AppInfo appInfo : listAppInfos) {
                String pkgInfo = appInfo.getPackageName();
                if (listPackage.contains(pkgInfo)) {
                    listAppInfosFilter_temp.add(appInfo);
                }
            }
        } else {
            return listAppInfosFilter_final;
        }

        //Filter by name Application
        for (AppInfo appInfo : listAppInfosFilter_temp) {
            String nameApp = appInfo.getName();
            if (listName.contains(nameApp)) {
                listAppInfosFilter_final.add(appInfo);
            }
        }

        return listAppInfosFilter_final;
    }

    /**
     * An entry whose label or icon fails to load is skipped with a printed stack trace, and the
     * remaining entries are still returned. A null list gives an empty result.
     */
    private static List<AppInfo> buildShareTargets(PackageManager manager, List<ResolveInfo> resInfos) {
        ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();
        if (resInfos != null) {
            for (ResolveInfo resInfo : resInfos) {
                try {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setPackageName(resInfo.activityInfo.packageName);
                    // Stores the activity's class name; the text shown to the user goes in the
                    // label.
                    appInfo.setName(resInfo.activityInfo.name);
                    appInfo.setLabel(resInfo.loadLabel(manager).toString());
                    appInfo.setIcon(resInfo.loadIcon(manager));
                    appInfos.add(appInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } //end for
        } //end if
        return appInfos;
    }

    private static List<ResolveInfo> queryShareActivities(Activity activity) {
        List intentActivities = new ArrayList();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        return infos;
    }

    //Check Package Name
    public static boolean isPackageInstalled(Context context, String packagename) {
        // Compares package names without regard to case and stops at the first match; an empty
        // package list gives false.
        boolean found = false;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> apps = packageManager.getInstalledPackages(0);
        for (int i = 0; i < apps.size(); i++) {
            PackageInfo packageInfo = apps.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(packagename)) {
                found = true;
                break;
            } else {
                found = false;
            }
        }
        return found;
    }
}

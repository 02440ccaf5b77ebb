/*
 * Holds one launchable app entry as four non-null strings: display name, package, class and icon.
 * Entries sort by name alone, but equality compares all four fields, so two entries with the same
 * name sort as equal yet are not equal.
 */
package app.kana;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo implements Comparable {
    public final String name;
    public final String packageName;
    public final String className;
    public final String icon;

    @Override
    public final int compareTo(Object other) {
        // The cast runs before the null check: a null argument passes the cast and fails the
        // check, while a non-AppInfo argument throws ClassCastException.
        AppInfo appInfo = (AppInfo) other;
        Intrinsics.checkNotNullParameter(appInfo, "other");
        // String.compareTo is case-sensitive and compares code points, so "Zed" sorts before
        // "apple" because 'Z' (90) is lower than 'a' (97).
        return this.name.compareTo(appInfo.name);
    }

    public AppInfo(String name, String packageName, String className, String icon) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.name = name;
        this.packageName = packageName;
        this.className = className;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AppInfo)) {
            return false;
        }
        AppInfo appInfo = (AppInfo) obj;
        return Intrinsics.areEqual(appInfo.name, this.name) && Intrinsics.areEqual(appInfo.packageName, this.packageName) && Intrinsics.areEqual(appInfo.className, this.className) && Intrinsics.areEqual(appInfo.icon, this.icon);
    }
}

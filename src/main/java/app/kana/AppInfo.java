package app.kana;

/**
 * Instances sort by display name alone, so two entries with equal names compare as 0 even when
 * equals() says they differ.
 */
public final class AppInfo implements Comparable {
    public final String name;
    public final String packageName;
    public final String className;
    public final String icon;

    @Override
    public final int compareTo(Object other) {
        AppInfo appInfo = (AppInfo) other;
        d2.e_2.e(appInfo, "other");
        return this.name.compareTo(appInfo.name);
    }

    public AppInfo(String name, String packageName, String className, String icon) {
        // Each argument is checked before any field is set, so a rejected call leaves no
        // half-built object.
        d2.e_2.e(name, "name");
        d2.e_2.e(packageName, "packageName");
        d2.e_2.e(className, "className");
        d2.e_2.e(icon, "icon");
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
        // Equality needs all four fields to match, unlike compareTo, which looks only at name.
        return d2.e_2.a(appInfo.name, this.name) && d2.e_2.a(appInfo.packageName, this.packageName) && d2.e_2.a(appInfo.className, this.className) && d2.e_2.a(appInfo.icon, this.icon);
    }
}

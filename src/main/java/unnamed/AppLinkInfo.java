/*
 * Pairs an optional name with a flag saying whether it is an app link, and renders both as text.
 */
package unnamed;

public final class AppLinkInfo {

    public boolean applink;
    public String name;

    public AppLinkInfo (String str, boolean z) {
        this.name = str;
        this.applink = z;
    }

    public AppLinkInfo (String str, boolean z, AppLinkInfo.Marker marker) {
        this.name = str;
        this.applink = z;
    }

    public final String toString() {
        String str;
        if (this.applink) {
            str = "Applink";
        } else {
            str = "Unclassified";
        }
        String str2 = this.name;
        if (str2 != null) {
            // With a name the label wraps it in parentheses, so flag true and name "home" give
            // "Applink(home)"; a null name yields only the label.
            return StringBuilderFinisher.appendAndBuild(StringBuilderFactory.newStringBuilder(str, "("), str2, ")");
        }
        return str;
    }
}

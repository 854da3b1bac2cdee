/*
 * A sponsored app; toString gives appName, which ArrayAdapter displays.
 */
package app.shared.base.ads;

public class SponsorAd {
    public String appPkg;
    public String appName;
    public String appLogo;

    @Override
    public String toString() {
        return appName;
    }
}

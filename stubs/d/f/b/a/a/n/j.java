// Stand-in for the Mobile Ads SDK: fetches no ad.
package d.f.b.a.a.n;

import android.graphics.drawable.Drawable;

import d.f.b.a.a.k;

public class j {
    private final String headline;

    public interface a {
        void a(j ad);
    }

    public interface b {
        Drawable a();
    }

    public j(String headline) {
        this.headline = headline;
    }

    public void a() {
    }

    public String b() { return null; }
    public String c() { return null; }
    public String d() { return null; }
    public String e() { return headline; }
    public b f() { return null; }
    public String h() { return null; }
    public Double i() { return null; }
    public String j() { return null; }

    public k k() {
        return new k();
    }
}

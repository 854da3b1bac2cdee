// Stand-in for the Mobile Ads SDK: fetches no ad.
package d.f.b.a.a;

public class k {
    public abstract static class a {
        public void a() {
        }
    }

    public boolean a() {
        return false;
    }

    public void a(a callbacks) {
    }
}

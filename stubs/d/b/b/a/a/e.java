/* Stand-in for the ad SDK's ad request (shrunk name d.b.b.a.a.e) and its builder a_2. */
package d.b.b.a.a;

public class e {

    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}

/* Stand-in for the ad SDK's banner size (shrunk name d.b.b.a.a.f); j is the standard banner. */
package d.b.b.a.a;

public class f {

    public static final f j = new f();
}

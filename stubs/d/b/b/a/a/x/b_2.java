/* Stand-in for the ad SDK's initialisation status (shrunk name d.b.b.a.a.x.b_2). */
package d.b.b.a.a.x;

public interface b_2 {
}

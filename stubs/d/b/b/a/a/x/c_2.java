/* Stand-in for the ad SDK's initialisation listener (shrunk name d.b.b.a.a.x.c_2). */
package d.b.b.a.a.x;

public interface c_2 {

    void a(b_2 initializationStatus);
}

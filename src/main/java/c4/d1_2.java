/*
 * Static method a takes an owner and two floats and performs no work.
 */
package c4;

public final class d1_2 {

    // Intentionally does nothing.
    public static void a(e1_2 owner, float first, float second)
            throws q_2 {
    }
}

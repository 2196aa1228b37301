// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package t4;

public final class p_2 {
    public interface g_2 {
        int f(Object payload);
    }

    public static class c_2 extends Exception {
    }
}

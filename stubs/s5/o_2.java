// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package s5;

public final class o_2 {
    public interface a_2 {
        void d(Object listener);
    }

    public interface b_2 {
        void c(Object listener, k_2 value);
    }
}

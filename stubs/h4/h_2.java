// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package h4;

public final class h_2 {
    public interface a_2 {
        void e(Exception error);
    }
}

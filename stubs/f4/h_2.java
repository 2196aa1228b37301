// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package f4;

public abstract class h_2 {
    public interface a_2 {
    }
}

// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package t4;

public interface k_2 {
    boolean e(c4.j0_2 token) throws p_2.c_2;
}

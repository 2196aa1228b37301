// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package s5;

public class k_2 {
}

// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package c4;

public interface e1_2 {
}

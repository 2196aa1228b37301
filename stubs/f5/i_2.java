// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package f5;

public abstract class i_2 extends f4.h_2 {
    public abstract void l();
}

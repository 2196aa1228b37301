// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package f4;

public abstract class i_2 {
    public Object b;
    public h_2[] f;
    public int h;

    public abstract void h();
}

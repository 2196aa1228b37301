// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package t5;

public class m_2 {
    public long j;
    public long k;

    public static final class a_2 {
        public interface a_3 {
        }
    }
}

// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package g5;

import java.util.ArrayDeque;

public class c_2 {
    public ArrayDeque<c_3> b;

    public static class c_3 extends f4.h_2 {
        public long c;
        public Object e;
    }
}

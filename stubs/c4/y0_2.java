// Stand-in for a type of the player library's internals under its R8 name, named by src/main/java/c4 only.
package c4;

public interface y0_2 {
    interface c_2 {
        void y(y0_2 player, d_2 events);

        void O(n0_2 state);
    }

    class d_2 {
        public d_2(s5.k_2 flags) {
        }
    }
}

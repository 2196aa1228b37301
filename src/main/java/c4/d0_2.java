/*
 * Bundles several unrelated callbacks into one class: each constructor stores its argument in c
 * and a tag in b, and every method casts c to the type it needs, so an instance works only for the
 * callback matching its constructor and otherwise throws ClassCastException. The callbacks open
 * the main screen after a permission result, forward events to listeners, derive frame timing from
 * the display refresh rate, and return released buffers to their owner's pool.
 */
package c4;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Display;

import com.pelvoza.playit.videoplayer.MainActivity;
import com.pelvoza.playit.videoplayer.PermissionActivity;

public final class d0_2 implements s5.o_2.a_2, s5.o_2.b_2, s5.g_2, i4.a_2.d_2, t4.p_2.g_2, c5.v_2.a_2, f4.h_2.a_2, t5.m_2.a_2.a_3, e.b_2 {
    // Selects which of the wrapped callbacks this instance serves.
    public final int b;
    public final Object c;

    @Override
    public long e(long input) {
        return ((i4.r_2) c).g(input);
    }

    @Override
    public void a(Object result) {
        Activity activity = (PermissionActivity) c;
        boolean granted = (Boolean) result;
        // A denied result does nothing; on grant, finishing after the start removes the permission
        // screen so the user lands on MainActivity.
        if (granted) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    @Override
    public void b(Object listener) {
        Exception value = (Exception) c;
        ((h4.h_2.a_2) listener).e(value);
    }

    @Override
    public void c(Object listener, s5.k_2 value) {
        y0_2 capture = (y0_2) c;
        ((y0_2.c_2) listener).y(capture, new y0_2.d_2(value));
    }

    @Override
    public void d(Object listener) {
        n0_2 state = (n0_2) c;
        ((y0_2.c_2) listener).O(state);
    }

    @Override
    public int f(Object payload) {
        j0_2 token = (j0_2) c;
        t4.k_2 payloadValue = (t4.k_2) payload;
        try {
            // Maps the check to 1 for true, 0 for false and -1 when it throws t4.p_2.c_2.
            return payloadValue.e(token) ? 1 : 0;
        } catch (t4.p_2.c_2 e) {
            return -1;
        }
    }

    public void g(Display input) {
        t5.m_2 helper = (t5.m_2) c;
        long vsyncOffset;
        if (input != null) {
            // Frame duration in nanoseconds; the offset is 80% of it.
            vsyncOffset = (helper.j = (long) (1E09 / input.getRefreshRate())) * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, j and k both get Long.MIN_VALUE + 1.
            vsyncOffset = -9223372036854775807L;
            helper.j = -9223372036854775807L;
        }
        helper.k = vsyncOffset;
    }

    public void h(f4.h_2 input) {
        // Tag 6 takes the f5 path; every other tag falls to the g5 path, which in practice means
        // tag 7.
        switch (b) {
            case 6: {
                f4.i_2 context = (f5.b_2) c;
                f5.i_2 config = (f5.i_2) input;
                // The lock on context.b guards the array f and count h: the buffer is reset by
                // l(), stored at index h, h advances, then context.h() runs.
                synchronized (context.b) {
                    config.l();
                    context.f[context.h++] = config;
                    context.h();
                }
                return;
            }
            default: {
                g5.c_2 decoder = (g5.c_2) c;
                g5.c_2.c_3 buffer = (g5.c_2.c_3) input;
                // Clearing c and e before re-queuing keeps a reused buffer from carrying stale
                // data.
                buffer.c = 0;
                buffer.e = null;
                decoder.b.add(buffer);
                return;
            }
        }
    }

    public d0_2(y0_2 adapter) {
        b = 1;
        c = adapter;
    }

    public d0_2(i4.n_2 latency) {
        b = 5;
        c = latency;
    }

    public d0_2(n0_2 note) {
        b = 0;
        c = note;
    }

    public d0_2(PermissionActivity permission) {
        b = 9;
        c = permission;
    }

    public d0_2(f5.b_2 buffer) {
        b = 6;
        c = buffer;
    }

    public d0_2(g5.c_2 thread) {
        b = 7;
        c = thread;
    }

    public d0_2(t5.m_2 manager) {
        b = 8;
        c = manager;
    }

    public d0_2(i4.r_2 wrapper) {
        b = 3;
        c = wrapper;
    }

    public d0_2(j0_2 result) {
        b = 4;
        c = result;
    }
}

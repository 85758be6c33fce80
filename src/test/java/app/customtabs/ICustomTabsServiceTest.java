/*
 * Checks what ICustomTabsService.Stub.Proxy writes and reads by handing it an in-process Binder.
 * Each proxy call reaches onTransact directly, where the fake records the code, reads the
 * interface token and the argument, and replies with a no-exception header and a 0 or 1 int. When
 * failure is set it writes that exception instead, which the proxy must throw back to its caller.
 */
package app.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The proxy against a Binder that plays the browser's custom tabs service. */
@RunWith(RobolectricTestRunner.class)
public class ICustomTabsServiceTest {

    /** Answers warmup with whether its flags are 1, and newSession by keeping the callback. */
    private static class RemoteService extends Binder {
        int code;
        IBinder callback;
        RuntimeException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            if (failure != null) {
                reply.writeException(failure);
                return true;
            }
            // Code 2 is read as warmup's long and any other code as newSession's binder, so
            // warmup(1) answers true and warmup(0) false.
            boolean answer = code == 2 ? data.readLong() == 1 : (callback = data.readStrongBinder()) != null;
            reply.writeNoException();
            reply.writeInt(answer ? 1 : 0);
            return true;
        }
    }

    private final RemoteService remote = new RemoteService();
    private final ICustomTabsService service = new ICustomTabsService.Stub.Proxy(remote);

    @Test
    public void warmupSendsItsFlags() throws Exception {
        assertTrue(service.warmup(1));
        assertEquals(2, remote.code);
        assertFalse(service.warmup(0));
    }

    @Test
    public void newSessionSendsTheCallbackBinder() throws Exception {
        ICustomTabsCallback.Stub callback = new ICustomTabsCallback.Stub() { };
        assertTrue(service.newSession(callback));
        assertEquals(3, remote.code);
        // Same object because a local Binder read back from a Parcel within one process is the
        // instance that was written.
        assertSame(callback, remote.callback);
    }

    @Test(expected = SecurityException.class)
    public void remoteExceptionIsThrown() throws Exception {
        remote.failure = new SecurityException("refused");
        service.warmup(1);
    }
}

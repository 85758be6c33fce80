/*
 * Lets a callback act as its own local Binder: asBinder returns the Stub itself, so the object
 * written into a newSession Parcel is the one the receiving side reads back.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface through which a remote custom tabs service calls back. ICustomTabsService's
 * Proxy sends a Stub's binder with newSession.
 */
public interface ICustomTabsCallback extends IInterface {
    abstract class Stub extends Binder implements ICustomTabsCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

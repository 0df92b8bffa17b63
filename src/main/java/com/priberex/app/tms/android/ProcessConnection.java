/*
 * Declares a Binder interface that has no methods of its own beyond the descriptor handshake. Stub
 * is the service-side object. asInterface gives a client either the Stub itself, when it lives in
 * the same process, or a Proxy wrapping the remote binder. onTransact answers only the interface
 * query and passes every other code to Binder.
 */
package com.priberex.app.tms.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcessConnection extends IInterface {
    public static abstract class Stub extends Binder implements ProcessConnection {
        /**
         * Must match on both sides, because it is the key used by attachInterface and
         * queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.priberex.app.tms.android.ProcessConnection";

        private static class Proxy implements ProcessConnection {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process finds it.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local object of the right type is returned as is, and
         * anything else is wrapped in a Proxy.
         */
        public static ProcessConnection asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ProcessConnection)) {
                return new Proxy(obj);
            }
            return (ProcessConnection) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the standard descriptor query by writing DESCRIPTOR into the reply.
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}

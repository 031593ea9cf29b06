// Stand-in for the TodayStepCounter library (not served): the step service's binder interface, written out as the AIDL tool would (Stub/Proxy).
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Declares the step service's two calls and the Binder code that carries them between processes:
 * Stub.asInterface returns the service object itself when the binder is local, and otherwise wraps
 * it in a Proxy. Each Proxy call writes the interface token, transacts by call code and reads back
 * either an exception or the result. Stub.onTransact checks the token, runs the call and writes
 * the reply.
 */
public interface ISportStepInterface extends IInterface {
    /** Steps counted today until now. */
    int getCurrentTimeSportStep() throws RemoteException;

    /** Today's record as a JSON array: [{"today":"yyyy-MM-dd","sportDate":millis,"stepNum":n}]. */
    String getTodaySportStepArray() throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {
        private static final String DESCRIPTOR = "com.today.step.lib.ISportStepInterface";
        static final int TRANSACTION_getCurrentTimeSportStep = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getTodaySportStepArray = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's interface: itself in the same process, a proxy over the binder in another. */
        public static ISportStepInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISportStepInterface) {
                return (ISportStepInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getCurrentTimeSportStep:
                    data.enforceInterface(DESCRIPTOR);
                    int steps = getCurrentTimeSportStep();
                    reply.writeNoException();
                    reply.writeInt(steps);
                    return true;
                case TRANSACTION_getTodaySportStepArray:
                    data.enforceInterface(DESCRIPTOR);
                    String array = getTodaySportStepArray();
                    reply.writeNoException();
                    reply.writeString(array);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISportStepInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getCurrentTimeSportStep() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getCurrentTimeSportStep, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getTodaySportStepArray() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getTodaySportStepArray, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

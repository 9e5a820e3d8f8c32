/*
 * Defines a Binder interface with query, getType, insert, update and delete operations keyed by a
 * Uri, together with its two sides. A service subclasses Stub to receive calls, and a client uses
 * Proxy to send them. Each Proxy method writes the interface token and its arguments into a
 * Parcel, calls transact with that method's code, then reads back either an exception or the
 * result. Stub.onTransact reads the same fields in the same order and writes the reply. Both sides
 * must agree on codes 1 to 5 and on field order, or arguments are misread.
 */
package adlog;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;

public interface ListenerEventManager extends IInterface {
    String getType(Uri uri) throws RemoteException;

    String insert(Uri uri, ContentValues values) throws RemoteException;

    int update(Uri uri, ContentValues values, String where, String[] selectionArgs) throws RemoteException;

    int delete(Uri uri, String where, String[] selectionArgs) throws RemoteException;

    /**
     * query returns a HashMap rather than a cursor; the map is written with writeMap and read back
     * with readHashMap.
     */
    HashMap query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException;

    /**
     * Server side: a subclass implements the five operations, and onTransact decodes incoming
     * transactions and routes them to those methods.
     */
    public static abstract class Stub extends Binder implements ListenerEventManager {
        public static final int RESERVED;

        static {
            RESERVED = 0;
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface with that
            // descriptor returns it and same-process callers can skip parcelling.
            attachInterface(this, "com.bytedance.sdk.component.log.impl.IListenerEventManager");
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            HashMap result;
            String result2;
            // Codes: 1 query, 2 getType, 3 insert, 4 delete, 5 update; they must match the values
            // Proxy passes to transact.
            switch (code) {
                case 1:
                    // enforceInterface reads the token the Proxy wrote first and throws
                    // SecurityException if it does not match the descriptor.
                    data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    // A leading int flags whether a Uri follows. 0 means null, and any other value
                    // means a parcelled Uri, mirroring the 1 or 0 that Proxy writes.
                    Uri arg0 = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                    String[] arg1 = data.createStringArray();
                    String arg2 = data.readString();
                    String[] arg3 = data.createStringArray();
                    String arg4 = data.readString();
                    result = query(arg0, arg1, arg2, arg3, arg4);
                    // writeNoException must come before the result, because Proxy calls
                    // readException before reading the result.
                    reply.writeNoException();
                    reply.writeMap(result);
                    return true;
                case 2:
                    data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    Uri arg02 = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                    result2 = getType(arg02);
                    reply.writeNoException();
                    reply.writeString(result2);
                    return true;
                case 3:
                    data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    Uri arg03 = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                    // ContentValues uses the same presence flag as the Uri, so a null values
                    // argument survives the round trip.
                    ContentValues arg12 = data.readInt() != 0 ? ContentValues.CREATOR.createFromParcel(data) : null;
                    result2 = insert(arg03, arg12);
                    reply.writeNoException();
                    reply.writeString(result2);
                    return true;
                case 4:
                    data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    Uri arg04 = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                    String arg13 = data.readString();
                    String[] arg23 = data.createStringArray();
                    int result3 = delete(arg04, arg13, arg23);
                    reply.writeNoException();
                    reply.writeInt(result3);
                    return true;
                case 5:
                    data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    Uri arg05 = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                    ContentValues arg14 = data.readInt() != 0 ? ContentValues.CREATOR.createFromParcel(data) : null;
                    String arg24 = data.readString();
                    String[] arg32 = data.createStringArray();
                    int result4 = update(arg05, arg14, arg24, arg32);
                    reply.writeNoException();
                    reply.writeInt(result4);
                    return true;
                // INTERFACE_TRANSACTION is answered with just the descriptor string, without any
                // token check on the incoming data.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side: wraps a remote IBinder and turns each interface call into one synchronous
         * transaction, since flags is 0.
         */
        public static final class Proxy implements ListenerEventManager {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final HashMap query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The interface token has to be written first, since Stub.onTransact checks it
                    // before reading any argument.
                    _data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStringArray(projection);
                    _data.writeString(selection);
                    _data.writeStringArray(selectionArgs);
                    _data.writeString(sortOrder);
                    if (!this.remote.transact(1, _data, _reply, 0)) {
                        int reserved = Stub.RESERVED;
                    }
                    // readException rethrows an exception the remote side reported; otherwise the
                    // result follows in the reply.
                    _reply.readException();
                    // The Proxy's own class loader is used to rebuild the values in the returned
                    // map.
                    ClassLoader classLoader = Proxy.class.getClassLoader();
                    return _reply.readHashMap(classLoader);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final String getType(Uri uri) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(2, _data, _reply, 0)) {
                        int reserved = Stub.RESERVED;
                    }
                    _reply.readException();
                    // getType and insert both return a String read with readString, so a null
                    // result from the remote side comes back as null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final String insert(Uri uri, ContentValues values) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // values gets its own 1 or 0 presence flag after the Uri's, which matches the
                    // order in which Stub case 3 reads them.
                    if (values != null) {
                        _data.writeInt(1);
                        values.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(3, _data, _reply, 0)) {
                        int reserved = Stub.RESERVED;
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final int delete(Uri uri, String where, String[] selectionArgs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // where and selectionArgs carry no presence flags, because writeString and
                    // writeStringArray encode null themselves and Stub reads them back with
                    // readString and createStringArray.
                    _data.writeString(where);
                    _data.writeStringArray(selectionArgs);
                    if (!this.remote.transact(4, _data, _reply, 0)) {
                        int reserved = Stub.RESERVED;
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                // Returns the wrapped remote binder, not this proxy object.
                return this.remote;
            }

            @Override
            public final int update(Uri uri, ContentValues values, String where, String[] selectionArgs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (values != null) {
                        _data.writeInt(1);
                        values.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(where);
                    _data.writeStringArray(selectionArgs);
                    // Code 5 is update; Stub reads the Uri, ContentValues, where and selectionArgs
                    // in this same order.
                    if (!this.remote.transact(5, _data, _reply, 0)) {
                        int reserved = Stub.RESERVED;
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

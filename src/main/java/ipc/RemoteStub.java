/*
 * Base for client-side Binder proxies. It keeps the remote IBinder and interface descriptor,
 * starts each request Parcel with the descriptor token, and sends it with transact. Callers get a
 * parcel from newRequestParcel, write the arguments, call transact, then read and recycle the
 * reply.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub implements IInterface {

    // 远程服务接口的描述符，用于Binder通信时标识远程服务
    public final String REMOTE_DESCRIPTOR;

    // 远程服务接口的Binder对象引用，用于进行跨进程通信
    public final IBinder remote;

    /**
     * 构造函数，初始化远程服务代理对象。
     *
     * @param remote 远程服务接口的Binder对象引用，用于进行跨进程通信
     * @param remoteDescriptor 远程服务接口的描述符，用于Binder通信时标识远程服务
     * @param coreId 未使用
     */
    public RemoteStub(IBinder remote, String remoteDescriptor, int coreId) {
        this.remote = remote;
        this.REMOTE_DESCRIPTOR = remoteDescriptor;
    }

    /**
     * 获取远程服务接口的Binder对象引用。
     *
     * @return 返回远程服务接口的Binder对象引用
     */
    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * 创建新的Parcel对象，并向其中写入远程服务接口的描述符。
     *
     * @return 返回新创建的Parcel对象，其中已包含远程服务接口的描述符
     */
    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(REMOTE_DESCRIPTOR);
        return data;
    }

    /**
     * 执行远程调用并返回结果Parcel对象。
     *
     * @param data 包含调用参数的Parcel对象，用于向远程服务传递数据
     * @param requestType 请求的类型，作为Binder事务码传给远程服务
     * @return 返回远程调用的结果Parcel对象，该对象包含远程服务返回的数据
     * @throws RemoteException 如果在Binder通信过程中发生错误，则抛出远程异常
     */
    public final Parcel transact(Parcel data, @RequestType int requestType) throws RemoteException {
        // Both parcels are released here: data in every case, and reply only when an exception
        // escapes. On success, the caller must recycle the reply.
        Parcel reply = Parcel.obtain();
        try {
            // 向远程服务发送请求
            remote.transact(requestType, data, reply, 0);

            // 处理异常情况，如果远程服务在处理请求时发生异常，则将其重新抛出
            reply.readException();
        } catch (RuntimeException | RemoteException localThrowable) {
            // 如果发生运行时异常或远程异常，则回收结果Parcel对象，并将异常重新抛出
            reply.recycle();
            throw localThrowable;
        } finally {
            // 在finally块中回收请求Parcel对象，确保资源被释放
            data.recycle();
        }

        // 返回远程调用的结果Parcel对象
        return reply;
    }

}

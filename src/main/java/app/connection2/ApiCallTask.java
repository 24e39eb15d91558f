/*
 * Runs a subclass's doExecute and routes each outcome to one response callback: remote failures
 * arrive as an ApiException built from a mapped Status, and runtime errors arrive as they are.
 */
package app.connection2;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.tasks2.ResponseCallback;

public abstract class ApiCallTask<T> extends ApiTaskBase
{
	public final ResponseCallback<T> completer;

	public ApiCallTask(ResponseCallback completer) {
		super(4);
		this.completer = completer;
	}

	@Override
	public final void onFailure(@NonNull Status status) {
		ApiException e = new ApiException(status);
		completer.setException(e);
	}

	@Override
	public final void onException(@NonNull RuntimeException runtimeException) {
		completer.setException(runtimeException);
	}

	@Override
	public final void run(ClientRequest<?> clientRequest) throws DeadObjectException {
		// DeadObjectException is a subclass of RemoteException, so its catch must stay first; it
		// is reported to the callback and also rethrown so the caller sees the dead binder,
		// whereas other RemoteExceptions end here.
		try {
			doExecute(clientRequest);
		} catch (DeadObjectException e) {
			Status status = StatusMapper.fromRemoteException(e);
			onFailure(status);
			throw e;
		} catch (RemoteException e) {
			Status status = StatusMapper.fromRemoteException(e);
			onFailure(status);
		} catch (final RuntimeException e) {
			onException(e);
		}
	}

	public abstract void doExecute(ClientRequest<?> clientRequest) throws RemoteException;
}

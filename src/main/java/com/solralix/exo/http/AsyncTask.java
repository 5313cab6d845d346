/*
 * executeA starts the task through execute and returns it as this subtype, so calls can chain.
 */
package com.solralix.exo.http;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> executeA(Params... params) {
		execute(params);
		return this;
	}
}

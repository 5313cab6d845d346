/*
 * Only declares the callback interface that receives AlbumsData; DeleteImageTask reports through
 * it.
 */
package com.solralix.exo.http.task;

import com.solralix.exo.data.AlbumsData;

public class GetAlbumsInfoTask {

	public interface GetAlbumsInfoResult {
		public void onAlbumsInfoResult(AlbumsData data);
	}
}

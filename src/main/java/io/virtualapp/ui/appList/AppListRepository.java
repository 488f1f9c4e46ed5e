/*
 * Binds the shared AppRepository data source to the ListAppContract model interface used by the
 * app list presenter.
 */
package io.virtualapp.ui.appList;

import android.content.Context;

import io.virtualapp.data.repository.AppRepository;

public class AppListRepository extends AppRepository implements ListAppContract.ListAppModel {
	public AppListRepository(Context context) {
		super(context);
	}
}

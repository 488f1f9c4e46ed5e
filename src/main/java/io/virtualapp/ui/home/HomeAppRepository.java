/*
 * Exposes the shared AppRepository behaviour, built from a Context, as the home screen's
 * HomeModel.
 */
package io.virtualapp.ui.home;

import android.content.Context;

import io.virtualapp.data.repository.AppRepository;

public class HomeAppRepository extends AppRepository implements HomeContract.HomeModel {

    public HomeAppRepository(Context context) {
        super(context);
    }
}

/*
 * Adapts DeleteAppWindow's delete callback to HomeFragment.onDeleteConfirmed, adding the view
 * captured at creation as the first argument. The two views can differ: the stored one comes from
 * whoever built the bridge, and the second comes from DeleteAppWindow when it fires.
 */
package io.virtualapp.ui.home;

import android.view.View;

import io.virtualapp.data.entity.AppModel;


/**
 * Keeps the view it was built with. onAppDelete passes that view first, then the callback's view,
 * to the fragment.
 */
final class DeleteConfirmedBridge implements DeleteAppWindow.OnDeleteListener {
    private final HomeFragment target;
    private final View view;

    private DeleteConfirmedBridge(HomeFragment homeFragment, View view) {
        this.target = homeFragment;
        this.view = view;
    }

    public static DeleteAppWindow.OnDeleteListener of(HomeFragment homeFragment, View view) {
        return new DeleteConfirmedBridge(homeFragment, view);
    }

    @Override
    public void onAppDelete(View view, AppModel appModel) {
        this.target.onDeleteConfirmed(this.view, view, appModel);
    }
}

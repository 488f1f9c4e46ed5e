/*
 * Base for the pattern lock activities that applies the app theme before the base activity is
 * created, and supplies an empty presenter and model pair.
 */
package io.virtualapp.ui.patternlock;

import android.os.Bundle;
import android.util.Pair;

import com.base.EmptyModel;
import com.base.SimplePresenter;

import io.virtualapp.ui.base.VBaseActivity;
import io.virtualapp.ui.patternlock.helper.ThemeHelper;

public abstract class ThemedAppCompatActivity extends VBaseActivity<SimplePresenter, EmptyModel> {

    @Override
    public void onCreate(Bundle bundle) {
        ThemeHelper.applyTheme(this);
        super.onCreate(bundle);
    }

    @Override
    public Pair<SimplePresenter, EmptyModel> createPair() {
        return new Pair<>(new SimplePresenter(), new EmptyModel());
    }
}

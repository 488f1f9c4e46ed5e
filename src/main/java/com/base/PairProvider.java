/*
 * Supplies the presenter-model pair read by BaseActivity and BaseFragment; a null pair skips
 * binding.
 */
package com.base;

import android.util.Pair;

public interface PairProvider<T extends BasePresenter, E extends BaseModel>
{
    Pair<T, E> createPair();
}

/*
 * Raw-typed presenter whose onBind does nothing, for screens that need no bind-time work.
 */
package com.base;

public class SimplePresenter extends BasePresenter
{
    @Override
    public void onBind()
    {

    }
}

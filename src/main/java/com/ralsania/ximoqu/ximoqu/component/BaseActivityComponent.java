/*
 * Activity-scoped Dagger component that injects BaseActivity using only the bindings AppComponent
 * exposes.
 */
package com.ralsania.ximoqu.ximoqu.component;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.scope.MainScope;

import dagger.Component;

@MainScope
@Component(dependencies ={ AppComponent.class})
public interface BaseActivityComponent {
    void inject(BaseActivity baseActivity);
}

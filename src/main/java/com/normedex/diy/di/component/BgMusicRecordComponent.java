/*
 * Dagger component, under fragment scope, that injects a BgMusicRecordFragment from
 * BgMusicRecordModule and AppComponent's exposed bindings.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.BgMusicRecordModule;
import com.normedex.diy.mvp.contract.BgMusicRecordContract;
import com.normedex.diy.mvp.ui.fragment.BgMusicRecordFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = BgMusicRecordModule.class, dependencies = AppComponent.class)
public interface BgMusicRecordComponent {
    void inject(BgMusicRecordFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The fragment's BgMusicRecordContract.View is bound as given; a null argument is rejected
         * because the parameter is not marked nullable.
         */
        @BindsInstance
        BgMusicRecordComponent.Builder view(BgMusicRecordContract.View view);

        BgMusicRecordComponent.Builder appComponent(AppComponent appComponent);

        BgMusicRecordComponent build();
    }
}

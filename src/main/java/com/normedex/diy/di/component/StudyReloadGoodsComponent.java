/*
 * Fragment-scoped component that supplies StudyReloadGoodsFragment with bindings from
 * StudyReloadGoodsModule and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.StudyReloadGoodsModule;
import com.normedex.diy.mvp.contract.StudyReloadGoodsContract;
import com.normedex.diy.mvp.ui.study.StudyReloadGoodsFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = StudyReloadGoodsModule.class, dependencies = AppComponent.class)
public interface StudyReloadGoodsComponent {
    void inject(StudyReloadGoodsFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        StudyReloadGoodsComponent.Builder view(StudyReloadGoodsContract.View view);

        StudyReloadGoodsComponent.Builder appComponent(AppComponent appComponent);

        StudyReloadGoodsComponent build();
    }
}

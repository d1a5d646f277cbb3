/*
 * Dagger component for one EditActivity under ActivityScope. It takes shared objects from
 * AppComponent and adds bindings from the activity, upload-file and community modules.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CommunityModule;
import com.prinolor.newsreader.di.factory.UploadFileModule;
import com.prinolor.newsreader.view.ui.activity.EditActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, UploadFileModule.class, CommunityModule.class})
public interface EditComponent2 extends ActivityComponent {
    // Fills the activity's injectable members; call it after the component is built.
    void injectEditActivity(EditActivity editActivity);
}

/*
 * Connects each view field of AdoptCodexActivity to the view with the matching id inside a source
 * view, and clears those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as the source. Every lookup is required, so a missing id or a view of the
 * wrong class fails at bind time with a message that names the field. An instance binds once and
 * can be unbound once.
 */
package com.normedex.diy.mvp.ui.adoptPet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;

import pl.droidsonroids.gif.GifImageView;

public class AdoptCodexActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, and it also serves as the flag that unbind has already run.
     */
    private AdoptCodexActivity target;

    @UiThread
    public AdoptCodexActivity_ViewBinding(AdoptCodexActivity target) {
        // The decor view contains the whole window, so every id in the activity's content layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdoptCodexActivity_ViewBinding(AdoptCodexActivity target, View source) {
        this.target = target;

        // Each field is looked up by id and cast to its declared type; the quoted text names the
        // field in the error thrown when the view is missing or has another class.
        target.adoptPetLevel = Utils.findRequiredViewAsType(source, R.id.adopt_pet_level, "field 'adoptPetLevel'", TextView.class);
        target.adoptPetPro = Utils.findRequiredViewAsType(source, R.id.adopt_pet_pro, "field 'adoptPetPro'", ProgressBar.class);
        target.adoptPetIv = Utils.findRequiredViewAsType(source, R.id.adopt_pet_iv, "field 'adoptPetIv'", GifImageView.class);
        target.adoptPetName = Utils.findRequiredViewAsType(source, R.id.adopt_pet_name, "field 'adoptPetName'", TextView.class);
        target.adoptPetContent = Utils.findRequiredViewAsType(source, R.id.adopt_pet_content, "field 'adoptPetContent'", TextView.class);
        target.adoptPetModeLock = Utils.findRequiredViewAsType(source, R.id.adopt_pet_mode_lock, "field 'adoptPetModeLock'", ImageView.class);
        target.adoptPetModeContent = Utils.findRequiredViewAsType(source, R.id.adopt_pet_mode_content, "field 'adoptPetModeContent'", TextView.class);
        target.adoptPetCollectPro = Utils.findRequiredViewAsType(source, R.id.adopt_pet_collect_pro, "field 'adoptPetCollectPro'", ProgressBar.class);
        target.adoptPetCollectNum = Utils.findRequiredViewAsType(source, R.id.adopt_pet_collect_num, "field 'adoptPetCollectNum'", TextView.class);
        target.adoptPetList = Utils.findRequiredViewAsType(source, R.id.adopt_pet_list, "field 'adoptPetList'", RecyclerView.class);
        target.listError = Utils.findRequiredViewAsType(source, R.id.list_error, "field 'listError'", TextView.class);
        // needOffsetView is declared as a plain View, so it is looked up without a type check.
        target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
        target.adoptPetBottomName = Utils.findRequiredViewAsType(source, R.id.adopt_pet_bottom_name, "field 'adoptPetBottomName'", TextView.class);
        target.adoptPetHave = Utils.findRequiredViewAsType(source, R.id.adopt_pet_have, "field 'adoptPetHave'", TextView.class);
        target.adoptPetToAccompany = Utils.findRequiredViewAsType(source, R.id.adopt_pet_to_accompany, "field 'adoptPetToAccompany'", ImageView.class);
        target.adoptPetInCompany = Utils.findRequiredViewAsType(source, R.id.adopt_pet_in_company, "field 'adoptPetInCompany'", ImageView.class);
        target.adoptPetUnAccompany = Utils.findRequiredViewAsType(source, R.id.adopt_pet_un_accompany, "field 'adoptPetUnAccompany'", ImageView.class);
        target.adoptPetBottomCl = Utils.findRequiredViewAsType(source, R.id.adopt_pet_bottom_cl, "field 'adoptPetBottomCl'", ConstraintLayout.class);
        // The field named adoptPetCodexCl is bound to the id adopt_pet_codex_ll and is a
        // LinearLayout; the id and class here must match the field's annotation.
        target.adoptPetCodexCl = Utils.findRequiredViewAsType(source, R.id.adopt_pet_codex_ll, "field 'adoptPetCodexCl'", LinearLayout.class);
        target.adoptPetCl = Utils.findRequiredViewAsType(source, R.id.adopt_pet_cl, "field 'adoptPetCl'", ConstraintLayout.class);
        target.adoptPetInfo = Utils.findRequiredViewAsType(source, R.id.adopt_pet_info, "field 'adoptPetInfo'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdoptCodexActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a later call can tell the bindings are gone.
        this.target = null;

        // Setting every field to null drops the activity's links to its views; any code that
        // touches these fields after unbind will see null.
        target.adoptPetLevel = null;
        target.adoptPetPro = null;
        target.adoptPetIv = null;
        target.adoptPetName = null;
        target.adoptPetContent = null;
        target.adoptPetModeLock = null;
        target.adoptPetModeContent = null;
        target.adoptPetCollectPro = null;
        target.adoptPetCollectNum = null;
        target.adoptPetList = null;
        target.listError = null;
        target.needOffsetView = null;
        target.titleBack = null;
        target.adoptPetBottomName = null;
        target.adoptPetHave = null;
        target.adoptPetToAccompany = null;
        target.adoptPetInCompany = null;
        target.adoptPetUnAccompany = null;
        target.adoptPetBottomCl = null;
        target.adoptPetCodexCl = null;
        target.adoptPetCl = null;
        target.adoptPetInfo = null;
    }
}

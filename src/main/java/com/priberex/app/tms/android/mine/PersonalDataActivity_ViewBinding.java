/*
 * Finds PersonalDataActivity's rows, labels and icons in the given root and assigns them to the
 * activity. Taps on nine rows, back plus eight change rows, go to onViewClicked. Each clickable
 * row is stored both as a typed activity field and as a View here, because unbind removes the
 * listeners after the activity's fields are already null. Every lookup is required, so a missing
 * id or a wrong type throws at construction.
 */
package com.priberex.app.tms.android.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priberex.app.tms.android.R;

/**
 * Binds PersonalDataActivity: 23 views and the click handlers. unbind undoes it.
 */
public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value marks the binding as live.
   */
  private PersonalDataActivity target;

  /**
   * Held only to detach listeners in unbind. Each matches a RelativeLayout field of the activity.
   */
  private View backView;

  private View userChangeView;

  private View iconChangeView;

  private View nameChangeView;

  private View englishNameChangeView;

  private View sexChangeView;

  private View birthdayChangeView;

  private View passwordChangeView;

  private View parentChangeView;

  /**
   * Convenience form for binding from inside the activity itself.
   */
  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // The decor view covers the whole window, so any view there with a matching id can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    // Set first so unbind can later tell a live binding from a cleared one.
    this.target = target;

    View view;
    // Found once as a View and then cast, so the same object becomes the field and carries the
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Each row gets its own listener instance. All of them call onViewClicked with the tapped
    // view, so the handler tells rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This label gets no listener; only the change rows do.
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_change, "field 'userChange' and method 'onViewClicked'");
    target.userChange = Utils.castView(view, R.id.user_change, "field 'userChange'", RelativeLayout.class);
    userChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each change row follows the same pattern: required lookup, cast to RelativeLayout, keep the
    // View for unbind, attach the listener.
    view = Utils.findRequiredView(source, R.id.icon_change, "field 'iconChange' and method 'onViewClicked'");
    target.iconChange = Utils.castView(view, R.id.icon_change, "field 'iconChange'", RelativeLayout.class);
    iconChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_change, "field 'nameChange' and method 'onViewClicked'");
    target.nameChange = Utils.castView(view, R.id.name_change, "field 'nameChange'", RelativeLayout.class);
    nameChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.englishName_change, "field 'englishNameChange' and method 'onViewClicked'");
    target.englishNameChange = Utils.castView(view, R.id.englishName_change, "field 'englishNameChange'", RelativeLayout.class);
    englishNameChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_change, "field 'sexChange' and method 'onViewClicked'");
    target.sexChange = Utils.castView(view, R.id.sex_change, "field 'sexChange'", RelativeLayout.class);
    sexChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_change, "field 'birthdayChange' and method 'onViewClicked'");
    target.birthdayChange = Utils.castView(view, R.id.birthday_change, "field 'birthdayChange'", RelativeLayout.class);
    birthdayChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The listener passes the tapped view, the same object as passwordChangeView, so an id switch
    // can match R.id.password_change.
    view = Utils.findRequiredView(source, R.id.password_change, "field 'passwordChange' and method 'onViewClicked'");
    target.passwordChange = Utils.castView(view, R.id.password_change, "field 'passwordChange'", RelativeLayout.class);
    passwordChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_change, "field 'parentChange' and method 'onViewClicked'");
    target.parentChange = Utils.castView(view, R.id.parent_change, "field 'parentChange'", RelativeLayout.class);
    parentChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining thirteen views are display-only and bound by type. The ImageView and TextView
    // casts throw if the layout changes a view's type.
    target.persoanlIcon = Utils.findRequiredViewAsType(source, R.id.persoanl_icon, "field 'persoanlIcon'", ImageView.class);
    target.moreUser = Utils.findRequiredViewAsType(source, R.id.more_user, "field 'moreUser'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.moreName = Utils.findRequiredViewAsType(source, R.id.more_name, "field 'moreName'", ImageView.class);
    target.englishName = Utils.findRequiredViewAsType(source, R.id.englishName, "field 'englishName'", TextView.class);
    target.moreEnglishName = Utils.findRequiredViewAsType(source, R.id.more_english_name, "field 'moreEnglishName'", ImageView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.moreSex = Utils.findRequiredViewAsType(source, R.id.more_sex, "field 'moreSex'", ImageView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.birthdayMore = Utils.findRequiredViewAsType(source, R.id.birthday_more, "field 'birthdayMore'", ImageView.class);
    target.moreMasterData = Utils.findRequiredViewAsType(source, R.id.more_master_data, "field 'moreMasterData'", ImageView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'moreIcon'", ImageView.class);
    // userStatus is the last field set. unbind clears the fields in the same order they were
    // assigned.
    target.userStatus = Utils.findRequiredViewAsType(source, R.id.user_status, "field 'userStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared, which makes any
    // second unbind throw.
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity keeps no views, and code that reads these fields afterwards gets
    // null.
    target.back = null;
    target.user = null;
    target.userChange = null;
    target.iconChange = null;
    target.nameChange = null;
    target.englishNameChange = null;
    target.sexChange = null;
    target.birthdayChange = null;
    target.passwordChange = null;
    target.parentChange = null;
    target.persoanlIcon = null;
    target.moreUser = null;
    target.userName = null;
    target.moreName = null;
    target.englishName = null;
    target.moreEnglishName = null;
    target.sex = null;
    target.moreSex = null;
    target.birthday = null;
    target.birthdayMore = null;
    target.moreMasterData = null;
    target.moreIcon = null;
    target.userStatus = null;

    // The listeners capture the constructor's target, not this.target, so they keep calling into
    // the activity until they are removed here.
    backView.setOnClickListener(null);
    backView = null;
    userChangeView.setOnClickListener(null);
    userChangeView = null;
    iconChangeView.setOnClickListener(null);
    iconChangeView = null;
    nameChangeView.setOnClickListener(null);
    nameChangeView = null;
    englishNameChangeView.setOnClickListener(null);
    englishNameChangeView = null;
    sexChangeView.setOnClickListener(null);
    sexChangeView = null;
    birthdayChangeView.setOnClickListener(null);
    birthdayChangeView = null;
    passwordChangeView.setOnClickListener(null);
    passwordChangeView = null;
    parentChangeView.setOnClickListener(null);
    // The binding now holds no views and no target.
    parentChangeView = null;
  }
}

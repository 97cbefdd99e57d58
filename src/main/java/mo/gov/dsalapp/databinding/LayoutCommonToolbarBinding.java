/*
 * Wraps the layout_common_toolbar layout, exposing its back button, right icon button, status bar
 * view, content container and title text through final fields. Instances come from inflate, which
 * inflates and then binds, or from bind on a view that already holds the layout, such as the
 * toolbar inside ActivityReactBaseBinding. bind checks five required children in a fixed order and
 * stops at the first missing one, reporting its resource name in a NullPointerException.
 */
package mo.gov.dsalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import mo.gov.dsalapp.R;

/** A view binding for {@code layout/layout_common_toolbar} that allows direct access to the item views. */
public final class LayoutCommonToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** 作为返回按钮的 SuperTextView. */
  @NonNull
  public final SuperTextView btnBack;

  @NonNull
  public final SuperTextView btnRightIcon;

  @NonNull
  public final View statusBar;

  /** 工具栏的内容布局容器. */
  @NonNull
  public final ConstraintLayout toolbarContent;

  /** 显示标题的 TextView 控件. */
  @NonNull
  public final TextView tvToolbarTitle;

  private LayoutCommonToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnBack, @NonNull SuperTextView btnRightIcon,
      @NonNull View statusBar, @NonNull ConstraintLayout toolbarContent,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRightIcon = btnRightIcon;
    this.statusBar = statusBar;
    this.toolbarContent = toolbarContent;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the toolbar root rather than the parent. The addView
    // below performs the attachment when it is requested.
    View root = inflater.inflate(R.layout.layout_common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one exit for all five failed lookups. Reaching the code after it
    // means one lookup returned null and id still holds that view's ID.
    missingId: {
      id = R.id.btn_back;
      SuperTextView btnBack = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_right_icon;
      SuperTextView btnRightIcon = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRightIcon == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // statusBar is kept as a plain View, so a view of any type with this ID is accepted.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      ConstraintLayout toolbarContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-ID error.
      return new LayoutCommonToolbarBinding((ConstraintLayout) rootView, btnBack, btnRightIcon,
          statusBar, toolbarContent, tvToolbarTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing title view is
    // reported by its tv_toolbar_title entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

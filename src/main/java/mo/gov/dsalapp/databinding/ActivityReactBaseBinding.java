/*
 * Wraps the inflated activity_react_base layout so callers reach its body frame, loading spinner
 * and shared toolbar through fields instead of repeated lookups. Both inflate overloads inflate
 * the layout and pass the root to bind, which can also be called on a view that is already
 * inflated. bind resolves each required child in turn and throws a NullPointerException naming the
 * first absent ID. The toolbar field is a nested LayoutCommonToolbarBinding, so building it also
 * checks that layout's required children.
 */
package mo.gov.dsalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsalapp.R;

/** A view binding for {@code layout/activity_react_base} that allows direct access to the item views. */
public final class ActivityReactBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bodyFrame;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LayoutCommonToolbarBinding toolbar;

  private ActivityReactBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bodyFrame, @NonNull ProgressBar loading,
      @NonNull LayoutCommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bodyFrame = bodyFrame;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReactBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReactBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because LayoutInflater would
    // otherwise return the parent instead of the layout root. The root is added by hand below so
    // that bind receives the right view.
    View root = inflater.inflate(R.layout.activity_react_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReactBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first missing
    // view's ID for the error message.
    missingId: {
      id = R.id.body_frame;
      FrameLayout bodyFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Delegates to the toolbar's own bind, which throws if any of its required children is
      // absent.
      LayoutCommonToolbarBinding binding_toolbar = LayoutCommonToolbarBinding.bind(toolbar);

      return new ActivityReactBaseBinding((ConstraintLayout) rootView, bodyFrame, loading,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

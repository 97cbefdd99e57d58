/*
 * Typed binding for a layout whose FrameLayout root holds a TextView, a RecyclerView and a
 * ProgressBar. Both inflate methods inflate the layout and pass the root to bind. bind looks up
 * each child by id and throws on the first one missing, so a binding it returns has all three
 * views set. getRoot returns the root view that bind received.
 */
package support.utils.commontools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import support.utils.commontools.R;

/** A view binding for {@code layout/layout_super_recyclerview} that allows direct access to the item views. */
public final class LayoutSuperRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView iEmptyView;

  @NonNull
  public final RecyclerView iRecyclerView;

  @NonNull
  public final ProgressBar iShowProgress;

  private LayoutSuperRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView iEmptyView, @NonNull RecyclerView iRecyclerView,
      @NonNull ProgressBar iShowProgress) {
    this.rootView = rootView;
    this.iEmptyView = iEmptyView;
    this.iRecyclerView = iRecyclerView;
    this.iShowProgress = iShowProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuperRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuperRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterward, so the view passed
    // to bind is the layout's own root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_super_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuperRecyclerviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the
    // missing id. A layout without iRecyclerView fails naming that id.
    missingId: {
      id = R.id.iEmptyView;
      TextView iEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iEmptyView == null) {
        break missingId;
      }

      id = R.id.iRecyclerView;
      RecyclerView iRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (iRecyclerView == null) {
        break missingId;
      }

      id = R.id.iShowProgress;
      ProgressBar iShowProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (iShowProgress == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException.
      return new LayoutSuperRecyclerviewBinding((FrameLayout) rootView, iEmptyView, iRecyclerView,
          iShowProgress);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

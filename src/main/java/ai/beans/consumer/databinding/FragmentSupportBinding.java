/*
 * Holds typed references to the seven id-bearing views of the fragment_support layout, whose root
 * is a ScrollView. Both inflate overloads inflate the layout unattached, add it to the parent when
 * asked, and pass the root to bind. bind resolves each required id in a fixed order and constructs
 * the binding only when all are present. At the first missing view it throws a
 * NullPointerException carrying that view's resource name, so a returned binding never has null
 * fields.
 */
package ai.beans.consumer.databinding;

import ai.beans.common.widgets.CommonToolbar;
import ai.beans.common.widgets.InfoRow;
import ai.beans.common.widgets.InfoRowWithLabel;
import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to ScrollView; getRoot returns it with that
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * aboutService and faq are both InfoRow, distinguished only by their ids about_service and faq.
   */
  @NonNull
  public final InfoRow aboutService;

  @NonNull
  public final CommonToolbar commonToolbar;

  @NonNull
  public final TextView contactSection;

  /**
   * The only InfoRowWithLabel here; its id email_info must resolve to that type or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final InfoRowWithLabel emailInfo;

  @NonNull
  public final InfoRow faq;

  @NonNull
  public final TextView faqSection;

  @NonNull
  public final TextView howtoSection;

  private FragmentSupportBinding(@NonNull ScrollView rootView, @NonNull InfoRow aboutService,
      @NonNull CommonToolbar commonToolbar, @NonNull TextView contactSection,
      @NonNull InfoRowWithLabel emailInfo, @NonNull InfoRow faq, @NonNull TextView faqSection,
      @NonNull TextView howtoSection) {
    this.rootView = rootView;
    this.aboutService = aboutService;
    this.commonToolbar = commonToolbar;
    this.contactSection = contactSection;
    this.emailInfo = emailInfo;
    this.faq = faq;
    this.faqSection = faqSection;
    this.howtoSection = howtoSection;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated ScrollView and not the parent.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Order matters only for the message: if both about_service and faq are absent,
      // about_service is the one reported.
      id = R.id.about_service;
      InfoRow aboutService = ViewBindings.findChildViewById(rootView, id);
      if (aboutService == null) {
        break missingId;
      }

      id = R.id.commonToolbar;
      CommonToolbar commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }

      id = R.id.contact_section;
      TextView contactSection = ViewBindings.findChildViewById(rootView, id);
      if (contactSection == null) {
        break missingId;
      }

      id = R.id.email_info;
      InfoRowWithLabel emailInfo = ViewBindings.findChildViewById(rootView, id);
      if (emailInfo == null) {
        break missingId;
      }

      id = R.id.faq;
      InfoRow faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.faq_section;
      TextView faqSection = ViewBindings.findChildViewById(rootView, id);
      if (faqSection == null) {
        break missingId;
      }

      id = R.id.howto_section;
      TextView howtoSection = ViewBindings.findChildViewById(rootView, id);
      if (howtoSection == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must itself be a ScrollView or this
      // cast throws ClassCastException.
      return new FragmentSupportBinding((ScrollView) rootView, aboutService, commonToolbar,
          contactSection, emailInfo, faq, faqSection, howtoSection);
    }
    // Turns the int id into a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

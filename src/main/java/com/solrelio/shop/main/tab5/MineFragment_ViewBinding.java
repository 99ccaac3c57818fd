/*
 * Attaches a MineFragment to the views of an inflated layout and sends their clicks back to it,
 * following the ButterKnife library's Unbinder contract. The constructor finds each required view
 * by resource id under the source view, casts it where the fragment field needs a specific type,
 * and stores it on the fragment. For clickable views it also keeps the View in a private field and
 * installs a DebouncingOnClickListener that forwards to target.onViewClicked. unbind() reverses
 * all of this: it nulls the fragment fields, detaches every listener and drops the private
 * references. The constructor must run first, and unbind may run only once, because a null target
 * is how a second call is detected.
 */
package com.solrelio.shop.main.tab5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrelio.shop.R;
import com.solrelio.shop.widget.CircleImageView;
import com.solrelio.shop.widget.pageNavigationView.RoundMessageView;

/**
 * Binding for a single fragment and a single view tree, created once per inflated layout; a new
 * layout needs a new instance, because nothing here rebinds an existing one.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and nulled in unbind(), where null
   * serves as the marker that the bindings are already cleared.
   */
  private MineFragment target;

  // Views with click listeners, kept so unbind() can clear them.
  private View viewLayPersonTitle;
  private View viewTvGrowthValue;
  private View viewIvWithdrawal;
  private View viewIvFrozen;
  private View viewIvTotal;
  private View viewIvIncome;
  private View viewIvCanWithdrawAmount;
  private View viewIvFreezeAmount;
  private View viewTvSignIn;
  private View viewTvCommercialCollege;
  private View viewTvEarnings;
  private View viewTvStatistics;
  private View viewIvTop;
  private View viewLayOther;
  private View viewLayCommunity;
  /**
   * The fields from here down to viewLayStore hold click-only views that have no matching fragment
   * field, so these references are the only way unbind() can reach those views to remove their
   * listeners.
   */
  private View viewIvSetting;
  private View viewRlyMessage;
  private View viewLayPerson;
  private View viewLayCollect;
  private View viewLayIntegral;
  private View viewLayCoupon;
  private View viewTvCouponCenter;
  private View viewLayOrder;
  private View viewFly1;
  private View viewFly2;
  private View viewFly3;
  private View viewFly4;
  private View viewFly5;
  private View viewTvAddress;
  private View viewTvMyGroup;
  private View viewTvIntegralShop;
  private View viewTvBrowsing;
  private View viewTvProblem;
  private View viewTvStore;
  private View viewTvTask;
  private View viewTvDetails;
  private View viewTvReChange;
  private View viewTvMyBargain;
  private View viewLayEarnings;
  private View viewLayStore;

  /**
   * source must be a view whose subtree contains every id used below, since each lookup is a
   * required one; if an id is absent or has the wrong type, ButterKnife throws, and the quoted
   * description string only serves to name the field or method in that error.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Reusable local used for views that are both stored on the fragment and given a click
    // listener, so that one lookup feeds the cast, the private field and setOnClickListener.
    View view;
    // findRequiredViewAsType does the lookup and the cast to NestedScrollView in one step, which
    // fits views that only need a field and no listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.mLayTitle, "field 'mLayTitle'", LinearLayout.class);
    // For views that are both a field and a click target, the lookup and the cast are split so the
    // same View instance can also be kept and given a listener; the description names both the
    // field and the method, so a failure message covers both uses.
    view = Utils.findRequiredView(source, R.id.mLayPersonTitle, "field 'mLayPersonTitle' and method 'onViewClicked'");
    target.mLayPersonTitle = Utils.castView(view, R.id.mLayPersonTitle, "field 'mLayPersonTitle'", LinearLayout.class);
    // Keep the uncast View so that unbind() can clear its listener even after the fragment's own
    // field has been nulled.
    viewLayPersonTitle = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click's reset
    // is still pending, so a rapid double tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter captured by the anonymous class, not
        // this.target, so nulling the field in unbind() does not stop dispatch; only removing the
        // listener does that.
        target.onViewClicked(v);
      }
    });
    // Both header images are cast to CircleImageView, so the layout must use that widget for these
    // ids, or the cast fails at bind time.
    target.mIvHeadTitle = Utils.findRequiredViewAsType(source, R.id.mIvHeadTitle, "field 'mIvHeadTitle'", CircleImageView.class);
    target.mTvNicknameTitle = Utils.findRequiredViewAsType(source, R.id.mTvNicknameTitle, "field 'mTvNicknameTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.mTvMember, "field 'mTvMember'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.mIvVip, "field 'mIvVip'", ImageView.class);
    // The fragment field keeps the id's underscore spelling, while the private listener field uses
    // camel case; the two names only need to refer to the same R.id.
    view = Utils.findRequiredView(source, R.id.mTvGrowth_value, "field 'mTvGrowth_value' and method 'onViewClicked'");
    target.mTvGrowth_value = Utils.castView(view, R.id.mTvGrowth_value, "field 'mTvGrowth_value'", TextView.class);
    viewTvGrowthValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The following views, through mTvIncome, are display-only: they get a field but no listener,
    // so unbind() only nulls them.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    target.mTvCollect_count = Utils.findRequiredViewAsType(source, R.id.mTvCollect_count, "field 'mTvCollect_count'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.mTvIntegral, "field 'mTvIntegral'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.mTvCoupon, "field 'mTvCoupon'", TextView.class);
    target.mTvCommunity_count = Utils.findRequiredViewAsType(source, R.id.mTvCommunity_count, "field 'mTvCommunity_count'", TextView.class);
    target.mTvWithdrawal = Utils.findRequiredViewAsType(source, R.id.mTvWithdrawal, "field 'mTvWithdrawal'", TextView.class);
    target.mTvFrozen = Utils.findRequiredViewAsType(source, R.id.mTvFrozen, "field 'mTvFrozen'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.mTvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.mTvIncome, "field 'mTvIncome'", TextView.class);
    // Each of the image views from here through mIvFreeze_amount sits next to the matching text
    // field above, but only the image is clickable, and it forwards to the same handler as every
    // other clickable view.
    view = Utils.findRequiredView(source, R.id.mIvWithdrawal, "field 'mIvWithdrawal' and method 'onViewClicked'");
    target.mIvWithdrawal = Utils.castView(view, R.id.mIvWithdrawal, "field 'mIvWithdrawal'", ImageView.class);
    viewIvWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvFrozen, "field 'mIvFrozen' and method 'onViewClicked'");
    target.mIvFrozen = Utils.castView(view, R.id.mIvFrozen, "field 'mIvFrozen'", ImageView.class);
    viewIvFrozen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTotal, "field 'mIvTotal' and method 'onViewClicked'");
    target.mIvTotal = Utils.castView(view, R.id.mIvTotal, "field 'mIvTotal'", ImageView.class);
    viewIvTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvIncome, "field 'mIvIncome' and method 'onViewClicked'");
    target.mIvIncome = Utils.castView(view, R.id.mIvIncome, "field 'mIvIncome'", ImageView.class);
    viewIvIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two amount text views are field-only, and they are bound between the click targets in
    // the same order in which unbind() clears them.
    target.mTvFreeze_amount = Utils.findRequiredViewAsType(source, R.id.mTvFreeze_amount, "field 'mTvFreeze_amount'", TextView.class);
    target.mTvCan_withdraw_amount = Utils.findRequiredViewAsType(source, R.id.mTvCan_withdraw_amount, "field 'mTvCan_withdraw_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvCan_withdraw_amount, "field 'mIvCan_withdraw_amount' and method 'onViewClicked'");
    target.mIvCan_withdraw_amount = Utils.castView(view, R.id.mIvCan_withdraw_amount, "field 'mIvCan_withdraw_amount'", ImageView.class);
    viewIvCanWithdrawAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvFreeze_amount, "field 'mIvFreeze_amount' and method 'onViewClicked'");
    target.mIvFreeze_amount = Utils.castView(view, R.id.mIvFreeze_amount, "field 'mIvFreeze_amount'", ImageView.class);
    viewIvFreezeAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five RoundMessageView badges are bound as fields only, with no listener, so the fragment
    // can update them while clicks go to other views.
    target.mMessage1 = Utils.findRequiredViewAsType(source, R.id.mMessage1, "field 'mMessage1'", RoundMessageView.class);
    target.mMessage2 = Utils.findRequiredViewAsType(source, R.id.mMessage2, "field 'mMessage2'", RoundMessageView.class);
    target.mMessage3 = Utils.findRequiredViewAsType(source, R.id.mMessage3, "field 'mMessage3'", RoundMessageView.class);
    target.mMessage4 = Utils.findRequiredViewAsType(source, R.id.mMessage4, "field 'mMessage4'", RoundMessageView.class);
    target.mMessage5 = Utils.findRequiredViewAsType(source, R.id.mMessage5, "field 'mMessage5'", RoundMessageView.class);
    // Like every listener here, this one passes the clicked View itself to onViewClicked, so the
    // fragment has to tell the sources apart by inspecting v, because the handler is shared.
    view = Utils.findRequiredView(source, R.id.mTvSignIn, "field 'mTvSignIn' and method 'onViewClicked'");
    target.mTvSignIn = Utils.castView(view, R.id.mTvSignIn, "field 'mTvSignIn'", TextView.class);
    viewTvSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCommercialCollege, "field 'mTvCommercialCollege' and method 'onViewClicked'");
    target.mTvCommercialCollege = Utils.castView(view, R.id.mTvCommercialCollege, "field 'mTvCommercialCollege'", TextView.class);
    viewTvCommercialCollege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvEarnings, "field 'mTvEarnings' and method 'onViewClicked'");
    target.mTvEarnings = Utils.castView(view, R.id.mTvEarnings, "field 'mTvEarnings'", TextView.class);
    viewTvEarnings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvStatistics, "field 'mTvStatistics' and method 'onViewClicked'");
    target.mTvStatistics = Utils.castView(view, R.id.mTvStatistics, "field 'mTvStatistics'", TextView.class);
    viewTvStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mIvTop is both a field and a click target, so the fragment can change it, for example its
    // visibility, while its clicks still go to the shared handler.
    view = Utils.findRequiredView(source, R.id.mIvTop, "field 'mIvTop' and method 'onViewClicked'");
    target.mIvTop = Utils.castView(view, R.id.mIvTop, "field 'mIvTop'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayOther, "field 'mLayOther' and method 'onViewClicked'");
    target.mLayOther = Utils.castView(view, R.id.mLayOther, "field 'mLayOther'", LinearLayout.class);
    viewLayOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mLayShop and the two RecyclerViews that follow are plain fields with no listener; any item
    // clicks inside the lists are not set up here.
    target.mLayShop = Utils.findRequiredViewAsType(source, R.id.mLayShop, "field 'mLayShop'", LinearLayout.class);
    target.rvButton = Utils.findRequiredViewAsType(source, R.id.rvButton, "field 'rvButton'", RecyclerView.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rvIndicator, "field 'rvIndicator'", RecyclerView.class);
    // findRequiredView without a cast leaves mViewCommunity typed as a plain View, so any widget
    // type in the layout is accepted for this id.
    target.mViewCommunity = Utils.findRequiredView(source, R.id.mViewCommunity, "field 'mViewCommunity'");
    view = Utils.findRequiredView(source, R.id.mLayCommunity, "field 'mLayCommunity' and method 'onViewClicked'");
    target.mLayCommunity = Utils.castView(view, R.id.mLayCommunity, "field 'mLayCommunity'", LinearLayout.class);
    viewLayCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvShop is the last field-only view; every view bound after this has no fragment field.
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", RecyclerView.class);
    // From here on the views only need a click listener, so the description names only the method,
    // and no cast is done because setOnClickListener is available on View.
    viewIvSetting = Utils.findRequiredView(source, R.id.mIvSetting, "method 'onViewClicked'");
    viewIvSetting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewRlyMessage = Utils.findRequiredView(source, R.id.mRlyMessage, "method 'onViewClicked'");
    viewRlyMessage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLayPerson = Utils.findRequiredView(source, R.id.mLayPerson, "method 'onViewClicked'");
    viewLayPerson.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLayCollect = Utils.findRequiredView(source, R.id.mLayCollect, "method 'onViewClicked'");
    viewLayCollect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLayIntegral = Utils.findRequiredView(source, R.id.mLayIntegral, "method 'onViewClicked'");
    viewLayIntegral.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLayCoupon = Utils.findRequiredView(source, R.id.mLayCoupon, "method 'onViewClicked'");
    viewLayCoupon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvCouponCenter = Utils.findRequiredView(source, R.id.mTvCouponCenter, "method 'onViewClicked'");
    viewTvCouponCenter.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLayOrder = Utils.findRequiredView(source, R.id.mLayOrder, "method 'onViewClicked'");
    viewLayOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five frame views each get their own listener but share onViewClicked, so v is the only
    // thing that distinguishes them.
    viewFly1 = Utils.findRequiredView(source, R.id.mFly1, "method 'onViewClicked'");
    viewFly1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewFly2 = Utils.findRequiredView(source, R.id.mFly2, "method 'onViewClicked'");
    viewFly2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewFly3 = Utils.findRequiredView(source, R.id.mFly3, "method 'onViewClicked'");
    viewFly3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewFly4 = Utils.findRequiredView(source, R.id.mFly4, "method 'onViewClicked'");
    viewFly4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewFly5 = Utils.findRequiredView(source, R.id.mFly5, "method 'onViewClicked'");
    viewFly5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the ones after it keep the same pattern: each needs a private field, a
    // listener here and a matching pair of lines in unbind(), or its listener would outlive the
    // binding.
    viewTvAddress = Utils.findRequiredView(source, R.id.mTvAddress, "method 'onViewClicked'");
    viewTvAddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvMyGroup = Utils.findRequiredView(source, R.id.mTvMyGroup, "method 'onViewClicked'");
    viewTvMyGroup.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvIntegralShop = Utils.findRequiredView(source, R.id.mTvIntegralShop, "method 'onViewClicked'");
    viewTvIntegralShop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvBrowsing = Utils.findRequiredView(source, R.id.mTvBrowsing, "method 'onViewClicked'");
    viewTvBrowsing.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvProblem = Utils.findRequiredView(source, R.id.mTvProblem, "method 'onViewClicked'");
    viewTvProblem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvStore = Utils.findRequiredView(source, R.id.mTvStore, "method 'onViewClicked'");
    viewTvStore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvTask = Utils.findRequiredView(source, R.id.mTvTask, "method 'onViewClicked'");
    viewTvTask.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvDetails = Utils.findRequiredView(source, R.id.mTvDetails, "method 'onViewClicked'");
    viewTvDetails.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvReChange = Utils.findRequiredView(source, R.id.mTvReChange, "method 'onViewClicked'");
    viewTvReChange.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTvMyBargain = Utils.findRequiredView(source, R.id.mTvMyBargain, "method 'onViewClicked'");
    viewTvMyBargain.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLayEarnings = Utils.findRequiredView(source, R.id.mLayEarnings, "method 'onViewClicked'");
    viewLayEarnings.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last binding, and unbind() clears it last as well; a new click target added here
    // also needs its own field and unbind lines.
    viewLayStore = Utils.findRequiredView(source, R.id.mLayStore, "method 'onViewClicked'");
    viewLayStore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor attached; the fragment fields are cleared first and the
   * listeners second, and calling unbind() a second time is an error rather than a no-op.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the fragment fields can still be cleared after this.target has been
    // set to null.
    MineFragment target = this.target;
    // A repeated call finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work ensures that any later call trips the guard
    // above.
    this.target = null;

    // After these assignments, fragment code that reads any of these fields gets null, so it must
    // not touch them once the bindings are cleared.
    target.scrollView = null;
    target.mLayTitle = null;
    target.mLayPersonTitle = null;
    target.mIvHeadTitle = null;
    target.mTvNicknameTitle = null;
    target.mTvNum = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mTvMember = null;
    target.mIvVip = null;
    target.mTvGrowth_value = null;
    target.mTvBalance = null;
    target.mTvCollect_count = null;
    target.mTvIntegral = null;
    target.mTvCoupon = null;
    target.mTvCommunity_count = null;
    target.mTvWithdrawal = null;
    target.mTvFrozen = null;
    target.mTvTotal = null;
    target.mTvIncome = null;
    target.mIvWithdrawal = null;
    target.mIvFrozen = null;
    target.mIvTotal = null;
    target.mIvIncome = null;
    target.mTvFreeze_amount = null;
    target.mTvCan_withdraw_amount = null;
    target.mIvCan_withdraw_amount = null;
    target.mIvFreeze_amount = null;
    target.mMessage1 = null;
    target.mMessage2 = null;
    target.mMessage3 = null;
    target.mMessage4 = null;
    target.mMessage5 = null;
    target.mTvSignIn = null;
    target.mTvCommercialCollege = null;
    target.mTvEarnings = null;
    target.mTvStatistics = null;
    target.mIvTop = null;
    target.mLayOther = null;
    target.mLayShop = null;
    target.rvButton = null;
    target.rvIndicator = null;
    target.mViewCommunity = null;
    target.mLayCommunity = null;
    target.rvShop = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // the fragment and this binding, so a view that outlives the fragment would otherwise keep
    // both reachable. These calls cannot hit null because required lookups throw instead of
    // returning null.
    viewLayPersonTitle.setOnClickListener(null);
    viewLayPersonTitle = null;
    viewTvGrowthValue.setOnClickListener(null);
    viewTvGrowthValue = null;
    viewIvWithdrawal.setOnClickListener(null);
    viewIvWithdrawal = null;
    viewIvFrozen.setOnClickListener(null);
    viewIvFrozen = null;
    viewIvTotal.setOnClickListener(null);
    viewIvTotal = null;
    viewIvIncome.setOnClickListener(null);
    viewIvIncome = null;
    viewIvCanWithdrawAmount.setOnClickListener(null);
    viewIvCanWithdrawAmount = null;
    viewIvFreezeAmount.setOnClickListener(null);
    viewIvFreezeAmount = null;
    viewTvSignIn.setOnClickListener(null);
    viewTvSignIn = null;
    viewTvCommercialCollege.setOnClickListener(null);
    viewTvCommercialCollege = null;
    viewTvEarnings.setOnClickListener(null);
    viewTvEarnings = null;
    viewTvStatistics.setOnClickListener(null);
    viewTvStatistics = null;
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewLayOther.setOnClickListener(null);
    viewLayOther = null;
    viewLayCommunity.setOnClickListener(null);
    viewLayCommunity = null;
    // These click-only views have no fragment field, so without this block nothing else would
    // remove their listeners.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewRlyMessage.setOnClickListener(null);
    viewRlyMessage = null;
    viewLayPerson.setOnClickListener(null);
    viewLayPerson = null;
    viewLayCollect.setOnClickListener(null);
    viewLayCollect = null;
    viewLayIntegral.setOnClickListener(null);
    viewLayIntegral = null;
    viewLayCoupon.setOnClickListener(null);
    viewLayCoupon = null;
    viewTvCouponCenter.setOnClickListener(null);
    viewTvCouponCenter = null;
    viewLayOrder.setOnClickListener(null);
    viewLayOrder = null;
    viewFly1.setOnClickListener(null);
    viewFly1 = null;
    viewFly2.setOnClickListener(null);
    viewFly2 = null;
    viewFly3.setOnClickListener(null);
    viewFly3 = null;
    viewFly4.setOnClickListener(null);
    viewFly4 = null;
    viewFly5.setOnClickListener(null);
    viewFly5 = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvMyGroup.setOnClickListener(null);
    viewTvMyGroup = null;
    viewTvIntegralShop.setOnClickListener(null);
    viewTvIntegralShop = null;
    viewTvBrowsing.setOnClickListener(null);
    viewTvBrowsing = null;
    viewTvProblem.setOnClickListener(null);
    viewTvProblem = null;
    viewTvStore.setOnClickListener(null);
    viewTvStore = null;
    viewTvTask.setOnClickListener(null);
    viewTvTask = null;
    viewTvDetails.setOnClickListener(null);
    viewTvDetails = null;
    viewTvReChange.setOnClickListener(null);
    viewTvReChange = null;
    viewTvMyBargain.setOnClickListener(null);
    viewTvMyBargain = null;
    viewLayEarnings.setOnClickListener(null);
    viewLayEarnings = null;
    // The last listener is cleared, leaving this binding with no references to the fragment or to
    // any view.
    viewLayStore.setOnClickListener(null);
    viewLayStore = null;
  }
}

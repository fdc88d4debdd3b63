/*
 * Wires the fragment's views for ButterKnife. The constructor looks up every annotated checkbox
 * and the title text view in the inflated layout, assigns them to the fragment's fields, and
 * attaches click listeners that call the fragment's annotated methods. The row views are kept in
 * private fields so that unbind can later detach their listeners. unbind reverses all of this and
 * can run only once per binding; a second call throws. Because of the construction order, every
 * single field is set before notificationList is built.
 */
package com.td.upmood.ui.notification_settings.watch_notification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.td.upmood.R;

/**
 * ButterKnife.bind, called in the fragment's onCreateView, creates an instance of this class for
 * the fragment and its root view.
 */
public class WatchNotificationView_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Once it is null, the binding counts as cleared.
   */
  private WatchNotificationView target;

  /**
   * Kept so unbind can remove this view's listener; the other row view fields below serve the same
   * purpose.
   */
  private View llAll;

  private View llBack;

  private View llIncomingCall;

  private View llSmsMessaging;

  private View llWechat;

  private View llWhatsapp;

  private View llLine;

  private View llTwitter;

  private View llTelegram;

  private View llSkype;

  private View llInstagram;

  private View llFacebook;

  private View llFacebookMessenger;

  private View llUpmood;

  private View llGmail;

  private View llDiscord;

  private View llSlack;

  private View llWorkchat;

  /**
   * Every lookup is required: findRequiredView and findRequiredViewAsType throw when an id is
   * absent from source or has the wrong type. A layout that lacks any of these ids therefore fails
   * here, at bind time, rather than on the first click.
   */
  public WatchNotificationView_ViewBinding(final WatchNotificationView target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field, and only the exception message uses it.
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.cbIncomingCall = Utils.findRequiredViewAsType(source, R.id.cb_incoming_call, "field 'cbIncomingCall'", CheckBox.class);
    target.cbSmsMessaging = Utils.findRequiredViewAsType(source, R.id.cb_sms_messaging, "field 'cbSmsMessaging'", CheckBox.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    target.cbWhatsapp = Utils.findRequiredViewAsType(source, R.id.cb_whatsapp, "field 'cbWhatsapp'", CheckBox.class);
    // Looked up under cb_vk, the same id the fragment's annotation gives for cbLine.
    target.cbLine = Utils.findRequiredViewAsType(source, R.id.cb_vk, "field 'cbLine'", CheckBox.class);
    target.cbTwitter = Utils.findRequiredViewAsType(source, R.id.cb_twitter, "field 'cbTwitter'", CheckBox.class);
    target.cbTelegram = Utils.findRequiredViewAsType(source, R.id.cb_telegram, "field 'cbTelegram'", CheckBox.class);
    target.cbSkype = Utils.findRequiredViewAsType(source, R.id.cb_skype, "field 'cbSkype'", CheckBox.class);
    target.cbInstagram = Utils.findRequiredViewAsType(source, R.id.cb_instagram, "field 'cbInstagram'", CheckBox.class);
    target.cbFacebook = Utils.findRequiredViewAsType(source, R.id.cb_facebook, "field 'cbFacebook'", CheckBox.class);
    target.cbFacebookMessenger = Utils.findRequiredViewAsType(source, R.id.cb_facebook_messenger, "field 'cbFacebookMessenger'", CheckBox.class);
    target.cbUpmood = Utils.findRequiredViewAsType(source, R.id.cb_upmood, "field 'cbUpmood'", CheckBox.class);
    target.cbGmail = Utils.findRequiredViewAsType(source, R.id.cb_gmail, "field 'cbGmail'", CheckBox.class);
    target.cbDiscord = Utils.findRequiredViewAsType(source, R.id.cb_discord, "field 'cbDiscord'", CheckBox.class);
    target.cbSlack = Utils.findRequiredViewAsType(source, R.id.cb_slack, "field 'cbSlack'", CheckBox.class);
    target.cbWorkchat = Utils.findRequiredViewAsType(source, R.id.cb_workchat, "field 'cbWorkchat'", CheckBox.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    // ll_all carries two annotated methods, so a single listener calls both of them.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClickAll' and method 'onViewClicked'");
    llAll = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still being handled, so a quick double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickAll runs first and saves "all". onViewClicked then receives the same view but has
        // no case for ll_all.
        target.onClickAll();
        target.onViewClicked(p0);
      }
    });
    // The back row calls only onBack, not onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
    llBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Each remaining row gets its own listener that passes in the clicked view, so onViewClicked
    // can tell the rows apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_incoming_call, "method 'onViewClicked'");
    llIncomingCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sms_messaging, "method 'onViewClicked'");
    llSmsMessaging = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    llWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whatsapp, "method 'onViewClicked'");
    llWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_line row ends up toggling the box that was bound from cb_vk into cbLine.
    view = Utils.findRequiredView(source, R.id.ll_line, "method 'onViewClicked'");
    llLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_twitter, "method 'onViewClicked'");
    llTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_telegram, "method 'onViewClicked'");
    llTelegram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skype, "method 'onViewClicked'");
    llSkype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_instagram, "method 'onViewClicked'");
    llInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook, "method 'onViewClicked'");
    llFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook_messenger, "method 'onViewClicked'");
    llFacebookMessenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upmood, "method 'onViewClicked'");
    llUpmood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gmail, "method 'onViewClicked'");
    llGmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discord, "method 'onViewClicked'");
    llDiscord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_slack, "method 'onViewClicked'");
    llSlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // After this row, every id in the fragment's onViewClicked annotation has a listener.
    view = Utils.findRequiredView(source, R.id.ll_workchat, "method 'onViewClicked'");
    llWorkchat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looks the sixteen boxes up a second time, in annotation order, and wraps them in a list.
    // They are the same views already stored in the single fields, so a change made through either
    // path shows in both. listFilteringNull drops null entries, but the required lookups would
    // already have thrown for any missing id.
    target.notificationList = Utils.listFilteringNull(new CheckBox[]{Utils.findRequiredViewAsType(source, R.id.cb_incoming_call, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_sms_messaging, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_whatsapp, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_vk, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_twitter, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_telegram, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_skype, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_instagram, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_facebook, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_upmood, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_gmail, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_discord, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_slack, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_workchat, "field 'notificationList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_facebook_messenger, "field 'notificationList'", CheckBox.class)});
  }

  /**
   * Clears every field set in the constructor, so the fragment no longer references the old view
   * hierarchy.
   */
  @Override
  public void unbind() {
    WatchNotificationView target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the guard above trips even if a later step throws.
    this.target = null;

    // From here on, fragment methods that touch these fields, such as selectAll or saveSelection,
    // must not run.
    target.cbAll = null;
    target.cbIncomingCall = null;
    target.cbSmsMessaging = null;
    target.cbWechat = null;
    target.cbWhatsapp = null;
    target.cbLine = null;
    target.cbTwitter = null;
    target.cbTelegram = null;
    target.cbSkype = null;
    target.cbInstagram = null;
    target.cbFacebook = null;
    target.cbFacebookMessenger = null;
    target.cbUpmood = null;
    target.cbGmail = null;
    target.cbDiscord = null;
    target.cbSlack = null;
    target.cbWorkchat = null;
    target.tvPageTitle = null;
    // The list is dropped as a whole; the boxes it held are the same views nulled above.
    target.notificationList = null;

    // Removing each listener cuts the link from the view back to this binding and the fragment;
    // the field is then nulled.
    llAll.setOnClickListener(null);
    llAll = null;
    llBack.setOnClickListener(null);
    llBack = null;
    llIncomingCall.setOnClickListener(null);
    llIncomingCall = null;
    llSmsMessaging.setOnClickListener(null);
    llSmsMessaging = null;
    llWechat.setOnClickListener(null);
    llWechat = null;
    llWhatsapp.setOnClickListener(null);
    llWhatsapp = null;
    llLine.setOnClickListener(null);
    llLine = null;
    llTwitter.setOnClickListener(null);
    llTwitter = null;
    llTelegram.setOnClickListener(null);
    llTelegram = null;
    llSkype.setOnClickListener(null);
    llSkype = null;
    llInstagram.setOnClickListener(null);
    llInstagram = null;
    llFacebook.setOnClickListener(null);
    llFacebook = null;
    llFacebookMessenger.setOnClickListener(null);
    llFacebookMessenger = null;
    llUpmood.setOnClickListener(null);
    llUpmood = null;
    llGmail.setOnClickListener(null);
    llGmail = null;
    llDiscord.setOnClickListener(null);
    llDiscord = null;
    llSlack.setOnClickListener(null);
    llSlack = null;
    llWorkchat.setOnClickListener(null);
    llWorkchat = null;
  }
}

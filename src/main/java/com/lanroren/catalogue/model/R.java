package com.lanroren.catalogue.model;

public final class R {
  private R() {}

  public static final class color {
    public static int lanroren_dark_grey = 2131099812;

    public static int lanroren_green = 2131099814;

    public static int shopping_cart_orange = 2131100599;

    private color() {}
  }

  public static final class string {
    public static int access_brightness_parameters = 2131886111;

    public static int almost_really_complete_address = 2131886152;

    public static int between__and__ = 2131886178;

    public static int calibre_label = 2131886205;

    public static int cant_get_location_error = 2131886215;

    public static int cart_asap = 2131886222;

    public static int category_label = 2131886253;

    public static int cc_label = 2131886254;

    public static int confirmation_cagnottage_label = 2131886544;

    public static int confirmation_cagnottage_points_label = 2131886545;

    public static int confirmation_store_name_label = 2131886548;

    public static int day_after_tomorrow = 2131886568;

    public static int delivery = 2131886586;

    public static int dialog_change_brightness_message = 2131886612;

    public static int dialog_change_brightness_title = 2131886613;

    public static int error_getting_session = 2131886673;

    public static int euros_amount_double = 2131886678;

    public static int euros_amount_double_coma = 2131886679;

    public static int indisponible = 2131886788;

    public static int network_error_message = 2131887086;

    public static int no = 2131887090;

    public static int no_location_permission_error = 2131887096;

    public static int not_fid_error_message = 2131887101;

    public static int not_order_error_message = 2131887102;

    public static int order_approaching = 2131887123;

    public static int order_approaching_complete = 2131887124;

    public static int order_cancelled = 2131887132;

    public static int order_cancelled_complete = 2131887133;

    public static int order_collected = 2131887138;

    public static int order_collected_complete = 2131887139;

    public static int order_delayed_step_label = 2131887142;

    public static int order_delivered = 2131887143;

    public static int order_delivered_complete = 2131887144;

    public static int order_delivering = 2131887145;

    public static int order_delivering_complete = 2131887146;

    public static int order_error = 2131887151;

    public static int order_not_collected = 2131887162;

    public static int order_not_collected_complete = 2131887163;

    public static int order_number_prefix_format = 2131887164;

    public static int order_preparing = 2131887166;

    public static int order_preparing_complete = 2131887167;

    public static int order_ready = 2131887173;

    public static int order_ready_complete = 2131887174;

    public static int order_scheduled = 2131887178;

    public static int order_scheduled_complete = 2131887179;

    public static int order_tracking_canceled_subtitle = 2131887180;

    public static int order_tracking_collected_subtitle = 2131887181;

    public static int order_tracking_confirmation_subtitle = 2131887182;

    public static int order_tracking_delivered_subtitle = 2131887184;

    public static int order_tracking_delivering_subtitle = 2131887185;

    public static int order_tracking_late = 2131887188;

    public static int order_tracking_late_cc = 2131887189;

    public static int order_tracking_late_delivering = 2131887190;

    public static int order_tracking_late_preparing = 2131887191;

    public static int order_tracking_late_preparing_cc = 2131887192;

    public static int order_tracking_not_collected_subtitle = 2131887193;

    public static int order_tracking_preparation_subtitle = 2131887194;

    public static int order_tracking_ready_subtitle = 2131887195;

    public static int order_tracking_ready_subtitle_cc = 2131887196;

    public static int really_complete_address = 2131887318;

    public static int refresh_token_error_alert_continue = 2131887320;

    public static int refresh_token_error_alert_disconnect = 2131887321;

    public static int refresh_token_error_alert_message = 2131887322;

    public static int screen_update_ko = 2131887423;

    public static int screen_update_ko_last_update = 2131887424;

    public static int session_expired_alert_message = 2131887441;

    public static int session_expired_alert_ok = 2131887442;

    public static int today = 2131887540;

    public static int tomorrow = 2131887541;

    public static int under_an_hour = 2131887550;

    public static int unknown_error_message = 2131887552;

    public static int welcome_last_order_time_label = 2131887578;

    private string() {}
  }
}

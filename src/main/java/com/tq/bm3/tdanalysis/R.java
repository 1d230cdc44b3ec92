package com.tq.bm3.tdanalysis;

public final class R {
  private R() {}

  public static final class id {

    public static final int thinking_analytics_tag_view_fragment_name = 2131231626;

    public static final int thinking_analytics_tag_view_id = 2131231627;

    public static final int thinking_analytics_tag_view_ignored = 2131231628;

    public static final int thinking_analytics_tag_view_onclick_timestamp = 2131231629;

    public static final int thinking_analytics_tag_view_properties = 2131231630;

    public static final int thinking_analytics_tag_view_value = 2131231631;

    private id() {}
  }

  public static final class string {

    public static final int app_name = 2131689502;

    private string() {}
  }

  public static final class xml {

    public static final int network_security_config = 2131886085;

    private xml() {}
  }
}

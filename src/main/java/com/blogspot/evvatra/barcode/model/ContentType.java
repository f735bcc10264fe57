/*
 * Kinds of content a barcode can carry, such as email, link, phone, message, location, contact,
 * event, Wi-Fi or plain text. Each constant pairs a drawable icon id with a string label id, and
 * both are exposed as public final fields for display.
 */
package com.blogspot.evvatra.barcode.model;

import com.blogspot.evvatra.barcode.R;

public enum ContentType {
    EMAIL(R.drawable.ic_email_black_24dp, R.string.mata_type__email),
    URL(R.drawable.ic_earth_black_24dp, R.string.mata_type__url),
    TEL(R.drawable.ic_phone_black_24dp, R.string.mata_type__phone_no),
    SMS(R.drawable.ic_textsms_black_24dp, R.string.mata_type__sms),
    GEO(R.drawable.ic_place_black_24dp, R.string.mata_type__geo),
    VCARD(R.drawable.ic_contact_phone_black_24dp, R.string.mata_type__contact_information),
    EVENT(R.drawable.ic_event_black_24dp, R.string.mata_type__event),
    WIFI(R.drawable.ic_wifi_black_24dp, R.string.mata_type__wifi_config),
    TEXT(R.drawable.ic_qrcode_black_24dp, R.string.mata_type__text);

    public final int iconRes;
	public final int labelRes;

	ContentType(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
	}

}

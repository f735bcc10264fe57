/*
 * Holds a Wi-Fi network's SSID, password, encryption type and hidden flag, rebuilt as a WIFI:
 * string or as display rows. parse copies the fields from zxing's WifiParsedResult. getContents
 * writes the S, P, T and H fields, each ending in ';', and closes with one more ';'.
 */
package com.blogspot.evvatra.barcode.model.content;

import android.content.Context;
import android.text.TextUtils;

import com.google.zxing.client.result.WifiParsedResult;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

import java.util.List;

/**
 * Wi-Fi configuration.
 */
public class WifiConfig extends ParsedResult {

  private final String ssid;
  private final String password;
  /**
   * Compared case-insensitively with WEP and WPA. Any other value, including null, writes no T
   * field and shows no lock or password row.
   */
  private final String encryption;
  private final boolean hidden;

  public WifiConfig(String ssid, String password, String encryption, boolean hidden) {
    super(BarcodeType.QR_Code, ContentType.WIFI);
    this.ssid = ssid;
    this.password = password;
    this.encryption = encryption;
    this.hidden = hidden;
  }

  public String getSsid() {
    return ssid;
  }

  public String getPassword() {
    return password;
  }

  public String getEncryption() {
    return encryption;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override
  public String getContents() {
    StringBuilder builder = new StringBuilder();
    builder.append("WIFI:");
    if (!TextUtils.isEmpty(ssid)) {
      // SSID Home, password a;b and WPA give WIFI:S:Home;P:a\;b;T:WPA;;
      builder.append("S:").append(escape(ssid)).append(";");
    }
    if (!TextUtils.isEmpty(password)) {
      builder.append("P:").append(escape(password)).append(";");
    }
    if ("WEP".equalsIgnoreCase(encryption)) {
      // The type is always written in upper case, whatever case was stored.
      builder.append("T:").append("WEP").append(";");
    } else if ("WPA".equalsIgnoreCase(encryption)) {
      builder.append("T:").append("WPA").append(";");
    }
    if (hidden) {
      builder.append("H:").append("true").append(";");
    }
    builder.append(";");
    return builder.toString();
  }

  /**
   * Backslash is escaped first so that the backslashes added for ';', ',' and ':' are not doubled.
   */
  private String escape(String value) {
    return value.replace("\\", "\\\\")
        .replace(";", "\\;")
        .replace(",", "\\,")
        .replace(":", "\\:");
  }

  @Override
  protected void populateItems(Context context, List items) {
    // The SSID row is always added, even when the SSID is null.
    items.add(new DisplayItem(getResultType().iconRes, ssid));
    if (hidden) {
      // This is the only use of the context: it reads the hidden-network label.
      items.add(new DisplayItem(null, context.getText(R.string.code_edit_wifi__hidden)));
    }
    if ("WEP".equalsIgnoreCase(encryption)) {
      items.add(new DisplayItem(R.drawable.ic_lock_black_24dp, "WEP"));
      if (password != null) {
        items.add(new DisplayItem(null, password));
      }
    } else if ("WPA".equalsIgnoreCase(encryption)) {
      // WPA is shown as WPA/WPA2. The password row follows without an icon, under the lock row.
      items.add(new DisplayItem(R.drawable.ic_lock_black_24dp, "WPA/WPA2"));
      if (password != null) {
        items.add(new DisplayItem(null, password));
      }
    }
  }

  public static WifiConfig parse(String text, WifiParsedResult resultWifi) {
    String ssid = resultWifi.getSsid();
    String password = resultWifi.getPassword();
    String encryption = resultWifi.getNetworkEncryption();
    boolean hidden = resultWifi.isHidden();
    return new WifiConfig(ssid, password, encryption, hidden);
  }
}

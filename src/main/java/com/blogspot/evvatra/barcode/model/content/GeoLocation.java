/*
 * Holds a point read from a geo code (latitude, longitude, optional altitude and optional search
 * query) and rebuilds a geo: URI or display rows from it. parse takes values from zxing's
 * GeoParsedResult, drops a NaN or zero altitude, strips a leading q= from the query and
 * URL-decodes it. getContents encodes the query again when writing.
 */
package com.blogspot.evvatra.barcode.model.content;

import android.content.Context;
import android.text.TextUtils;

import com.google.zxing.client.result.GeoParsedResult;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.ui.converter.ValueConverter;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

/**
 * Value object for geo location.
 */
public class GeoLocation extends ParsedResult {

  private final double latitude;
  private final double longitude;
  /**
   * Null when absent. 0.0 also counts as absent, so it is never stored.
   */
  private final Double altitude;
  private final String query;

  public GeoLocation(double latitude, double longitude, Double altitude, String query) {
    super(BarcodeType.QR_Code, ContentType.GEO);
    this.latitude = latitude;
    this.longitude = longitude;
    // Repeats the zero rule from parse so that callers using the constructor directly get the same
    // result.
    this.altitude = altitude == null || altitude == 0.0 ? null : altitude;
    this.query = query;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public Double getAltitude() {
    return altitude;
  }

  public String getQuery() {
    return query;
  }

  @Override
  public String getContents() {
    StringBuilder builder = new StringBuilder();
    builder.append("geo:");
    // Default double formatting, so 48.0 prints as 48.0, not 48.
    builder.append(latitude);
    builder.append(",").append(longitude);
    if (altitude != null) {
      builder.append(",").append(altitude);
    }
    if (!TextUtils.isEmpty(query)) {
      String encodedQuery;
      try {
        // Form encoding turns "coffee shop" into coffee+shop.
        encodedQuery = URLEncoder.encode(query, "UTF-8");
      } catch (Exception e) {
        // The fallback only turns each run of whitespace into a single '+'.
        encodedQuery = query.replaceAll("\\s+", "+");
      }
      builder.append("?q=").append(encodedQuery);
    }
    return builder.toString();
  }

  @Override
  protected void populateItems(Context context, List items) {
    items.add(new DisplayItem(getResultType().iconRes,
        ValueConverter.formatDouble(latitude) + " " + ValueConverter.formatDouble(longitude)));
    if (altitude != null) {
      items.add(new DisplayItem(R.drawable.ic_map_marker_radius_black_24dp,
          ValueConverter.formatDouble(altitude)));
    }
    if (query != null) {
      items.add(new DisplayItem(R.drawable.ic_search_black_24dp, query));
    }
  }

  public static GeoLocation parse(String text, GeoParsedResult resultGeo) {
    double latitude = resultGeo.getLatitude();
    double longitude = resultGeo.getLongitude();
    // A NaN altitude, meaning none was given, becomes null.
    Double altitude = Double.isNaN(resultGeo.getAltitude()) ? null : resultGeo.getAltitude();
    if (altitude != null && altitude == 0.0) {
      altitude = null;
    }
    String query = resultGeo.getQuery();
    if (query != null) {
      // Strips q= or Q=, so q=coffee+shop becomes coffee+shop, and the decode below then gives
      // "coffee shop".
      if (query.startsWith("q=") || query.startsWith("Q=")) {
        query = query.substring(2);
      }
      try {
        // Turns '+' into a space and %XX sequences into UTF-8 text. A malformed % sequence throws,
        // and the catch then only replaces '+'.
        query = URLDecoder.decode(query, "UTF-8");
      } catch (Exception e) {
        query = query.replace("+", " ");
      }
    }
    return new GeoLocation(latitude, longitude, altitude, query);
  }
}

/*
 * Decides which barcode scanner to run and starts it for a result. chooseAndScan asks
 * findScannerApps which known scanners accept the ZXing SCAN intent; the built-in one is always
 * among them. A saved app id that is still present launches at once. Otherwise a dialog asks the
 * user; AppSelectListener saves the pick, and then ReselectAppListener re-enters chooseAndScan.
 * With only the built-in scanner present, it is saved and launched without asking.
 */
package com.blogspot.evvatra.barcode.ui.scaner;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AlertDialog;

import com.blogspot.evvatra.barcode.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择并启动扫码程序
 */
public class ScannerAppChooser {

    /**
     * These names are joined into the SCAN_FORMATS extra and match the set ScannerActivity
     * decodes.
     */
    private static final List supportedFormats = Arrays.asList("UPC_A", "EAN_8", "EAN_13", "CODE_39",
            "CODE_128", "ITF", "QR_CODE", "DATA_MATRIX", "PDF_417", "AZTEC", "CODABAR");

    private static final ScannerOption builtInOption = new ScannerOption("com.blogspot.evvatra.barcode", R.string.scanner_options__build_in);
    private static final ScannerOption zxingOption = new ScannerOption("com.google.zxing.client.android", R.string.scanner_options__zxing);
    private static final ScannerOption qrDroidOption = new ScannerOption("la.droid.qr", R.string.scanner_options__qr_droid);
    private static final ScannerOption gogglesOption = new ScannerOption("com.google.android.apps.unveil", R.string.scanner_options__goggles);

    /**
     * Lookup of the known scanner packages; a package missing from this map never appears in the
     * chooser.
     */
    private static final Map optionsByPackage = new LinkedHashMap(); //保持顺序

    static {
        optionsByPackage.put(builtInOption.getAppId(), builtInOption);
        optionsByPackage.put(zxingOption.getAppId(), zxingOption);
        optionsByPackage.put(gogglesOption.getAppId(), gogglesOption);
        optionsByPackage.put(qrDroidOption.getAppId(), qrDroidOption);
    }

    public static void chooseAndScan(Activity activity, ScannerSettings settings) {
        String scannerAppId = settings.getScannerAppId().get();

        Map appOptions = findScannerApps(activity);
        // An unset id, or one whose app is no longer installed, fails containsKey and falls to the
        // other branches.
        if (scannerAppId != null && appOptions.containsKey(scannerAppId)) {
            launchScanner(activity, scannerAppId);
        } else if (appOptions.size() > 1) {
            showAppChooserDialog(activity, settings, appOptions,
                    new ReselectAppListener(activity, settings));
        } else {   // Only Build in
            // findScannerApps always puts the built-in option first, so the map is never empty and
            // here holds just that option.
            String appId = ((ScannerOption) appOptions.values().iterator().next()).getAppId();
            settings.getScannerAppId().put(appId);
            launchScanner(activity, appId);
        }
    }

    public static void showAppChooserDialog(Activity activity, ScannerSettings settings, Map options, DialogInterface.OnClickListener listener) {
        List scannerOptions = new ArrayList(options.values());
        String scannerAppId = settings.getScannerAppId().get();

        CharSequence[] optionsTitles = new CharSequence[scannerOptions.size()];
        // -1 leaves no row checked when the saved id is not among the options.
        int selectIndex = -1;
        for (int i = 0; i < scannerOptions.size(); i++) {
            ScannerOption option = (ScannerOption) scannerOptions.get(i);
            optionsTitles[i] = activity.getText(option.getTitleResId());
            if (option.getAppId().equals(scannerAppId)) {
                selectIndex = i;
            }
        }
        // The cancel button has a null listener, so it only closes the dialog and saves nothing.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.scanner_options__select_app)
                .setSingleChoiceItems(optionsTitles, selectIndex, new AppSelectListener(scannerOptions, settings, listener))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The built-in screen uses request code 7001 and external apps use 49374, so results from the
     * two paths come back under different request codes.
     */
    private static void launchScanner(Activity activity, String appId) {
        if (builtInOption.getAppId().equals(appId)) {
            activity.startActivityForResult(new Intent(activity, ScannerActivity.class), 7001);
        } else {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            intent.putExtra("SCAN_FORMATS", joinSupportedFormats());
            // Limits the intent to the chosen package, so another app that also handles SCAN is
            // not picked.
            intent.setPackage(appId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            activity.startActivityForResult(intent, 49374);
        }
    }

    public static boolean isZxingScanIntent(Intent intent) {
        // Only the action is compared; a null action gives false.
        return "com.google.zxing.client.android.SCAN".equals(intent.getAction());
    }

    public static Map findScannerApps(Activity activity) {
        Map options = new LinkedHashMap();
        options.put(builtInOption.getAppId(), builtInOption); // Always Present

        Intent scanIntent = new Intent("com.google.zxing.client.android.SCAN");
        scanIntent.addCategory(Intent.CATEGORY_DEFAULT);
        scanIntent.putExtra("SCAN_FORMATS", joinSupportedFormats());

        PackageManager pm = activity.getPackageManager();
        // Queries with the same action, category and extra that launchScanner sends, so each
        // listed activity could receive that intent.
        List scanResults = pm.queryIntentActivities(scanIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (scanResults != null) {
            for (Object item : scanResults) {
                ResolveInfo scanResult = (ResolveInfo) item;
                String scannerPackage = scanResult.activityInfo.packageName;
                // Unknown packages are dropped. After the built-in entry, the order follows the
                // query results, and a package with several matching activities keeps one entry.
                ScannerOption option = (ScannerOption) optionsByPackage.get(scannerPackage);
                if (option != null) {
                    options.put(option.getAppId(), option);
                }
            }
        }
        return options;
    }

    private static String joinSupportedFormats() {
        StringBuilder sb = new StringBuilder();
        // Commas go only between names; for example, UPC_A then EAN_8 gives UPC_A,EAN_8.
        for (Iterator it = supportedFormats.iterator(); it.hasNext(); ) {
            String f = (String) it.next();
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(f);
        }
        return sb.toString();
    }
}

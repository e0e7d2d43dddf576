/*
 * Converts fixed dp spacings to pixels through DisplayUtils and truncates each result to an int;
 * only the large spacing depends on a setting.
 */
package app.paging;

import android.content.Context;

import app.settings.Settings;
import app.util.DisplayUtils;

public class MarginUtils
{
 public static int getSpacingLarge(Context context) {
	 return (int) DisplayUtils.dpToPx(Settings.isLargeSpacingEnabled(context) ? 10 : 0, context);
 }

 public static int getDefaultSpacing(Context context) {
	 return (int) getSmallSpacing(context);
 }

 public static int dpToPxScaled(Context context, float i) {
	// The value is doubled before conversion, so i = 3 gives the pixel size of 6 dp.
	return (int) DisplayUtils.dpToPx(2 * i,context);
 }

 public static int getSmallSpacing(Context context) {
	 return (int) DisplayUtils.dpToPx(5, context);
 }
}

/*
 * Plain Activity subclass with no members, so it behaves exactly like Activity.
 */
package com.solralix.exo.Analytics;

import android.app.Activity;

public class AnalyticBaseActivity extends Activity {
}

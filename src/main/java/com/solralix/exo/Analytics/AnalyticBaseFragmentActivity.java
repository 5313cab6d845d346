/*
 * Plain FragmentActivity subclass with no members, so it behaves exactly like FragmentActivity.
 */
package com.solralix.exo.Analytics;

import android.support.v4.app.FragmentActivity;

public class AnalyticBaseFragmentActivity extends FragmentActivity {
}

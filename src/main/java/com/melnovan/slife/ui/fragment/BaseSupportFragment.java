/*
 * Empty support-library DialogFragment subclass that adds no behavior of its own.
 */
package com.melnovan.slife.ui.fragment;

public class BaseSupportFragment extends android.support.v4.app.DialogFragment {}

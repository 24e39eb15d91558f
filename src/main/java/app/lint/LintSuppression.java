package app.lint;

import android.annotation.SuppressLint;

/**
 * Empty class that carries a class-wide {@code NewApi} lint suppression.
 */
@SuppressLint("NewApi")
public final class LintSuppression {}

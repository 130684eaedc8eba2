/*
 * Every getter and setter checks prefs first, so the absent-context case is handled in one place
 * per method. Writes use apply(), which updates the in-memory values at once and persists them to
 * disk in the background, so a read right after a save already sees the new value. All keys live
 * in one private preferences file that every instance shares, so two helpers built from different
 * contexts read and write the same values.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, kept in SharedPreferences, and the FileProvider authority used for
 * sharing. Written in Java so Kotlin callers may use either the property or the getter form.
 * Built with a null context it saves nothing, reads the defaults and has no FileProvider
 * authority.
 */
public class ArSessionHelper {

  /**
   * Renaming this file or any key below leaves values already saved on devices unreachable; those
   * values then read as their defaults.
   */
  private static final String PREFS_NAME = "ar_session";
  private static final String KEY_LANGUAGE_INDEX = "language_index";
  private static final String KEY_FIRST_LAUNCH = "first_launch";
  private static final String KEY_NIGHT_MODE = "night_mode";
  private static final String KEY_SESSION_ACTIVE = "session_active";
  private static final String KEY_SELECTED_INDEX = "selected_index";
  private static final String KEY_SELECTED_VALUE = "selected_value";

  private final Context context;
  private final SharedPreferences prefs;

  public ArSessionHelper(Context context) {
    // Prefers the application context so that the helper never keeps an activity alive. It falls
    // back to the given context when getApplicationContext returns null.
    Context app = context == null ? null : context.getApplicationContext();
    this.context = app != null ? app : context;
    this.prefs = this.context == null
        ? null
        : this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  /** Position in FileSharer's language lists; 0 (the default) is the device's language. */
  public int getLanguageIndex() {
    return prefs == null ? 0 : prefs.getInt(KEY_LANGUAGE_INDEX, 0);
  }

  public void saveLanguageIndex(int index) {
    if (prefs != null) prefs.edit().putInt(KEY_LANGUAGE_INDEX, index).apply();
  }

  /** True until setFirstLaunch(false) is saved. */
  public boolean isFirstLaunch() {
    return prefs == null || prefs.getBoolean(KEY_FIRST_LAUNCH, true);
  }

  public void setFirstLaunch(boolean firstLaunch) {
    if (prefs != null) prefs.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
  }

  /** False unless night mode was saved as on. */
  public boolean isNightModeEnabled() {
    return prefs != null && prefs.getBoolean(KEY_NIGHT_MODE, false);
  }

  /**
   * Saved here but not read by any getter in this class.
   */
  public void setSessionActive(boolean active) {
    if (prefs != null) prefs.edit().putBoolean(KEY_SESSION_ACTIVE, active).apply();
  }

  /** The position picked in the unit options list (OptionsAdapter). */
  public void saveSelectedIndex(int index) {
    if (prefs != null) prefs.edit().putInt(KEY_SELECTED_INDEX, index).apply();
  }

  /** The value paired with the picked unit option. */
  public void saveSelectedValue(String value) {
    // SharedPreferences treats a null value as removing the key.
    if (prefs != null) prefs.edit().putString(KEY_SELECTED_VALUE, value).apply();
  }

  /**
   * The app's FileProvider authority (package name + ".fileprovider", as declared in the
   * manifest), or null without a context.
   */
  public String getFileProviderAuthority() {
    // Example: package a.b gives a.b.fileprovider. FileSharer.shareFile needs exactly this string,
    // or FileProvider.getUriForFile fails.
    return context == null ? null : context.getPackageName() + ".fileprovider";
  }
}

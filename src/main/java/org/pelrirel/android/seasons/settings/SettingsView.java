/*
 * Runs the settings screen: it inflates R.layout.view_settings, binds each switch to a boolean in
 * the default SharedPreferences and routes each button press through onClick. Switch states are
 * read once in initViews through getBooleanPref and written back in onSwitchChanged through
 * saveBooleanPref, so the public static readers such as isMusicEnabled return what the switches
 * last saved, with the same defaults. Choosing a language stores a code under SEA_Locale, then
 * ModelLoadTask refetches the village model and relaunches DispatcherActivity showing
 * SeasonVillage. Account buttons open dialogs listing the device's Google accounts and hand the
 * choice to listener classes built with this view, while logoutToggle mirrors the sign-in state.
 */
package org.pelrirel.android.seasons.settings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.IOException;
import java.util.Locale;

import org.pelrirel.common.model.entity.VillageData;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.activity.SplashActivity;
import org.pelrirel.android.seasons.mvc.BasePresenter;
import org.pelrirel.android.seasons.mvc.controller.CustomAccountForm;
import org.pelrirel.android.seasons.mvc.controller.LeaderboardPresenter;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.dialog.AccountChoiceDialog;
import org.pelrirel.android.seasons.dialog.AccountLinkDialog;
import org.pelrirel.android.seasons.dialog.CustomAccountDialog;
import org.pelrirel.android.seasons.dialog.LanguagePickerDialog;
import org.pelrirel.android.seasons.model.ModelHolder;
import org.pelrirel.android.seasons.network.AuthRegistry;
import org.pelrirel.android.seasons.pushnotifications.PushNotificationManager;
import org.pelrirel.android.seasons.sound.SoundManager;
import org.pelrirel.android.seasons.tutorial.TutorialManager;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.FlagResolver;
import org.pelrirel.android.seasons.util.LocaleUtils;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class SettingsView extends BaseView implements SEASwitch.OnSwitchListener {
  private SEASwitch musicSwitch;
  private SEASwitch soundSwitch;
  private ToggleButton logoutToggle;
  private Button languageButton;
  private SEASwitch buildingsTextSwitch;
  private SEASwitch notificationsSwitch;
  private SEASwitch animationsSwitch;
  private SEASwitch eventPopupSwitch;
  private SEASwitch weatherSwitch;
  private SEASwitch footerTextSwitch;
  /**
   * Taken from DispatcherActivity in initMusicSwitch; onSwitchChanged uses it to pause or resume
   * music, so the music switch must be set up before it can fire.
   */
  private SoundManager soundManager;
  private Button moreFreeGamesButton;
  private Button questionsButton;
  private Button profileInfoButton;
  private Button creditsButton;
  private Button linkAccountButton;
  private TextView linkAccountText;
  AccountManagerCallback<Bundle> accountCallback = new AccountResultCallback(this);
  // Language codes and their display name resources, matched by index.
  final static String[] languageCodes = { "en", "bg", "pt", "br", "es", "it", "ro", "tr", "sk", "sr", "hr", "pl", "de", "fr", "ar", "fa", "ru", "mk", "el", "il", "cn", "hi", "jp", "se", "si", "al", "cz" };
  /**
   * Holds 27 entries, the same count as languageCodes; for example index 2 pairs "pt" with
   * R.string.lang_pt, and index 12 pairs "de" with R.string.lang_de.
   */
  private static final int[] languageNameIds = { R.string.lang_en, R.string.lang_bg, R.string.lang_pt, R.string.lang_br, R.string.lang_es, R.string.lang_it, R.string.lang_ro, R.string.lang_tr, R.string.lang_sk, R.string.lang_sr, R.string.lang_hr, R.string.lang_pl, R.string.lang_de, R.string.lang_fr, R.string.lang_ar, R.string.lang_fa, R.string.lang_ru, R.string.lang_mk, R.string.lang_el, R.string.lang_he, R.string.lang_cn, R.string.lang_hi, R.string.lang_jp, R.string.lang_se, R.string.lang_si, R.string.lang_al, R.string.lang_cz };

  /**
   * The casts in onClick expect the presenter to be a LeaderboardPresenter, so this must keep
   * returning that type.
   */
  @Override
  public BasePresenter createPresenter()
  {
    return createLeaderboardPresenter();
  }

  public LeaderboardPresenter createLeaderboardPresenter() {
    return new LeaderboardPresenter();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.view_settings;
  }

  @Override
  protected void initViews(View paramView) {
    // initMusicSwitch runs first because it also stores soundManager, which the music case of
    // onSwitchChanged dereferences.
    initMusicSwitch(paramView);
    initSoundSwitch(paramView);
    initSwitchAccountButton(paramView);
    initLinkAccount(paramView);
    initLanguageButton(paramView);
    initEventPopupSwitch(paramView);
    initAnimationsSwitch(paramView);
    initWeatherSwitch(paramView);
    initFooterTextSwitch(paramView);
    initLogoutToggle(paramView);
    initNotificationsSwitch(paramView);
    initBuildingsTextSwitch(paramView);
    // These four buttons need no saved state, so they are only looked up and sent to onClick.
    this.moreFreeGamesButton = ((Button)paramView.findViewById(R.id.more_free_games));
    this.moreFreeGamesButton.setOnClickListener(this);

    this.questionsButton = ((Button)paramView.findViewById(R.id.questions_and_answers));
    this.questionsButton.setOnClickListener(this);

    this.profileInfoButton = ((Button)paramView.findViewById(R.id.account_profile_info));
    this.profileInfoButton.setOnClickListener(this);
    
    this.creditsButton = ((Button)paramView.findViewById(R.id.credits));
    this.creditsButton.setOnClickListener(this);
  }

  private void initLogoutToggle(View paramView) {
    this.logoutToggle = ((ToggleButton)paramView.findViewById(R.id.logout));
    this.logoutToggle.setOnClickListener(this);
    // The toggle starts checked exactly when DispatcherActivity reports a signed-in user;
    // onAccountStateChanged keeps it in step afterwards.
    boolean bool = ((DispatcherActivity)l()).isSignedIn();
    this.logoutToggle.setChecked(bool);
  }

  private void initFooterTextSwitch(View paramView) {
    this.footerTextSwitch = ((SEASwitch)paramView.findViewById(R.id.text_btn));
    this.footerTextSwitch.setOnSwitchListener(this);
    Context localContext = l();
    // SEA_Footer_Text is the one key that reads as false when it has never been saved.
    boolean bool = getBooleanPref(localContext, "SEA_Footer_Text");
    setSwitchState(this.footerTextSwitch, bool);
  }

  private void initWeatherSwitch(View paramView) {
    this.weatherSwitch = ((SEASwitch)paramView.findViewById(R.id.weather_btn));
    this.weatherSwitch.setOnSwitchListener(this);
    Context localContext = l();
    boolean bool = getBooleanPref(localContext, "SEA_Weather");
    setSwitchState(this.weatherSwitch, bool);
  }

  private void initEventPopupSwitch(View paramView) {
    this.eventPopupSwitch = ((SEASwitch)paramView.findViewById(R.id.event_popup_btn));
    this.eventPopupSwitch.setOnSwitchListener(this);
    Context localContext = l();
    boolean bool = getBooleanPref(localContext, "SEA_Events_Popup");
    setSwitchState(this.eventPopupSwitch, bool);
  }

  private void initAnimationsSwitch(View paramView) {
    this.animationsSwitch = ((SEASwitch)paramView.findViewById(R.id.animations_btn));
    this.animationsSwitch.setOnSwitchListener(this);
    Context localContext = l();
    boolean bool = getBooleanPref(localContext, "SEA_Animations");
    setSwitchState(this.animationsSwitch, bool);
  }

  private void initMusicSwitch(View paramView) {
    this.musicSwitch = ((SEASwitch)paramView.findViewById(R.id.music_btn));
    this.musicSwitch.setOnSwitchListener(this);
    SoundManager localSoundManager = ((DispatcherActivity)l()).getSoundHandler();
    this.soundManager = localSoundManager;
    Context localContext = l();
    // Reads the same key that isMusicEnabled reads, so the switch and the static reader always
    // agree.
    boolean bool = getBooleanPref(localContext, "SEA_Music");
    setSwitchState(this.musicSwitch, bool);
  }

  private void initSoundSwitch(View paramView) {
    this.soundSwitch = ((SEASwitch)paramView.findViewById(R.id.sound_btn));
    this.soundSwitch.setOnSwitchListener(this);
    Context localContext = l();
    boolean bool = getBooleanPref(localContext, "SEA_Sound");
    setSwitchState(this.soundSwitch, bool);
  }

  private void initSwitchAccountButton(View paramView) {
    Button localButton = (Button)paramView.findViewById(R.id.switch_account_btn);
    localButton.setOnClickListener(this);
  }

  private void initLanguageButton(View paramView) {
    this.languageButton = ((Button)paramView.findViewById(R.id.change_language_btn));
    Context localContext1 = l();
    // getSavedLocale falls back to the device language when nothing has been saved yet, so the
    // label and flag have a code to work from on first launch.
    String str1 = getSavedLocale(localContext1);
    // Gives null when the code is not in languageCodes, and that null is what the button is given
    // as text.
    String str2 = getLanguageName(str1);
    this.languageButton.setText(str2);
    this.languageButton.setEnabled(true);
    this.languageButton.setOnClickListener(this);
    // The flag is looked up from the same code that produced the label, so both always describe
    // one language.
    setLanguageIcon(str1, paramView, R.id.change_language_btn);
  }

  private void initNotificationsSwitch(View paramView) {
    this.notificationsSwitch = ((SEASwitch)paramView.findViewById(R.id.notifications_btn));
    this.notificationsSwitch.setOnSwitchListener(this);
    Context localContext = l();
    boolean bool = getBooleanPref(localContext, "SEA_Notifications");
    setSwitchState(this.notificationsSwitch, bool);
  }

  private void initBuildingsTextSwitch(View paramView) {
    this.buildingsTextSwitch = ((SEASwitch)paramView.findViewById(R.id.text_buildings_btn));
    this.buildingsTextSwitch.setOnSwitchListener(this);
    Context localContext = l();
    boolean bool = getBooleanPref(localContext, "Buildings_Text");
    setSwitchState(this.buildingsTextSwitch, bool);
  }

  // The link account controls are only shown when the village model allows linking.
  private void initLinkAccount(View paramView) {
    // When the village or its model is null, or linking is not allowed, linkAccountButton and
    // linkAccountText stay null and are never shown.
    SeasonVillage localSeasonVillage = getSeasonVillage();
    if (localSeasonVillage != null) {
      VillageData localVillageData = (VillageData)localSeasonVillage.getModel();
      if (localVillageData != null && localVillageData.canLinkAccount()) {
        this.linkAccountButton = (Button)paramView.findViewById(R.id.link_account_btn);
        this.linkAccountButton.setVisibility(View.VISIBLE);
        this.linkAccountButton.setOnClickListener(this);
        this.linkAccountText = (TextView)paramView.findViewById(R.id.link_account_text);
        this.linkAccountText.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  @SuppressLint({"NewApi"})
  protected void applyLanguageChange() {
    // The value under "change" is an index into both language arrays; -1, the default when it is
    // absent, means no language was picked and nothing happens.
    int i1 = k().getInt("change", -1);
    if (i1 != -1) {
      Button localButton = this.languageButton;
      // Example: an index of 13 sets the label to R.string.lang_fr and, below, saves the code
      // "fr".
      int i2 = languageNameIds[i1];
      localButton.setText(i2);
      Application localApplication = l().getApplication();
      String str = languageCodes[i1];
      // The locale is saved and applied before the reload so the refetched model and the
      // relaunched screen already use the new language.
      saveLocale(localApplication, str);
      prepareReload();
      SettingsView.ModelLoadTask localModelLoadTask = new SettingsView.ModelLoadTask();
      // Runs the reload on the shared thread pool where DeviceUtils reports that executor is
      // supported, otherwise through plain execute.
      if (DeviceUtils.isExecutorSupported())
      {
        localModelLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
      }
      else
      {
        localModelLoadTask.execute(new Void[0]);
      }
    }
  }

  @Override
  protected String getTitle() {
    return b(R.string.settings);
  }

  private static void saveBooleanPref(Context paramContext, String key, boolean value) {
    // commit writes synchronously, so a read straight after the switch changes sees the new value.
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(paramContext).edit();
    editor.putBoolean(key, value);
    editor.commit();
  }

  // Footer text defaults to off, every other setting defaults to on.
  private static boolean getBooleanPref(Context paramContext, String paramString)
  {
    // With a null context nothing is read and every key, including SEA_Footer_Text, gives false.
    boolean bool = false;
    if (paramContext != null) {
    	SharedPreferences localObject = PreferenceManager.getDefaultSharedPreferences(paramContext);
      if (paramString.equals("SEA_Footer_Text"))
        bool = ((SharedPreferences)localObject).getBoolean(paramString, false);
      else
        bool = ((SharedPreferences)localObject).getBoolean(paramString, true);
    }
    return bool;
  }

  public static void saveLocale(Context paramContext, String paramString)
  {
    // The code is stored before LocaleUtils updates the default and applies it, so a later
    // getSavedLocale returns the same language that is active.
    SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(paramContext).edit();
    localEditor.putString("SEA_Locale", paramString);
    localEditor.commit();
    LocaleUtils.setDefaultLocale(paramString);
    LocaleUtils.applyLocale(paramContext, paramString);
  }

  public static String getSavedLocale(Context paramContext) {
    // Without a saved value, the device's language is passed through
    // LocaleUtils.toSupportedLanguage and used as the result; nothing is stored in that case.
    String str1 = PreferenceManager.getDefaultSharedPreferences(paramContext).getString("SEA_Locale", LocaleUtils.toSupportedLanguage(Locale.getDefault().getLanguage()));
    return str1;
  }

  public static void saveCountry(Context paramContext, String paramString) {
    SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(paramContext).edit();
    localEditor.putString("SEA_Country", paramString);
    localEditor.commit();
  }

  public static String getSavedCountry(Context paramContext) {
    // Returns the literal "none" when no country has ever been saved.
    String str = PreferenceManager.getDefaultSharedPreferences(paramContext).getString("SEA_Country", "none");
    return str;
  }

  public static boolean isMusicEnabled(Context paramContext) {
    return getBooleanPref(paramContext, "SEA_Music");
  }

  public static boolean isSoundEnabled(Context paramContext) {
    return getBooleanPref(paramContext, "SEA_Sound");
  }

  public static boolean isAnimationsEnabled(Context paramContext) {
    return getBooleanPref(paramContext, "SEA_Animations");
  }

  public static boolean isBuildingTextEnabled(Context paramContext) {
    return getBooleanPref(paramContext, "Buildings_Text");
  }

  @Override
  public void onClick(View paramView) {
	  Intent localIntent;
	  // Most cases call super.onClick first; the language button and the logout toggle do not.
	  switch(paramView.getId())
	  {
	  	case R.id.link_account_btn:
          super.onClick(paramView);
          showLinkAccountDialog();
          break;
	  	case R.id.change_language_btn:
          showLanguageDialog();
          break;
	  	case R.id.questions_and_answers:
          super.onClick(paramView);
          ((LeaderboardPresenter)this.presenter).openQuestionsAndAnswers();
          onNavigateAway();
          break;
	  	case R.id.account_profile_info:
          super.onClick(paramView);
          ((LeaderboardPresenter)this.presenter).openProfileInfo(SessionUtils.getSessionId());
          onNavigateAway();
          break;
	  	case R.id.switch_account_btn:
          super.onClick(paramView);
          switchAccount();
          break;
	  	case R.id.logout:
          // A ToggleButton flips its checked state before its click listener runs, so isChecked
          // here is the state the user just chose: checked asks for sign-in, unchecked starts the
          // session task and records a "Log out" action.
          if (this.logoutToggle.isChecked())
             ((DispatcherActivity)l()).setSignInPending(false, "");
         else {
             ((DispatcherActivity)l()).startSessionTask();
             trackAction("Log out");
         }
          break;
	  	case R.id.more_free_games:
          super.onClick(paramView);
          onNavigateAway();
          // Opens a store search through an ACTION_VIEW intent; onNavigateAway runs before the
          // intent is launched.
          Uri localUri = Uri.parse("http://play.google.com/store/search?q=pub:Example Publisher");
          localIntent = new Intent("android.intent.action.VIEW", localUri);
          a(localIntent);
          break;
	  	case R.id.credits:
	  		super.onClick(paramView);
	  		((LeaderboardPresenter)this.presenter).openCredits();
	  		break;
	  }
  }

  private void showLinkAccountDialog() {
    // LinkAccountListener is given this view so it can call back into the package-private methods
    // below, such as showGoogleAccountPicker or showLinkCustomAccountDialog.
    AccountLinkDialog.newInstance(b(R.string.link_account), new LinkAccountListener(this))
      .a(n(), "link account dialog");
  }

  final void showLinkCustomAccountDialog() {
    // The application context is passed rather than the activity context.
    Context context = this.l().getApplicationContext();
    CustomAccountForm form = new CustomAccountForm();
    String message = this.b(R.string.link_account);
    int i = 3;
    CustomAccountListener listener = new CustomAccountListener(this);
    CustomAccountDialog.newInstance(context, form, message, i, listener)
      .a(n(), "link custom account dialog");
  }

  final void showGoogleAccountPicker() {
    Activity localActivity = l();
    String str1 = "account";
    // AccountManager is obtained from the system service named "account", the service the Android
    // AccountManager registers under.
    AccountManager localAccountManager = (AccountManager)localActivity.getSystemService(str1);

    Log.d("test", "linkWithGoogleAccount()");
    String str2 = "com.google";
    // Only accounts of type com.google are listed; with none on the device the dialog receives an
    // empty array.
    Account[] arrayOfAccount = localAccountManager.getAccountsByType(str2);
    String[] arrayOfString1 = new String[arrayOfAccount.length];
    // Copies account names by index, so position i in the dialog names arrayOfAccount[i];
    // LinkGoogleAccountListener receives the same array to map a choice back to a name.
    for (int i = 0; i < arrayOfAccount.length; i++)
      arrayOfString1[i] = arrayOfAccount[i].name;
    LinkGoogleAccountListener localListener = new LinkGoogleAccountListener(this, arrayOfString1);
    AccountChoiceDialog.newInstance(arrayOfString1, b(R.string.accounts), null, localListener)
      .a(o(), "change_account_dialog");
  }

  private void runAccountTask(String paramString)
  {
    // Starts AccountTask for the given account name with plain execute, so it is not forced onto
    // the thread pool as ModelLoadTask can be.
    AccountTask localTask = new AccountTask(this, paramString);
    Void[] arrayOfVoid = new Void[0];
    localTask.execute(arrayOfVoid);
  }

  private void setSwitchState(SEASwitch paramSEASwitch, boolean paramBoolean)
  {
    paramSEASwitch.setSwitchState(paramBoolean);
  }

  private void switchAccount()
  {
    // Switching accounts only opens the picker; the actual switch happens when
    // SwitchAccountListener gets a choice.
    showAccountPicker();
  }

  private void showAccountPicker() {
    Activity localActivity = l();
    String str1 = "account";
    AccountManager localAccountManager = (AccountManager)localActivity.getSystemService(str1);

    String str2 = "com.google";
    // Same account listing as showGoogleAccountPicker, but the choice goes to
    // SwitchAccountListener instead of the link flow.
    Account[] arrayOfAccount = localAccountManager.getAccountsByType(str2);
    String[] arrayOfString1 = new String[arrayOfAccount.length];
    for (int i = 0; i < arrayOfAccount.length; i++)
      arrayOfString1[i] = arrayOfAccount[i].name;
    SwitchAccountListener localListener = new SwitchAccountListener(this, arrayOfString1);
    AccountChoiceDialog.newInstance(arrayOfString1, b(R.string.accounts), null, localListener)
      .a(o(), "change_account_dialog");
  }

  private void showLanguageDialog() {
    Context localContext1 = l();
    // The current language's display name is passed so the picker can mark it; it is null when the
    // saved code is not in the list.
    String str1 = getLanguageName(getSavedLocale(localContext1));
    String[] arrayOfString = languageCodes;
    int[] arrayOfInt = languageNameIds;
    Activity localActivity = l();
    String str2 = b(R.string.language);
    LanguageChoiceListener localListener = new LanguageChoiceListener(this);
    // Both parallel arrays are passed whole, so the dialog and LanguageChoiceListener work with
    // the same indices that applyLanguageChange later reads.
    LanguagePickerDialog.newInstance(localActivity, arrayOfString, arrayOfInt, str1, str2, null, localListener)
      .a(o(), "change_account_dialog");
  }

  private void setLanguageIcon(String paramString, View paramView, int paramInt) {
    int i = FlagResolver.getFlagResId(paramString);

    ((Button)paramView.findViewById(paramInt)).setCompoundDrawablesWithIntrinsicBounds(i, 0, 0, 0);
  }

  private String getLanguageName(String paramString)
  {
    String str = null;
    // Linear search over languageCodes; for "de" it stops at index 12 and returns the text of
    // R.string.lang_de.
    for (int i = 0; i < languageCodes.length; i++)
      if (paramString.equals(languageCodes[i])) {
        str = b(languageNameIds[i]);
        break;
      }
    return str;
  }

  final void restartApp() {
    // Tutorial state is reset before SplashActivity is started, so the restarted app begins it
    // afresh.
    TutorialManager.reset();
    Intent localIntent = new Intent(l(), SplashActivity.class);
    localIntent.setFlags(1073741824);
    // The current activity is finished before the splash intent is launched.
    l().finish();
    a(localIntent);
  }

  @Override
  public void onSwitchChanged(boolean paramBoolean, View paramView) {
    switch(paramView.getId())
    {
    case R.id.music_btn:
    	// Each case saves the new value under the same key its init method read, so the switch
    	// shows it again on the next visit.
    	saveBooleanPref(l(), "SEA_Music", paramBoolean);
        if (!paramBoolean)
        {
          // Music is paused or resumed at once instead of waiting for the next screen.
          this.soundManager.pauseMusic();
        }
        else
        {
          this.soundManager.playMusic();
        }
      	break;
    case R.id.sound_btn:
    	saveBooleanPref(l(), "SEA_Sound", paramBoolean);
    	break;
    case R.id.animations_btn:
    	saveBooleanPref(l(), "SEA_Animations", paramBoolean);
    	break;
    case R.id.event_popup_btn:
    	saveBooleanPref(l(), "SEA_Events_Popup", paramBoolean);
    	break;
    case R.id.weather_btn:
    	saveBooleanPref(l(), "SEA_Weather", paramBoolean);
    	break;
    case R.id.text_btn:
    	saveBooleanPref(l(), "SEA_Footer_Text", paramBoolean);
    	break;
    case R.id.text_buildings_btn:
        // The live village view, when the village and its view both exist, is updated immediately;
        // the preference is saved either way.
        Object localObject = getSeasonVillage();
        if (localObject != null)
        {
          localObject = ((SeasonVillage)localObject).getVillageView();
          if (localObject != null)
            ((VillageView)localObject).setBuildingText(paramBoolean);
        }

        saveBooleanPref(l(), "Buildings_Text", paramBoolean);
        break;
    case R.id.notifications_btn:
        saveBooleanPref(l(), "SEA_Notifications", paramBoolean);
        // Last case, so no break is needed; the preference is saved before the server is told.
        updatePushNotifications(paramBoolean);
    }
  }

  @Override
  public void onAccountStateChanged(boolean paramBoolean1, String paramString, boolean paramBoolean2)
  {
    super.onAccountStateChanged(paramBoolean1, paramString, paramBoolean2);
    // logoutToggle is null until initLogoutToggle runs, so updates that arrive earlier are
    // skipped.
    if (this.logoutToggle != null) {
      // The toggle follows the third argument: true checks it, false clears it.
      if (paramBoolean2) {
        this.logoutToggle.setChecked(true);
      }
      else {
        this.logoutToggle.setChecked(false);
      }
    }
  }

  @Override
  public String getBackgroundMusic() {
    return "win/win_settings.mp3";
  }

  private void updatePushNotifications(boolean paramBoolean) {
    // The registration id is read on the calling thread; only the update request built from it
    // runs on the new thread.
    String str = new PushNotificationManager().getRegistrationId(l());
    Thread localThread = new Thread(new PushNotificationsUpdater(this, paramBoolean, str));
    localThread.start();
  }

  // Reloads the village model after a language change and reopens the village screen.
  private class ModelLoadTask extends AsyncTask<Void, Void, VillageData> {
    private ModelLoadTask() {
    }

    @Override
    protected VillageData doInBackground(Void... paramArrayOfVoid)
    {
      // Stays null when getVillage throws IllegalStateException or IOException, which makes
      // onPostExecute stop without relaunching.
      VillageData localObject1 = null;
      try
      {
        // Fetches the village for the current session id through the registry's service and
        // unwraps its model.
        localObject1 = AuthRegistry.getInstance().getService().getVillage(SessionUtils.getSessionId()).getModel();
      }
      catch (IllegalStateException localIllegalStateException)
      {
        localIllegalStateException.printStackTrace();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
      return localObject1;
    }

    @Override
    protected void onPostExecute(VillageData paramVillageData)
    {
      // Nothing happens when no model arrived or when l() gives null; in that case the screen is
      // left as it is.
      if ((paramVillageData == null) || 
        (SettingsView.this.l() == null))
      {
        return;
      }
      Intent localIntent = new Intent(SettingsView.this.l(), DispatcherActivity.class);
      String str = SeasonVillage.class.getName();
      // DispatcherActivity is told by class name to show SeasonVillage, and the fetched model
      // travels in a ModelHolder under "model".
      localIntent.putExtra("view_class", str);
      ModelHolder localModelHolder = new ModelHolder();
      localModelHolder.setModel(paramVillageData);
      localIntent.putExtra("model", localModelHolder);
      localIntent.addFlags(67108864);
      // The current activity is finished before the new intent is launched, and
      // overridePendingTransition(0, 0) turns off the transition animation between them.
      SettingsView.this.l().finish();
      SettingsView.this.a(localIntent);
      SettingsView.this.l().overridePendingTransition(0, 0);
    }
  }
}

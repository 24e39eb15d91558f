/*
 * Bound Android service that drives three players: musicPlayer for the peace or under-attack
 * playlist, effectsPlayer for the festival playlist, and ambientController for single ambient
 * sounds fired by a Handler task. refreshPlayback reads soundMode, swaps playlists, sets volumes
 * from preferences and, when isActive is set, calls resumePlayback. startPlayback and
 * resumePlayback use isFestival to choose one of the two music players, stop the other, and
 * reschedule the ambient task; stopPlayback halts all three. Preference changes and loss of audio
 * focus route back into these same methods, and resumePlayback and startPlayback do nothing while
 * the screen is off.
 */
package org.pelrirel.android.v6.sound;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import app.sound.SoundServiceBinder;
import app.sound2.EffectSoundPlayer;
import app.sound2.PlaylistSoundPlayer;
import app.sound2.ServiceSoundPlayer;
import playlist.AmbientPlaylist;
import playlist.MusicPlaylist;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.pelrirel.android.v6.util.SoundPreferences;

/**
 * Service that plays the game's music and ambient sounds.
 */
public class SoundService extends Service
  implements VolumeFader.FadeListener,
  SharedPreferences.OnSharedPreferenceChangeListener,
  AudioManager.OnAudioFocusChangeListener {

  /**
   * Public and mutable, and the static block below overwrites entries 13 and 31 in place, so the
   * array keeps all 40 entries while two of them repeat a neighbour's file.
   */
  public static final String[] SINGLE_AMBIENT_TRACKS = {
    "[00]_Amb_Single_001_dog3.mp3",
    "[01]_Amb_Single_002_Owl1.mp3",
    "[02]_Amb_Single_003_dog4.mp3",
    "[03]_Amb_Single_004_Nail.mp3",
    "[04]_Amb_Single_005_HorseA.mp3",
    "[05]_Amb_Single_006_Eagle.mp3",
    "[06]_Amb_Single_007_Cow_A.mp3",
    "[07]_Amb_Single_008_rooster_A.mp3",
    "[08]_Amb_Single_009_Crow.mp3",
    "[09]_Amb_Single_010_Hammer_A.mp3",
    "[10]_Amb_Single_011_Owl_B.mp3",
    "[11]_Amb_Single_012_Pottery.mp3",
    "[12]_Amb_Single_013_Bird_A.mp3",
    "[13]_Amb_Single_014_Church.mp3",
    "[14]_Amb_Single_015_Sheep.mp3",
    "[15]_Amb_Single_016_Hit.mp3",
    "[16]_Amb_Single_017_Horse_B.mp3",
    "[17]_Amb_Single_018_Metal_Drop.mp3",
    "[18]_Amb_Single_019_Blacksmith.mp3",
    "[19]_Amb_Single_020_Bird.mp3",
    "[20]_Amb_Single_021_Metal_Drop.mp3",
    "[21]_Amb_Single_022_Chicken.mp3",
    "[22]_Amb_Single_023_Bird.mp3",
    "[23]_Amb_Single_024_Wings.mp3",
    "[24]_Amb_Single_025_Bamboo.mp3",
    "[25]_Amb_Single_026_Chicken.mp3",
    "[26]_Amb_Single_027_Dog.mp3",
    "[27]_Amb_Single_028_Metal.mp3",
    "[28]_Amb_Single_029_Chan.mp3",
    "[29]_Amb_Single_030_Horse.mp3",
    "[30]_Amb_Single_031_Horse.mp3",
    "[31]_Amb_Single_032_Church.mp3",
    "[32]_Amb_Single_033_Dog.mp3",
    "[33]_Amb_Single_035_Lumber.mp3",
    "[34]_Amb_Single_036_WorkMetal.mp3",
    "[35]_Amb_Single_037_HorseGrain.mp3",
    "[36]_Amb_Single_038_Rocks.mp3",
    "[37]_Amb_Single_039_Wagon.mp3",
    "[38]_Amb_Single_040_Shovel.mp3",
    "[39]_Amb_Single_041_Turkey.mp3",
  };
  public static final String[] FESTIVE_TRACKS = {"IO_Imperial_Festive_02.mp3"};
  public static final String[] AMBIENT_TRACKS = {"IO_Imperial_Ambient_03.mp3"};
  public static final String[] BATTLE_TRACKS = {"IO_Battle_03.mp3"};

  static {
    // The Kingdoms store plays other tracks in place of the two church sounds.
    if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
      // Each entry is replaced with a copy of the name before it rather than removed, so indices
      // 14 to 39 keep their positions.
      SINGLE_AMBIENT_TRACKS[13] = SINGLE_AMBIENT_TRACKS[12];
      SINGLE_AMBIENT_TRACKS[31] = SINGLE_AMBIENT_TRACKS[30];
    }
  }

  /**
   * Returned unchanged from every onBind call.
   */
  public SoundServiceBinder binder;

  /**
   * Plays the peace and under-attack playlists; effectsPlayer plays the festival playlist instead,
   * and only one of the two is meant to be playing at a time.
   */
  public PlaylistSoundPlayer musicPlayer;
  public EffectSoundPlayer ambientController;
  public ServiceSoundPlayer effectsPlayer;

  public SharedPreferences preferences;

  /**
   * True only at creation or after refreshPlayback in default mode; while false, pending ambient
   * sounds are cancelled and none are scheduled.
   */
  public boolean ambientEnabled;

  public boolean isActive;
  /**
   * Chooses which of musicPlayer and effectsPlayer startPlayback and resumePlayback start.
   */
  public boolean isFestival;

  public VolumeFader volumeFader;
  /**
   * Read by refreshPlayback: null or empty means "default", "startFestival" selects the festival
   * playlist, and any other value selects the under-attack playlist.
   */
  public String soundMode;
  public String pendingMode;

  @Override
  public final void onCreate() {
    super.onCreate();
    isFestival = false;
    ambientEnabled = true;

    binder = new SoundServiceBinder(this);
    musicPlayer = new PlaylistSoundPlayer();
    ambientController = new EffectSoundPlayer();
    effectsPlayer = new ServiceSoundPlayer();
    // When a festival track ends, the effects player switches the service to its pending mode.
    effectsPlayer.serviceCallback = new PlayerCallback(this);
    volumeFader = new VolumeFader(this);
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    preferences.registerOnSharedPreferenceChangeListener(this);
    AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    if (manager != null) {
      // Later focus changes arrive in onAudioFocusChange, where any kind of loss stops playback.
      manager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
  }

  @Override
  public final IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (preferences != null) {
      preferences.unregisterOnSharedPreferenceChangeListener(this);
    }
    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    if (audioManager != null) {
      audioManager.abandonAudioFocus(this);
    }
    // A player is stopped and released only if it still exists, and its fields are then set to
    // null so that code reading them finds no player to use.
    if (musicPlayer != null) {
      MediaPlayer player = musicPlayer.player;
      if (player != null) {
        player.stop();
        musicPlayer.player.release();
        musicPlayer.player = null;
        musicPlayer.playlist = null;
      }
    }

    if (ambientController != null) {
      ambientController.pool.release();
      ambientController.playlist = null;
      // Removing the repeat task stops any queued ambient sound from firing after the service is
      // gone.
      ambientController.handler.removeCallbacks(ambientController.repeatTask);
    }
    if (effectsPlayer != null) {
      MediaPlayer player = effectsPlayer.player;
      if (player != null) {
        player.stop();
        effectsPlayer.player.release();
        effectsPlayer.player = null;
        effectsPlayer.playlist = null;
      }
    }
  }

  /**
   * Set new state everything should be re initiated.
   */
  public final void refreshPlayback() {
    // Example: soundMode "startFestival" gives the festival folder; null or "" gives "default",
    // which means peace music plus ambient sounds; "battle" gives the under-attack folder with no
    // ambient sounds.
    String requested = soundMode != null && !soundMode.equals("") ? soundMode : "default";
    MusicPlaylist festivePlaylist = null;
    if ("startFestival".equals(requested)) {
      festivePlaylist = new MusicPlaylist(this, "sound/music/festival");
    }

    // Ambient sounds start disabled here and are switched back on only in default mode below.
    ambientEnabled = false;
    if (festivePlaylist != null) {
      isFestival = true;
      MediaPlayer player = effectsPlayer.player;
      // The current festival track is stopped before the new playlist replaces the old one.
      if (player != null) {
        player.stop();
      }
      effectsPlayer.playlist = festivePlaylist;
    } else {
      isFestival = false;
      // requested cannot be "startFestival" in this branch, so it is either "default" or some
      // other mode that maps to under-attack music.
      String path = "default".equals(requested) ? "sound/music/peace" : "sound/music/underAttack";
      MusicPlaylist playList = new MusicPlaylist(this, path);
      MediaPlayer player = musicPlayer.player;
      if (player != null) {
        player.stop();
      }
      musicPlayer.playlist = playList;
    }

    if ("default".equals(requested)) {
      ambientEnabled = true;
      AmbientPlaylist list = new AmbientPlaylist(this);
      // The pending ambient task is cancelled before the playlist is replaced, so a sound already
      // queued cannot start from the old list.
      ambientController.handler.removeCallbacks(ambientController.repeatTask);
      ambientController.playlist = list;
    }

    if (!ambientEnabled) {
      ambientController.handler.removeCallbacks(ambientController.repeatTask);
    }
    // Preference volumes are percentages, for example 40 becomes 0.4f; musicPlayer and
    // effectsPlayer both use the music slider, and ambientController uses the sounds slider.
    if (!SoundPreferences.isSettingsMuted(preferences) && !SoundPreferences.isDeviceMuted(preferences)) {
      int progress = SoundPreferences.getVolumeSetting(preferences, "music_volume_settings");
      float volume = progress / 100f;
      musicPlayer.setVolume(volume);
      effectsPlayer.setVolume(volume);

      int ambientProgress = SoundPreferences.getVolumeSetting(preferences, "sounds_volume_settings");
      ambientController.volume = ambientProgress / 100f;
      // The ambient task is cancelled in both branches; resumePlayback posts it again only if the
      // service is active.
      ambientController.handler.removeCallbacks(ambientController.repeatTask);
    } else {
      musicPlayer.setVolume(0);
      effectsPlayer.setVolume(0);
      ambientController.volume = 0;
      ambientController.handler.removeCallbacks(ambientController.repeatTask);
    }
    // While the service is inactive, playlists and volumes are prepared but no playback starts.
    if (isActive) {
      resumePlayback();
    }
  }

  /**
   * Resume playback.
   */
  public final void resumePlayback() {
    // When the screen is off, no player is touched and no ambient sound is scheduled.
    if (!DeviceUtils.isScreenOn()) {
      return;
    }
    if (DeviceUtils.isScreenOn()) {
      // playNext is called whether or not a track is already playing, so resuming moves to a new
      // track; startPlayback checks first.
      if (isFestival) {
        musicPlayer.stop();
        effectsPlayer.playNext();
      } else {
        effectsPlayer.stop();
        musicPlayer.playNext();
      }
    }
    // Schedules the next single ambient sound.
    if (ambientEnabled && DeviceUtils.isScreenOn()) {
      Handler handler = ambientController.handler;
      Runnable task = ambientController.repeatTask;
      // Removing the task before posting keeps at most one ambient sound pending, due 15000 ms (15
      // s) later.
      handler.removeCallbacks(task);
      ambientController.handler.postDelayed(task, 15000L);
    }
  }

  /**
   * Start playback.
   */
  public final void startPlayback() {
    // Unlike resumePlayback, this starts the selected player only if it exists, is not already
    // playing and has a volume above zero, so a muted player (volume 0) stays silent and a playing
    // track is not cut off.
    if (!DeviceUtils.isScreenOn()) {
      return;
    }
    if (DeviceUtils.isScreenOn()) {
      final boolean hasVolume;
      if (isFestival) {
        musicPlayer.stop();
        hasVolume = Float.compare(effectsPlayer.volume, 0.0f) > 0;
        if (effectsPlayer.player != null && !effectsPlayer.player.isPlaying() && hasVolume) {
          effectsPlayer.playNext();
        }
      } else {
        effectsPlayer.stop();
        hasVolume = Float.compare(musicPlayer.volume, 0.0f) > 0;
        if (musicPlayer.player != null && !musicPlayer.player.isPlaying() && hasVolume) {
          musicPlayer.playNext();
        }
      }
    }
    // Schedules the next single ambient sound.
    if (ambientEnabled && DeviceUtils.isScreenOn()) {
      Handler handler = ambientController.handler;
      Runnable task = ambientController.repeatTask;
      handler.removeCallbacks(task);
      ambientController.handler.postDelayed(task, 15000L);
    }

  }

  /**
   * Stop playback.
   */
  public final void stopPlayback() {
    // Acts when the service is active or the screen is off, and clears isActive so later refreshes
    // and preference changes do not restart playback.
    if (isActive || !DeviceUtils.isScreenOn()) {
      musicPlayer.stop();
      effectsPlayer.stop();
      ambientController.handler.removeCallbacks(ambientController.repeatTask);
      isActive = false;
    }
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    // The parameter hides the preferences field. The mute state is worked out from both flags
    // whatever key changed.
    boolean mute = SoundPreferences.isSettingsMuted(preferences) ||
      SoundPreferences.isDeviceMuted(preferences);
    // Turning mute off rereads both sliders, which picks up volume changes made while muted.
    if ("mute_settings".equals(key) || "mute_device_state".equals(key)) {
      if (mute) {
        musicPlayer.setVolume(0f);
        effectsPlayer.setVolume(0f);
        ambientController.volume = 0f;
        ambientController.handler.removeCallbacks(ambientController.repeatTask);
      } else {
        int music = SoundPreferences.getVolumeSetting(preferences, "music_volume_settings");
        float volume = music / 100f;
        musicPlayer.setVolume(volume);
        effectsPlayer.setVolume(volume);

        int sound = SoundPreferences.getVolumeSetting(preferences, "sounds_volume_settings");
        float soundVolume = sound / 100f;
        ambientController.volume = soundVolume;
        ambientController.handler.removeCallbacks(ambientController.repeatTask);
        if (isActive) {
          startPlayback();
        }
      }
    } else if (!mute) {
      if ("music_volume_settings".equals(key)) {
        int progress = SoundPreferences.getVolumeSetting(preferences, "music_volume_settings");
        float volume = progress / 100f;
        musicPlayer.setVolume(volume);
        effectsPlayer.setVolume(volume);
      }
      if ("sounds_volume_settings".equals(key)) {
        int ambientProgress = SoundPreferences.getVolumeSetting(preferences, "sounds_volume_settings");
        ambientController.volume = ambientProgress / 100f;
        ambientController.handler.removeCallbacks(ambientController.repeatTask);
      }
      // This runs for any key that is not a mute key, including keys unrelated to sound, whenever
      // the service is active.
      if (isActive) {
        startPlayback();
      }
    }
  }


  @Override
  public final void onAudioFocusChange(int focus) {
    // All three kinds of focus loss stop playback; regaining focus restarts nothing here.
    switch (focus) {
      case AudioManager.AUDIOFOCUS_GAIN:
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        stopPlayback();
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        stopPlayback();
        break;
      case AudioManager.AUDIOFOCUS_LOSS:
        stopPlayback();
        break;
      case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
        break;
      default:
        break;
    }
  }


  /**
   * The effects player's link back to this service.
   */
  public static final class PlayerCallback implements ServiceSoundPlayer.ServiceCallback {
    /**
     * Set from the service in onCreate and handed to effectsPlayer as its serviceCallback.
     */
    public final SoundService owner;

    public PlayerCallback(SoundService owner) {
      this.owner = owner;
    }
  }
}

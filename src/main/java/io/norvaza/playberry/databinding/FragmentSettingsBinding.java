/*
 * Holds typed references to the views of the R.layout.fragment_settings layout, so callers can
 * reach each control without their own id lookups. The inflate overloads inflate the layout and
 * pass the new root to bind, or callers use bind directly on a view tree that is already inflated.
 * bind looks up forty views by id in a fixed order and builds the binding only when all of them
 * are found, so every public field is non-null for the life of the object. The first id that is
 * not found stops the lookups and is named in a NullPointerException.
 */
package io.norvaza.playberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.norvaza.increment.Increment;
import io.norvaza.increment.PlayerSeekDistanceIncrement;
import io.norvaza.playberry.R;
import io.norvaza.playberry.ui.widget.DropLayout;
import io.norvaza.playberry.ui.widget.RadioTextImage;
import io.norvaza.playberry.ui.widget.SpinnerTextImage;
import io.norvaza.playberry.ui.widget.SwitchTextImage;
import io.norvaza.playberry.ui.widget.ToolbarView;

/**
 * Instances never change: every field is final and is set once in the private constructor, and
 * only bind calls that constructor.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The inflated root is kept private and is reached only through getRoot, which narrows the
   * ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The seven DropLayout fields (accountInfo, audioSettings, contentSettings, dateAndTime,
   * mobileNetwork, playerSettings, subtitlesSettings) are each filled by one id lookup in bind,
   * like every other public field here.
   */
  @NonNull
  public final DropLayout accountInfo;

  /**
   * The eleven SpinnerTextImage fields are bound the same way; the layout's view for each of these
   * ids must be a SpinnerTextImage, or bind throws a ClassCastException.
   */
  @NonNull
  public final SpinnerTextImage appLanguage;

  @NonNull
  public final SpinnerTextImage audioFilter;

  @NonNull
  public final SpinnerTextImage audioLanguage;

  @NonNull
  public final DropLayout audioSettings;

  /**
   * The eight SwitchTextImage fields follow the same rule: a view with the id but of another class
   * makes bind throw rather than store it.
   */
  @NonNull
  public final SwitchTextImage automaticTimeZone;

  @NonNull
  public final SwitchTextImage autoplayNextEpisode;

  /**
   * The six MaterialButton fields are plain buttons; bind only finds them and attaches no
   * listeners, so wiring their actions is left to the caller.
   */
  @NonNull
  public final MaterialButton clearCache;

  @NonNull
  public final MaterialButton clearSearchHistory;

  @NonNull
  public final MaterialButton clearUserData;

  @NonNull
  public final DropLayout contentSettings;

  @NonNull
  public final DropLayout dateAndTime;

  @NonNull
  public final SpinnerTextImage defaultHomePage;

  @NonNull
  public final SpinnerTextImage defaultMyListCategory;

  @NonNull
  public final SwitchTextImage inactivityAlert;

  @NonNull
  public final MaterialButton launchSpeedTest;

  @NonNull
  public final SpinnerTextImage liveTvCategories;

  /**
   * The three RadioTextImage fields are liveTvPlayer, mobileNetworkChecker and sportsVodPlayer.
   */
  @NonNull
  public final RadioTextImage liveTvPlayer;

  @NonNull
  public final MaterialButton logOut;

  @NonNull
  public final DropLayout mobileNetwork;

  @NonNull
  public final RadioTextImage mobileNetworkChecker;

  @NonNull
  public final SpinnerTextImage movieCategories;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton openChangelog;

  /**
   * Declared as PlayerSeekDistanceIncrement, while subtitlesFontSizeIncrement is declared as
   * Increment. Whatever view carries this id must be castable to this exact class.
   */
  @NonNull
  public final PlayerSeekDistanceIncrement playerRewindTimeIncrement;

  @NonNull
  public final DropLayout playerSettings;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchTextImage rememberProfile;

  @NonNull
  public final SwitchTextImage saveLogIn;

  @NonNull
  public final SpinnerTextImage sportCategories;

  @NonNull
  public final RadioTextImage sportsVodPlayer;

  @NonNull
  public final Increment subtitlesFontSizeIncrement;

  @NonNull
  public final SpinnerTextImage subtitlesLanguage;

  @NonNull
  public final DropLayout subtitlesSettings;

  @NonNull
  public final SwitchTextImage timeFormat;

  @NonNull
  public final SpinnerTextImage timeZone;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final SpinnerTextImage tvShowCategories;

  @NonNull
  public final SwitchTextImage useAudioFilter;

  @NonNull
  public final SwitchTextImage wifiOnly;

  /**
   * The parameters follow the same alphabetical order as the fields and the lookups. To add a
   * view, insert it at the matching position in the field list, in this signature and in the call
   * at the end of bind.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull DropLayout accountInfo,
      @NonNull SpinnerTextImage appLanguage, @NonNull SpinnerTextImage audioFilter,
      @NonNull SpinnerTextImage audioLanguage, @NonNull DropLayout audioSettings,
      @NonNull SwitchTextImage automaticTimeZone, @NonNull SwitchTextImage autoplayNextEpisode,
      @NonNull MaterialButton clearCache, @NonNull MaterialButton clearSearchHistory,
      @NonNull MaterialButton clearUserData, @NonNull DropLayout contentSettings,
      @NonNull DropLayout dateAndTime, @NonNull SpinnerTextImage defaultHomePage,
      @NonNull SpinnerTextImage defaultMyListCategory, @NonNull SwitchTextImage inactivityAlert,
      @NonNull MaterialButton launchSpeedTest, @NonNull SpinnerTextImage liveTvCategories,
      @NonNull RadioTextImage liveTvPlayer, @NonNull MaterialButton logOut,
      @NonNull DropLayout mobileNetwork, @NonNull RadioTextImage mobileNetworkChecker,
      @NonNull SpinnerTextImage movieCategories, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialButton openChangelog,
      @NonNull PlayerSeekDistanceIncrement playerRewindTimeIncrement,
      @NonNull DropLayout playerSettings, @NonNull RecyclerView recyclerView,
      @NonNull SwitchTextImage rememberProfile, @NonNull SwitchTextImage saveLogIn,
      @NonNull SpinnerTextImage sportCategories, @NonNull RadioTextImage sportsVodPlayer,
      @NonNull Increment subtitlesFontSizeIncrement, @NonNull SpinnerTextImage subtitlesLanguage,
      @NonNull DropLayout subtitlesSettings, @NonNull SwitchTextImage timeFormat,
      @NonNull SpinnerTextImage timeZone, @NonNull ToolbarView toolbar,
      @NonNull SpinnerTextImage tvShowCategories, @NonNull SwitchTextImage useAudioFilter,
      @NonNull SwitchTextImage wifiOnly) {
    // There are no null checks here; the @NonNull guarantee depends on bind having checked each
    // value before calling.
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.appLanguage = appLanguage;
    this.audioFilter = audioFilter;
    this.audioLanguage = audioLanguage;
    this.audioSettings = audioSettings;
    this.automaticTimeZone = automaticTimeZone;
    this.autoplayNextEpisode = autoplayNextEpisode;
    this.clearCache = clearCache;
    this.clearSearchHistory = clearSearchHistory;
    this.clearUserData = clearUserData;
    this.contentSettings = contentSettings;
    this.dateAndTime = dateAndTime;
    this.defaultHomePage = defaultHomePage;
    this.defaultMyListCategory = defaultMyListCategory;
    this.inactivityAlert = inactivityAlert;
    this.launchSpeedTest = launchSpeedTest;
    this.liveTvCategories = liveTvCategories;
    this.liveTvPlayer = liveTvPlayer;
    this.logOut = logOut;
    this.mobileNetwork = mobileNetwork;
    this.mobileNetworkChecker = mobileNetworkChecker;
    this.movieCategories = movieCategories;
    this.nestedScrollView = nestedScrollView;
    this.openChangelog = openChangelog;
    this.playerRewindTimeIncrement = playerRewindTimeIncrement;
    this.playerSettings = playerSettings;
    this.recyclerView = recyclerView;
    this.rememberProfile = rememberProfile;
    this.saveLogIn = saveLogIn;
    this.sportCategories = sportCategories;
    this.sportsVodPlayer = sportsVodPlayer;
    this.subtitlesFontSizeIncrement = subtitlesFontSizeIncrement;
    this.subtitlesLanguage = subtitlesLanguage;
    this.subtitlesSettings = subtitlesSettings;
    this.timeFormat = timeFormat;
    this.timeZone = timeZone;
    this.toolbar = toolbar;
    this.tvShowCategories = tvShowCategories;
    this.useAudioFilter = useAudioFilter;
    this.wifiOnly = wifiOnly;
  }

  /**
   * This is a covariant override, so callers get a FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The parent, if given, still supplies
    // LayoutParams for the root, and inflate returns the new root instead of the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical field order, so when several ids are absent the earliest one
      // is reported. For example, if both clear_cache and wifi_only are missing, id holds
      // clear_cache at the break and the exception names it.
      id = R.id.account_info;
      // findChildViewById searches the subtrees of rootView's children in turn and never matches
      // rootView itself; a root that is not a ViewGroup gives null. A match of another class fails
      // at this assignment with a ClassCastException and never reaches the null check.
      DropLayout accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.app_language;
      SpinnerTextImage appLanguage = ViewBindings.findChildViewById(rootView, id);
      if (appLanguage == null) {
        break missingId;
      }

      id = R.id.audio_filter;
      SpinnerTextImage audioFilter = ViewBindings.findChildViewById(rootView, id);
      if (audioFilter == null) {
        break missingId;
      }

      id = R.id.audio_language;
      SpinnerTextImage audioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (audioLanguage == null) {
        break missingId;
      }

      id = R.id.audio_settings;
      DropLayout audioSettings = ViewBindings.findChildViewById(rootView, id);
      if (audioSettings == null) {
        break missingId;
      }

      id = R.id.automatic_time_zone;
      SwitchTextImage automaticTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (automaticTimeZone == null) {
        break missingId;
      }

      id = R.id.autoplay_next_episode;
      SwitchTextImage autoplayNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (autoplayNextEpisode == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      MaterialButton clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.clear_search_history;
      MaterialButton clearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchHistory == null) {
        break missingId;
      }

      id = R.id.clear_user_data;
      MaterialButton clearUserData = ViewBindings.findChildViewById(rootView, id);
      if (clearUserData == null) {
        break missingId;
      }

      id = R.id.content_settings;
      DropLayout contentSettings = ViewBindings.findChildViewById(rootView, id);
      if (contentSettings == null) {
        break missingId;
      }

      id = R.id.date_and_time;
      DropLayout dateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTime == null) {
        break missingId;
      }

      id = R.id.default_home_page;
      SpinnerTextImage defaultHomePage = ViewBindings.findChildViewById(rootView, id);
      if (defaultHomePage == null) {
        break missingId;
      }

      id = R.id.default_my_list_category;
      SpinnerTextImage defaultMyListCategory = ViewBindings.findChildViewById(rootView, id);
      if (defaultMyListCategory == null) {
        break missingId;
      }

      id = R.id.inactivity_alert;
      SwitchTextImage inactivityAlert = ViewBindings.findChildViewById(rootView, id);
      if (inactivityAlert == null) {
        break missingId;
      }

      id = R.id.launch_speed_test;
      MaterialButton launchSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (launchSpeedTest == null) {
        break missingId;
      }

      id = R.id.live_tv_categories;
      SpinnerTextImage liveTvCategories = ViewBindings.findChildViewById(rootView, id);
      if (liveTvCategories == null) {
        break missingId;
      }

      id = R.id.live_tv_player;
      RadioTextImage liveTvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (liveTvPlayer == null) {
        break missingId;
      }

      id = R.id.log_out;
      MaterialButton logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.mobile_network;
      DropLayout mobileNetwork = ViewBindings.findChildViewById(rootView, id);
      if (mobileNetwork == null) {
        break missingId;
      }

      id = R.id.mobile_network_checker;
      RadioTextImage mobileNetworkChecker = ViewBindings.findChildViewById(rootView, id);
      if (mobileNetworkChecker == null) {
        break missingId;
      }

      id = R.id.movie_categories;
      SpinnerTextImage movieCategories = ViewBindings.findChildViewById(rootView, id);
      if (movieCategories == null) {
        break missingId;
      }

      // The scroll container is bound like any other child. The lookup does not care whether the
      // other views sit inside it.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.open_changelog;
      MaterialButton openChangelog = ViewBindings.findChildViewById(rootView, id);
      if (openChangelog == null) {
        break missingId;
      }

      // This must match PlayerSeekDistanceIncrement specifically; the later subtitles lookup
      // accepts any Increment.
      id = R.id.player_rewind_time_increment;
      PlayerSeekDistanceIncrement playerRewindTimeIncrement = ViewBindings.findChildViewById(rootView, id);
      if (playerRewindTimeIncrement == null) {
        break missingId;
      }

      id = R.id.player_settings;
      DropLayout playerSettings = ViewBindings.findChildViewById(rootView, id);
      if (playerSettings == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remember_profile;
      SwitchTextImage rememberProfile = ViewBindings.findChildViewById(rootView, id);
      if (rememberProfile == null) {
        break missingId;
      }

      id = R.id.save_log_in;
      SwitchTextImage saveLogIn = ViewBindings.findChildViewById(rootView, id);
      if (saveLogIn == null) {
        break missingId;
      }

      id = R.id.sport_categories;
      SpinnerTextImage sportCategories = ViewBindings.findChildViewById(rootView, id);
      if (sportCategories == null) {
        break missingId;
      }

      id = R.id.sports_vod_player;
      RadioTextImage sportsVodPlayer = ViewBindings.findChildViewById(rootView, id);
      if (sportsVodPlayer == null) {
        break missingId;
      }

      // This is the only lookup typed as Increment, the declared type of
      // subtitlesFontSizeIncrement.
      id = R.id.subtitles_font_size_increment;
      Increment subtitlesFontSizeIncrement = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesFontSizeIncrement == null) {
        break missingId;
      }

      id = R.id.subtitles_language;
      SpinnerTextImage subtitlesLanguage = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.subtitles_settings;
      DropLayout subtitlesSettings = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesSettings == null) {
        break missingId;
      }

      id = R.id.time_format;
      SwitchTextImage timeFormat = ViewBindings.findChildViewById(rootView, id);
      if (timeFormat == null) {
        break missingId;
      }

      id = R.id.time_zone;
      SpinnerTextImage timeZone = ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_show_categories;
      SpinnerTextImage tvShowCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCategories == null) {
        break missingId;
      }

      id = R.id.use_audio_filter;
      SwitchTextImage useAudioFilter = ViewBindings.findChildViewById(rootView, id);
      if (useAudioFilter == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all forty locals are non-null.
      id = R.id.wifi_only;
      SwitchTextImage wifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (wifiOnly == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, so a root of another class passes every lookup
      // and then throws a ClassCastException.
      return new FragmentSettingsBinding((FrameLayout) rootView, accountInfo, appLanguage,
          audioFilter, audioLanguage, audioSettings, automaticTimeZone, autoplayNextEpisode,
          clearCache, clearSearchHistory, clearUserData, contentSettings, dateAndTime,
          defaultHomePage, defaultMyListCategory, inactivityAlert, launchSpeedTest,
          liveTvCategories, liveTvPlayer, logOut, mobileNetwork, mobileNetworkChecker,
          movieCategories, nestedScrollView, openChangelog, playerRewindTimeIncrement,
          playerSettings, recyclerView, rememberProfile, saveLogIn, sportCategories, sportsVodPlayer,
          subtitlesFontSizeIncrement, subtitlesLanguage, subtitlesSettings, timeFormat, timeZone,
          toolbar, tvShowCategories, useAudioFilter, wifiOnly);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing time_format gives a name ending in id/time_format.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds an immutable record of which player UI elements are shown, one boolean per element, and is
 * filled in through the nested mutable VisibilityBuilder. A builder starts with every flag false,
 * or copies an existing instance, or has every flag true when it is given null. Its enable and
 * disable calls change flags one UiElement at a time and keep the settings menu flag tied to its
 * four submenus. build() copies the builder's flags into a new instance, and getVisibleElements
 * turns those flags into a set of UiElement values.
 */
package app.player.config;

import app.player.UiElement;

import java.util.HashSet;
import java.util.Set;

/**
 * All sixteen fields are final and set only in the constructor, so an instance never changes after
 * build() returns. To change a configuration, pass it to the VisibilityBuilder copy constructor,
 * adjust the builder and build again.
 */
public class ControlsVisibility {
  private final boolean overlay;
  private final boolean controlBar;
  private final boolean centerControls;
  private final boolean nextUp;
  private final boolean sideSeek;
  private final boolean error;
  private final boolean playlist;
  private final boolean settingsQualitySubmenu;
  private final boolean settingsCaptionsSubmenu;
  private final boolean settingsPlaybackSubmenu;
  private final boolean settingsAudiotracksSubmenu;
  private final boolean settingsMenu;
  private final boolean playerControlsContainer;
  private final boolean castingMenu;
  private final boolean chapters;
  private final boolean adsControl;


  /**
   * Private, so build() is the only way to get an instance. It copies each flag out of the
   * builder, so later enable or disable calls on that builder do not reach this object.
   */
  private ControlsVisibility(VisibilityBuilder builder) {
    this.overlay = VisibilityBuilder.getOverlay(builder);
    this.controlBar = VisibilityBuilder.getControlBar(builder);
    this.centerControls = VisibilityBuilder.getCenterControls(builder);
    this.nextUp = VisibilityBuilder.getNextUp(builder);
    this.sideSeek = VisibilityBuilder.getSideSeek(builder);
    this.error = VisibilityBuilder.getError(builder);
    this.playlist = VisibilityBuilder.getPlaylist(builder);
    this.settingsQualitySubmenu = VisibilityBuilder.getSettingsQualitySubmenu(builder);
    this.settingsCaptionsSubmenu = VisibilityBuilder.getSettingsCaptionsSubmenu(builder);
    this.settingsPlaybackSubmenu = VisibilityBuilder.getSettingsPlaybackSubmenu(builder);
    this.settingsAudiotracksSubmenu = VisibilityBuilder.getSettingsAudiotracksSubmenu(builder);
    this.settingsMenu = VisibilityBuilder.getSettingsMenu(builder);
    this.playerControlsContainer = VisibilityBuilder.getPlayerControlsContainer(builder);
    this.castingMenu = VisibilityBuilder.getCastingMenu(builder);
    this.chapters = VisibilityBuilder.getChapters(builder);
    this.adsControl = VisibilityBuilder.getAdsControl(builder);
  }

  /**
   * These static readers return the same values as the matching is-getters below. The
   * VisibilityBuilder copy constructor reads through them, and a null argument throws
   * NullPointerException.
   */
  public static boolean getSettingsPlaybackSubmenu(ControlsVisibility visibility) {
    return visibility.settingsPlaybackSubmenu;
  }

  public static boolean getSettingsAudiotracksSubmenu(ControlsVisibility visibility) {
    return visibility.settingsAudiotracksSubmenu;
  }

  public static boolean getSettingsMenu(ControlsVisibility visibility) {
    return visibility.settingsMenu;
  }

  public static boolean getPlayerControlsContainer(ControlsVisibility visibility) {
    return visibility.playerControlsContainer;
  }

  public static boolean getCastingMenu(ControlsVisibility visibility) {
    return visibility.castingMenu;
  }

  public static boolean getChapters(ControlsVisibility visibility) {
    return visibility.chapters;
  }

  public static boolean getAdsControl(ControlsVisibility visibility) {
    return visibility.adsControl;
  }

  public static boolean getOverlay(ControlsVisibility visibility) {
    return visibility.overlay;
  }

  public static boolean getControlBar(ControlsVisibility visibility) {
    return visibility.controlBar;
  }

  public static boolean getCenterControls(ControlsVisibility visibility) {
    return visibility.centerControls;
  }

  public static boolean getNextUp(ControlsVisibility visibility) {
    return visibility.nextUp;
  }

  public static boolean getSideSeek(ControlsVisibility visibility) {
    return visibility.sideSeek;
  }

  public static boolean getError(ControlsVisibility visibility) {
    return visibility.error;
  }

  public static boolean getPlaylist(ControlsVisibility visibility) {
    return visibility.playlist;
  }

  public static boolean getSettingsQualitySubmenu(ControlsVisibility visibility) {
    return visibility.settingsQualitySubmenu;
  }

  public static boolean getSettingsCaptionsSubmenu(ControlsVisibility visibility) {
    return visibility.settingsCaptionsSubmenu;
  }

  /**
   * Returns a new HashSet on each call, so a caller may change the result without touching this
   * object. Each true flag adds its UiElement, so the set is empty when every flag is false. For
   * example, with only overlay and chapters true the result is {OVERLAY, CHAPTERS}. The order of
   * the if statements does not matter because HashSet keeps no order.
   */
  public Set<UiElement> getVisibleElements() {
    HashSet<UiElement> set = new HashSet<>();
    if (overlay)
      set.add(UiElement.OVERLAY);
    if (controlBar)
      set.add(UiElement.CONTROLBAR);
    if (centerControls)
      set.add(UiElement.CENTER_CONTROLS);
    if (nextUp)
      set.add(UiElement.NEXT_UP);
    if (sideSeek)
      set.add(UiElement.SIDE_SEEK);
    if (error)
      set.add(UiElement.ERROR);
    if (playlist)
      set.add(UiElement.PLAYLIST);
    if (settingsMenu)
      set.add(UiElement.SETTINGS_MENU);
    if (settingsQualitySubmenu)
      set.add(UiElement.SETTINGS_QUALITY_SUBMENU);
    if (settingsCaptionsSubmenu)
      set.add(UiElement.SETTINGS_CAPTIONS_SUBMENU);
    if (settingsPlaybackSubmenu)
      set.add(UiElement.SETTINGS_PLAYBACK_SUBMENU);
    if (settingsAudiotracksSubmenu)
      set.add(UiElement.SETTINGS_AUDIOTRACKS_SUBMENU);
    if (playerControlsContainer)
      set.add(UiElement.PLAYER_CONTROLS_CONTAINER);
    if (castingMenu)
      set.add(UiElement.CASTING_MENU);
    if (chapters)
      set.add(UiElement.CHAPTERS);
    if (adsControl)
      set.add(UiElement.ADS_CONTROL);
    return set;
  }

  /**
   * The instance getters give the same answers as the static readers above, one per flag.
   */
  public boolean isAdsControl() {
    return this.adsControl;
  }

  public boolean isSettingsAudiotracksSubmenu() {
    return this.settingsAudiotracksSubmenu;
  }

  public boolean isSettingsCaptionsSubmenu() {
    return this.settingsCaptionsSubmenu;
  }

  public boolean isCastingMenu() {
    return this.castingMenu;
  }

  public boolean isCenterControls() {
    return this.centerControls;
  }

  public boolean isChapters() {
    return this.chapters;
  }

  public boolean isControlBar() {
    return this.controlBar;
  }

  public boolean isError() {
    return this.error;
  }

  public boolean isSettingsMenu() {
    return this.settingsMenu;
  }

  public boolean isNextUp() {
    return this.nextUp;
  }

  public boolean isOverlay() {
    return this.overlay;
  }

  public boolean isSettingsPlaybackSubmenu() {
    return this.settingsPlaybackSubmenu;
  }

  public boolean isPlayerControlsContainer() {
    return this.playerControlsContainer;
  }

  public boolean isPlaylist() {
    return this.playlist;
  }

  public boolean isSettingsQualitySubmenu() {
    return this.settingsQualitySubmenu;
  }

  public boolean isSideSeek() {
    return this.sideSeek;
  }

  /**
   * A mutable builder whose enable, disable, enableAll and disableAll methods return this, so
   * calls can be chained before build(). Its fields are plain booleans, so a builder made with the
   * no-argument constructor starts with everything hidden.
   */
  public static class VisibilityBuilder {
    private boolean overlay;
    private boolean controlBar;
    private boolean centerControls;
    private boolean nextUp;
    private boolean sideSeek;
    private boolean error;
    private boolean playlist;
    private boolean settingsQualitySubmenu;
    private boolean settingsCaptionsSubmenu;
    private boolean settingsPlaybackSubmenu;
    private boolean settingsAudiotracksSubmenu;
    private boolean settingsMenu;
    private boolean playerControlsContainer;
    private boolean castingMenu;
    private boolean chapters;
    private boolean adsControl;

    /**
     * Starts with every flag false, so only the elements passed to enable(...) afterwards will be
     * visible.
     */
    public VisibilityBuilder() {}

    /**
     * Copies the sixteen flags of an existing configuration, so a caller can change a few elements
     * and keep the rest.
     */
    public VisibilityBuilder(ControlsVisibility visibility) {
      // A null source yields the opposite of the no-argument constructor: every element is
      // enabled.
      if (visibility == null) {
        enableAll();
        return;
      } 
      this.overlay = ControlsVisibility.getOverlay(visibility);
      this.controlBar = ControlsVisibility.getControlBar(visibility);
      this.centerControls = ControlsVisibility.getCenterControls(visibility);
      this.nextUp = ControlsVisibility.getNextUp(visibility);
      this.sideSeek = ControlsVisibility.getSideSeek(visibility);
      this.error = ControlsVisibility.getError(visibility);
      this.playlist = ControlsVisibility.getPlaylist(visibility);
      this.settingsQualitySubmenu = ControlsVisibility.getSettingsQualitySubmenu(visibility);
      this.settingsCaptionsSubmenu = ControlsVisibility.getSettingsCaptionsSubmenu(visibility);
      this.settingsPlaybackSubmenu = ControlsVisibility.getSettingsPlaybackSubmenu(visibility);
      this.settingsAudiotracksSubmenu = ControlsVisibility.getSettingsAudiotracksSubmenu(visibility);
      this.settingsMenu = ControlsVisibility.getSettingsMenu(visibility);
      this.playerControlsContainer = ControlsVisibility.getPlayerControlsContainer(visibility);
      this.castingMenu = ControlsVisibility.getCastingMenu(visibility);
      this.chapters = ControlsVisibility.getChapters(visibility);
      this.adsControl = ControlsVisibility.getAdsControl(visibility);
    }

    /**
     * The private ControlsVisibility constructor reads the builder through these static readers,
     * one per flag. A null builder throws NullPointerException.
     */
    public static boolean getOverlay(VisibilityBuilder builder) {
      return builder.overlay;
    }

    public static boolean getControlBar(VisibilityBuilder builder) {
      return builder.controlBar;
    }

    public static boolean getCenterControls(VisibilityBuilder builder) {
      return builder.centerControls;
    }

    public static boolean getNextUp(VisibilityBuilder builder) {
      return builder.nextUp;
    }

    public static boolean getSideSeek(VisibilityBuilder builder) {
      return builder.sideSeek;
    }

    public static boolean getError(VisibilityBuilder builder) {
      return builder.error;
    }

    public static boolean getPlaylist(VisibilityBuilder builder) {
      return builder.playlist;
    }

    public static boolean getSettingsQualitySubmenu(VisibilityBuilder builder) {
      return builder.settingsQualitySubmenu;
    }

    public static boolean getSettingsCaptionsSubmenu(VisibilityBuilder builder) {
      return builder.settingsCaptionsSubmenu;
    }

    public static boolean getSettingsPlaybackSubmenu(VisibilityBuilder builder) {
      return builder.settingsPlaybackSubmenu;
    }

    public static boolean getSettingsAudiotracksSubmenu(VisibilityBuilder builder) {
      return builder.settingsAudiotracksSubmenu;
    }

    public static boolean getSettingsMenu(VisibilityBuilder builder) {
      return builder.settingsMenu;
    }

    public static boolean getPlayerControlsContainer(VisibilityBuilder builder) {
      return builder.playerControlsContainer;
    }

    public static boolean getCastingMenu(VisibilityBuilder builder) {
      return builder.castingMenu;
    }

    public static boolean getChapters(VisibilityBuilder builder) {
      return builder.chapters;
    }

    public static boolean getAdsControl(VisibilityBuilder builder) {
      return builder.adsControl;
    }

    /**
     * Each call takes a separate snapshot. The builder stays usable, and later changes to it
     * affect only instances built after them.
     */
    public ControlsVisibility build() {
      return new ControlsVisibility(this);
    }

    /**
     * Sets the settings menu true along with all four submenus, so the rule that the menu needs at
     * least one submenu still holds.
     */
    public VisibilityBuilder enableAll() {
      this.overlay = true;
      this.controlBar = true;
      this.centerControls = true;
      this.nextUp = true;
      this.error = true;
      this.sideSeek = true;
      this.playlist = true;
      this.settingsQualitySubmenu = true;
      this.settingsCaptionsSubmenu = true;
      this.settingsPlaybackSubmenu = true;
      this.settingsAudiotracksSubmenu = true;
      this.settingsMenu = true;
      this.playerControlsContainer = true;
      this.castingMenu = true;
      this.chapters = true;
      this.adsControl = true;
      return this;
    }

    /**
     * Clears one flag, with extra handling for the settings group, and then re-checks the settings
     * menu whatever the element was. After enableAll(), disable(SETTINGS_QUALITY_SUBMENU) leaves
     * the other three submenus and the menu on. Disabling the captions, playback and audiotracks
     * submenus as well then turns the menu off at the final check. A null element makes the switch
     * throw NullPointerException.
     */
    public VisibilityBuilder disable(UiElement element) {
      switch (element) {
        case OVERLAY:
          this.overlay = false;
          break;
        case CONTROLBAR:
          this.controlBar = false;
          break;
        case CENTER_CONTROLS:
          this.centerControls = false;
          break;
        case NEXT_UP:
          this.nextUp = false;
          break;
        case SIDE_SEEK:
          this.sideSeek = false;
          break;
        case ERROR:
          this.error = false;
          break;
        case PLAYLIST:
          this.playlist = false;
          break;
        // Hiding the menu also clears its three other submenus here. The fall-through clears the
        // quality one, so the later check finds all four off.
        case SETTINGS_MENU:
          this.settingsMenu = false;
          this.settingsAudiotracksSubmenu = false;
          this.settingsPlaybackSubmenu = false;
          this.settingsCaptionsSubmenu = false;
          // falls through so the quality submenu is hidden as well
        case SETTINGS_QUALITY_SUBMENU:
          this.settingsQualitySubmenu = false;
          break;
        case SETTINGS_CAPTIONS_SUBMENU:
          this.settingsCaptionsSubmenu = false;
          break;
        case SETTINGS_PLAYBACK_SUBMENU:
          this.settingsPlaybackSubmenu = false;
          break;
        case SETTINGS_AUDIOTRACKS_SUBMENU:
          this.settingsAudiotracksSubmenu = false;
          break;
        case PLAYER_CONTROLS_CONTAINER:
          this.playerControlsContainer = false;
          break;
        case CASTING_MENU:
          this.castingMenu = false;
          break;
        case CHAPTERS:
          this.chapters = false;
          break;
        case ADS_CONTROL:
          this.adsControl = false;
          break;
      } 
      // the settings menu is hidden once none of its submenus is left
      if (!this.settingsQualitySubmenu && !this.settingsCaptionsSubmenu && !this.settingsPlaybackSubmenu && !this.settingsAudiotracksSubmenu)
        this.settingsMenu = false;
      return this;
    }

    /**
     * Leaves the same state as the no-argument constructor, so enable(...) calls that follow start
     * from nothing visible.
     */
    public VisibilityBuilder disableAll() {
      this.overlay = false;
      this.controlBar = false;
      this.centerControls = false;
      this.nextUp = false;
      this.sideSeek = false;
      this.error = false;
      this.playlist = false;
      this.settingsQualitySubmenu = false;
      this.settingsCaptionsSubmenu = false;
      this.settingsPlaybackSubmenu = false;
      this.settingsAudiotracksSubmenu = false;
      this.settingsMenu = false;
      this.playerControlsContainer = false;
      this.castingMenu = false;
      this.chapters = false;
      this.adsControl = false;
      return this;
    }

    /**
     * Sets one flag, with extra handling for the settings group. Enabling any submenu also turns
     * the settings menu on, so after disableAll(), enable(SETTINGS_CAPTIONS_SUBMENU) makes both
     * the captions submenu and the menu visible. A null element makes the switch throw
     * NullPointerException.
     */
    public VisibilityBuilder enable(UiElement element) {
      switch (element) {
        case OVERLAY:
          this.overlay = true;
          break;
        case CONTROLBAR:
          this.controlBar = true;
          break;
        case CENTER_CONTROLS:
          this.centerControls = true;
          break;
        case NEXT_UP:
          this.nextUp = true;
          break;
        case SIDE_SEEK:
          this.sideSeek = true;
          break;
        case ERROR:
          this.error = true;
          break;
        case PLAYLIST:
          this.playlist = true;
          break;
        // Each of the four submenu cases sets the menu flag together with its own flag, so a shown
        // submenu always has a shown menu.
        case SETTINGS_QUALITY_SUBMENU:
          this.settingsMenu = true;
          this.settingsQualitySubmenu = true;
          break;
        case SETTINGS_CAPTIONS_SUBMENU:
          this.settingsMenu = true;
          this.settingsCaptionsSubmenu = true;
          break;
        case SETTINGS_PLAYBACK_SUBMENU:
          this.settingsMenu = true;
          this.settingsPlaybackSubmenu = true;
          break;
        case SETTINGS_AUDIOTRACKS_SUBMENU:
          this.settingsMenu = true;
          this.settingsAudiotracksSubmenu = true;
          break;
        // Enabling the menu alone turns on no submenu. After disableAll(), enable(SETTINGS_MENU)
        // leaves the menu false, while after enable(SETTINGS_PLAYBACK_SUBMENU) it stays true.
        case SETTINGS_MENU:
          // the settings menu is only shown when at least one submenu is enabled
          this.settingsMenu = this.settingsQualitySubmenu || this.settingsCaptionsSubmenu || this.settingsPlaybackSubmenu || this.settingsAudiotracksSubmenu;
          break;
        // The remaining cases each set only their own flag and touch no settings flag.
        case PLAYER_CONTROLS_CONTAINER:
          this.playerControlsContainer = true;
          break;
        case CASTING_MENU:
          this.castingMenu = true;
          break;
        case CHAPTERS:
          this.chapters = true;
          break;
        case ADS_CONTROL:
          this.adsControl = true;
          break;
      } 
      // Unlike disable(...), this method does not re-check the menu for non-settings elements,
      // because no case here can turn a submenu off.
      return this;
    }
  }
}

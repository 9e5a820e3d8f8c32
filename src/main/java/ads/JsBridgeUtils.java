/*
 * Holds the attribute-id arrays for toolbar, menu, dialog, text and theme styling, plus static
 * helpers and one RPC adapter. The helpers do URL-safe Base64 encoding and decoding, logging gated
 * by one shared static flag, a null check, hint lookup for input connections, an index-to-value
 * lookup and picking a service mode from config flags. The class also implements both RpcHandler
 * and RpcService through instance methods. parseBundle turns an RpcResult into a Bundle or an
 * IOException, and getValue returns the settings object from the service locator. The only mutable
 * shared state is loggingEnabled, which decides whether logInfo and logError write anything.
 */
package ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import config.ConfigStore;

import app.config.AdFlags;
import app.config.ConfigFlags;
import app.config.ServiceMode;
import app.config.ServiceModes;

import java.io.IOException;

import widget.HintProvider;

import locator.ServiceLocator;

import org.json.JSONException;

import rpc.RpcHandler;

import rpc.RpcResult;
import rpc.RpcService;

/**
 * The class has no instance fields, so each instance answers parseBundle and getValue the same
 * way; the instances differ only by reference.
 */
public class JsBridgeUtils implements RpcHandler, RpcService {

    /**
     * Defaults to false, so logInfo and logError stay silent until some code sets it; parseBundle
     * ignores this flag and checks Log.isLoggable for the "Rpc" tag instead.
     */
    public static boolean loggingEnabled;
    /**
     * When an array like this is passed to obtainStyledAttributes, the returned TypedArray is
     * indexed by position in the array, so reordering or inserting an entry shifts every index a
     * reader uses. Here background is index 0 and height is index 13.
     */
    public static final int ActionBar[] = {
        com.tallavia.Vibration.R.attr.background, com.tallavia.Vibration.R.attr.backgroundSplit, com.tallavia.Vibration.R.attr.backgroundStacked, com.tallavia.Vibration.R.attr.contentInsetEnd, com.tallavia.Vibration.R.attr.contentInsetEndWithActions, com.tallavia.Vibration.R.attr.contentInsetLeft, com.tallavia.Vibration.R.attr.contentInsetRight, com.tallavia.Vibration.R.attr.contentInsetStart, com.tallavia.Vibration.R.attr.contentInsetStartWithNavigation,
        com.tallavia.Vibration.R.attr.customNavigationLayout, com.tallavia.Vibration.R.attr.displayOptions, com.tallavia.Vibration.R.attr.divider, com.tallavia.Vibration.R.attr.elevation, com.tallavia.Vibration.R.attr.height, com.tallavia.Vibration.R.attr.hideOnContentScroll, com.tallavia.Vibration.R.attr.homeAsUpIndicator, com.tallavia.Vibration.R.attr.homeLayout, com.tallavia.Vibration.R.attr.icon,
        com.tallavia.Vibration.R.attr.indeterminateProgressStyle, com.tallavia.Vibration.R.attr.itemPadding, com.tallavia.Vibration.R.attr.logo, com.tallavia.Vibration.R.attr.navigationMode, com.tallavia.Vibration.R.attr.popupTheme, com.tallavia.Vibration.R.attr.progressBarPadding, com.tallavia.Vibration.R.attr.progressBarStyle, com.tallavia.Vibration.R.attr.subtitle,
        com.tallavia.Vibration.R.attr.subtitleTextStyle, com.tallavia.Vibration.R.attr.title, com.tallavia.Vibration.R.attr.titleTextStyle
    };
    /**
     * The single framework attribute sits at index 0, the only valid index for a TypedArray read
     * with this array.
     */
    public static final int ActionBarLayout[] = {
        android.R.attr.layout_gravity
    };
    public static final int ActionMenuItemView[] = {
        android.R.attr.minWidth
    };
    /**
     * Several ids here also appear in ActionBar at different positions, for example height is
     * index 3 here but 13 there, so indexes can't be shared between the two arrays.
     */
    public static final int ActionMode[] = {
        com.tallavia.Vibration.R.attr.background, com.tallavia.Vibration.R.attr.backgroundSplit, com.tallavia.Vibration.R.attr.closeItemLayout, com.tallavia.Vibration.R.attr.height, com.tallavia.Vibration.R.attr.subtitleTextStyle, com.tallavia.Vibration.R.attr.titleTextStyle
    };
    /**
     * The framework layout attribute is at index 0 and the app's own attributes follow from index
     * 1.
     */
    public static final int AlertDialog[] = {
        android.R.attr.layout, com.tallavia.Vibration.R.attr.buttonIconDimen, com.tallavia.Vibration.R.attr.buttonPanelSideLayout, com.tallavia.Vibration.R.attr.listItemLayout, com.tallavia.Vibration.R.attr.listLayout, com.tallavia.Vibration.R.attr.multiChoiceItemLayout, com.tallavia.Vibration.R.attr.showTitle, com.tallavia.Vibration.R.attr.singleChoiceItemLayout
    };
    public static final int AppCompatImageView[] = {
        android.R.attr.src, com.tallavia.Vibration.R.attr.srcCompat, com.tallavia.Vibration.R.attr.tint, com.tallavia.Vibration.R.attr.tintMode
    };
    public static final int AppCompatSeekBar[] = {
        android.R.attr.thumb, com.tallavia.Vibration.R.attr.tickMark, com.tallavia.Vibration.R.attr.tickMarkTint, com.tallavia.Vibration.R.attr.tickMarkTintMode
    };
    /**
     * Holds only framework attributes, with textAppearance at index 0 ahead of the six drawable
     * positions.
     */
    public static final int AppCompatTextHelper[] = {
        android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd
    };
    /**
     * Framework textAppearance is at index 0; the app's autosize, drawable and font attributes
     * follow from index 1.
     */
    public static final int AppCompatTextView[] = {
        android.R.attr.textAppearance, com.tallavia.Vibration.R.attr.autoSizeMaxTextSize, com.tallavia.Vibration.R.attr.autoSizeMinTextSize, com.tallavia.Vibration.R.attr.autoSizePresetSizes, com.tallavia.Vibration.R.attr.autoSizeStepGranularity, com.tallavia.Vibration.R.attr.autoSizeTextType, com.tallavia.Vibration.R.attr.drawableBottomCompat, com.tallavia.Vibration.R.attr.drawableEndCompat, com.tallavia.Vibration.R.attr.drawableLeftCompat, com.tallavia.Vibration.R.attr.drawableRightCompat, com.tallavia.Vibration.R.attr.drawableStartCompat, com.tallavia.Vibration.R.attr.drawableTint,
        com.tallavia.Vibration.R.attr.drawableTintMode, com.tallavia.Vibration.R.attr.drawableTopCompat, com.tallavia.Vibration.R.attr.emojiCompatEnabled, com.tallavia.Vibration.R.attr.firstBaselineToTopHeight, com.tallavia.Vibration.R.attr.fontFamily, com.tallavia.Vibration.R.attr.fontVariationSettings, com.tallavia.Vibration.R.attr.lastBaselineToBottomHeight, com.tallavia.Vibration.R.attr.lineHeight, com.tallavia.Vibration.R.attr.textAllCaps, com.tallavia.Vibration.R.attr.textLocale
    };
    /**
     * The two framework window attributes take indexes 0 and 1 and every app attribute follows.
     * With this many entries, a single insertion near the top moves the index of everything after
     * it.
     */
    public static final int AppCompatTheme[] = {
        android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, com.tallavia.Vibration.R.attr.actionBarDivider, com.tallavia.Vibration.R.attr.actionBarItemBackground, com.tallavia.Vibration.R.attr.actionBarPopupTheme, com.tallavia.Vibration.R.attr.actionBarSize, com.tallavia.Vibration.R.attr.actionBarSplitStyle, com.tallavia.Vibration.R.attr.actionBarStyle, com.tallavia.Vibration.R.attr.actionBarTabBarStyle, com.tallavia.Vibration.R.attr.actionBarTabStyle,
        com.tallavia.Vibration.R.attr.actionBarTabTextStyle, com.tallavia.Vibration.R.attr.actionBarTheme, com.tallavia.Vibration.R.attr.actionBarWidgetTheme, com.tallavia.Vibration.R.attr.actionButtonStyle, com.tallavia.Vibration.R.attr.actionDropDownStyle, com.tallavia.Vibration.R.attr.actionMenuTextAppearance, com.tallavia.Vibration.R.attr.actionMenuTextColor, com.tallavia.Vibration.R.attr.actionModeBackground, com.tallavia.Vibration.R.attr.actionModeCloseButtonStyle, com.tallavia.Vibration.R.attr.actionModeCloseContentDescription,
        com.tallavia.Vibration.R.attr.actionModeCloseDrawable, com.tallavia.Vibration.R.attr.actionModeCopyDrawable, com.tallavia.Vibration.R.attr.actionModeCutDrawable, com.tallavia.Vibration.R.attr.actionModeFindDrawable, com.tallavia.Vibration.R.attr.actionModePasteDrawable, com.tallavia.Vibration.R.attr.actionModePopupWindowStyle, com.tallavia.Vibration.R.attr.actionModeSelectAllDrawable, com.tallavia.Vibration.R.attr.actionModeShareDrawable, com.tallavia.Vibration.R.attr.actionModeSplitBackground, com.tallavia.Vibration.R.attr.actionModeStyle,
        com.tallavia.Vibration.R.attr.actionModeTheme, com.tallavia.Vibration.R.attr.actionModeWebSearchDrawable, com.tallavia.Vibration.R.attr.actionOverflowButtonStyle, com.tallavia.Vibration.R.attr.actionOverflowMenuStyle, com.tallavia.Vibration.R.attr.activityChooserViewStyle, com.tallavia.Vibration.R.attr.alertDialogButtonGroupStyle, com.tallavia.Vibration.R.attr.alertDialogCenterButtons, com.tallavia.Vibration.R.attr.alertDialogStyle, com.tallavia.Vibration.R.attr.alertDialogTheme, com.tallavia.Vibration.R.attr.autoCompleteTextViewStyle,
        com.tallavia.Vibration.R.attr.borderlessButtonStyle, com.tallavia.Vibration.R.attr.buttonBarButtonStyle, com.tallavia.Vibration.R.attr.buttonBarNegativeButtonStyle, com.tallavia.Vibration.R.attr.buttonBarNeutralButtonStyle, com.tallavia.Vibration.R.attr.buttonBarPositiveButtonStyle, com.tallavia.Vibration.R.attr.buttonBarStyle, com.tallavia.Vibration.R.attr.buttonStyle, com.tallavia.Vibration.R.attr.buttonStyleSmall, com.tallavia.Vibration.R.attr.checkboxStyle, com.tallavia.Vibration.R.attr.checkedTextViewStyle,
        com.tallavia.Vibration.R.attr.colorAccent, com.tallavia.Vibration.R.attr.colorBackgroundFloating, com.tallavia.Vibration.R.attr.colorButtonNormal, com.tallavia.Vibration.R.attr.colorControlActivated, com.tallavia.Vibration.R.attr.colorControlHighlight, com.tallavia.Vibration.R.attr.colorControlNormal, com.tallavia.Vibration.R.attr.colorError, com.tallavia.Vibration.R.attr.colorPrimary, com.tallavia.Vibration.R.attr.colorPrimaryDark, com.tallavia.Vibration.R.attr.colorSwitchThumbNormal,
        com.tallavia.Vibration.R.attr.controlBackground, com.tallavia.Vibration.R.attr.dialogCornerRadius, com.tallavia.Vibration.R.attr.dialogPreferredPadding, com.tallavia.Vibration.R.attr.dialogTheme, com.tallavia.Vibration.R.attr.dividerHorizontal, com.tallavia.Vibration.R.attr.dividerVertical, com.tallavia.Vibration.R.attr.dropDownListViewStyle, com.tallavia.Vibration.R.attr.dropdownListPreferredItemHeight, com.tallavia.Vibration.R.attr.editTextBackground, com.tallavia.Vibration.R.attr.editTextColor,
        com.tallavia.Vibration.R.attr.editTextStyle, com.tallavia.Vibration.R.attr.homeAsUpIndicator, com.tallavia.Vibration.R.attr.imageButtonStyle, com.tallavia.Vibration.R.attr.listChoiceBackgroundIndicator, com.tallavia.Vibration.R.attr.listChoiceIndicatorMultipleAnimated, com.tallavia.Vibration.R.attr.listChoiceIndicatorSingleAnimated, com.tallavia.Vibration.R.attr.listDividerAlertDialog, com.tallavia.Vibration.R.attr.listMenuViewStyle,
        com.tallavia.Vibration.R.attr.listPopupWindowStyle, com.tallavia.Vibration.R.attr.listPreferredItemHeight, com.tallavia.Vibration.R.attr.listPreferredItemHeightLarge, com.tallavia.Vibration.R.attr.listPreferredItemHeightSmall, com.tallavia.Vibration.R.attr.listPreferredItemPaddingEnd, com.tallavia.Vibration.R.attr.listPreferredItemPaddingLeft, com.tallavia.Vibration.R.attr.listPreferredItemPaddingRight, com.tallavia.Vibration.R.attr.listPreferredItemPaddingStart,
        com.tallavia.Vibration.R.attr.panelBackground, com.tallavia.Vibration.R.attr.panelMenuListTheme, com.tallavia.Vibration.R.attr.panelMenuListWidth, com.tallavia.Vibration.R.attr.popupMenuStyle, com.tallavia.Vibration.R.attr.popupWindowStyle, com.tallavia.Vibration.R.attr.radioButtonStyle, com.tallavia.Vibration.R.attr.ratingBarStyle, com.tallavia.Vibration.R.attr.ratingBarStyleIndicator, com.tallavia.Vibration.R.attr.ratingBarStyleSmall, com.tallavia.Vibration.R.attr.searchViewStyle,
        com.tallavia.Vibration.R.attr.seekBarStyle, com.tallavia.Vibration.R.attr.selectableItemBackground, com.tallavia.Vibration.R.attr.selectableItemBackgroundBorderless, com.tallavia.Vibration.R.attr.spinnerDropDownItemStyle, com.tallavia.Vibration.R.attr.spinnerStyle, com.tallavia.Vibration.R.attr.switchStyle, com.tallavia.Vibration.R.attr.textAppearanceLargePopupMenu, com.tallavia.Vibration.R.attr.textAppearanceListItem, com.tallavia.Vibration.R.attr.textAppearanceListItemSecondary, com.tallavia.Vibration.R.attr.textAppearanceListItemSmall,
        com.tallavia.Vibration.R.attr.textAppearancePopupMenuHeader, com.tallavia.Vibration.R.attr.textAppearanceSearchResultSubtitle, com.tallavia.Vibration.R.attr.textAppearanceSearchResultTitle, com.tallavia.Vibration.R.attr.textAppearanceSmallPopupMenu, com.tallavia.Vibration.R.attr.textColorAlertDialogListItem, com.tallavia.Vibration.R.attr.textColorSearchUrl, com.tallavia.Vibration.R.attr.toolbarNavigationButtonStyle, com.tallavia.Vibration.R.attr.toolbarStyle, com.tallavia.Vibration.R.attr.tooltipForegroundColor, com.tallavia.Vibration.R.attr.tooltipFrameBackground,
        com.tallavia.Vibration.R.attr.viewInflaterClass, com.tallavia.Vibration.R.attr.windowActionBar, com.tallavia.Vibration.R.attr.windowActionBarOverlay, com.tallavia.Vibration.R.attr.windowActionModeOverlay, com.tallavia.Vibration.R.attr.windowFixedHeightMajor, com.tallavia.Vibration.R.attr.windowFixedHeightMinor, com.tallavia.Vibration.R.attr.windowFixedWidthMajor, com.tallavia.Vibration.R.attr.windowFixedWidthMinor, com.tallavia.Vibration.R.attr.windowMinWidthMajor, com.tallavia.Vibration.R.attr.windowMinWidthMinor,
        com.tallavia.Vibration.R.attr.windowNoTitle
    };
    /**
     * Single-entry array: allowStacking is read at index 0.
     */
    public static final int[] StackingLayout = {
        com.tallavia.Vibration.R.attr.allowStacking
    };
    public static final int[] AppCompatCheckedTextView = {
        android.R.attr.checkMark, com.tallavia.Vibration.R.attr.checkMarkCompat, com.tallavia.Vibration.R.attr.checkMarkTint, com.tallavia.Vibration.R.attr.checkMarkTintMode
    };
    public static final int[] AppCompatCompoundButton = {
        android.R.attr.button, com.tallavia.Vibration.R.attr.buttonCompat, com.tallavia.Vibration.R.attr.buttonTint, com.tallavia.Vibration.R.attr.buttonTintMode
    };
    /**
     * Five framework attributes fill indexes 0 to 4, so the app's divider, dividerPadding,
     * measureWithLargestChild and showDividers are at 5 to 8.
     */
    public static final int[] LinearLayoutCompat = {
        android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.tallavia.Vibration.R.attr.divider, com.tallavia.Vibration.R.attr.dividerPadding, com.tallavia.Vibration.R.attr.measureWithLargestChild, com.tallavia.Vibration.R.attr.showDividers
    };
    public static final int ListPopupWindow[] = {
        android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset
    };
    public static final int MenuGroup[] = {
        android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior
    };
    /**
     * Thirteen framework attributes come first, icon through onClick, so the app's attributes
     * start at index 13 with actionLayout and end with tooltipText.
     */
    public static final int MenuItem[] = {
        android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
        android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, com.tallavia.Vibration.R.attr.actionLayout, com.tallavia.Vibration.R.attr.actionProviderClass, com.tallavia.Vibration.R.attr.actionViewClass, com.tallavia.Vibration.R.attr.alphabeticModifiers, com.tallavia.Vibration.R.attr.contentDescription, com.tallavia.Vibration.R.attr.iconTint, com.tallavia.Vibration.R.attr.iconTintMode, com.tallavia.Vibration.R.attr.numericModifiers, com.tallavia.Vibration.R.attr.showAsAction,
        com.tallavia.Vibration.R.attr.tooltipText
    };
    /**
     * All framework entries come before the two app entries, so preserveIconSpacing is index 7 and
     * subMenuArrow is index 8.
     */
    public static final int MenuView[] = {
        android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, com.tallavia.Vibration.R.attr.preserveIconSpacing, com.tallavia.Vibration.R.attr.subMenuArrow
    };
    public static final int PopupWindow[] = {
        android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, com.tallavia.Vibration.R.attr.overlapAnchor
    };
    public static final int DialogListPadding[] = {
        com.tallavia.Vibration.R.attr.paddingBottomNoButtons, com.tallavia.Vibration.R.attr.paddingTopNoTitle
    };
    /**
     * Four framework attributes fill indexes 0 to 3, then the app's icon, hint and layout
     * attributes follow.
     */
    public static final int SearchView[] = {
        android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType, android.R.attr.imeOptions, com.tallavia.Vibration.R.attr.closeIcon, com.tallavia.Vibration.R.attr.commitIcon, com.tallavia.Vibration.R.attr.defaultQueryHint, com.tallavia.Vibration.R.attr.goIcon, com.tallavia.Vibration.R.attr.iconifiedByDefault, com.tallavia.Vibration.R.attr.layout, com.tallavia.Vibration.R.attr.queryBackground, com.tallavia.Vibration.R.attr.queryHint, com.tallavia.Vibration.R.attr.searchHintIcon, com.tallavia.Vibration.R.attr.searchIcon, com.tallavia.Vibration.R.attr.submitBackground,
        com.tallavia.Vibration.R.attr.suggestionRowLayout, com.tallavia.Vibration.R.attr.voiceIcon
    };
    public static final int Spinner[] = {
        android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, com.tallavia.Vibration.R.attr.popupTheme
    };
    /**
     * Both the framework fontFamily (index 10) and the app's fontFamily (index 12) are present;
     * they are distinct ids, so reading one index never yields the value set through the other.
     */
    public static final int TextAppearance[] = {
        android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
        android.R.attr.fontFamily, android.R.attr.textFontWeight, com.tallavia.Vibration.R.attr.fontFamily, com.tallavia.Vibration.R.attr.fontVariationSettings, com.tallavia.Vibration.R.attr.textAllCaps, com.tallavia.Vibration.R.attr.textLocale
    };
    /**
     * Framework gravity and minHeight are at 0 and 1; every app attribute, from buttonGravity to
     * titleTextColor, follows.
     */
    public static final int Toolbar[] = {
        android.R.attr.gravity, android.R.attr.minHeight, com.tallavia.Vibration.R.attr.buttonGravity, com.tallavia.Vibration.R.attr.collapseContentDescription, com.tallavia.Vibration.R.attr.collapseIcon, com.tallavia.Vibration.R.attr.contentInsetEnd, com.tallavia.Vibration.R.attr.contentInsetEndWithActions, com.tallavia.Vibration.R.attr.contentInsetLeft, com.tallavia.Vibration.R.attr.contentInsetRight, com.tallavia.Vibration.R.attr.contentInsetStart,
        com.tallavia.Vibration.R.attr.contentInsetStartWithNavigation, com.tallavia.Vibration.R.attr.logo, com.tallavia.Vibration.R.attr.logoDescription, com.tallavia.Vibration.R.attr.maxButtonHeight, com.tallavia.Vibration.R.attr.menu, com.tallavia.Vibration.R.attr.navigationContentDescription, com.tallavia.Vibration.R.attr.navigationIcon, com.tallavia.Vibration.R.attr.popupTheme, com.tallavia.Vibration.R.attr.subtitle, com.tallavia.Vibration.R.attr.subtitleTextAppearance,
        com.tallavia.Vibration.R.attr.subtitleTextColor, com.tallavia.Vibration.R.attr.title, com.tallavia.Vibration.R.attr.titleMargin, com.tallavia.Vibration.R.attr.titleMarginBottom, com.tallavia.Vibration.R.attr.titleMarginEnd, com.tallavia.Vibration.R.attr.titleMarginStart, com.tallavia.Vibration.R.attr.titleMarginTop, com.tallavia.Vibration.R.attr.titleMargins, com.tallavia.Vibration.R.attr.titleTextAppearance, com.tallavia.Vibration.R.attr.titleTextColor
    };
    /**
     * Both the framework theme (index 0) and the app's theme (index 4) are listed, so a reader can
     * accept either form.
     */
    public static final int View[] = {
        android.R.attr.theme, android.R.attr.focusable, com.tallavia.Vibration.R.attr.paddingEnd, com.tallavia.Vibration.R.attr.paddingStart, com.tallavia.Vibration.R.attr.theme
    };
    public static final int ViewBackgroundHelper[] = {
        android.R.attr.background, com.tallavia.Vibration.R.attr.backgroundTint, com.tallavia.Vibration.R.attr.backgroundTintMode
    };
    public static final int ViewStubCompat[] = {
        android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId
    };
    /**
     * Both instances are created eagerly when the class loads and are never replaced, because the
     * fields are final.
     */
    public static final JsBridgeUtils primaryInstance = new JsBridgeUtils();
    public static final JsBridgeUtils secondaryInstance = new JsBridgeUtils();

    /**
     * Null or empty input returns "" without encoding. Otherwise the string's bytes in the
     * platform default charset are encoded with '-' and '_' in place of '+' and '/', with no line
     * breaks and with '=' padding kept. For example "hi" (bytes 0x68 0x69) becomes "aGk=".
     */
    public static String encodeBase64(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return Base64.encodeToString(input.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Writes at info level under the "JsBridge2" tag, and does nothing while loggingEnabled is
     * false.
     */
    public static void logInfo(String msg) {
        if (!loggingEnabled) {
            return;
        } else {
            Log.i("JsBridge2", msg);
            return;
        }
    }

    /**
     * This is the inverse of encodeBase64 and uses the same URL-safe, no-wrap flags. Null or empty
     * input gives "", and "aGk=" decodes back to "hi". Input that is not valid Base64 makes
     * Base64.decode throw IllegalArgumentException, and the bytes are turned into text with the
     * platform default charset.
     */
    public static String decodeBase64(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return new String(Base64.decode(input, Base64.URL_SAFE | Base64.NO_WRAP));
    }

    /**
     * When logging is enabled, this writes two error entries under "JsBridge2": first the message
     * with the exception attached, then a separate entry holding the full stack trace text.
     */
    public static void logError(
        String msg,
        JSONException jsonException1) {
        if (!loggingEnabled) {
            return;
        } else {
            Log.e("JsBridge2", msg, jsonException1);
            Log.e("JsBridge2",
                "Stacktrace: " + Log.getStackTraceString(jsonException1));
            return;
        }
    }

    /**
     * Returns normally for any non-null argument and throws NullPointerException for null; the
     * value isn't returned, so callers keep using their own reference after the check.
     */
    public static void assertNotNull(Object object) {
        if (object != null) {
            return;
        } else {
            throw new NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method");
        }
    }

    // Fills in the hint text from the nearest ancestor that provides one.
    public static void applyHintText(
        View view,
        EditorInfo info,
        InputConnection inputConnection) {
        // An inputConnection of null ends the call before info is read, so info may be null only
        // in that case. A hint that is already set is never replaced.
        if (inputConnection == null || info.hintText != null) {
            return;
        }
        // The walk starts at the view's parent, not the view itself, and stops once a parent is
        // not a View; a null parent also fails the instanceof test and ends the loop.
        for (ViewParent viewParent = view.getParent(); (viewParent instanceof android.view.View); viewParent = viewParent.getParent()) {
            if (viewParent instanceof HintProvider) {
                // The first HintProvider found wins even if its getHint returns null; in that case
                // hintText stays null and no further ancestors are checked.
                info.hintText = ((HintProvider)viewParent).getHint();
                return;
            }
        }

    }

    // Returns the value whose zero-based position equals index, or 1 if none does.
    public static int mapIndexToValue(int index) {
        // Each position j in this table holds j + 1, which the loop below relies on to match index
        // against value - 1.
        int ai[] = (new int[] {
            1, 2, 3, 4, 5, 6
        });
        // Because value - 1 equals j, the loop returns index + 1 for index 0 through 5; for
        // example 3 returns 4. Any other index, including negatives and 6 or more, falls through
        // to 1, the same result as index 0.
        for (int j = 0; j < 6; j++) {
            int value = ai[j];
            int k = value - 1;
            if (value == 0)
                throw null;
            if (k == index) {
                return value;
            }
        }

        return 1;
    }

    public static ServiceMode getMode() {
        // The primary flag is checked first, so when both flags are true the primary mode is
        // returned and the secondary flag is not read.
        AdFlags primaryFlag = ConfigFlags.usePrimaryMode;
        ConfigStore store = ConfigStore.instance;
        // The stored flag value is cast to Boolean and unboxed, so each entry the code reads must
        // hold a Boolean.
        if ((Boolean) store.flagValues.get(primaryFlag)) {
            return ServiceModes.primary;
        }
        AdFlags secondaryFlag = ConfigFlags.useSecondaryMode;
        if ((Boolean) store.flagValues.get(secondaryFlag)) {
            return ServiceModes.secondary;
        }
        // Reached only when both flags are false, giving the standard mode.
        return ServiceModes.standard;
    }

    @Override
    public Object parseBundle(RpcResult result) throws IOException {
        // On success the payload is cast to Bundle, so a payload of any other type throws
        // ClassCastException rather than IOException.
        if (result.isSuccessful())
        {
            return (Bundle)result.getResult();
        }
        // This detail is written only when debug logging is enabled for the "Rpc" tag.
        if (Log.isLoggable("Rpc", Log.DEBUG))
        {
            // String.valueOf turns a null exception into the text "null", so the log line is
            // always built.
            String s = String.valueOf(result.getException());
            // The initial capacity adds 22, the exact length of "Error making request: ", so the
            // builder never has to grow.
            Log.d("Rpc", (new StringBuilder(s.length() + 22)).append("Error making request: ").append(s).toString());
        }
        // Every unsuccessful result ends here, whether or not the debug line was logged, so
        // callers see a failure only as this IOException. The original exception is kept as its
        // cause.
        throw new IOException("SERVICE_NOT_AVAILABLE", result.getException());
    }

    @Override
    public Object getValue() {
        // The locator is queried again on each call, so nothing is cached here and callers get
        // whatever settings object the locator currently provides.
        return ServiceLocator.instance.get().getSettings();
    }
}

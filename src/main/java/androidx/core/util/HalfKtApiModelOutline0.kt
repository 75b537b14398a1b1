/*
 * Gives Java and Kotlin callers @JvmStatic entry points to Android text, menu, inset, cutout,
 * drag, pointer and locale APIs, returning each platform result as is. The object holds no state,
 * so its methods may run in any order. Builder methods return the builder they were given, so
 * calls chain: newParamsBuilder, the Params apply methods, buildParams, then createPrecomputed; or
 * newContentBuilder or newContentBuilderFrom, the ContentInfo apply methods, then buildContent.
 * The cast helpers use a nullable cast, so null passes through as null while an object of another
 * type throws ClassCastException. No method checks the platform level, so callers must ensure each
 * forwarded API exists on the running device.
 */
package androidx.core.util

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Insets
import android.graphics.PorterDuff.Mode
import android.graphics.Rect
import android.icu.util.ULocale
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.text.Html
import android.text.PrecomputedText
import android.text.PrecomputedText.Params
import android.text.Spannable
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.util.Linkify
import android.text.util.Linkify.MatchFilter
import android.text.util.Linkify.TransformFilter
import android.util.Half
import android.view.ContentInfo
import android.view.DisplayCutout
import android.view.DragAndDropPermissions
import android.view.DragEvent
import android.view.Menu
import android.view.MenuItem
import android.view.PointerIcon
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowInsetsAnimation
import android.view.WindowInsetsAnimation.Bounds
import android.view.WindowInsetsAnimationController
import android.view.WindowInsetsController
import android.view.animation.Interpolator
import android.widget.TextView
import java.util.Locale
import java.util.regex.Pattern

// Static wrappers that each forward a single platform API call.
public object HalfKtApiModelOutline0 {
    /**
     * Multiplying a motion event's vertical scroll axis value by this factor gives the scroll
     * distance in pixels, scaled for the display.
     */
    @JvmStatic
    public fun verticalScrollFactor(viewConfiguration: ViewConfiguration): Float {
        return viewConfiguration.scaledVerticalScrollFactor
    }

    /**
     * The fraction after the animation's interpolator is applied; with no interpolator it equals
     * the raw value from fraction.
     */
    @JvmStatic
    public fun interpolatedFraction(windowInsetsAnimation: WindowInsetsAnimation): Float {
        return windowInsetsAnimation.getInterpolatedFraction()
    }

    /**
     * One of the Layout BREAK_STRATEGY constants these params were built with.
     */
    @JvmStatic
    public fun breakStrategy(params: Params): Int {
        return params.getBreakStrategy()
    }

    /**
     * Paragraphs are split at newline characters, so the text a, newline, b, newline, c holds
     * three paragraphs.
     */
    @JvmStatic
    public fun paragraphCount(precomputedText: PrecomputedText): Int {
        return precomputedText.getParagraphCount()
    }

    /**
     * Valid paraIndex runs from 0 to paragraphCount minus one.
     */
    @JvmStatic
    public fun paragraphEnd(precomputedText: PrecomputedText, paraIndex: Int): Int {
        // The returned offset is exclusive; with paragraphStart for the same index it bounds one
        // paragraph.
        return precomputedText.getParagraphEnd(paraIndex)
    }

    /**
     * A bit mask of ContentInfo FLAG constants such as FLAG_CONVERT_TO_PLAIN_TEXT; zero means no
     * flag is set.
     */
    @JvmStatic
    public fun flags(contentInfo: ContentInfo): Int {
        return contentInfo.getFlags()
    }

    /**
     * Pixels from the top edge that content must keep clear of to avoid the cutout; the other
     * safeInset methods apply the same rule to their own edges.
     */
    @JvmStatic
    public fun safeInsetTop(displayCutout: DisplayCutout): Int {
        return displayCutout.getSafeInsetTop()
    }

    /**
     * A KeyEvent META mask that must be held together with the alphabetic shortcut character.
     */
    @JvmStatic
    public fun alphabeticModifiers(menuItem: MenuItem): Int {
        return menuItem.getAlphabeticModifiers()
    }

    /**
     * Scaled to the display's density, so the pixel value differs between devices.
     */
    @JvmStatic
    public fun scaledHoverSlop(viewConfiguration: ViewConfiguration): Int {
        return viewConfiguration.getScaledHoverSlop()
    }

    /**
     * Test one inset type by masking: a non-zero result of this mask and that type's bit means the
     * animation moves that type.
     */
    @JvmStatic
    public fun typeMask(windowInsetsAnimation: WindowInsetsAnimation): Int {
        return windowInsetsAnimation.getTypeMask()
    }

    /**
     * The planned total length of the animation in milliseconds, as set when it was created.
     */
    @JvmStatic
    public fun durationMillis(windowInsetsAnimation: WindowInsetsAnimation): Long {
        return windowInsetsAnimation.getDurationMillis()
    }

    /**
     * The ClipData carrying the payload items; unlike linkUri and extras this result is never
     * null.
     */
    @JvmStatic
    public fun clip(contentInfo: ContentInfo): ClipData {
        return contentInfo.getClip()
    }

    /**
     * Null means no tint list is set on the item.
     */
    @JvmStatic
    public fun iconTintList(menuItem: MenuItem): ColorStateList? {
        return menuItem.getIconTintList()
    }

    /**
     * Insets along curved display edges, reported apart from the safe insets of the cutout.
     */
    @JvmStatic
    public fun waterfallInsets(displayCutout: DisplayCutout): Insets {
        return displayCutout.getWaterfallInsets()
    }

    /**
     * Insets reached when the animated types are fully shown; lowerBound gives the other end of
     * the range.
     */
    @JvmStatic
    public fun upperBound(bounds: Bounds): Insets {
        return bounds.getUpperBound()
    }

    /**
     * Insets for the fully hidden state, the end value to pass to setInsetsAndAlpha when hiding.
     */
    @JvmStatic
    public fun hiddenStateInsets(
        windowInsetsAnimationController: WindowInsetsAnimationController
    ): Insets {
        return windowInsetsAnimationController.getHiddenStateInsets()
    }

    /**
     * Null means no tint mode is set on the item.
     */
    @JvmStatic
    public fun iconTintMode(menuItem: MenuItem): Mode? {
        return menuItem.getIconTintMode()
    }

    /**
     * Fills in the most likely script and region, so a ULocale of just en becomes en_Latn_US; the
     * input is left unchanged and a new ULocale is returned.
     */
    @JvmStatic
    public fun addLikelySubtags(uLocale: ULocale): ULocale {
        return ULocale.addLikelySubtags(uLocale)
    }

    /**
     * Converts a java.util.Locale to an ICU ULocale so that ICU calls such as addLikelySubtags and
     * script can take it.
     */
    @JvmStatic
    public fun forLocale(locale: Locale): ULocale {
        return ULocale.forLocale(locale)
    }

    /**
     * Null when the content carries no link, so callers must check before using it.
     */
    @JvmStatic
    public fun linkUri(contentInfo: ContentInfo): Uri? {
        return contentInfo.getLinkUri()
    }

    /**
     * Null when no extras were attached.
     */
    @JvmStatic
    public fun extras(contentInfo: ContentInfo): Bundle? {
        return contentInfo.getExtras()
    }

    /**
     * The locales this paint applies when laying out text, given in order of preference.
     */
    @JvmStatic
    public fun textLocales(textPaint: TextPaint): LocaleList {
        return textPaint.getTextLocales()
    }

    /**
     * Takes a Layout BREAK_STRATEGY constant and returns the same builder so calls can chain.
     */
    @JvmStatic
    public fun applyBreakStrategy(builder: Params.Builder, strategy: Int): Params.Builder {
        return builder.setBreakStrategy(strategy)
    }

    /**
     * Sets how text direction is resolved, for example with
     * TextDirectionHeuristics.FIRSTSTRONG_LTR, and returns the builder for chaining.
     */
    @JvmStatic
    public fun applyTextDirection(
        builder: Params.Builder,
        textDirectionHeuristic: TextDirectionHeuristic
    ): Params.Builder {
        return builder.setTextDirection(textDirectionHeuristic)
    }

    /**
     * Font and size come from the paint; break strategy, hyphenation and direction keep the
     * builder's defaults until an apply method changes them.
     */
    @JvmStatic
    public fun newParamsBuilder(textPaint: TextPaint): Params.Builder {
        return Params.Builder(textPaint)
    }

    /**
     * Fixes the builder's current settings into an immutable Params; later changes to the builder
     * do not reach it.
     */
    @JvmStatic
    public fun buildParams(builder: Params.Builder): Params {
        return builder.build()
    }

    /**
     * Measures the whole text up front, which takes time on long text, so callers can run it off
     * the main thread and show the result later with matching params.
     */
    @JvmStatic
    public fun createPrecomputed(charSequence: CharSequence, params: Params): PrecomputedText {
        return PrecomputedText.create(charSequence, params)
    }

    @JvmStatic
    public fun castPrecomputedText(obj: Any?): PrecomputedText? {
        return obj as PrecomputedText?
    }

    /**
     * flags holds Html flags such as FROM_HTML_MODE_LEGACY.
     */
    @JvmStatic
    public fun fromHtml(source: String, flags: Int): Spanned {
        // Parses the markup into styled text whose spans mirror supported tags such as bold and
        // links.
        return Html.fromHtml(source, flags)
    }

    /**
     * The direction heuristic these params resolve text direction with.
     */
    @JvmStatic
    public fun textDirection(params: Params): TextDirectionHeuristic {
        return params.getTextDirection()
    }

    /**
     * The paint the params were built from; its font and size drive the measurement.
     */
    @JvmStatic
    public fun textPaint(params: Params): TextPaint {
        return params.getTextPaint()
    }

    /**
     * Rounds to the nearest half-precision value, so 0.1f comes back as about 0.09998, and
     * magnitudes too large for 16 bits become infinity.
     */
    @JvmStatic
    public fun halfOf(f: Float): Half {
        return Half.valueOf(f)
    }

    /**
     * Parses the text as a number and rounds it to half precision; text that is not a number
     * throws NumberFormatException.
     */
    @JvmStatic
    public fun halfOf(str: String): Half {
        return Half.valueOf(str)
    }

    /**
     * Reads the short as raw 16-bit IEEE bits, not as a number, so the short 0x3C00 gives 1.0
     * rather than 15360.
     */
    @JvmStatic
    public fun halfOf(sh: Short): Half {
        return Half.valueOf(sh)
    }

    /**
     * source is one of the ContentInfo SOURCE constants.
     */
    @JvmStatic
    public fun newContentBuilder(clipData: ClipData, source: Int): ContentInfo.Builder {
        // Flags, link URI and extras stay unset until the apply methods add them.
        return ContentInfo.Builder(clipData, source)
    }

    /**
     * Replaces the source given at construction; the last call wins.
     */
    @JvmStatic
    public fun applySource(builder: ContentInfo.Builder, source: Int): ContentInfo.Builder {
        return builder.setSource(source)
    }

    /**
     * Replaces the clip given at construction; the last call wins.
     */
    @JvmStatic
    public fun applyClip(builder: ContentInfo.Builder, clipData: ClipData): ContentInfo.Builder {
        return builder.setClip(clipData)
    }

    /**
     * Passing null clears any link set before.
     */
    @JvmStatic
    public fun applyLinkUri(builder: ContentInfo.Builder, uri: Uri?): ContentInfo.Builder {
        return builder.setLinkUri(uri)
    }

    /**
     * Passing null clears any extras set before.
     */
    @JvmStatic
    public fun applyExtras(builder: ContentInfo.Builder, bundle: Bundle?): ContentInfo.Builder {
        return builder.setExtras(bundle)
    }

    /**
     * Copies every field of the given ContentInfo, so some can be changed without touching the
     * original, which stays immutable.
     */
    @JvmStatic
    public fun newContentBuilderFrom(contentInfo: ContentInfo): ContentInfo.Builder {
        return ContentInfo.Builder(contentInfo)
    }

    /**
     * Builds the ContentInfo from the builder's fields as they stand at this call.
     */
    @JvmStatic
    public fun buildContent(builder: ContentInfo.Builder): ContentInfo {
        return builder.build()
    }

    @JvmStatic
    public fun castContentInfo(obj: Any?): ContentInfo? {
        return obj as ContentInfo?
    }

    /**
     * One bounding rect per edge; null for an edge means no cutout on that edge.
     */
    @JvmStatic
    public fun newDisplayCutout(
        safeInsets: Insets,
        boundLeft: Rect?,
        boundTop: Rect?,
        boundRight: Rect?,
        boundBottom: Rect?
    ): DisplayCutout {
        return DisplayCutout(safeInsets, boundLeft, boundTop, boundRight, boundBottom)
    }

    /**
     * waterfallInsets is the waterfall inset for curved display edges.
     */
    @JvmStatic
    public fun newDisplayCutoutWithInsets(
        safeInsets: Insets,
        boundLeft: Rect?,
        boundTop: Rect?,
        boundRight: Rect?,
        boundBottom: Rect?,
        waterfallInsets: Insets
    ): DisplayCutout {
        // Same as newDisplayCutout, plus the waterfall insets that waterfallInsets later returns.
        return DisplayCutout(safeInsets, boundLeft, boundTop, boundRight, boundBottom, waterfallInsets)
    }

    /**
     * Takes the safe insets as a Rect and all bounding rects as one list, instead of one rect per
     * edge.
     */
    @JvmStatic
    public fun newDisplayCutoutFromRects(
        safeInsets: Rect?,
        boundingRects: List<Rect?>?
    ): DisplayCutout {
        return DisplayCutout(safeInsets, boundingRects)
    }

    @JvmStatic
    public fun castDisplayCutout(obj: Any?): DisplayCutout? {
        return obj as DisplayCutout?
    }

    /**
     * Asks for read access to the content URIs carried by the drag event; null means no grant was
     * made, and a grant holds until releasePermissions is called.
     */
    @JvmStatic
    public fun requestDragPermissions(
        activity: Activity,
        dragEvent: DragEvent
    ): DragAndDropPermissions? {
        return activity.requestDragAndDropPermissions(dragEvent)
    }

    @JvmStatic
    public fun castDragPermissions(obj: Any?): DragAndDropPermissions? {
        return obj as DragAndDropPermissions?
    }

    /**
     * Sets both shortcut characters with their META modifier masks in one call and returns the
     * item for chaining.
     */
    @JvmStatic
    public fun applyShortcut(
        menuItem: MenuItem,
        numericChar: Char,
        alphaChar: Char,
        numericModifiers: Int,
        alphaModifiers: Int
    ): MenuItem {
        return menuItem.setShortcut(numericChar, alphaChar, numericModifiers, alphaModifiers)
    }

    /**
     * Changes only the numeric shortcut, leaving the alphabetic one as it was.
     */
    @JvmStatic
    public fun applyNumericShortcut(menuItem: MenuItem, numericChar: Char, numericModifiers: Int): MenuItem {
        return menuItem.setNumericShortcut(numericChar, numericModifiers)
    }

    /**
     * Passing null removes the tint list.
     */
    @JvmStatic
    public fun applyIconTintList(
        menuItem: MenuItem,
        colorStateList: ColorStateList?
    ): MenuItem {
        return menuItem.setIconTintList(colorStateList)
    }

    /**
     * Passing null removes the tint mode.
     */
    @JvmStatic
    public fun applyIconTintMode(menuItem: MenuItem, mode: Mode?): MenuItem {
        return menuItem.setIconTintMode(mode)
    }

    /**
     * Passing null removes the tooltip.
     */
    @JvmStatic
    public fun applyTooltipText(
        menuItem: MenuItem,
        charSequence: CharSequence?
    ): MenuItem {
        return menuItem.setTooltipText(charSequence)
    }

    /**
     * type is one of the PointerIcon TYPE constants.
     */
    @JvmStatic
    public fun systemPointerIcon(context: Context, type: Int): PointerIcon {
        return PointerIcon.getSystemIcon(context, type)
    }

    /**
     * Reads a pointer icon defined as an XML resource, so its bitmap and hotspot come from that
     * resource.
     */
    @JvmStatic
    public fun loadPointerIcon(resources: Resources, resourceId: Int): PointerIcon {
        return PointerIcon.load(resources, resourceId)
    }

    /**
     * The hotspot must lie inside the bitmap, or PointerIcon.create throws IllegalArgumentException.
     */
    @JvmStatic
    public fun createPointerIcon(bitmap: Bitmap, hotSpotX: Float, hotSpotY: Float): PointerIcon {
        // Hotspot coordinates are in bitmap pixels, measured from its top-left corner.
        return PointerIcon.create(bitmap, hotSpotX, hotSpotY)
    }

    @JvmStatic
    public fun castPointerIcon(obj: Any?): PointerIcon? {
        return obj as PointerIcon?
    }

    /**
     * Throws IllegalArgumentException instead of returning null when no view has that id.
     */
    @JvmStatic
    public fun requireViewById(window: Window, id: Int): View {
        // The lookup runs over the window's view hierarchy.
        return window.requireViewById(id)
    }

    /**
     * Pairs the hidden-state and shown-state limits into the range an insets animation moves
     * between.
     */
    @JvmStatic
    public fun newInsetsBounds(lowerBound: Insets, upperBound: Insets): Bounds {
        return Bounds(lowerBound, upperBound)
    }

    /**
     * typeMask is a mask of WindowInsets.Type values.
     */
    @JvmStatic
    public fun newWindowInsetsAnimation(
        typeMask: Int,
        interpolator: Interpolator?,
        durationMillis: Long
    ): WindowInsetsAnimation {
        // The new animation starts at a fraction of zero; setFraction moves it along.
        return WindowInsetsAnimation(typeMask, interpolator, durationMillis)
    }

    @JvmStatic
    public fun castWindowInsetsAnimation(obj: Any?): WindowInsetsAnimation? {
        return obj as WindowInsetsAnimation?
    }

    /**
     * The return type allows null, so callers must handle a missing controller.
     */
    @JvmStatic
    public fun insetsController(window: Window): WindowInsetsController? {
        return window.getInsetsController()
    }

    /**
     * Null when the animation was created without an interpolator.
     */
    @JvmStatic
    public fun interpolator(windowInsetsAnimation: WindowInsetsAnimation): Interpolator? {
        return windowInsetsAnimation.getInterpolator()
    }

    /**
     * Null when no tooltip is set on the item.
     */
    @JvmStatic
    public fun tooltipText(menuItem: MenuItem): CharSequence? {
        return menuItem.getTooltipText()
    }

    /**
     * Returns only the Class object; no controller instance is created.
     */
    @JvmStatic
    public fun controllerClass(): Class<*> {
        return WindowInsetsAnimationController::class.java
    }

    /**
     * A four-letter script code, such as Latn for en_Latn_US.
     */
    @JvmStatic
    public fun script(uLocale: ULocale): String {
        return uLocale.getScript()
    }

    /**
     * Null when the paint has no variation settings; otherwise a string such as 'wght' 700.
     */
    @JvmStatic
    public fun fontVariationSettings(textPaint: TextPaint): String? {
        return textPaint.getFontVariationSettings()
    }

    /**
     * One rectangle for each cutout area this cutout describes.
     */
    @JvmStatic
    public fun boundingRects(displayCutout: DisplayCutout): List<Rect> {
        return displayCutout.getBoundingRects()
    }

    /**
     * Has no body and does nothing when called.
     */
    @JvmStatic
    public fun noOp() {}

    /**
     * Removing a span that was never attached has no effect.
     */
    @JvmStatic
    public fun removeSpan(precomputedText: PrecomputedText, obj: Any) {
        precomputedText.removeSpan(obj)
    }

    /**
     * PrecomputedText rejects a MetricAffectingSpan here with IllegalArgumentException, since its
     * measurements are fixed at creation.
     */
    @JvmStatic
    public fun setSpan(precomputedText: PrecomputedText, what: Any, start: Int, end: Int, flags: Int) {
        // start and end are character offsets with end exclusive; flags are Spanned SPAN constants
        // such as SPAN_EXCLUSIVE_EXCLUSIVE.
        precomputedText.setSpan(what, start, end, flags)
    }

    /**
     * Revokes the URI grants obtained through requestDragPermissions; call it once the dropped
     * content is no longer read.
     */
    @JvmStatic
    public fun releasePermissions(dragAndDropPermissions: DragAndDropPermissions) {
        dragAndDropPermissions.release()
    }

    /**
     * When enabled, the menu draws dividers between item groups.
     */
    @JvmStatic
    public fun setGroupDividerEnabled(menu: Menu, enabled: Boolean) {
        menu.setGroupDividerEnabled(enabled)
    }

    /**
     * Passing null removes any callback set before.
     */
    @JvmStatic
    public fun setWindowInsetsAnimationCallback(
        view: View,
        callback: WindowInsetsAnimation.Callback?
    ) {
        view.setWindowInsetsAnimationCallback(callback)
    }

    /**
     * Passing false lets content draw behind the system bars, leaving the app to apply insets
     * itself.
     */
    @JvmStatic
    public fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows)
    }

    /**
     * The fraction runs from 0 to 1 and feeds interpolatedFraction for progress updates.
     */
    @JvmStatic
    public fun setFraction(windowInsetsAnimation: WindowInsetsAnimation, fraction: Float) {
        windowInsetsAnimation.setFraction(fraction)
    }

    /**
     * Null insets keep the current insets.
     */
    @JvmStatic
    public fun setInsetsAndAlpha(
        windowInsetsAnimationController: WindowInsetsAnimationController,
        insets: Insets?,
        alpha: Float,
        fraction: Float
    ) {
        // alpha runs from 0 to 1; fraction is the progress reported along with these insets.
        windowInsetsAnimationController.setInsetsAndAlpha(insets, alpha, fraction)
    }

    /**
     * Ends the controlled animation shown when shown is true and hidden otherwise; the controller
     * is not to be driven after this.
     */
    @JvmStatic
    public fun finishAnimation(
        windowInsetsAnimationController: WindowInsetsAnimationController,
        shown: Boolean
    ) {
        windowInsetsAnimationController.finish(shown)
    }

    /**
     * Turns each match of pattern in the view's text into a link, adding defaultScheme when a
     * match starts with none of schemes; the filters can drop matches or rewrite the URL.
     */
    @JvmStatic
    public fun addLinks(
        textView: TextView,
        pattern: Pattern,
        defaultScheme: String?,
        schemes: Array<String>?,
        matchFilter: MatchFilter?,
        transformFilter: TransformFilter?
    ) {
        Linkify.addLinks(textView, pattern, defaultScheme, schemes, matchFilter, transformFilter)
    }

    /**
     * Same linking applied to a Spannable; returns true only if at least one link was added.
     */
    @JvmStatic
    public fun addLinksToSpannable(
        spannable: Spannable,
        pattern: Pattern,
        defaultScheme: String?,
        schemes: Array<String>?,
        matchFilter: MatchFilter?,
        transformFilter: TransformFilter?
    ): Boolean {
        return Linkify.addLinks(spannable, pattern, defaultScheme, schemes, matchFilter, transformFilter)
    }

    /**
     * True when menu shortcut hints should be shown while a hardware keyboard is attached.
     */
    @JvmStatic
    public fun shouldShowMenuShortcuts(viewConfiguration: ViewConfiguration): Boolean {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent()
    }

    /**
     * A plain type test that gives false for null and, unlike castPrecomputedText, never throws.
     */
    @JvmStatic
    public fun isPrecomputedText(obj: Any?): Boolean {
        return obj is PrecomputedText
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    public fun getSpans(
        precomputedText: PrecomputedText,
        start: Int,
        end: Int,
        type: Class<*>
    ): Array<Any> {
        // The unchecked cast only satisfies the compiler; the returned array is created with type
        // as its element type, so storing an object of another type into it can throw
        // ArrayStoreException.
        return precomputedText.getSpans(start, end, type as Class<Any>)
    }

    /**
     * Horizontal counterpart of verticalScrollFactor.
     */
    @JvmStatic
    public fun horizontalScrollFactor(viewConfiguration: ViewConfiguration): Float {
        return viewConfiguration.getScaledHorizontalScrollFactor()
    }

    /**
     * Raw progress from 0 to 1, before the interpolator is applied.
     */
    @JvmStatic
    public fun fraction(windowInsetsAnimation: WindowInsetsAnimation): Float {
        return windowInsetsAnimation.getFraction()
    }

    /**
     * One of the Layout HYPHENATION_FREQUENCY constants.
     */
    @JvmStatic
    public fun hyphenationFrequency(params: Params): Int {
        return params.getHyphenationFrequency()
    }

    /**
     * Valid paraIndex runs from 0 to paragraphCount minus one.
     */
    @JvmStatic
    public fun paragraphStart(precomputedText: PrecomputedText, paraIndex: Int): Int {
        // Zero for the first paragraph; pair it with paragraphEnd for the same index to bound one
        // paragraph.
        return precomputedText.getParagraphStart(paraIndex)
    }

    /**
     * One of the ContentInfo SOURCE constants, telling where the content came from, such as the
     * clipboard or drag and drop.
     */
    @JvmStatic
    public fun source(contentInfo: ContentInfo): Int {
        return contentInfo.getSource()
    }

    /**
     * Left-edge counterpart of safeInsetTop.
     */
    @JvmStatic
    public fun safeInsetLeft(displayCutout: DisplayCutout): Int {
        return displayCutout.getSafeInsetLeft()
    }

    /**
     * A KeyEvent META mask held together with the numeric shortcut character.
     */
    @JvmStatic
    public fun numericModifiers(menuItem: MenuItem): Int {
        return menuItem.getNumericModifiers()
    }

    /**
     * Insets at the hidden end of the range; with upperBound it brackets every value the animation
     * passes through.
     */
    @JvmStatic
    public fun lowerBound(bounds: Bounds): Insets {
        return bounds.getLowerBound()
    }

    /**
     * Applies a Layout HYPHENATION_FREQUENCY constant and returns the builder for chaining.
     */
    @JvmStatic
    public fun applyHyphenationFrequency(builder: Params.Builder, frequency: Int): Params.Builder {
        return builder.setHyphenationFrequency(frequency)
    }

    /**
     * Replaces the whole flag mask rather than adding bits to it.
     */
    @JvmStatic
    public fun applyFlags(builder: ContentInfo.Builder, flags: Int): ContentInfo.Builder {
        return builder.setFlags(flags)
    }

    /**
     * Changes only the alphabetic shortcut, keeping the numeric one.
     */
    @JvmStatic
    public fun applyAlphabeticShortcut(menuItem: MenuItem, alphaChar: Char, alphaModifiers: Int): MenuItem {
        return menuItem.setAlphabeticShortcut(alphaChar, alphaModifiers)
    }

    /**
     * Sets the text accessibility services read for the item; null removes it.
     */
    @JvmStatic
    public fun applyContentDescription(
        menuItem: MenuItem,
        charSequence: CharSequence?
    ): MenuItem {
        return menuItem.setContentDescription(charSequence)
    }

    /**
     * Null when no content description is set.
     */
    @JvmStatic
    public fun contentDescription(menuItem: MenuItem): CharSequence? {
        return menuItem.getContentDescription()
    }

    /**
     * Bottom-edge counterpart of safeInsetTop.
     */
    @JvmStatic
    public fun safeInsetBottom(displayCutout: DisplayCutout): Int {
        return displayCutout.getSafeInsetBottom()
    }

    /**
     * Right-edge counterpart of safeInsetTop.
     */
    @JvmStatic
    public fun safeInsetRight(displayCutout: DisplayCutout): Int {
        return displayCutout.getSafeInsetRight()
    }

}

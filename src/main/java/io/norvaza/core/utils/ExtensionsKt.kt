package io.norvaza.core.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Patterns
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.norvaza.core.R
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.utils.coroutines.CoroutineUtils
import io.norvaza.data.ProgramUi
import io.norvaza.data.ReminderWithDateUIModel
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.entity.category.SportEventCategory
import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.WatchedStatus
import io.norvaza.data.entity.user.User
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.ProgramInfoUiHolder
import io.norvaza.data.request.DomainRequest
import io.norvaza.data.request.ReminderRequest

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.HttpUrl

private const val MIN_IMDB_RATING_THRESHOLD = 0.0F

fun String.isValidUrl(): Boolean {
    // This is a simple check. You can use a more complex regex if needed.
    return (startsWith("http://") || startsWith("https://")) && Patterns.WEB_URL.matcher(this).matches()
}

/**
 * Checks whether a Boolean? is definitely true (i.e., is exactly `true`).
 *
 * - **Returns**:
 *   - `true` if `this` is not null and`true`.
 *   - `false` otherwise.
 *
 * - **Usage**:
 *   - Utility function for cases where you need to check if something is explicitly `true`.
 */
fun Boolean?.isTrue(): Boolean {
    return this == true
}

/**
 * Checks whether a Boolean? is definitely false (i.e., is exactly `false`).
 *
 * - **Returns**:
 *   - `true` if `this` is not null and`false`.
 *   - `false` otherwise.
 *
 * - **Usage**:
 *   - Utility function for cases where you need to check if something is explicitly `false`.
 */
fun Boolean?.isFalse(): Boolean {
    return this == false
}

/**
 * Checks whether a Boolean? is either null or `true`.
 *
 * - **Returns**:
 *   - `false` if `this` is exactly `false`.
 *   - `true` otherwise.
 */
fun Boolean?.isNullOrTrue(): Boolean {
    return this != false
}

/**
 * Executes the given block of code if the Boolean is `true`.
 *
 * - **Params**:
 *   - `block`: A lambda function that returns a value of type `T`.
 *
 * - **Returns**:
 *   - The result of the `block` if the Boolean is `true`.
 *   - `null` otherwise.
 */
inline fun <T> Boolean?.ifTrue(block: () -> T): T? {
    return if (this == true) block() else null
}

/**
 * Converts a Boolean to Int, where true is 1 and false is 0.
 *
 * - **Usage:**
 *   - Converts `true` to `1` and `false` to `0`.
 *   - Example:
 *     ```kotlin
 *     val boolVal = true
 *     val intVal = boolVal.toInt() // intVal will be 1
 *     ```
 */
fun Boolean?.toInt(): Int {
    return if (this == true) 1 else 0
}

/**
 * Extension function to return the value of an Int? if it's not null, otherwise returns 0.
 *
 * - **Usage**:
 *   - Utility function for cases where you want to use 0 as a fallback for null values.
 *   - Example:
 *     ```kotlin
 *     val count: Int? = null
 *     val safeCount = count.orZero() // safeCount will be 0
 *     ```
 */
fun Int?.orZero(): Int = this ?: 0

/**
 * Rounds a Double to the given number of decimal places.
 *
 * - **Params**:
 *   - `decimals`: The number of digits after the decimal point to round to.
 *
 * - **Returns**:
 *   - The rounded Double.
 *
 * - **Usage:**
 *   - Example:
 *     ```kotlin
 *     val number = 3.14159
 *     val rounded = number.round(2) // rounded will be 3.14
 *     ```
 */
fun Double.round(decimals: Int): Double {
    // rint rounds half to even. For example, 0.125.round(2) computes 12.5, which rints to 12,
    // giving 0.12. A decimals value of zero or less leaves the multiplier at 1.
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return Math.rint(this * multiplier) / multiplier
}

fun isHostValid(hostname: String): Boolean {
    // HttpUrl.Builder.host throws IllegalArgumentException for a hostname it cannot parse, which
    // maps to false.
    return try {
        HttpUrl.Builder()
            .scheme(WebServiceModule.scheme)
            .host(hostname)
            .build()
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}

/**
 * Extension function to return the value of a `Long?` if it's not null, otherwise returns `0`.
 *
 * - **Usage**:
 *   - Utility function for cases where you want to use `0` as a fallback for null values.
 *   - Example:
 *     ```kotlin
 *     val count: Long? = null
 *     val safeCount = count.orZero() // safeCount will be 0
 *     ```
 */
fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0.0F

fun String?.removeLast(): String? {
    // An empty string stays empty because the end index is clamped to 0. A null receiver stays
    // null.
    return this?.substring(0, (this.length - 1).coerceAtLeast(0))
}

fun String.removeByIndex(index: Int): String {
    // An out-of-range index returns the string unchanged.
    return if (index in 0..<this.length) {
        this.substring(0, index) + this.substring(index + 1)
    } else {
        this
    }
}

/**
 * An index outside 0..length appends the text at the end. For example, "abc" with index 1 and "X"
 * gives "aXbc".
 */
fun String?.insertIntoPosition(index: Int, string: String): String {
    return if (index in 0..(this?.length ?: 0)) {
        StringBuilder().append(this?.substring(0, index)).append(string).append(this?.substring(index)).toString()
    } else {
        this + string
    }
}

/**
 * Returns the later of the two dates. Equal dates return the argument.
 */
fun Date?.getElder(data: Date): Date {
    if (this == null) return data
    return if (this <= data) data else this
}

fun Int.toDecimalFormat(): String {
    return try {
        // Grouping uses the default locale's separator. In an English locale, 1234567 gives
        // "1,234,567".
        DecimalFormat("#,###").format(this)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Returns null for a null or empty list, so callers can fall through with ?:.
 */
fun <T> List<T>?.ifNotEmpty(block: (List<T>) -> Unit = {}): List<T>? {
    if (this != null && isNotEmpty()) {
        block(this)
        return this
    }

    return null
}

/**
 * The checks are ordered: if every episode looks watched, the show is WATCHED, and an empty
 * episode list also counts as WATCHED. Otherwise any episode with progress of at least 30000 makes
 * it UNWATCHED_EPISODES.
 */
val TvShow.tvShowWatchedStatus: WatchedStatus get() {
    val allEpisodes = this.getAllEpisodes()
    return when {
        allEpisodes.all { it.looksWatched == true } -> {
            WatchedStatus.WATCHED
        }
        allEpisodes.any { it.progress >= 30000L } -> {
            WatchedStatus.UNWATCHED_EPISODES
        }
        else -> {
            WatchedStatus.NOT_WATCHED
        }
    }
}

/**
 * startForegroundService requires the started service to call startForeground soon after it
 * starts.
 */
fun Context.smartStartService(intent: Intent): ComponentName? = startForegroundService(intent)

/**
 * Changing all elements in receiver List with ones in elements argument
 *
 * @param elements takes new elements to replace all the elements in the receiver List
 *
 * @return isChanged returns true if the list is changed, otherwise return false
 */
infix fun <T> List<T>.setAll(elements: Collection<T>): Boolean {
    // The comparison must happen before clear(), because afterwards the receiver already holds the
    // new elements. A receiver that is not a MutableList is left unchanged, but the result is
    // still returned.
    val isChanged = this.toList() != elements
    (this as? MutableList<T>)?.clear()
    (this as? MutableList<T>)?.addAll(elements)
    return isChanged
}

/**
 * Less lambdas to execute
 */
fun View.setOnClickListener(onClick: () -> Unit) = this.setOnClickListener { onClick() }

/**
 * Invokes [callback] on click; [delay] is not used.
 */
fun View.setOnLongPressLoop(delay: Long, callback: () -> Unit) = this.setOnClickListener { callback() }

/**
 * On each click, callback runs and then releaseCallback runs.
 */
fun View.setOnLongPressLoop(callback: () -> Unit, releaseCallback: () -> Unit = { }) = this.setOnClickListener {
    callback()
    releaseCallback()
}

/**
 * Removing the callback before posting keeps at most one pending copy of the task. When the view
 * is not attached the handler is null and nothing is scheduled.
 */
private fun View.restartTimerTask(timerTask: Runnable?, delay: Long) {
    timerTask?.let {
        handler?.removeCallbacks(it)
        handler?.postDelayed(it, delay)
    }
}


/**
 * The Runnable is first declared as null so that its own body can reschedule it through timerTask.
 * Each ACTION_DOWN, including key auto-repeats, fires the callback and restarts the timer. The
 * timer keeps firing every delay ms until ACTION_UP or until the view loses focus.
 */
fun View.setOnLongTvPressLoop(delay: Long, keys: Array<Int>, callback: () -> Unit) {
    var timerTask: Runnable? = null
    var isPressing = false
    timerTask = Runnable {
        if (!hasFocus()) isPressing = false
        if (isPressing) {
            callback.invoke()
            restartTimerTask(timerTask, delay)
        }
    }
    setOnKeyListener { _, _, event ->
        if (keys.contains(event.keyCode)) {
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    isPressing = true
                    callback.invoke()
                    restartTimerTask(timerTask, delay)
                }
                KeyEvent.ACTION_UP -> {
                    // Clearing the flag before rescheduling means the pending run does nothing and
                    // the loop ends. Listed keys are always consumed, and other keys are passed
                    // on.
                    isPressing = false
                    restartTimerTask(timerTask, delay)
                }
            }
            true
        } else false
    }
}


/**
 * This works like the overload above, but releaseCallback runs once on each ACTION_UP of a listed
 * key.
 */
fun View.setOnLongTvPressLoop(delay: Long, keys: Array<Int>, callback: () -> Unit, releaseCallback: () -> Unit = { }) {
    var timerTask: Runnable? = null
    var isPressing = false
    timerTask = Runnable {
        if (!hasFocus()) isPressing = false
        if (isPressing) {
            callback.invoke()
            restartTimerTask(timerTask, delay)
        }
    }
    setOnKeyListener { _, _, event ->
        if (keys.contains(event.keyCode)) {
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    isPressing = true
                    callback.invoke()
                    restartTimerTask(timerTask, delay)
                }
                KeyEvent.ACTION_UP -> {
                    isPressing = false
                    releaseCallback.invoke()
                    restartTimerTask(timerTask, delay)
                }
            }
            true
        } else false
    }
}

/**
 * Returns false when the block could not be queued.
 */
fun <T : View> T.commit(block: T.() -> Unit): Boolean = post { block() }

/**
 * getGlobalVisibleRect returns false when nothing is visible. A clipped rect is smaller than the
 * view, so it does not count as fully visible.
 */
fun View?.isFullyVisible(): Boolean {
    val visibleRect = Rect()
    if (this != null && this.getGlobalVisibleRect(visibleRect) && this.height == visibleRect.height() && this.width == visibleRect.width()) return true
    return false
}

/**
 * Keeps [listener] on the window's view tree observer only while this view is attached, so a
 * view that has gone stops getting scroll events; it is added again on the next attach.
 */
fun View.addOnScrollChangedListenerWhileAttached(listener: ViewTreeObserver.OnScrollChangedListener) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnScrollChangedListener(listener)

        override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnScrollChangedListener(listener)
    })
    if (isAttachedToWindow) viewTreeObserver.addOnScrollChangedListener(listener)
}

/**
 * Sets the text appearance from a style resource
 */
fun TextView.textAppearance(@StyleRes resId: Int) { setTextAppearance(resId) }

/**
 * Shows the dialog in immersive mode, keeping the system bars hidden
 */
fun Dialog.enableTranslucency() {
    // The window is made unfocusable before it is shown, so it does not take focus as it appears.
    // Focus is given back only after the immersive flags are set on the decor view.
    window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    setOnShowListener {
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}

/**
 * Posts [block] to the view's message queue and applies it to the receiver
 */
inline fun <T : View> T.applySynchronized(crossinline block: T.() -> Unit): Boolean = post { block() }

/**
 * Return the value of Long object. If it is below minimum it result minValue,
 * if it is greater than maximum it result maxValue.
 */
fun Long.limitedBy(minValue: Long, maxValue: Long): Long = max(min(this, maxValue), minValue)

/**
 * Return the value of int object. If it is below minimum it result minValue,
 * if it is greater than maximum it result maxValue.
 */
fun Int.limitedBy(minValue: Int, maxValue: Int): Int = max(min(this, maxValue), minValue)

/**
 * Null when the Uri has no path. The prefix is removed only when it is present.
 */
fun Uri.pathWithout(charSequence: CharSequence)  = path?.removePrefix(charSequence)

/**
 * Pads with the same item instance up to targetSize and never shrinks the list. A list of 2 with a
 * target of 5 gains 3 entries.
 */
fun <T> MutableList<T>.fill(targetSize: Int, item: T): List<T> {
    val size = targetSize - size
    if (size > 0) addAll(ArrayList<T>(size).apply { repeat(size) { this.add(item) } })
    return this
}

@StringRes
fun MyListCategory.mapStringRes(): Int {
    return when (this) {
        MyListCategory.ALL_MY_LIST -> R.string.my_list_all
        MyListCategory.MY_MOVIES -> R.string.my_list_movies
        MyListCategory.MY_TV_SHOWS -> R.string.my_list_tvshows
        MyListCategory.MY_LAST_EPISODES -> R.string.my_list_last_episodes
        MyListCategory.MY_SPORT_EVENTS -> R.string.my_list_sportevents
        MyListCategory.MY_CHANNELS -> R.string.my_list_livetv
        MyListCategory.MY_TV_GUIDE -> R.string.my_list_tvguide
    }
}

fun <T : Identifiable> List<T>.findById(id: String) = this.find { it.id == id }

fun <T : Identifiable> List<T>.containsById(id: String) = this.any { it.id == id }

fun Context.isRtl(): Boolean = resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * ANDROID_ID can be null.
 */
@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String? = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

/**
 * Return the capitalized language human readable name in their native language
 */
fun Locale.getNativeDisplayLanguage(): String = getDisplayLanguage(this).capitalize()

/**
 * Only exact classes match, so a subclass of a listed type does not count. The cause chain is
 * searched recursively.
 */
fun Throwable.hasThrowable(vararg th: KClass<*>): Boolean {
    for (kc in th) {
        if (kc == this::class) return true
    }
    return cause?.hasThrowable(*th) ?: false
}

/**
 * Allows you to apply many synchronized functions that uses the same lock to the [this] object
 */
inline fun <T : Any> T.applySynchronized(crossinline block: T.() -> Unit): T = apply { synchronized(this) { block() } }
/**
 * The receiver itself is the monitor, so this shares its lock with applySynchronized on the same
 * object.
 */
inline fun <T : Any, R> T.runSynchronized(block: T.() -> R): R = synchronized(this) { block() }

/** Allows you to convert object to json string */
fun Any.toJson(): String = Gson().toJson(this)

/** Allows you to convert json string to object */
inline fun <reified T> String.toTypedObject(): T = Gson().fromJson(this, object : TypeToken<T>() {}.type)

/**
 * The guard is needed because reduce throws on an empty collection. ["a","b"] gives "a,b".
 */
fun Collection<String>.toComaString() = if (isNotEmpty()) reduce { acc, s -> "$acc,$s" } else ""

/** Returns original collection with [block] applied to each element */
inline fun <T> List<T>.applyForEach(block: T.() -> Unit): List<T> = also { forEach(block) }

fun compareIdentifiable(t1: Identifiable, t2: Identifiable): Boolean = t1.id == t2.id

/**
 * Given an [attrColor] that is a color defined by an attribute reference,
 * attempts to resolve that color using the current context's theme.
 *
 * @param attrColor the attribute-defined color to resolve
 * @param typedValue the typed value output for
 * [Resources.Theme.resolveAttribute]; you can pass this to
 * reduce the number of allocations if you're calling this method
 * in a loop
 * @param resolveRefs whether to resolve references
 * @return the resolved color
 */
@ColorInt
fun Context.getColorFromAttr(@AttrRes attrColor: Int, typedValue: TypedValue = TypedValue(), resolveRefs: Boolean = true
): Int {
    // The return value of resolveAttribute is not checked, so the result is whatever data
    // typedValue holds afterwards.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

fun withMinVersion(version: Int, block: () -> Unit) {
    if (Build.VERSION.SDK_INT >= version) {
        block()
    }
}

/**
 * The first element always passes, so empty and single-element inputs give true. The flag makes
 * this lambda single-use.
 */
fun <T> Iterable<T>.allExceptFirst(predicate: (T) -> Boolean): Boolean {
    if (this is Collection && isEmpty()) return true
    var isFirstIteration = true
    return this.all { element ->
        if (isFirstIteration) {
            isFirstIteration = false
            true
        } else predicate(element)
    }
}

/**
 * With a null endDate this is always true. Otherwise both bounds are exclusive and startDate must
 * be non-null.
 */
fun Date.between(startDate: Date?, endDate: Date?): Boolean = (startDate != null && startDate.before(this) && endDate != null && endDate.after(this)) || endDate == null


/**
 * Null, empty and whitespace-only keywords are all rejected.
 */
fun String?.validateSearch(): Boolean {
    return !(this == null || this.isBlank())
}

/**
 * Multiplies an integer by a decimal factor and rounds to the nearest integer.
 * @param scale The decimal multiplier (e.g., 1.125 for a 12.5% increase).
 * @return The scaled integer.
 */
fun Int.scale(scale: Double): Int = (this * scale).roundToInt()


/**
 * Resizes a Drawable's bounds based on a base size and a scaling factor.
 * This method sets the Drawable's internal bounds for correct layout measurement.
 *
 * Example Use (inside onMeasure): drawable.resize(resources.getDimensionPixelSize(R.dimen.icon_size), 1.2)
 *
 * @param size The base size in pixels.
 * @param scale The decimal multiplier (e.g., 1.125 for a 12.5% increase).
 */
fun Drawable?.resize(size: Int, scale: Double) {
    // 1. Scale the base size.
    val width: Int = size.scale(scale)
    // Width and height come from the same value, so the bounds are always square.
    val height: Int = size.scale(scale)

    // 2. Set the scaled bounds on the drawable.
    this?.setBounds(0, 0, width, height)
}

/**
 * Returns null and launches nothing when the view's context is not itself a LifecycleOwner.
 */
fun View.launchWithDelay(delay: Long, coroutineContext: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job? = (context as? LifecycleOwner)?.launchWithDelay(delay, coroutineContext, block)

fun LifecycleOwner.launchWithDelay(delay: Long, coroutineContext: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit) = launchWithErrorHandler(coroutineContext) {
    delay(delay)
    block()
}

fun View.launchWithErrorHandler(coroutineContext: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job? = (context as? LifecycleOwner)?.launchWithErrorHandler(coroutineContext, block)

fun LifecycleOwner.launchWithErrorHandler(coroutineContext: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
    // errorHandler comes first because the right side of + wins. A handler passed in
    // coroutineContext therefore replaces the default one. The job is cancelled when the owner's
    // lifecycle is destroyed.
    return lifecycleScope.launch(CoroutineUtils.errorHandler + coroutineContext) {
        block()
    }
}

/**
 * Returns null and launches nothing when the view's context is not itself a LifecycleOwner.
 */
fun View.launch(coroutineContext: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job? = (context as? LifecycleOwner)?.launch(coroutineContext, block)

/**
 * Launches in the owner's lifecycleScope, so the job is cancelled when the owner is destroyed.
 */
fun LifecycleOwner.launch(coroutineContext: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(coroutineContext, block = block)

fun List<MovieCategory>.getMovieWithOldIsEnabledState(oldData: List<Category>): List<MovieCategory> {
    // Mutates each category in place. A category with no id match in oldData keeps its own
    // isEnabled.
    return this.applyForEach { category.apply { oldData.findById(this@applyForEach.category.id).also { oldItem -> isEnabled = oldItem?.isEnabled ?: isEnabled } } }
}

fun List<TvShowCategory>.getTvShowWithOldIsEnabledState(oldData: List<Category>): List<TvShowCategory> {
    return this.applyForEach { category.apply { oldData.findById(this@applyForEach.category.id).also { oldItem -> isEnabled = oldItem?.isEnabled ?: isEnabled } } }
}

fun List<SportEventCategory>.getSportEventWithOldIsEnabledState(oldData: List<Category>): List<SportEventCategory> {
    return this.applyForEach { category.apply { oldData.findById(this@applyForEach.category.id).also { oldItem -> isEnabled = oldItem?.isEnabled ?: isEnabled } } }
}

fun List<LiveTvCategory>.getLiveWithOldIsEnabledState(oldData: List<Category>): List<LiveTvCategory> {
    return this.applyForEach { category.apply { oldData.findById(this@applyForEach.category.id).also { oldItem -> isEnabled = oldItem?.isEnabled ?: isEnabled } } }
}

/**
 * Adds the % character to both sides of the string,
 * so that the keyword matches at any position.
 */
fun String.toSearchKeywordInAnyPosition(): String = "%$this%"

/**
 * Return a List of UserInfo objects with every storable information
 */
fun User.toUserInfoList(context: Context) = listOf(
    UserInfo(context.getString(R.string.username), display.username),
    UserInfo(context.getString(R.string.registered_date), display.registeredDate),
    UserInfo(context.getString(R.string.expiration_date), display.expirationDate),
    UserInfo(context.getString(R.string.reseller), display.reseller),
    UserInfo(context.getString(R.string.reseller_website), display.resellerWebsite),
    UserInfo(context.getString(R.string.account_type), display.accountType),
    UserInfo(context.getString(R.string.ip), display.ip),
    UserInfo(context.getString(R.string.country), display.country),
)

/**
 * Return a DomainRequest object with every storable information
 */
fun User.toDomainRequest(): DomainRequest = DomainRequest(
    id = id,
    freeAccess = freeAccess,
    username = display.username,
    active = active,
    owner = owner,
    accountType = accountType,
    accountName = accountName,
    ip = ip,
    registeredDate = display.registeredDate,
    expirationDate = display.expirationDate,
    registeredTimestamp = registeredTimestamp,
    expirationTimestamp = expirationTimestamp,
    onVipServers = onVipServers,
    allowDownload = allowDownload,
    display = DomainRequest.Display(
        username = display.username,
        registeredDate = display.registeredDate,
        expirationDate = display.expirationDate,
        reseller = display.reseller,
        resellerWebsite = display.resellerWebsite,
        accountType = display.accountType,
        ip = display.ip,
        country = display.country,
    ),
    geo = DomainRequest.Geo(
        ip = geo.ip,
        country = geo.country,
        countryName = geo.countryName,
        cityName = geo.cityName,
        timezone = geo.timezone,
        latitude = geo.latitude,
        longitude = geo.longitude,
    )
)

fun Fragment.getDimension(id: Int) = requireContext().resources.getDimensionPixelSize(id)
fun Fragment.getDimensionFloat(id: Int) = requireContext().resources.getDimension(id)

fun View.getDimension(id: Int) = context.resources.getDimensionPixelSize(id)
fun View.getDimensionFloat(id: Int) = context.resources.getDimension(id)

fun Activity.getDimension(id: Int) = resources.getDimensionPixelSize(id)
fun Activity.getDimensionFloat(id: Int) = resources.getDimension(id)

/**
 * Both values are bucketed by whole seconds, and null counts as 0. 1000 and 1999 match, but 999
 * and 1000 do not.
 */
fun Long?.isCloseTo(otherValue: Long?): Boolean {
    // compare if it is in the same second
    return this.orZero() / 1000 == otherValue.orZero() / 1000
}

/**
 * Throws ClassCastException when the view's layout params are not MarginLayoutParams.
 */
fun View.getMarginParams() = layoutParams as ViewGroup.MarginLayoutParams

fun View.setNewMarginEnd(value: Int) {
    val marginParams = getMarginParams()
    val marginStart = marginParams.marginStart
    val marginTop = marginParams.topMargin
    val marginBottom = marginParams.bottomMargin
    marginParams.marginStart = marginStart
    marginParams.topMargin = marginTop
    marginParams.marginEnd = value
    marginParams.bottomMargin = marginBottom
    // Reassigning layoutParams makes the view apply the new margins.
    layoutParams = marginParams
}

fun View.setNewMarginBottom(value: Int) {
    val marginParams = getMarginParams()
    val marginStart = marginParams.marginStart
    val marginTop = marginParams.topMargin
    val marginEnd = marginParams.marginEnd
    marginParams.marginStart = marginStart
    marginParams.topMargin = marginTop
    marginParams.marginEnd = marginEnd
    marginParams.bottomMargin = value
    layoutParams = marginParams
}

/**
 * These strings are query values. The exhaustive when forces a case for each new enum constant.
 */
fun orderToQuery(order: SortOrders) = when (order) {
    SortOrders.ALPHABET -> "alphabetic"
    SortOrders.RELEASE_DATE -> "released_date"
    SortOrders.DATE_ADDED -> "add_date"
}

fun sortTypeToQuery(sortType: SortType) = when (sortType) {
    SortType.ASC -> "asc"
    SortType.DESC -> "desc"
}

/**
 * Return a color from branding, if there is it
 * else returns the color accent value from context
 */
fun Context.getBrandColor() = BrandingUtils.color ?: getColorFromAttr(R.attr.colorAccent)

/**
 * An extension for the Fragment class to launch a block of code with a repeat on lifecycle.
 *
 * - **Params**:
 *   - `state`: The lifecycle state to trigger the block of code.
 *   - `block`: A lambda function that launches the block of code.
 *
 * - **See also**:
 *   - [androidx.lifecycle.Lifecycle.State] for more information about lifecycle states.
 * */
@Deprecated(
    "Deprecated. Use flowWithLifecycle extension instead.",
    replaceWith = ReplaceWith("flowWithLifecycle()")
)
fun Fragment.collectLatestWithRepeat(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    // This is tied to viewLifecycleOwner, so collection stops when the view is destroyed. Calling
    // it outside the view's lifetime throws IllegalStateException.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state, block)
    }
}

fun ImageView.setImageResource(@DrawableRes resId: Int, @ColorRes tint: Int) {
    setImageResource(resId)
    ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(this.context, tint))
}

fun ProgramInfoUiHolder.isLessThanFiveMinutes(): Boolean {
    // 5 * 60 * 1000 = 300000 ms. A program that has already started or has a null start gives
    // false.
    val fiveMinutes: Long = (5 * 60 * 1000)
    val timeDelta = (startTime?.time ?: 0) - System.currentTimeMillis()
    return timeDelta > 0 && timeDelta <= fiveMinutes
}

fun ProgramInfoUiHolder.isEnded(): Boolean {
    // A null stopTime counts as 0, so the program is reported as ended.
    val timeDelta = (stopTime?.time ?: 0) - System.currentTimeMillis()
    return timeDelta < 0
}

/**
 * A copy is made only when imageUrl is null or empty, and otherwise the same instance is returned.
 */
fun ProgramUi.correctImageUrl(): ProgramUi {
    return if (imageUrl.isNullOrEmpty()) {
        copy(imageUrl = "https://cdn.example/live_tv_default_logo.png")
    } else {
        this
    }
}

val ProgramUi.checkDataNotEmpty: Boolean get() {
    return id.isNotEmpty() &&
            liveTvTitle.isNotEmpty() &&
            !imageUrl.isNullOrEmpty() &&
            !programTitle.isNullOrEmpty() &&
            !programDescription.isNullOrEmpty() &&
            startTime.notNull() &&
            stopTime.notNull()
}

fun Date.toUTCString(): String {
    val dateStringFormat = "yyyy-MM-dd'T'HH:mm:ss"
    // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
    // Locale.ENGLISH keeps Western digits, and the output carries no zone suffix.
    val dateFormat = SimpleDateFormat(dateStringFormat, Locale.ENGLISH)
    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    return dateFormat.format(this)
}

fun ProgramUi.toReminderRequest() : ReminderRequest {
    return ReminderRequest(
        epgId = id,
        epgImageUrl = imageUrl,
        epgTitle = liveTvTitle,
        programDescription = programDescription,
        programTitle = programTitle,
        startTime = startTime?.toUTCString(),
        stopTime = stopTime?.toUTCString(),
    )
}

/**
 * isLive is taken from the clock when the reminder is mapped.
 */
fun Reminder.toReminderUi() : ReminderWithDateUIModel.ReminderUi {
    return ReminderWithDateUIModel.ReminderUi(
        id = id,
        liveTvTitle = epgTitle,
        imageUrl = epgImageUrl,
        programTitle = programTitle,
        programDescription = programDescription,
        startTime = startTime,
        stopTime = stopTime,
        isLive = Calendar.getInstance().time.between(startTime, stopTime),
        liveTvId = epgId
    )
}

fun LiveTv.toProgramUi() : ProgramUi {
    return ProgramUi(
        id = id,
        liveTvTitle = title,
        imageUrl = imageUrl,
        programTitle = now?.title,
        programDescription = now?.description,
        startTime = now?.start,
        stopTime = now?.stop,
        isLive = Calendar.getInstance().time.between(now?.start, now?.stop),
        reminderId = null
    )
}

/**
 * apply/let returns the filled result and not the channel. Null programs are skipped, and every
 * entry takes the channel's id.
 */
fun LiveTv.toProgramsUi() : MutableList<ProgramUi> {
    val result = mutableListOf<ProgramUi>()
    return apply {
        programs.filterNotNull().forEach {
            result.add(
                ProgramUi(
                    id = id,
                    liveTvTitle = title,
                    imageUrl = imageUrl,
                    programTitle = it.title,
                    programDescription = it.description,
                    startTime = it.start,
                    stopTime = it.stop,
                    isLive = Calendar.getInstance().time.between(it.start, it.stop),
                    reminderId = null
                )
            )
        }
    }.let { result }
}

/**
 * Programs with no matching reminder get reminderId set to null.
 */
fun List<ProgramUi>.combineWithReminders(reminders: List<Reminder>) : List<ProgramUi> {
    return map {
        reminders.findByProgram(it).let { reminderDto ->
            it.copy(reminderId = reminderDto?.id)
        }
    }
}

/**
 * The first reminder whose title, start and stop all equal the program's is returned. The id is
 * not compared.
 */
fun List<Reminder>.findByProgram(programUi: ProgramUi) : Reminder? {
    return firstOrNull {
        (it.programTitle == programUi.programTitle)
                && (it.startTime == programUi.startTime)
                && (it.stopTime == programUi.stopTime)
    }
}

/**
 * Rounds away from zero to a whole minute whenever any whole seconds remain past the minute, and
 * ignores the sub-second part. For example, 61000 gives 2 minutes, 60500 gives 1 minute and -61000
 * gives -2 minutes.
 */
fun Long.inRoundingMinutes(): Duration {
    val duration = this.toDuration(DurationUnit.MILLISECONDS)
    var result = duration.inWholeMinutes.toDuration(DurationUnit.MINUTES)
    val seconds = (duration.inWholeSeconds.toDuration(DurationUnit.SECONDS) - result).absoluteValue
    if (seconds > 0.toDuration(DurationUnit.SECONDS)) {
        val factor = if (duration.isNegative()) -1 else 1
        result += factor.toDuration(DurationUnit.MINUTES)
    }
    return result
}

/**
 * Extension function for the View class to set a click listener that prevents rapid clicking.
 *
 * - **Params**:
 *   - `onClick`: A lambda function that handles the click event.
 *
 * - **Usage**:
 *   - Useful for preventing multiple clicks in a short period, avoiding unwanted double actions.
 *
 * - **Implementation**:
 *   - Delegates the click listener to a `SafeClickListener`, which includes logic to prevent rapid clicks.
 *   - Example:
 *     ```kotlin
 *     button.onSafeClickListener {
 *         // Handle click event
 *     }
 *     ```
 */
fun View.onSafeClickListener(onClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { view -> onClick(view) })
}

/**
 * Values under 1000 are shown as they are. Otherwise exp picks the suffix from "KMGTPE", and a
 * trailing ".0" or ",0" is dropped. For example, 1500 gives "(1.5K)" and 2000 gives "(2K)".
 */
fun getFormattedNumber(count: Int): String {
    if (count < 1000) return "(${count})"
    val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
    return if (LocaleUtils.defaultLocale.displayLanguage == "en_US") { // Check US locale which uses . as decimal separator
        String.format("%.1f%c", count / 1000.0.pow(exp.toDouble()), "KMGTPE"[exp - 1])
            .let { "($it)" }
            .replace(",", ".")
            .replace(".0", "")
    } else {
        String.format("%.1f%c", count / 1000.0.pow(exp.toDouble()), "KMGTPE"[exp - 1])
            .let { "($it)" }
            .replace(".0", "")
            .replace(",0", "")
    }
}

/**
 * A null age or an age of 18 and over allows everything. Under 18, each rating has its own minimum
 * age, and unrated or null content is blocked. For example, TV_14 needs an age of 16.
 */
fun isContentAllowed(ageRating: AgeRating?, profileAge: Int?): Boolean {
    if (profileAge == null) return true
    if (profileAge >= 18) return true
    return when (ageRating) {
        AgeRating.G, AgeRating.TV_G, AgeRating.TV_Y -> profileAge in 0..17
        AgeRating.PG, AgeRating.TV_Y7, AgeRating.TV_Y7_FV, AgeRating.TV_PG -> profileAge in 7..17
        AgeRating.PG_13 -> profileAge in 13..17
        AgeRating.TV_14 -> profileAge in 16..17
        AgeRating.R, AgeRating.NC_17, AgeRating.TV_MA, AgeRating.NO_RATING, null -> false

    }
}

// The receiver form that part of the callers use
@JvmName("isContentAllowedFor")
fun AgeRating?.isContentAllowed(profileAge: Int?): Boolean = isContentAllowed(this, profileAge)

/**
 * A null category is never unavailable.
 */
val Category?.isUnavailable: Boolean
    get() = if (this != null) TrialUserHelper.isUnavailable(trialAccessType) else false

/**
 * Null and values at or below the threshold are rejected.
 */
fun Float?.isImdbCorrect(): Boolean {
    return this?.let { it > MIN_IMDB_RATING_THRESHOLD }.isTrue()
}

/**
 * Returns 0 for views without margin params. MarginLayoutParamsCompat gives the direction-aware
 * end margin.
 */
fun View.getNewMarginEnd(): Int {
    return (layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
}

fun View.getNewMarginBottom(): Int {
    return (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
}

fun<T> T?.notNull(): Boolean {return this != null}

/*
 * Extension functions on TextView that rebuild its text as spannable strings. They make one
 * substring clickable, restyle it or draw an image over it, and they also attach side drawables,
 * drawable tap listeners, paint flags, and HTML or Markdown content. Most span helpers copy the
 * current or given text into a SpannableString, span the first match of a substring, and assign
 * the result back as text. They then install LinkMovementMethod, without which ClickableSpan taps
 * are never dispatched. HTML links pass through the private helper, which swaps each URLSpan for a
 * ClickableSpan that hands the URL to a listener.
 */
package com.lanroren.catalogue.utils.extensions

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.lanroren.catalogue.R

import io.noties.markwon.Markwon

import timber.log.Timber

/**
 * Only the first match is spanned, because indexOf returns the first position, and the call does
 * nothing when the text lacks the substring. The color is read once from currentTextColor, so the
 * link keeps the text's color instead of the theme link color.
 */
fun TextView.addClickableOccurence(occurrence: String, action: () -> Unit, underline: Boolean = false) {
    if (this.text.contains(occurrence)) {
        val spannableString = SpannableString(text)
        val start = this.text.indexOf(occurrence)
        val end = start + occurrence.length
        val color = this.currentTextColor
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                action.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = underline
            }
        }
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text = spannableString
        movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * Scales the image so its height equals the text size and its width keeps the aspect ratio. For
 * example, a 24 wide by 48 high image with a 16px text size gives ratio 3 and bounds of 8 by 16.
 * START or END replaces all four compound drawables, so drawables on other sides are cleared, and
 * the padding defaults to 10.
 */
fun TextView.addImageOnTextViewSide(image: Drawable?, positionEnum: PositionEnum, padding: Int? = null) {
    val heightText = this.paint.textSize.toInt()
    image?.let {
        val ratio = (image.intrinsicHeight.toFloat()) / heightText
        image.setBounds(0, 0, (image.intrinsicWidth / ratio).toInt(), heightText)
    }
    compoundDrawablePadding = padding ?: 10
    when (positionEnum) {
        PositionEnum.START -> setCompoundDrawables(image, null, null, null)
        PositionEnum.END -> setCompoundDrawables(null, null, image, null)
        else -> {
        }
    }
}

/**
 * The image span covers the last character rather than being appended after it, so the text must
 * be non-empty. A ClickableSpan over the same range makes the image tappable. The
 * transformationMethod is cleared so the view shows the spannable itself.
 */
fun TextView.addImageSpanEnd(resImage: Int, alignBaseLine: Boolean = false, action: (() -> Unit)? = null) {
    val imageSpan = ImageSpan(context, resImage, if (alignBaseLine) ImageSpan.ALIGN_BASELINE else ImageSpan.ALIGN_BOTTOM)
    val string = SpannableString(text)
    string.setSpan(imageSpan, string.length - 1, string.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    val imageStart = string.getSpanStart(imageSpan)
    val imageEnd = string.getSpanEnd(imageSpan)
    string.setSpan(object : ClickableSpan() {
        override fun onClick(textView: View) {
            action?.invoke()
        }
    }, imageStart, imageEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    movementMethod = LinkMovementMethod.getInstance()
    transformationMethod = null
    setText(string, TextView.BufferType.SPANNABLE)
}

/**
 * The replacement ClickableSpan keeps the URLSpan's range and flags. Removing the URLSpan stops
 * LinkMovementMethod from also running its default URL handling, so a tap only reaches the
 * listener. With a null listener the link does nothing.
 */
private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan, listener: ((String) -> Unit)?) {
    val start = strBuilder.getSpanStart(span)
    val end = strBuilder.getSpanEnd(span)
    val flags = strBuilder.getSpanFlags(span)
    val clickable = object : ClickableSpan() {
        override fun onClick(view: View) {
            listener?.let {
                val url = span.url
                listener.invoke(url)
            }
        }
    }
    strBuilder.setSpan(clickable, start, end, flags)
    strBuilder.removeSpan(span)
}

/**
 * setCompoundDrawablesWithIntrinsicBounds replaces every side, so this leaves only the left check
 * or cross icon.
 */
fun TextView.managePasswordValidationDrawable(isValid: Boolean, context: Context) {
    if (isValid) {
        this.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_check_green), null, null, null)
    } else {
        this.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_red_cross), null, null, null)
    }
}

/**
 * Applies the style resource to the first match only and installs no movement method.
 */
fun TextView.replaceOccurenceStyle(occurrence: String, style: Int) {
    if (this.text.contains(occurrence)) {
        val spannableString = SpannableString(text)
        val start = text.indexOf(occurrence)
        val end = start + occurrence.length
        spannableString.setSpan(TextAppearanceSpan(context, style), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text = spannableString
    }
}

/**
 * Builds from originalString, not the current text, and mutates the passed drawable's bounds even
 * when the occurrence is absent. In that case start is -1, no span is set, and the plain string is
 * still shown.
 */
fun AppCompatTextView.replaceOccurenceWithImage(originalString: String, occurrence: String, image: Drawable) {
    val spannableString = SpannableString(originalString)
    val start = originalString.indexOf(occurrence)
    val end = start + occurrence.length
    val heightText = this.paint.textSize.toInt()
    val ratio = (image.intrinsicHeight.toFloat()) / heightText
    image.setBounds(0, 0, (image.intrinsicWidth / ratio).toInt(), heightText)
    if (start >= 0) spannableString.setSpan(ImageSpan(image, ImageSpan.ALIGN_BASELINE), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    text = spannableString
}

/**
 * For fullText "Read terms" and clickableText "terms", the range is 5 to 10. If there is no match,
 * start is -1, the style is skipped, and setSpan throws. That exception is logged and the text is
 * still shown without a link.
 */
fun TextView.setClickableTextPart(fullText: String, clickableText: String, @ColorInt color: Int, underline: Boolean, @StyleRes style: Int? = null, onClick: () -> Unit) {
    val spannableString = SpannableString(fullText)
    val start = fullText.indexOf(clickableText)
    val end = start + clickableText.length
    style?.let {
        if (start >= 0) spannableString.setSpan(TextAppearanceSpan(context, it), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            onClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = underline
        }
    }
    try {
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } catch (e: Exception) {
        Timber.e(e)
    }
    text = spannableString
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * The mail span assumes the mail address ends the string. It covers the last customerMail.length
 * characters, so a 40-character text with a 15-character address spans 25 to 40. The phone is
 * found with indexOf, and each setSpan has its own try so one failure still lets the other span
 * apply.
 */
fun TextView.setContactSpannable(context: Context, stringToEdit: String, onPhoneTap: (() -> Unit)?, onMailTap: (() -> Unit)?) {
    val customerMail = context.getString(R.string.lanroren_contact_mail)
    val customerPhone = context.getString(R.string.lanroren_contact_phone)
    val contactText = SpannableString(stringToEdit)
    val mailClickable = object : ClickableSpan() {
        override fun onClick(view: View) {
            onMailTap?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }
    }
    val phoneClickable = object : ClickableSpan() {
        override fun onClick(view: View) {
            onPhoneTap?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }
    }
    val phoneStatPos = contactText.indexOf(customerPhone)
    try {
        contactText.setSpan(mailClickable, contactText.length - customerMail.length, contactText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } catch (e: Exception) {
        Timber.e(e)
    }
    try {
        contactText.setSpan(phoneClickable, phoneStatPos, phoneStatPos + customerPhone.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } catch (e: Exception) {
        Timber.e(e)
    }
    movementMethod = LinkMovementMethod.getInstance()
    text = contactText
}

/**
 * A new Markwon instance is created on every call from the root view's context.
 */
fun TextView.setMarkdown(text: String) {
    val markwon: Markwon = Markwon.create(this.rootView.context)
    markwon.setMarkdown(this, text)
}

/**
 * Replaces any existing touch listener, and the right-side variant does the same, so only the last
 * one installed stays. totalPaddingLeft includes the drawable and its padding. Only ACTION_UP
 * inside that zone is consumed, and other events return false for normal handling.
 */
fun TextView.setOnLeftDrawableClickedListener(listener: () -> Unit) {
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP && event.x <= totalPaddingLeft) {
            listener.invoke()
            true
        } else {
            false
        }
    }
}

/**
 * With width 300 and totalPaddingRight 40, an ACTION_UP at x 260 or more triggers the listener.
 */
fun TextView.setOnRightDrawableClickedListener(listener: () -> Unit) {
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP && event.x >= (width - totalPaddingRight)) {
            listener.invoke()
            true
        } else {
            false
        }
    }
}

/**
 * Only null hides the view, so an empty string stays visible. The drawable is applied even when
 * the view is hidden.
 */
fun TextView.setTextOrGoneWithDrawable(text: String?, drawable: Drawable?, positionEnum: PositionEnum, padding: Int? = null) {
    this.text = text
    this.setVisible(text != null)
    this.addImageOnTextViewSide(drawable, positionEnum, padding)
}

/**
 * Flag 0 is Html.FROM_HTML_MODE_LEGACY. The spans are collected from the builder so the helper can
 * edit them in place.
 */
fun TextView.setTextViewHTML(html: String, listener: ((String) -> Unit)? = null) {
    val sequence = Html.fromHtml(html, 0)
    val strBuilder = SpannableStringBuilder(sequence)
    val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
    for (span in urls) {
        makeLinkClickable(strBuilder, span, listener)
    }
    this.text = strBuilder
    this.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Null or empty html hides the view. An empty string is still passed on and sets empty text.
 */
fun TextView.setTextViewHTMLOrGone(html: String?, listener: ((String) -> Unit)? = null) {
    val visible = !html.isNullOrEmpty()
    setVisible(visible)
    html?.let {
        setTextViewHTML(it, listener)
    }
}

/**
 * Toggles only the strike-through bit and keeps the other paint flags.
 */
fun TextView.strikeThrough(strike: Boolean) {
    paintFlags = if (strike) {
        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}

/**
 * Index 0 of getCompoundDrawables is the left drawable. Multiplying by the color tints it, and
 * nothing happens if it is absent.
 */
fun TextView.tintStartDrawable(color: Int) {
    val drawables = getCompoundDrawables()
    val startDrawable = drawables.get(0)
    startDrawable?.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
}

/**
 * Adds the underline bit, and nothing in this file clears it.
 */
fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

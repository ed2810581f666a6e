/*
 * Shrinks the text in one-pixel steps, starting from the size it had at construction, until the
 * text fits. Size changes and text changes both call fitText. fitText copies the view's paint into
 * a private TextPaint, then uses fits to lay the text out with a StaticLayout at each candidate
 * size. fits checks the line count, the line widths and, when the height is fixed, the total
 * height.
 */
package com.seldavik.gtc.ui

import android.content.Context
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/** Shrinks its text (down to [MIN_TEXT_SIZE_SP]) until it fits its width, maxLines and a set height. */
class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The size at construction is the start of every fit, so later fits never go above it.
     */
    private val maxTextSize: Float = textSize
    /**
     * 8 sp converted to pixels for the current screen density; fitText never goes below this size.
     */
    private val minTextSize: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, resources.displayMetrics)

    // Null while the TextView constructor runs (it already calls onTextChanged).
    private val measurePaint: TextPaint? = TextPaint()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Refits only when the size really changed.
        if (w != oldw || h != oldh) fitText(w, h)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Before the first layout the width is 0, so fitText returns early and the later
        // onSizeChanged performs the fit.
        fitText(width, height)
    }

    private fun fitText(viewWidth: Int, viewHeight: Int) {
        val paint = measurePaint ?: return
        val availableWidth = viewWidth - compoundPaddingLeft - compoundPaddingRight
        if (availableWidth <= 0 || text.isNullOrEmpty()) return
        // A wrap_content height follows the text, so only a set height limits it.
        val heightIsSet = layoutParams != null && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT
        // A height of 0 tells fits not to check the height.
        val availableHeight = if (heightIsSet) viewHeight - compoundPaddingTop - compoundPaddingBottom else 0
        // Copies typeface, flags and other settings from the view's paint, so measurement matches
        // drawing without touching the view's own paint.
        paint.set(getPaint())
        var size = maxTextSize
        while (size > minTextSize && !fits(paint, size, availableWidth, availableHeight)) {
            // For example, with a 20 px maximum and a 16 px minimum, it tries 20, 19, 18, 17 and
            // stops at 16 even if the text still does not fit. maxOf keeps a fractional gap from
            // going below the minimum.
            size = maxOf(minTextSize, size - STEP_PX)
        }
        // Skips setTextSize when the size is unchanged, since that call requests a new layout.
        if (size != textSize) setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    private fun fits(paint: TextPaint, size: Float, width: Int, height: Int): Boolean {
        paint.textSize = size
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
        // fitText has already ruled out empty text, so the layout has at least one line and maxOf
        // has an element.
        val widestLine = (0 until layout.lineCount).maxOf { layout.getLineWidth(it) }
        // A maxLines of zero or less means no line limit; the getter returns -1 when no line limit
        // was set.
        val lineLimit = if (maxLines > 0) maxLines else Int.MAX_VALUE
        // For example, with maxLines 2, text that wraps to 3 lines at 18 px fails, so the loop
        // tries 17 px next.
        return layout.lineCount <= lineLimit && widestLine <= width && (height <= 0 || layout.height <= height)
    }

    private companion object {
        const val MIN_TEXT_SIZE_SP = 8f
        const val STEP_PX = 1f
    }
}

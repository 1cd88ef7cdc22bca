package com.syrovio.zallerio.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Draws a small keyboard whose keys show a styled font's letters. keyLabels (also reachable as
 * letters) holds the styled glyphs as its callers list them: 0..9, then a..z, then A..Z.
 * keyRows holds the rows of plain letters to lay out; caseMode picks which half of the labels the
 * keys show.
 */
class ZalleRioPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs, 0) {

    var keyLabels: List<String> = emptyList()

    var letters: List<String>
        get() = keyLabels
        set(value) {
            keyLabels = value
        }

    var keyRows: List<String> = LOWER_KEY_ROWS

    var caseMode: Int = MODE_LOWER_ONLY

    private val keyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
    }
    private val keyRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (keyRows.isEmpty()) return
        val columns = keyRows.maxOf { it.length }.coerceAtLeast(1)
        val gap = resources.displayMetrics.density * 3f
        val keyWidth = (width - gap * (columns + 1)) / columns
        val keyHeight = (height - gap * (keyRows.size + 1)) / keyRows.size
        textPaint.textSize = keyHeight * 0.5f
        keyRows.forEachIndexed { rowIndex, row ->
            // Shorter rows are centred under the longest one.
            val left = (width - (row.length * keyWidth + (row.length - 1) * gap)) / 2f
            val top = gap + rowIndex * (keyHeight + gap)
            row.forEachIndexed { keyIndex, letter ->
                val x = left + keyIndex * (keyWidth + gap)
                keyRect.set(x, top, x + keyWidth, top + keyHeight)
                canvas.drawRoundRect(keyRect, gap, gap, keyPaint)
                val baseline = keyRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f
                canvas.drawText(labelFor(letter), keyRect.centerX(), baseline, textPaint)
            }
        }
    }

    private fun labelFor(letter: Char): String {
        val index = ALPHABET.indexOf(letter.lowercaseChar())
        if (index < 0) return letter.toString()
        // Letters follow the ten digits; upper-case keys use the upper-case labels, when the font has them.
        val upper = letter.isUpperCase() && caseMode == MODE_WITH_UPPER
        val labelIndex = DIGITS + if (upper && keyLabels.size >= DIGITS + ALPHABET.length * 2) index + ALPHABET.length else index
        return keyLabels.getOrNull(labelIndex) ?: letter.toString()
    }

    companion object {
        const val MODE_LOWER_ONLY = 0
        const val MODE_WITH_UPPER = 1

        private const val ALPHABET = "abcdefghijklmnopqrstuvwxyz"
        private const val DIGITS = 10

        @JvmField
        val LOWER_KEY_ROWS: List<String> = listOf("qwertyuiop", "asdfghjkl", "zxcvbnm")

        @JvmField
        val UPPER_KEY_ROWS: List<String> = LOWER_KEY_ROWS.map { it.uppercase() }
    }
}

/*
 * A text span that measures and draws its text with the Typeface held in the public typeface
 * field. The measure pass and the draw pass both go through applyTypeface, so layout widths match
 * the drawn glyphs. Bold or italic that the paint had but the new typeface lacks is imitated with
 * fake bold and a text skew.
 */
package com.fenratix.www.util;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * The lint check for a Parcelable CREATOR is suppressed for this subclass of the parcelable
 * TypefaceSpan.
 */
@SuppressLint("ParcelCreator")
public class CustomTypefaceSpan
        extends TypefaceSpan
{
    public Typeface typeface;

    /**
     * typeface must be non-null, since its style is read unconditionally. Example: bold-italic
     * paint (3) with a bold typeface (1) leaves 2, so only the italic skew is faked.
     */
    public final void applyTypeface(Paint paint, Typeface typeface)
    {
        int style = 0;
        Typeface paintTypeface = paint.getTypeface();
        if (paintTypeface != null)
        {
            style = paintTypeface.getStyle();
        }
        // Style bits of the current paint that the new typeface lacks are faked
        style = style & ~typeface.getStyle();
        if ((style & Typeface.BOLD) != 0)
        {
            paint.setFakeBoldText(true);
        }
        if ((style & Typeface.ITALIC) != 0)
        {
            paint.setTextSkewX(-0.25F);
        }
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint textPaint)
    {
        applyTypeface(textPaint, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint)
    {
        applyTypeface(textPaint, this.typeface);
    }

    /**
     * No family name is passed because the typeface field supplies the font directly.
     */
    protected CustomTypefaceSpan()
    {
        super((String) null);
    }
}

/*
 * Rejects any input chunk that holds a character in the emoji ranges, whether one typed key or a
 * whole paste, by matching only the inserted range against one pattern compiled once per filter.
 */
package app.ui.handler;

import android.text.InputFilter;
import android.text.Spanned;

import com.fenratix.www.ui.base.MBaseActivity;

import java.util.regex.Pattern;

/** Input filter for MBaseActivity.createEmojiFilter: drops typed or pasted text that holds emoji. */
public class EmojiInputFilter implements InputFilter {

    private final MBaseActivity owner;

    /** Surrogate pairs (emoji outside the BMP) and the symbol, dingbat and variation blocks. */
    private final Pattern emoji = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|[\\u2600-\\u27bf]|[\\ufe00-\\ufe0f]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    public EmojiInputFilter(MBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only source[start, end) is checked, never dest, so text already in the field is not
        // scanned again. One match anywhere drops the whole chunk: pasting three letters followed
        // by one emoji inserts nothing.
        if (emoji.matcher(source.subSequence(start, end)).find()) {
            // Under the InputFilter contract, an empty result replaces the insertion with nothing,
            // and the null below keeps the source as typed.
            return "";
        }
        return null;
    }
}

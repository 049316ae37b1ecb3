/*
 * Builds InputFilters that strip unwanted characters as text is typed or pasted. Each filter
 * returns null to keep the incoming text as it is, or a replacement String for that range.
 */
package com.rennevan.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框过滤
 */
public class EditTextUtils {

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The builder is created only once the first whitespace is seen, so input with
                // none allocates nothing and returns null. "a b" yields "ab", and tabs and
                // newlines are dropped too.
                StringBuilder sb = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isWhitespace(c)) {
                        if (sb == null) {
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.append(c);
                    }
                }
                return sb == null ? null : sb.toString();
            }
        };
        // Appends rather than replaces, so filters already on the view, such as a length limit,
        // keep working.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    /**
     * 禁止输入表情，并限制最大长度
     */
    public static InputFilter[] emojiFilter(int maxLength) {
        InputFilter emoji = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // Surrogates cover every char outside the Basic Multilingual Plane, not only
                    // emoji. Zero-width joiner and variation selector-16 join emoji sequences, and
                    // OTHER_SYMBOL includes signs such as ©.
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                            || c == '\u200d' || c == '\ufe0f') {
                        changed = true;
                    } else {
                        sb.append(c);
                    }
                }
                return changed ? sb.toString() : null;
            }
        };
        // The emoji filter comes first, so the length limit counts only the chars that are kept.
        // Passing this array to setFilters replaces the view's existing filters.
        return new InputFilter[]{emoji, new InputFilter.LengthFilter(maxLength)};
    }
}

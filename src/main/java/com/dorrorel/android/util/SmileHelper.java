/*
 * Holds the smiley table and turns image smiley codes typed into editable text into inline images.
 * The table has 40 image entries with bracketed codes, followed by 28 TextSmile emoticons that
 * have no drawable. addSmiles walks the image entries in table order and attaches an ImageSpan
 * over each match of that entry's code.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.dorrorel.android.phonecall.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileHelper {

    /**
     * A public static array, so its order is the order addSmiles tries codes; only the entries
     * before the TextSmile ones have a drawable.
     */
    public static Smile SMILES[] = {
            new Smile(R.drawable.smile1, "[:)]"),
            new Smile(R.drawable.smile2, "[:D]"),
            new Smile(R.drawable.smile3, "[:$]"),
            new Smile(R.drawable.smile4, "[;)]"),
            new Smile(R.drawable.smile5, "[:S]"),
            new Smile(R.drawable.smile6, "[;!]"),
            new Smile(R.drawable.smile7, "[:~]"),
            new Smile(R.drawable.smile8, "[:{]"),
            new Smile(R.drawable.smile9, "[:#]"),
            new Smile(R.drawable.smile10, "[:o]"),

            new Smile(R.drawable.smile11, "[;^]"),
            new Smile(R.drawable.smile12, "[:|]"),
            new Smile(R.drawable.smile13, "[:>]"),
            new Smile(R.drawable.smile14, "[;.]"),
            new Smile(R.drawable.smile15, "[;#]"),
            new Smile(R.drawable.smile16, "[;?]"),
            new Smile(R.drawable.smile17, "[:(]"),
            new Smile(R.drawable.smile18, "[;@]"),
            new Smile(R.drawable.smile19, "[;(]"),
            new Smile(R.drawable.smile20, "[:p]"),

            new Smile(R.drawable.smile21, "[:*]"),
            new Smile(R.drawable.smile22, "[;&]"),
            new Smile(R.drawable.smile23, "[:^]"),
            new Smile(R.drawable.smile24, "[:@]"),
            new Smile(R.drawable.smile25, "[:/]"),
            new Smile(R.drawable.smile26, "[;|]"),
            new Smile(R.drawable.smile27, "[+-]"),
            new Smile(R.drawable.smile28, "[:!]"),
            new Smile(R.drawable.smile29, "[:`]"),
            new Smile(R.drawable.smile30, "[:]]"),

            new Smile(R.drawable.smile31, "[:-]"),
            new Smile(R.drawable.smile32, "[;-]"),
            new Smile(R.drawable.smile33, "[:?]"),
            new Smile(R.drawable.smile34, "[;*]"),
            new Smile(R.drawable.smile35, "[:[]"),
            new Smile(R.drawable.smile36, "[;$]"),
            new Smile(R.drawable.smile37, "[;%]"),
            new Smile(R.drawable.smile38, "[:}]"),
            new Smile(R.drawable.smile39, "[:<]"),
            new Smile(R.drawable.smile40, "[:%]"),

            new TextSmile("Y(^_^)Y"),
            new TextSmile("↖(^ω^)↗"),
            new TextSmile("~*.*~"),
            new TextSmile("╰_╯"),
            new TextSmile("˙﹏˙"),
            new TextSmile("ˇωˇ"),
            new TextSmile("（*^@^*）"),
            new TextSmile("X﹏X"),
            new TextSmile("╯﹏╰"),
            new TextSmile("〒_〒"),

            new TextSmile("⊙﹏⊙‖∣°"),
            new TextSmile("→_→"),
            new TextSmile("O_o"),
            new TextSmile("∪﹏∪"),
            new TextSmile("(^_^)/~~"),
            new TextSmile("(%｀′)凸"),
            new TextSmile("o(?\"\"?)o"),
            new TextSmile("(=｀′=)"),
            new TextSmile("(≥3≤)/ "),
            new TextSmile("(￣３￣)a"),

            new TextSmile("^(oo)^"),
            new TextSmile("凸^_^凸"),
            new TextSmile("●_●"),
            new TextSmile("^3^"),
            new TextSmile("==ˋˊ=="),
            new TextSmile("$_$"),
            new TextSmile("~@^_^@~"),
            new TextSmile("⊙ω⊙"),
    };

    public static void addSmiles(Context context, Editable editable) {
        for (Smile smile : SMILES) {
            if (!(smile instanceof TextSmile)) {
                // Pattern.quote is needed because the codes hold regex symbols such as brackets,
                // parentheses, $, * and ?. CASE_INSENSITIVE lets "[:O]" match "[:o]" and "[:P]"
                // match "[:p]". A new pattern is compiled for each entry on every call.
                Matcher matcher = Pattern.compile(Pattern.quote(smile.getText()), Pattern.CASE_INSENSITIVE).matcher(editable);
                while (matcher.find()) {
                    // Spans do not change the text, so match offsets stay valid during the scan.
                    // Any ImageSpan already overlapping the range blocks a new one, so a second
                    // run over the same text adds nothing. EXCLUSIVE_EXCLUSIVE keeps text typed at
                    // either edge out of the image.
                    if (editable.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length <= 0) {
                        editable.setSpan(new ImageSpan(context, smile.getResId()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }
}

/*
 * Pads or cuts a value to an exact width. Text is cut on the right, and numbers keep their
 * rightmost digits.
 */
package mentorcore.service.impl.rh;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fields of the fixed-width files the RH services write: text left-aligned in upper case, numbers
 * zero-filled on the left, amounts in cents.
 */
public final class LayoutArquivo {

    private LayoutArquivo() {
    }

    public static String alfa(String s, int tamanho) {
        String v = s == null ? "" : s.toUpperCase();
        if (v.length() > tamanho) {
            return v.substring(0, tamanho);
        }
        return String.format("%-" + tamanho + "s", v);
    }

    public static String num(String s, int tamanho) {
        // Every non-digit character is stripped first.
        String v = s == null ? "" : s.replaceAll("\\D", "");
        if (v.length() > tamanho) {
            return v.substring(v.length() - tamanho);
        }
        return "0".repeat(tamanho - v.length()) + v;
    }

    public static String num(long n, int tamanho) {
        // The sign is dropped, so -42 at width 4 gives "0042".
        return num(String.valueOf(Math.abs(n)), tamanho);
    }

    public static String valor(Double v, int tamanho) {
        // Null counts as zero, and 12.34 at width 8 gives "00001234".
        return num(Math.round((v != null ? v : 0.0) * 100), tamanho);
    }

    public static String data(Date d) {
        // A null date gives eight zeros.
        return d != null ? new SimpleDateFormat("ddMMyyyy").format(d) : "00000000";
    }
}

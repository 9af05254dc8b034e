package mentorcore.utilities.impl.calculoimpostos;

/**
 * ICMS tax situation codes (CST) of incoming notes. The last two digits are the taxation; a
 * leading third digit, when present, is the origin of the goods.
 */
public class CalculoICMSEntUtilities {

    private static String tributacao(String cst) {
        String c = cst == null ? "" : cst.trim();
        return c.length() > 2 ? c.substring(c.length() - 2) : c;
    }

    /**
     * CST 30 (exempt with tax substitution), 40 (exempt) or 41 (not taxed).
     */
    public static boolean isIncidenciaIsenta(String cst) {
        String t = tributacao(cst);
        return t.equals("30") || t.equals("40") || t.equals("41");
    }

    /**
     * CST 20 (reduced base) or 70 (reduced base with tax substitution).
     */
    public static boolean isIncidenciaReducao(String cst) {
        String t = tributacao(cst);
        return t.equals("20") || t.equals("70");
    }
}

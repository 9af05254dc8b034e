package mentorcore.utilities.impl.planoconta;

import com.touchcomp.basementor.model.vo.PlanoContaSped;
import java.util.Date;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Levels of the chart of accounts. A code has five groups, 9.9.9.99.99999 (with or without the
 * dots); its level is the position of its last group that is not all zeros.
 */
public class UtilityPlanoConta {

    private static final int[] GROUPS = {1, 1, 1, 2, 5};

    private static String[] groups(String codigo) {
        if (codigo.contains(".")) {
            return codigo.split("\\.");
        }
        String[] ret = new String[GROUPS.length];
        int pos = 0;
        for (int i = 0; i < GROUPS.length; i++) {
            int end = Math.min(codigo.length(), pos + GROUPS[i]);
            ret[i] = pos < end ? codigo.substring(pos, end) : "";
            pos = end;
        }
        return ret;
    }

    public static int getNivelPlanoConta(String codigo) {
        String[] g = groups(codigo);
        for (int i = g.length - 1; i >= 0; i--) {
            if (!g[i].isEmpty() && !g[i].matches("0+")) {
                return i + 1;
            }
        }
        return 1;
    }

    public static char getNivelPlanoContaChar(String codigo) {
        return Character.forDigit(getNivelPlanoConta(codigo), 10);
    }

    /**
     * The code of the parent account: the group of the level zeroed, kept in the code's own
     * format; null for an account of the first level.
     */
    public static String getCodigoPlanoContaSuperior(int nivel, String codigo) {
        if (nivel <= 1) {
            return null;
        }
        String[] g = groups(codigo);
        g[nivel - 1] = g[nivel - 1].replaceAll(".", "0");
        for (int i = nivel; i < g.length; i++) {
            g[i] = g[i].replaceAll(".", "0");
        }
        return String.join(codigo.contains(".") ? "." : "", g);
    }

    /**
     * The referenced account of the SPED plan to which the account of that code is linked, valid
     * in the period (a validity without start or end is open); null when it has none.
     */
    public PlanoContaSped findPlanoContaSpedPorCodigoContaAndData(String codigoConta, Date dataInicial, Date dataFinal) {
        return (PlanoContaSped) CoreBdUtil.getInstance().getSession()
                .createQuery("select s from PlanoContaContabilSped p inner join p.planoContaSped s"
                        + " where p.planoConta.codigo = :codigo"
                        + " and (s.dataInicioValidade is null or s.dataInicioValidade <= :dataFinal)"
                        + " and (s.dataFimValidade is null or s.dataFimValidade >= :dataInicial)"
                        + " order by s.dataInicioValidade desc")
                .setParameter("codigo", codigoConta)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .setMaxResults(1)
                .uniqueResult();
    }
}

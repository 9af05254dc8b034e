package mentor.service.impl;

import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Closing of the payrolls of a period opening.
 */
public class ServiceFechamentoPeriodo extends Service {

    private static final short FINALIZADO = 1;

    /**
     * How many payrolls of the opening (abertura) are still open (not finished).
     */
    public Long buscarFolhasAbertas(CoreRequestContext request) {
        return ((Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(m) from MovimentoFolha m where m.aberturaPeriodo = :abertura"
                        + " and (m.finalizado is null or m.finalizado <> :finalizado)")
                .setParameter("abertura", request.getAttribute("abertura"))
                .setParameter("finalizado", FINALIZADO)
                .uniqueResult()).longValue();
    }

    /**
     * The net pay of all the payrolls of the opening (abertura).
     */
    public Double buscarValorLiquidoAbertura(CoreRequestContext request) {
        Number total = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(m.vrSalarioLiquido) from MovimentoFolha m where m.aberturaPeriodo = :abertura")
                .setParameter("abertura", request.getAttribute("abertura"))
                .uniqueResult();
        return total == null ? 0.0 : total.doubleValue();
    }

    /**
     * Finishes every payroll of the opening (abertura); answers how many were finished.
     */
    public Integer fecharFolhasPorPeriodo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("update MovimentoFolha m set m.finalizado = :finalizado where m.aberturaPeriodo = :abertura")
                .setParameter("finalizado", FINALIZADO)
                .setParameter("abertura", request.getAttribute("abertura"))
                .executeUpdate();
    }
}

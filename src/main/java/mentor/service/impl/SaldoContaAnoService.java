/*
 * Deletes the stored annual balances for the year given under "ano", which must be a Long, and
 * returns the count from the DAO.
 */
package mentor.service.impl;

import mentor.service.Service;

import mentorcore.dao.impl.DAOSaldoContaAno;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class SaldoContaAnoService extends Service {

    public static String DELETA_SALDOS_ANUAIS_FECHAMENTO = "deletaSaldosAnuais";

    public int deletaSaldosAnuais(CoreRequestContext request) throws ExceptionService {
        try {
            return new DAOSaldoContaAno().deleteSaldosAnuais((Long) request.getAttribute("ano"));
        } catch (ExceptionDatabase ex) {
            // The database exception is replaced by an ExceptionService that carries no message
            // and no cause.
            throw new ExceptionService();
        }
    }
}

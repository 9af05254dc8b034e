/*
 * Looks up invoicing reference values for the logged-in company: the latest NotaSaida emission
 * date, either overall or for one client, and the highest NotaSaida number for a given series and
 * document type of its modeloFaturamento. Each query reads the logged company from StaticObjects
 * at call time, so the results follow whichever company is logged in. A HibernateException is
 * logged and then rethrown inside ExceptionDatabase, so callers only deal with the project's own
 * exception.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class FaturamentoDAO extends BaseDAO {

    /**
     * One logger is shared by all instances and is used only to record Hibernate failures before
     * they are rethrown.
     */
    private static final TLogger logger = TLogger.get(FaturamentoDAO.class);

    @Override
    public Class getVOClass() {
        return NotaFiscalPropria.class;
    }

    public Object findPorDataEmissao() throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery("select max(dataEmissao) from NotaSaida where empresa = :emp").setParameter("emp", StaticObjects.getLogedEmpresa());
            // Returns null when the company has no NotaSaida yet, because max over an empty set is
            // null.
            return q.uniqueResult();
        } catch (HibernateException e) {
            // The original exception is kept as the cause in both the log entry and the wrapper.
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    public Object findPorDataEmissaoCliente(Cliente cliente) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            // Works like findPorDataEmissao but keeps only notes whose pessoa is the given client;
            // a client with no notes gives null.
            q = s.createQuery("select max(dataEmissao) from NotaSaida where empresa = :emp and pessoa = :cliente").setParameter("emp", StaticObjects.getLogedEmpresa()).setParameter("cliente", cliente);
            return q.uniqueResult();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    public Object findPorProximoNumero(String serie, TipoDoc tipoDocumento) throws ExceptionDatabase {
        try {
            Session s = null;
            Query q = null;
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery("select max(n.numero) from NotaSaida n where n.modeloFaturamento.empresa = :emp and n.modeloFaturamento.serieDocFiscal = :serie and n.modeloFaturamento.tipoDoc = :tipoDocumento")
                    .setParameter("emp", StaticObjects.getLogedEmpresa()).setParameter("serie", serie).setParameter("tipoDocumento", tipoDocumento);
            // Returns only the current maximum, e.g. 41 when numbers 1 to 41 exist; this method
            // does not add one, and null means no note exists for that series and type.
            return q.uniqueResult();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }
}

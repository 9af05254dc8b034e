/*
 * Maps CaixaFiscal to BaseDAO and loads one cash register record. It reads a single identifier
 * with HQL, then reloads the full entity through the DAO factory's CaixaFiscal DAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CaixaFiscal;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class CaixaFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CaixaFiscal.class;
    }
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * If the lookup throws ExceptionService, the error is logged and a new, empty CaixaFiscal is
     * returned. With no rows the id is null, and the result then depends on
     * simpleFindByPrimaryKey.
     */
    public CaixaFiscal buscarCaixaFiscal(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select c.identificador from CaixaFiscal c");
        // The query has no order by, so the database decides which row's id is taken.
        q.setMaxResults(1);
        Long idCaixaFiscal = (Long) q.uniqueResult();
        CaixaFiscal caixaFiscal = new CaixaFiscal();
        try {
            caixaFiscal = (CaixaFiscal) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCaixaFiscalDAO(), idCaixaFiscal);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }

        return caixaFiscal;
    }
}

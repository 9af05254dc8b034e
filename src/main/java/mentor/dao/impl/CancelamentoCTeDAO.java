/*
 * Saves CT-e cancellations and checks whether a NotaFiscalPropria's payment titles already have
 * active bank slips, borderôs or settlement groups. Saving stores the CT-e's CTeInfo first and
 * then the cancellation. Each check runs one HQL query on the CoreBdUtil session and returns true
 * if it finds any row.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CancelamentoCte;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class CancelamentoCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CancelamentoCte.class;
    }

    /**
     * Expects the CancelamentoCte under the request attribute "cancelamento", with its CT-e set;
     * if either is missing, the first line throws a NullPointerException.
     */
    public Object salvarCancelamento(CoreRequestContext request) throws ExceptionDatabase {
        CancelamentoCte vo = (CancelamentoCte) request.getAttribute("cancelamento");
        // The CTeInfo is saved first and the instance returned is set back on the CT-e, so the
        // cancellation is saved pointing at the persisted info.
        vo.getCte().setCteInfo((CTeInfo) DAOFactory.getInstance().getCTeInfoDAO().saveOrUpdate(vo.getCte().getCteInfo()));
        vo = (CancelamentoCte) saveOrUpdate(vo);
        return vo;
    }

    public Boolean verificarNotasBoleto(NotaFiscalPropria notaPropria) {
        List lista = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("SELECT b FROM BoletoTitulo b INNER JOIN b.titulo t INNER JOIN t.infPagamentoNfPropria inf WHERE inf.notaFiscalPropria = :notaPropria AND b.ativo = :ativo");
        q.setEntity("notaPropria", notaPropria);
        // Only slips flagged active (ativo = 1) count; inactive slips on the same titles are
        // ignored.
        q.setShort("ativo", (short) 1);
        lista = q.list();
        if (!lista.isEmpty()) {
            return true;
        }
        return false;
    }

    public Boolean verificarNotasBordero(NotaFiscalPropria notaPropria) {
        List lista = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        // Unlike the slip check, there is no active flag here: any borderô item linked to the note
        // counts.
        Query q = s.createQuery("SELECT b FROM BorderoTitulos b INNER JOIN b.itemBorderoTitulos i INNER JOIN i.infPagamentoNfPropria inf WHERE inf.notaFiscalPropria = :notaPropria");
        q.setEntity("notaPropria", notaPropria);
        lista = q.list();
        if (!lista.isEmpty()) {
            return true;
        }
        return false;
    }

    public Boolean verificarNotasBaixa(NotaFiscalPropria notaPropria) {
        List lista = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("SELECT g FROM GrupoDeBaixa g INNER JOIN g.grupoDeBaixaFormas gbf INNER JOIN gbf.baixaTitulo b INNER JOIN b.titulo titulo INNER JOIN titulo.infPagamentoNfPropria inf WHERE inf.notaFiscalPropria = :notaPropria");
        q.setEntity("notaPropria", notaPropria);
        lista = q.list();
        if (!lista.isEmpty()) {
            return true;
        }
        return false;
    }
}

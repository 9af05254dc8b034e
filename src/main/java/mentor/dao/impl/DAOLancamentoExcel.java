/*
 * Looks up spreadsheet-imported payroll entries and payroll items. One method finds
 * LancamentoExcelFolha rows for an exact period and event code taken from a request context. The
 * other returns the single payroll item of a movement whose event has a given code.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.LancamentoExcelFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOLancamentoExcel extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LancamentoExcelFolha.class;
    }

    /**
     * Expects the attributes dataInicial and dataFinal as Date and evento as String. Other types
     * fail on the casts.
     */
    public List verificarInterligacaoEvento(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        boolean retorno = false;
        // Both dates must equal the stored ones exactly, because the query tests equality, not
        // overlap.
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        String evento = (String) r.getAttribute("evento");
        String hql = " from LancamentoExcelFolha l "
                + " where l.dataInicial = :dataInicial "
                + " and "
                + " l.dataFinal = :dataFinal "
                + " and "
                + " l.codigoEvento = :evento";
        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setString("evento", evento);
        return q.list();
    }

    /**
     * Returns null when no item matches.
     */
    public ItemMovimentoFolha getVerificarExistenciaLancamento(MovimentoFolha mov, Long codigoEvento) {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        String hql = " select i "
                + " from ItemMovimentoFolha i "
                + " where "
                + " i.movimentoFolha = :movimentoFolha "
                + " and "
                + " i.eventoColaborador.tipoCalculoEvento.evento.codigo = :codigo ";
        // uniqueResult throws if more than one item of the movement has an event with this code.
        i = (ItemMovimentoFolha) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("movimentoFolha", mov).setLong("codigo", codigoEvento).uniqueResult();
        return i;
    }
}

/*
 * Lists the items of own fiscal notes issued within a date range for one movement type, with their
 * grades and grade colors loaded eagerly.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOItemNotaFiscalPropria extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemNotaFiscalPropria.class;
    }

    public List getItensPorTipoMovimento(Date dataInicial, Date dataFinal, long tipoMovimento) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The fetch joins load the grades and gradeCor in the same query, and distinct collapses
        // the one-row-per-grade duplication. Items without grades are left out because these joins
        // are inner. Dates are inclusive bounds, and entradaSaida is fixed to 2.
        Query q = s.createQuery("select distinct i from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n inner join n.naturezaOperacao nt inner join nt.tipoMovimento t inner join fetch i.gradesNotaFiscalPropria g inner join fetch g.gradeCor where n.dataEmissaoNota between :dataInicial and :dataFinal and t.identificador = :tipoMovimento and nt.entradaSaida = :entrada");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("tipoMovimento", tipoMovimento);
        q.setLong("entrada", 2l);
        return q.list();
    }
}

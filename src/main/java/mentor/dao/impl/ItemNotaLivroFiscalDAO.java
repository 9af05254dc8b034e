/*
 * Gathers invoice items within a date range and a manufacturer id range into one list. The items
 * come from two entity types: notes the company issued itself and third-party notes. getVOClass
 * names ItemNotaLivroFiscal, but the custom query reads the two item entities directly.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ItemNotaLivroFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemNotaLivroFiscal.class;
    }

    public List getMovimentoPegasus(Date dataInicial, Date dataFinal, Long fabInicial, Long fabFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        // Own notes are filtered by dataEntradaSaida and third-party notes by dataEntrada, and
        // both between ranges are inclusive. The fetch join loads each item's parent note in the
        // same query.
        String hql = "from ItemNotaFiscalPropria i "
                + " inner join fetch i.notaFiscalPropria "
                + " where i.notaFiscalPropria.dataEntradaSaida between :dataInicial and :dataFinal "
                + " and i.produto.fabricante.identificador between :fabInicial and :fabFinal ";
        String hqlTerceiros = "from ItemNotaTerceiros i "
                + " inner join fetch i.notaFiscalTerceiros "
                + " where i.notaFiscalTerceiros.dataEntrada between :dataInicial and :dataFinal "
                + " and i.produto.fabricante.identificador between :fabInicial and :fabFinal ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("fabInicial", fabInicial);
        q.setLong("fabFinal", fabFinal);

        // The own-note results are copied into a new list so the third-party rows can be appended.
        // Own-note items come first, so callers get a mixed list of ItemNotaFiscalPropria and
        // ItemNotaTerceiros objects.
        List result = new ArrayList(q.list());

        Query qTerceiros = s.createQuery(hqlTerceiros);
        qTerceiros.setDate("dataInicial", dataInicial);
        qTerceiros.setDate("dataFinal", dataFinal);
        qTerceiros.setLong("fabInicial", fabInicial);
        qTerceiros.setLong("fabFinal", fabFinal);
        result.addAll(qTerceiros.list());

        return result;
    }

}

/*
 * Associates BorderoChequesTerceiros with BaseDAO and offers one HQL search that selects
 * ChequeTerceiros for a bordero by entry date, due date, collection carteira and remaining
 * balance.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class BorderoChequeTerceirosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BorderoChequesTerceiros.class;
    }

    /**
     * Both date ranges include their end days. A cheque qualifies when it has no compensation, or
     * its compensation type code differs from tipo, and its valorSaldo is above zero. The left
     * joins keep cheques that have no compensation, and distinct drops repeated rows coming from
     * the joins.
     */
    public List findChequeTerceiros(Date dataEmissaoInicial, Date dataEmissaoFinal, Date dataVencimentoInicial, Date dataVencimentoFinal, Short tipo, CarteiraCobranca carteira) {

        Session s = CoreBdUtil.getInstance().getSession();

        Query query = s.createQuery(
                " select distinct t from ChequeTerceiros t "
                + " left join t.compensacaoCheque c left join c.tipoCompensacaoChTerceiros tc "
                + "where "
                + "     (t.dataEntrada      >= :dataEmissaoInicial    and t.dataEntrada    <= :dataEmissaoFinal) and "
                + "(t.dataVencimento   >= :dataVencimentoInicial and t.dataVencimento <= :dataVencimentoFinal) and "
                + "((c is null or tc.codigo <> :tipo ) and t.valorSaldo > 0) and "
                + " t.carteiraCobranca = :carteira "
        );

        query.setDate("dataEmissaoInicial", dataEmissaoInicial);
        query.setDate("dataEmissaoFinal", dataEmissaoFinal);
        query.setDate("dataVencimentoInicial", dataVencimentoInicial);
        query.setDate("dataVencimentoFinal", dataVencimentoFinal);
        query.setShort("tipo", tipo);
        query.setEntity("carteira", carteira);

        return query.list();
    }

}

/*
 * Selects DiariasCte records that have no linked itemClienteTomDiariasCte yet, within a date
 * range, and optionally only for a set of freight operation types. One method returns the diaries
 * themselves for one tomador client. The other returns the distinct tomador clients that have such
 * diaries. Both build their HQL with the same numbered parameters and then bind them in list
 * order.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.DiariasCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class DiariasCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DiariasCte.class;
    }

    /**
     * The date range is inclusive at both ends (between). Only the date part is bound, through
     * setDate. A null tipoOperacao fails at size() with a NullPointerException.
     */
    public List getDiariasCteParaGeracao(Date dataInicial, Date dataFinal, Cliente clienteTomador, List tipoOperacao) {

        // The left join plus "i is null" keeps only diaries with no itemClienteTomDiariasCte, that
        // is, diaries not yet generated.
        String hql = "select distinct d from DiariasCte d left join d.itemClienteTomDiariasCte i "
                + "where i is null and d.dataDiaria between :dataInicial and :dataFinal and d.cteCtrc.clienteTomador.cliente=:clienteTomador";

        // Builds one OR branch per operation type, numbered from 1. For two types the loop appends
        // " and (d.cteCtrc.tipoOperacaoFrete = :tipo1 or d.cteCtrc.tipoOperacaoFrete = :tipo2".
        // The closing bracket comes next.
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (d.cteCtrc.tipoOperacaoFrete = :tipo" + i;
            } else {
                hql += " or d.cteCtrc.tipoOperacaoFrete = :tipo" + i;
            }

        }

        // Closes the bracket only when the loop opened one. An empty list adds no filter, so every
        // operation type qualifies.
        if (!tipoOperacao.isEmpty()) hql += ")";

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("clienteTomador", clienteTomador);

        // Binds tipo1, tipo2 and so on in iteration order, matching the names the building loop
        // produced. Every element must be a TipoOperacao, or the cast throws.
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacao t = (TipoOperacao) ob;
            q.setEntity("tipo" + cont, t);
            cont++;
        }

        return q.list();
    }

    /**
     * Same filters as getDiariasCteParaGeracao but without the client restriction. Distinct makes
     * each tomador client appear once, however many pending diaries it has.
     */
    public List getClientesDiariasCteParaGeracao(Date dataInicial, Date dataFinal, List tipoOperacao) {

        String hql = "select distinct d.cteCtrc.clienteTomador.cliente from DiariasCte d left join d.itemClienteTomDiariasCte i "
                + "where i is null and d.dataDiaria between :dataInicial and :dataFinal";

        // Same numbering scheme as above. The binding loop below must stay in step with it.
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (d.cteCtrc.tipoOperacaoFrete = :tipo" + i;
            } else {
                hql += " or d.cteCtrc.tipoOperacaoFrete = :tipo" + i;
            }
        }

        if (!tipoOperacao.isEmpty()) hql += ")";

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);

        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacao t = (TipoOperacao) ob;
            q.setEntity("tipo" + cont, t);
            cont++;
        }

        return q.list();
    }

}

/*
 * Lists the contacts with people whose request origin is flagged as technical assistance, within a
 * date range, that are not yet marked solved.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO dos relacionamentos com as pessoas (atendimentos).
 */
public class RelacionamentoPessoaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RelacionamentoPessoa.class;
    }

    /**
     * Os relacionamentos de assistencia tecnica (pela procedencia) do periodo ainda nao
     * solucionados.
     */
    public List getRelacionamentosAT(Date dataInicial, Date dataFinal) {
        // A null solucionado counts as unsolved, just as any value other than 1 does, and the
        // between test includes both ends of the range.
        Query q = getSession().createQuery("from RelacionamentoPessoa r where r.procedenciaSolicitacao.assistenciaTecnica = :sim"
                + " and r.dataRelacionamento between :dataInicial and :dataFinal and (r.solucionado is null or r.solucionado <> :sim)"
                + " order by r.dataRelacionamento, r.identificador");
        q.setShort("sim", (short) 1);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }
}

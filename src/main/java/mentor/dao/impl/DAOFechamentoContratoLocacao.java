/*
 * Reads the closing records of a rental contract through the Hibernate session inherited from
 * BaseDAO; getVOClass ties this DAO to the closing entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.FechamentoContratoLocacao;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO dos fechamentos dos contratos de locacao.
 */
public class DAOFechamentoContratoLocacao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FechamentoContratoLocacao.class;
    }

    /**
     * O fechamento mais recente do contrato, ou null.
     */
    public FechamentoContratoLocacao getFechamentoPorContrato(ContratoLocacao contratoLocacao) {
        // Sorting by closing date-time and then by identifier, both descending, settles ties
        // between closings at the same instant in favour of the higher identifier.
        Query q = getSession().createQuery("from FechamentoContratoLocacao f where f.contratoLocacao = :contratoLocacao"
                + " order by f.dataHoraFechamento desc, f.identificador desc");
        q.setEntity("contratoLocacao", contratoLocacao);
        q.setMaxResults(1);
        return (FechamentoContratoLocacao) q.uniqueResult();
    }
}

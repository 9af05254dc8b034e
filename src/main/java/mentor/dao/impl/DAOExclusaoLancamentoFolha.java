package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ExclusaoLancamentoFolha;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO das exclusoes de lancamentos da folha.
 */
public class DAOExclusaoLancamentoFolha extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ExclusaoLancamentoFolha.class;
    }

    /**
     * 1 quando a abertura ja esta num fechamento de periodo ativo (pelo calculo do INSS), 0
     * senao.
     */
    public Short existenciaFechamento(AberturaPeriodo abertura) {
        Query q = getSession().createQuery("select count(f) from FechamentoPeriodo f inner join f.calculoInss ci inner join ci.aberturasPeriodo c"
                + " where c.aberturaPeriodo = :abertura and f.ativo = :sim");
        q.setEntity("abertura", abertura);
        q.setShort("sim", (short) 1);
        return ((Number) q.uniqueResult()).longValue() > 0 ? (short) 1 : (short) 0;
    }
}

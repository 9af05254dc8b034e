package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Bem;

import java.util.Date;

import mentorcore.dao.CoreBaseDAO;

import org.hibernate.Query;

public class DAOBem extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Bem.class;
    }

    /**
     * A soma das depreciacoes (normal e acelerada) do bem apuradas em periodos ate a data; 0 sem
     * depreciacoes.
     */
    public Double getDepreciacaoAcumulada(Long idBem, Date periodo) {
        Query q = getSession().createQuery("select coalesce(sum(coalesce(d.valorDepreciacao, 0) + coalesce(d.valorDeprecAcelerada, 0)), 0)"
                + " from DepreciacaoBem d where d.bemTipoDepreciacao.bem.identificador = :idBem and d.depreciacaoCiap.periodo <= :periodo");
        q.setLong("idBem", idBem);
        q.setDate("periodo", periodo);
        return ((Number) q.uniqueResult()).doubleValue();
    }
}

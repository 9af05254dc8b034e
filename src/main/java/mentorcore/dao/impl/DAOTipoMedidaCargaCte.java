package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoMedidaCargaCte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TipoMedidaCargaCte.class;
    }

    /**
     * The cargo measure type of the CT-e unit code (cUnid), or null.
     */
    public TipoMedidaCargaCte findTipoMedidaPorCodigo(String codigo) {
        return (TipoMedidaCargaCte) getSession().createQuery("from TipoMedidaCargaCte t where t.unidadeMedidaCte.codigo = :codigo")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .uniqueResult();
    }
}

package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoMedidaCargaCte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return voClass("TipoMedidaCargaCte");
    }

    /**
     * The cargo measure type of the CT-e unit code (cUnid), or null.
     */
    public <T> T findTipoMedidaPorCodigo(String codigo) {
        return (T) getSession().createQuery("from TipoMedidaCargaCte t where t.unidadeMedidaCte.codigo = :codigo")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .uniqueResult();
    }
}

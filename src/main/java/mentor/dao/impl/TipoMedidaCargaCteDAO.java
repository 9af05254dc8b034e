/*
 * Binds the DAO to TipoMedidaCargaCte and adds a lookup by the code of the linked
 * UnidadeMedidaCte, run as HQL on the session from CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class TipoMedidaCargaCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoMedidaCargaCte.class;
    }
    
    /**
     * Returns the first row when several share the code, and null when none does; the query sets
     * no order, so which row comes first is not fixed.
     */
    public TipoMedidaCargaCte findTipoMedidaPorCodigo(String codUnidMedida){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from TipoMedidaCargaCte t where  t.unidadeMedidaCte.codigo = :codigo");
        q.setString("codigo", codUnidMedida);
        List resultado = q.list();
        if ((resultado!=null)&&(!resultado.isEmpty())) {
            return (TipoMedidaCargaCte) resultado.get(0);
        }
        return null;
    }

}

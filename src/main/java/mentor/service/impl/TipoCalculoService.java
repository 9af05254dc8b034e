package mentor.service.impl;

import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Payroll calculation types.
 */
public class TipoCalculoService extends Service {

    /**
     * The calculation type of the payroll kind (tipoFolha: monthly, holidays, termination, ...).
     */
    public TipoCalculo findTipoCalculoByTipoFolha(CoreRequestContext request) {
        return (TipoCalculo) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoCalculo t where t.tipoFolha = :tipoFolha order by t.identificador")
                .setParameter("tipoFolha", request.getAttribute("tipoFolha"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The calculation type of the event whose code is "codigo" (text).
     */
    public TipoCalculoEvento findTipoCalculoPorCodigo(CoreRequestContext request) {
        return DAOFactory.getInstance().getTipoCalculoEventoDAO().findTipoCalculoPorCodigo((String) request.getAttribute("codigo"));
    }
}

/*
 * Reads the payroll movement from the "movFolha" request attribute and returns, as a Double,
 * whatever the consigned-event DAO's findReferenciaAnteriorConsignado gives for that movement.
 */
package mentor.service.impl.evento;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceCadastroEventoConsignado extends Service {

    /**
     * The constant's value is the method's own name, so callers can select this operation by the
     * string.
     */
    public static final String FIND_ULTIMA_REFERENCIA_EVENTO_CONSIGNADO = "findUltimaReferenciaEventoConsignado";

    public Double findUltimaReferenciaEventoConsignado(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movFolha");
        return DAOFactory.getInstance().getDAOCadastroEventoConsignado().findReferenciaAnteriorConsignado(mov);
    }

}

package mentor.service.impl.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Looks up collections (Coleta) by equipment, and optionally by control point type, through the
 * DAO.
 */
public class ServiceColeta extends CoreService {

    public static final String FIND_COLETAS_POR_EQUIPAMENTO = "findColetasPorEquipamento";
    public static final String FIND_COLETAS_POR_EQUIPAMENTO_TIPO_PONTO = "findColetasPorEquipamentoTipoPonto";

    /**
     * The equipment comes from the "equipamento" request attribute and is passed to the DAO
     * unchanged.
     */
    public List<Coleta> findColetasPorEquipamento(CoreRequestContext request) throws ExceptionService {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return DAOFactory.getInstance().getDAOColeta().findColetasPorEquipamento(equipamento);
    }

    /**
     * Filters by both equipment and control point type; each value is passed to the DAO as given.
     */
    public List<Coleta> findColetasPorEquipamentoTipoPonto(CoreRequestContext request) throws ExceptionService {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        TipoPontoControle tipoPontoControle = (TipoPontoControle) request.getAttribute("tipoPontoControle");
        return DAOFactory.getInstance().getDAOColeta().findColetasPorEquipamentoTipoPonto(equipamento, tipoPontoControle);
    }
}

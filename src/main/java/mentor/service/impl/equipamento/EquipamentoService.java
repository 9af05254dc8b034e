/*
 * Exposes equipment operations as request handlers. Each public method reads its inputs from named
 * attributes of a CoreRequestContext and casts them. It then hands them to a new EquipamentoDAO,
 * or to UtilEquipamento for the combined save, and returns the result unchanged. Each method is
 * paired with a public String constant whose value is that method's own name. Database errors come
 * out as ExceptionDatabase, and only the combined save can also throw ExceptionService.
 */
package mentor.service.impl.equipamento;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.impl.EquipamentoDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class EquipamentoService extends Service {

    private static final TLogger logger = TLogger.get(EquipamentoService.class);

    public static final String FIND_BY_CODIGO = "findByCodigo";

    /**
     * The whole request goes to the DAO, which reads what it needs itself; unlike the other
     * lookups here, no attribute is taken out at this level.
     */
    public Equipamento findByCodigo(final CoreRequestContext request) throws ExceptionDatabase {
        return new EquipamentoDAO().findByCodigo(request);
    }

    public static final String FIND_BY_PLACA = "findByPlaca";

    public Equipamento findByPlaca(final CoreRequestContext request) throws ExceptionDatabase {
        // A value stored under 'placa' that is not a String fails this cast with
        // ClassCastException before the DAO is reached.
        String placa = (String) request.getAttribute("placa");
        return new EquipamentoDAO().findByPlaca(placa);
    }

    public static final String EQUIPAMENTO_TEM_PAI = "equipamentoTemPai";

    public Boolean equipamentoTemPai(final CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return new EquipamentoDAO().hasEquipamentoPai(equipamento);
    }

    public static final String FIND_PAI_EQUIPAMENTO = "findPaiEquipamento";

    public Equipamento findPaiEquipamento(final CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return new EquipamentoDAO().findPaiEquipamento(equipamento);
    }

    public static final String EQUIPAMENTO_TEM_COLETA = "equipamentoTemColeta";

    public Boolean equipamentoTemColeta(final CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return new EquipamentoDAO().equipamentoTemColeta(equipamento);
    }

    public static final String EQUIPAMENTO_TIPO_PONTO_TEM_COLETA = "equipamentoTipoPontoTemColeta";

    public Boolean equipamentoTipoPontoTemColeta(final CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        // Both the equipment and the control-point type come from the request, so the answer
        // concerns only that pair.
        TipoPontoControle tipoPontoControle = (TipoPontoControle) request.getAttribute("tipoPontoControle");
        return new EquipamentoDAO().equipamentoTipoPontoTemColeta(equipamento, tipoPontoControle);
    }

    public static final String EQUIPAMENTO_POSSUI_TROCA = "equipamentoPossuiTroca";

    public Boolean equipamentoPossuiTroca(final CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return new EquipamentoDAO().equipamentoPossuiTroca(equipamento);
    }

    public static final String SAVE_ATIVO = "saveAtivo";

    public Equipamento saveAtivo(final CoreRequestContext request) throws ExceptionDatabase {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        // The equipment is saved or updated alone and the result is cast back to Equipamento,
        // without the sub-component, Bem and coleta steps of the method below.
        return (Equipamento) new EquipamentoDAO().saveOrUpdate(equipamento);
    }

    public static final String SAVE_ATIVO_CREATING_TIPO_PONTO_CONTROLE_AND_COLETAS = "saveEquipamentoCreatingTipoPontoControleAndColetas";

    public Equipamento saveEquipamentoCreatingTipoPontoControleAndColetas(final CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        // bemBackup is the Bem the equipment was linked to before. UtilEquipamento unlinks and
        // saves it when it differs from the equipment's current Bem, and skips it when it is null.
        Bem bemBackup = (Bem) request.getAttribute("bemBackup");

        return UtilEquipamento.saveEquipamentoCreatingTipoPontoControleAndColetas(equipamento, bemBackup);
    }

}

/*
 * Static helpers for finding, checking and saving Equipamento records. The id and code lookups
 * fall back to FinderFrame.findOne when no key is given, and turn a null result into
 * EquipamentoNotFoundException. The remaining calls put their arguments into a new
 * CoreRequestContext and run a named operation on the equipment service, casting what it returns.
 * getMaskAtivo is a separate, pure string conversion.
 */
package mentor.utilities.equipamento;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementorlogger.TLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.equipamento.exceptions.EquipamentoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class EquipamentoUtilities {

    /**
     * Used only by findEquipamento; findEquipamentoByCodigo logs through java.util.logging
     * instead.
     */
    private static final TLogger logger = TLogger.get(EquipamentoUtilities.class);

    public static Equipamento findEquipamento(Long identificadorEquipamento) throws EquipamentoNotFoundException, ExceptionService {

        Equipamento equipamento = null;
        try {
            // With no id there is no key to read by, so the equipment comes from
            // FinderFrame.findOne over the equipment DAO.
            if (identificadorEquipamento == null) {
                equipamento = (Equipamento) FinderFrame.findOne(DAOFactory
                        .getInstance().getEquipamentoDAO());
            } else {
                equipamento = (Equipamento) Service.simpleFindByPrimaryKey(DAOFactory
                        .getInstance().getEquipamentoDAO(), identificadorEquipamento);
            }
            // A null from either branch becomes EquipamentoNotFoundException, which the catch
            // below does not intercept, so it reaches the caller unchanged.
            if (equipamento == null) {
                throw new EquipamentoNotFoundException("Equipamento inexistente!");
            }
            return equipamento;
        } catch (ExceptionService ex) {
            // The service failure is logged here, then replaced by a new ExceptionService that
            // carries only a fixed message.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o equipamento!");
        }

    }

    public static Equipamento findEquipamentoByCodigo(String codigo) throws EquipamentoNotFoundException {
        Equipamento equipamento = null;

        if (codigo == null) {
            equipamento = (Equipamento) FinderFrame.findOne(DAOFactory
                    .getInstance().getEquipamentoDAO());
        } else {
            try {
                // The code travels under the "codigo" attribute set by criarRequest, and
                // "findByCodigo" selects the service operation.
                equipamento = (Equipamento) ServiceFactory.getEquipamentoService().execute(criarRequest(codigo), "findByCodigo");
            } catch (ExceptionService ex) {
                // The failure is logged and swallowed, leaving equipamento null, so the caller
                // gets EquipamentoNotFoundException rather than ExceptionService.
                Logger.getLogger(EquipamentoUtilities.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        if (equipamento == null) {
            throw new EquipamentoNotFoundException("Equipamento inexistente!");
        }

        return equipamento;

    }

    public static Equipamento findEquipamentoByPlaca(String placa) throws ExceptionService {

        CoreRequestContext request = new CoreRequestContext();

        // Unlike the finders above, there is no null check and no not-found exception; the service
        // result is cast and returned as is.
        request.setAttribute("placa", placa);
        return (Equipamento) ServiceFactory.getEquipamentoService().execute(request, "findByPlaca");
    }

    private static CoreRequestContext criarRequest(String codigo) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("codigo", codigo);
        return request;
    }

    public static Boolean equipamentoTemPai(final Equipamento equipamento) throws ExceptionService {
        // From here on, each method puts its arguments under fixed attribute keys, and the
        // operation string picks the service method; a result of another type fails the cast with
        // ClassCastException.
        final CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("equipamento", equipamento);
        return (Boolean) ServiceFactory.getEquipamentoService().execute(request, "equipamentoTemPai");
    }

    public static Equipamento findEquipamentoPai(final Equipamento equipamento) throws ExceptionService {
        final CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("equipamento", equipamento);
        return (Equipamento) ServiceFactory.getEquipamentoService().execute(request, "findPaiEquipamento");
    }

    public static Boolean equipamentoTemColeta(final Equipamento equipamento) throws ExceptionService {
        final CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("equipamento", equipamento);
        return (Boolean) ServiceFactory.getEquipamentoService().execute(request, "equipamentoTemColeta");
    }

    public static Boolean equipamentoTemColeta(final Equipamento equipamento, final TipoPontoControle tipoPontoControle) throws ExceptionService {
        final CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("equipamento", equipamento);
        request.setAttribute("tipoPontoControle", tipoPontoControle);
        // This overload also sends the point type and calls a different operation from the
        // one-argument version.
        return (Boolean) ServiceFactory.getEquipamentoService().execute(request, "equipamentoTipoPontoTemColeta");
    }

    public static Boolean equipamentoPossuiTrocaSubComponente(final Equipamento equipamento) throws ExceptionService {
        final CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("equipamento", equipamento);
        return (Boolean) ServiceFactory.getEquipamentoService().execute(request, "equipamentoPossuiTroca");
    }

    public static Equipamento saveEquipamento(final Equipamento equipamento) throws ExceptionService {
        final CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("equipamento", equipamento);
        return (Equipamento) ServiceFactory.getEquipamentoService().execute(request, "saveAtivo");
    }

    public static Equipamento saveEquipamentoCreatingTipoPontoControleAndColetas(final Equipamento equipamento, final Bem bemBackup) throws ExceptionService {
        final CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("equipamento", equipamento);
        request.setAttribute("bemBackup", bemBackup);
        return (Equipamento) ServiceFactory.getEquipamentoService().execute(request, "saveEquipamentoCreatingTipoPontoControleAndColetas");
    }

    //Mascara do equipamento utilizado
    public static String getMaskAtivo(String mascaraCodigoAtivo) {
        // 'L' becomes "U", 'l' and 'n' become "*", 'N' becomes "#", other letters are dropped and
        // non-letters are copied, so "LL-NNn" gives "UU-##*"; a null argument throws
        // NullPointerException at length().
        String mask = "";
        for (int i = 0; i < mascaraCodigoAtivo.length(); i++) {

            if (Character.isLetter(mascaraCodigoAtivo.charAt(i))) {

                if (mascaraCodigoAtivo.charAt(i) == 'L') {

                    mask = mask + "U";

                } else if (mascaraCodigoAtivo.charAt(i) == 'l') {

                    mask = mask + "*";

                } else if (mascaraCodigoAtivo.charAt(i) == 'N') {

                    mask = mask + "#";

                } else if (mascaraCodigoAtivo.charAt(i) == 'n') {

                    mask = mask + "*";
                }

            } else {
                mask = mask + mascaraCodigoAtivo.charAt(i);
            }

        }
        return mask;
    }

}

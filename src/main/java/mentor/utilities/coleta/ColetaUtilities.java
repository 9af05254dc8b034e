/*
 * Static helpers around meter readings (Coleta) for equipment: fetching the previous reading and
 * copying it into a LogColeta, listing readings, saving meter rollovers, sub-component swaps and
 * maintenance plans, and validating a batch of readings against each one's previous reading.
 * Lookups go through two service styles: a Spring bean from Context, or a factory service run with
 * a CoreRequestContext whose named attributes and operation string select the query. No state is
 * shared between calls apart from the logger. Two helpers catch service errors themselves and show
 * an error dialog instead of throwing, so callers get an empty or partial result rather than an
 * exception.
 */
package mentor.utilities.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.LogColeta;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;
import com.touchcomp.basementor.model.vo.ViradaTrocaMedidor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ColetaUtilities {

    private static TLogger logger = TLogger.get(ColetaUtilities.class);

    public static HashMap createLogColetaLastColeta(Equipamento equipamento, TipoPontoControle tipoPontoControle) throws ExceptionService {

        /*
         * Busca a coleta anterior do equipamento para o tipo de ponto de controle
         * e monta o log correspondente junto com a propria coleta.
         */
        final ServiceColetaImpl service = Context.get(ServiceColetaImpl.class);
        // Returns null when the equipment has no earlier reading for this control point type,
        // which makes the whole method return null.
        Coleta coleta = service.findColetaAnterior(equipamento, tipoPontoControle);
        if (coleta != null) {
            HashMap map = new HashMap();
            LogColeta log = new LogColeta();
            // The asset is stored as "codigo-nome", so code 12 and name Pump give "12-Pump"; the
            // asset, reading number and control point type of the found reading must be non-null
            // here.
            log.setAtivo(coleta.getAtivo().getCodigo() + "-" + coleta.getAtivo().getNome());
            log.setColeta(coleta.getNumeroColeta().toString());
            // The previous reading number is optional, so the log field stays unset for a first
            // reading.
            if (coleta.getColetaAnterior() != null) {
                log.setColetaAnterior(coleta.getColetaAnterior().getNumeroColeta().toString());
            }
            // The registration date is the moment the log is built, while the reading date is
            // copied from the reading itself.
            log.setDataCadastro(new Date());
            log.setDataHoraColeta(coleta.getDataHoraColeta());
            log.setEmpresa(coleta.getEmpresa());
            log.setTipoPontoControle(coleta.getTipoPontoControle().getDescricao());
            log.setValorAcumulado(coleta.getValorAcumulado());
            log.setValorColeta(coleta.getValorColeta());
            // Callers read the result by the keys "logColeta" and "coleta".
            map.put("logColeta", log);
            map.put("coleta", coleta);
            return map;
        }
        return null;
    }

    public static List<Coleta> findColetas(Equipamento equipamento, TipoPontoControle tipoPontoControle) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("equipamento", equipamento);
        request.setAttribute("tipoPontoControle", tipoPontoControle);
        // The unchecked cast relies on the named operation returning a list of Coleta.
        return (List<Coleta>) CoreServiceFactory.getServiceColeta().execute(request, "findColetasPorEquipamentoTipoPonto");
    }

    public static ViradaTrocaMedidor saveViradaTrocaMedidor(ViradaTrocaMedidor viradaTrocaMedidor) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("viradaTrocaMedidor", viradaTrocaMedidor);
        return (ViradaTrocaMedidor)ServiceFactory.getServiceViradaTrocaMedidor().execute(request, "saveViradaTrocaMedidor");
    }

    public static TrocaSubComponenteAtivo saveTrocaSubComponenteAtivo(TrocaSubComponenteAtivo trocaSubComponenteAtivo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("trocaSubComponenteAtivo", trocaSubComponenteAtivo);
        return (TrocaSubComponenteAtivo)ServiceFactory.getServiceTrocaSubComponenteAtivo().execute(request, "saveTrocaSubComponenteAtivo");
    }

    /**
     * Returns true as soon as at least one linked control point type has its active flag equal to
     * 1; the collected list only feeds the emptiness check, and equipment with no linked types
     * returns false.
     */
    public static boolean validaTipoPontoControle(Equipamento equipamento) {
        List<TipoPontoControle> tipoPontoControle = new ArrayList<TipoPontoControle>();
        for (TipoPontoControleAtivo tipoPontoControleAtivo : equipamento.getTipoPontoControleAtivo()) {
            if (tipoPontoControleAtivo.getAtivo().shortValue() == (short) 1) {
                tipoPontoControle.add(tipoPontoControleAtivo.getTipoPontoControle());
            }
        }
        if(tipoPontoControle.isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean containsTipoPontoControle(List<TipoPontoControleAtivo> tiposPontoControleAtivo, TipoPontoControle tipoPontoControle) {
        for (TipoPontoControleAtivo tipoPontoControleAtivo : tiposPontoControleAtivo) {
            // Inactive matches are skipped and the scan goes on, so a later active entry for the
            // same type still gives true.
            if (tipoPontoControleAtivo.getTipoPontoControle().equals(tipoPontoControle)
                    && tipoPontoControleAtivo.getAtivo().shortValue() == (short) 1) {
                    return true;
            }
        }
        return false;
    }

    public static void saveListPlanoManutencaoAtivo(List<PlanoManutencaoAtivo> planos) {
       try {
            // Any service error is logged and shown in a dialog, and the method returns normally,
            // so the caller cannot tell whether the save succeeded.
            Service.simpleSaveCollection(DAOFactory.getInstance().getDAOPlanoManutencaoAtivo(), planos);
       } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao salvar os Planos de Manutenção");
       }
    }

    public static List<PlanoManutencaoAtivo> getPlanosVinculadosColeta(List<Coleta> coletas) {
        List<PlanoManutencaoAtivo> planos = new ArrayList<PlanoManutencaoAtivo>();
        // Each reading is queried separately and an error on one is reported and skipped, so the
        // result may be partial; plans are appended without removing duplicates, so two readings
        // of the same asset and type add the same plans twice.
        for (Coleta coleta : coletas) {
            try {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("ativo", coleta.getAtivo());
                request.setAttribute("tipoPontoControle", coleta.getTipoPontoControle());
                planos.addAll((Collection<PlanoManutencaoAtivo>) CoreServiceFactory.getServicePlanoManutencaoAtivo().execute(request, "findPlanoManutencaoAcumulativo"));
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Planos de Manutenção vinculado ao Ativo da Coleta!");
            }
        }
        return planos;
    }

    /**
     * Single-reading form of the list version above; a service error yields an empty list after
     * the dialog.
     */
    public static List<PlanoManutencaoAtivo> getPlanosVinculadosColeta(Coleta coleta) {
        List<PlanoManutencaoAtivo> planos = new ArrayList<PlanoManutencaoAtivo>();
            try {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("ativo", coleta.getAtivo());
                request.setAttribute("tipoPontoControle", coleta.getTipoPontoControle());
                planos.addAll((Collection<PlanoManutencaoAtivo>) CoreServiceFactory.getServicePlanoManutencaoAtivo().execute(request, "findPlanoManutencaoAcumulativo"));
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Planos de Manutenção vinculado ao Ativo da Coleta!");
            }
        return planos;
    }

    /**
     * Stops at the first reading that fails and never returns false; an empty list or readings
     * without a previous one return true.
     */
    public static Boolean validarDataHoraColetaAnterior(List<Coleta> coletas) throws ExceptionService{

        for (Coleta c : coletas) {

            // A previous time equal to or later than the current one is rejected: previous 08:00
            // with current 08:00, or previous 09:00 with current 08:00, both throw; both dates
            // must be non-null when a previous reading exists.
            if (c.getColetaAnterior() != null
                    && (c.getColetaAnterior().getDataHoraColeta().equals(c.getDataHoraColeta())
                    || (c.getColetaAnterior().getDataHoraColeta().after(c.getDataHoraColeta())))) {

                throw new ExceptionService("O data da coleta não pode ser igual ou anterior a da coleta anterior.");
            }
        }

        return true;


    }

    /**
     * Values are compared without truncation, so 10.2 after 10.9 is rejected, while 10.9 after
     * 10.2 is accepted.
     */
    public static Boolean validarValorColetaAnterior(List<Coleta> coletas) throws ExceptionService{

        for (Coleta c : coletas) {

            // Equal values are rejected too, so 100.0 followed by 100.0 throws; like the date
            // check, the first failure ends the loop.
            if (c.getColetaAnterior() != null
                    && (c.getColetaAnterior().getValorColeta().doubleValue() >= c.getValorColeta().doubleValue())) {

                throw new ExceptionService("O valor da coleta não pode ser igual ou menor a da coleta anterior.");
            }
        }

        return true;


    }
    
    public static Coleta findColetaPorPlacaPosterior(String placa, Date dataConsumo) throws ExceptionService{
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("placa", placa);
        request.setAttribute("dataConsumo", dataConsumo);
        // Uses ServiceFactory rather than CoreServiceFactory, and the result is cast directly to a
        // single Coleta.
        return (Coleta) ServiceFactory.getServiceColeta().execute(request, "findColetaPorPlacaPosterior");
    }

}

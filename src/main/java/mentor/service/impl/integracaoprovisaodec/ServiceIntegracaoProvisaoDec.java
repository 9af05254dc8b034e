/*
 * Carries provisions (ProvisaoDec) into accounting in steps that share the request key
 * "integracao". provisaoDecPorPeriodoAndEmpresa loads the provisions of a period and company and
 * requires the payroll integration for each provision's month. It then attaches a newly generated,
 * unsaved LoteContabil to each provision. salvarIntegracao numbers and saves those batches, then
 * saves the IntegracaoProvisaoDec that groups the provisions. apagarRegistros deletes the batches
 * and then the grouping record.
 */
package mentor.service.impl.integracaoprovisaodec;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.IntegracaoProvisaoDec;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementorlogger.TLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.provisoes.UtilCalculoProvisaoDecimoTerceiro;
import mentorcore.service.impl.rh.provisoes.UtilLancamentoProvisaoDec;
import mentorcore.tools.DateUtil;

public class ServiceIntegracaoProvisaoDec extends Service {

    private TLogger logger = TLogger.get(this.getClass());
    public static final String PROVISAO_DEC_POR_PERIODO_AND_EMPRESA = "provisaoDecPorPeriodoAndEmpresa";
    public static final String APAGAR_REGISTROS = "apagarRegistros";
    public static final String SALVAR_INTEGRACA0 = "salvarIntegracao";

    public List provisaoDecPorPeriodoAndEmpresa(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionPlanoContaEventoNotFound, SQLException {
        // contabiliza becomes false when any provision produces no batch; such provisions are left
        // out of the result instead of failing the call, and the user gets a single notice after
        // the loop however many were skipped.
        boolean contabiliza = true;
        List contabilizadas = new ArrayList();
        Date periodoInicial = (Date) request.getAttribute("periodoInicial");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
        List provisoes = new UtilCalculoProvisaoDecimoTerceiro().findProvisaoDecPorPeriodoAndEmpresa(periodoInicial, periodoFinal, empresa);
        for (Object o : provisoes) {
            ProvisaoDec vo = (ProvisaoDec) o;
            // A failed period check stops the whole call with an exception naming that provision's
            // period, and none of the provisions already processed are returned.
            if (validarPeriodo(vo)) {
                // empresaRh is used here, so the request must carry "empresaRh" whenever at least
                // one provision passes the check.
                LoteContabil lote = new UtilLancamentoProvisaoDec().gerarLancamentos(vo, empresaRh.getAjustarContaInssProvisao(), empresaRh.getPossuiDesoneracao());
                if (lote != null) {
                    // The provision is evicted before the unsaved batch is attached, which keeps
                    // that change out of the session; the batch is stored only later, in
                    // salvarIntegracao.
                    CoreDAOFactory.getInstance().getDAOProvisaoDecimoTerceiro().evict(vo);
                    vo.setLoteContabil(lote);
                    contabilizadas.add(vo);
                } else {
                    contabiliza = false;
                }
            } else {
                throw new ExceptionService("Existem Folhas de Pagamento não integradas no Periodo: " + DateUtil.dateToStr(vo.getPeriodo(), "dd/MM/yyyy"));
            }
        }
        if (!contabiliza) {
            DialogsHelper.showInfo("Algumas provisões não foram adicionadas pois não existem lançamentos para as mesmas.");
        }
        return contabilizadas;
    }

    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoProvisaoDec vo = (IntegracaoProvisaoDec) request.getAttribute("integracao");
        // Each provision's batch goes through deleteLoteInProvisao and is then deleted via the
        // LoteContabil DAO; the integration record is deleted only after every batch has been
        // removed.
        for (Object o : vo.getProvisaoDec()) {
            ProvisaoDec provisaoDec = (ProvisaoDec) o;
            new UtilCalculoProvisaoDecimoTerceiro().deleteLoteInProvisao(provisaoDec.getLoteContabil());
            DAOFactory.getInstance().getLoteContabilDAO().delete(provisaoDec.getLoteContabil());
        }
        DAOFactory.getInstance().getDAOIntegracaoProvisaoDec().delete(vo);
    }

    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoProvisaoDec vo = (IntegracaoProvisaoDec) request.getAttribute("integracao");
        // Batch numbers are consecutive from the next free number: if findNextNewNrLote returns
        // 120 and there are three provisions, their batches become 120, 121 and 122 in list order.
        long nr = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        for (Object o : vo.getProvisaoDec()) {
            ProvisaoDec provisaoDec = (ProvisaoDec) o;
            LoteContabil lote = provisaoDec.getLoteContabil();
            // The reference is cleared while the batch is saved and then set to the instance that
            // saveOrUpdate returns, so every provision points at its saved batch before the
            // integration itself is saved.
            provisaoDec.setLoteContabil(null);
            lote.setNumeroLote(nr);
            nr++;
            lote = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(lote);
            provisaoDec.setLoteContabil(lote);
        }
        vo = (IntegracaoProvisaoDec) DAOFactory.getInstance().getDAOIntegracaoProvisaoDec().saveOrUpdate(vo);
        return vo;
    }

    /**
     * Checks the first day of the provision's month, so a provision dated 15/03 checks integration
     * for 01/03; only a result of exactly 1 counts as integrated, and 0, 2 or any other value
     * fails.
     */
    private boolean validarPeriodo(ProvisaoDec vo) {
        Date periodoInicial = DateUtil.getDateFirstMonthDay(vo.getPeriodo());
        Integer ret = new UtilCalculoProvisaoDecimoTerceiro().verificarExistenciaIntegContFolha(periodoInicial);
        if (ret.equals(1)) {
            return true;
        }
        return false;
    }

}

/*
 * Turns vacation provisions into accounting batches, then saves or deletes those batches together
 * with the integration record that holds them. provisaoFeriasPorPeriodoAndEmpresa reads the period
 * and company from the request and loads the provisions. It checks, through validarPeriodo, that
 * the payroll of each provision's month is accounted, and attaches a freshly built, unsaved batch
 * to each provision. salvarIntegracao then numbers and saves those batches before saving the
 * integration. apagarRegistros deletes each provision's batch and then the integration.
 */
package mentor.service.impl.integracaoprovisaoferias;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.IntegracaoProvisaoFerias;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementorservice.service.impl.provisaoferias.ServiceProvisaoFeriasImpl;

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
import mentorcore.service.impl.rh.provisoes.UtilCalculoProvisaoFerias;
import mentorcore.service.impl.rh.provisoes.UtilLancamentoProvisaoFerias;
import mentorcore.tools.DateUtil;

public class ServiceIntegracaoProvisaoFerias extends Service {

    public static final String PROVISAO_FERIAS_POR_PERIODO_AND_EMPRESA = "provisaoFeriasPorPeriodoAndEmpresa";
    public static final String APAGAR_REGISTROS = "apagarRegistros";
    public static final String SALVAR_INTEGRACA0 = "salvarIntegracao";

    public List provisaoFeriasPorPeriodoAndEmpresa(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionPlanoContaEventoNotFound, SQLException {
        // Set to false when a provision yields no batch; such provisions are left out of the
        // result, and the user is told once after the loop.
        boolean contabiliza = true;
        List contabilizadas = new ArrayList();
        Date periodoInicial = (Date) request.getAttribute("periodoInicial");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");

        List provisoes = new UtilCalculoProvisaoFerias().findProvisaoFeriasPorPeriodoAndEmpresa(periodoInicial, periodoFinal, empresa);

        for (Object o : provisoes) {
            ProvisaoFerias vo = (ProvisaoFerias) o;

            // One provision whose month has no accounted payroll aborts the whole call, so batches
            // already built for earlier provisions are not returned.
            if (validarPeriodo(vo)) {
                LoteContabil lote = new UtilLancamentoProvisaoFerias().contabilizarProvisaoFerias(vo, empresaRh.getAjustarContaInssProvisao(), empresaRh.getPossuiDesoneracao());
                if (lote != null) {
                    // The provision is detached from the DAO session before its batch is set, so
                    // that session does not track the change; the batch is persisted later by
                    // salvarIntegracao.
                    CoreDAOFactory.getInstance().getDAOProvisaoFerias().evict(vo);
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
        IntegracaoProvisaoFerias vo = (IntegracaoProvisaoFerias) request.getAttribute("integracao");
        for (Object o : vo.getProvisaoFerias()) {
            ProvisaoFerias gr = (ProvisaoFerias) o;
            // Runs before the batch row itself is deleted; the integration is deleted only after
            // every provision's batch is gone.
            new UtilCalculoProvisaoFerias().deleteLoteInProvisao(gr.getLoteContabil());
            DAOFactory.getInstance().getLoteContabilDAO().delete(gr.getLoteContabil());
        }
        DAOFactory.getInstance().getDAOIntegracaoProvisaoFerias().delete(vo);
    }

    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoProvisaoFerias vo = (IntegracaoProvisaoFerias) request.getAttribute("integracao");

        // Batches get consecutive numbers from the next free one: with 120 free and three
        // provisions, they become 120, 121 and 122.
        long nr = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        for (Object o : vo.getProvisaoFerias()) {
            ProvisaoFerias b = (ProvisaoFerias) o;
            LoteContabil l = b.getLoteContabil();
            // The provision's reference is cleared while its batch is saved, then replaced by the
            // instance that saveOrUpdate returns.
            b.setLoteContabil(null);
            l.setNumeroLote(nr);
            nr++;
            l = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(l);
            b.setLoteContabil(l);
        }

        // Saved last, so every batch it reaches already has its number and is persisted.
        vo = (IntegracaoProvisaoFerias) DAOFactory.getInstance().getDAOIntegracaoProvisaoFerias().saveOrUpdate(vo);

        return vo;
    }

    private boolean validarPeriodo(ProvisaoFerias vo) {
        // The provision's date is moved to the first day of its month, e.g. the 15th becomes the
        // 1st, before the payroll check.
        Date periodoInicial = DateUtil.getDateFirstMonthDay(vo.getPeriodo());
        return getBean(ServiceProvisaoFeriasImpl.class).verificarFolhaPagamentoContabilizada(periodoInicial);
    }

}

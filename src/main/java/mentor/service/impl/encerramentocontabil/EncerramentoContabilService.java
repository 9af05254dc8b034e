/*
 * Serves accounting-closing requests: it finds the closing that applies to a company at a date,
 * lists a company group's closings within a date range, lists analytic result accounts and
 * reverses an old year-end closing. A reversal runs estornarEncerramentoContAntigo, then
 * apagarFechamentoContabil, then apagarFechamento. That last step calls the lancamento and
 * annual-balance services through execute, passing the year and the lock's result lot, and then
 * deletes the lock itself.
 */
package mentor.service.impl.encerramentocontabil;

import com.touchcomp.basementor.model.vo.BloqueioContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.planoconta.ServicePlanoContaImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.SaldoContaAnoService;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class EncerramentoContabilService extends Service {
    private static final TLogger logger = TLogger.get(EncerramentoContabilService.class);

    public static final String GET_ENCERRAMENTO_DATA_EMPRESA = "getEncerramentoDataEmpresa";
	public static final String ESTORNAR_ENC_CONTABIL_ANTIGO
			= "estornarEncerramentoContAntigo";
	public static final String FIND_ENCERRAMENTOS_POR_DATA_AND_GRUPO_EMPRESA ="findEncerramentosPorDataAndGrupoEmpresa";

    public Object getEncerramentoDataEmpresa(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // The attribute keys here are upper case, "EMPRESA" and "DATA_FINAL", unlike the
        // lower-case keys the other methods read.
        Empresa vo = (Empresa) request.getAttribute("EMPRESA");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        return DAOFactory.getInstance().getEncerramentoContabilDAO().getEncerramentoDataEmpresa(vo, dataFinal);
    }

    public boolean estornarEncerramentoContAntigo(
            CoreRequestContext r) throws ExceptionService {
		// ano is unboxed to long when passed on, so a missing "ano" attribute throws
		// NullPointerException. bloqueio must also be present, because its result lot is read
		// here.
		Long ano = (Long) r.getAttribute("ano");
		BloqueioContabil bloqueio = (BloqueioContabil) r.getAttribute("bloqueio");
		apagarFechamentoContabil(bloqueio, ano, bloqueio.getLoteResultado());
		// Returns false in every case that completes.
		return false;
    }

    public List findContasAnaliticaResultado() {
        // Fetches the plan-of-accounts service from Context on each call instead of holding it in
        // a field.
        ServicePlanoContaImpl servicePlanoConta
                = Context.get(ServicePlanoContaImpl.class);
        return servicePlanoConta.findContasAnaliticaResultado();
    }

    private void apagarFechamento(BloqueioContabil bloqueio, long ano, LoteContabil lote) throws ExceptionService {
		// A null bloqueio makes this method do nothing. Otherwise the closing entries and then the
		// annual closing balances for the year and lot are deleted through the same request, and
		// only after both is the bloqueio record removed.
		if (bloqueio != null) {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("ano", ano);
			request.setAttribute("lote", lote);
			ServiceFactory.getLancamentoService().execute(request, "deleteLancamentosFechamento");
			ServiceFactory.getSaldoContaAnoService().execute(request, SaldoContaAnoService.DELETA_SALDOS_ANUAIS_FECHAMENTO);
			simpleDelete(DAOFactory.getInstance().getBloqueioContabilDAO(), bloqueio);
		}
    }

	private void apagarFechamentoContabil(BloqueioContabil bloqueio, long ano, LoteContabil lote) throws ExceptionService {
        apagarFechamento(bloqueio, ano, lote);
    }

    public List<EncerramentoContabil> findEncerramentosPorDataAndGrupoEmpresa(CoreRequestContext r){
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) r.getAttribute("grupoEmpresa");
        return DAOFactory.getInstance().getEncerramentoContabilDAO().findEncerramentosPorDataAndGrupoEmpresa(dataInicial, dataFinal, grupoEmpresa);
    }
}

/*
 * Imports timekeeping spreadsheet rows into one payroll timekeeping assessment bounded by a start
 * date, an end date, a cost center id and a period opening id. getParametrosImportacao declares
 * those four parameters, and onSave first checks that all are present. getPontoFolha then reads
 * the rows through LeituraMapaApuracaoPonto into per-collaborator records, links each back to the
 * assessment, resolves the cost center and period, and the result is saved with saveOrUpdate. The
 * company stored comes from StaticObjects as the logged-in company, not from the empresa argument.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ApuracaoPontoFolhaPagamento;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ColaboradorApuracaoPontoFolha;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ResumoCompetenciaPontoColaborador;
import com.touchcomp.basementor.model.vo.ResumoDiarioApuracaoPontoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.apuracaoponto.leituraplanilha.LeituraMapaApuracaoPonto;
import mentorcore.tools.DateUtil;

public class PontoFolhaPagamento extends ImportacaoBIListener {

    private TLogger logger = TLogger.get(this.getClass());

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    /**
     * Every error is logged, shown in a dialog and rethrown, so the caller sees the failure and
     * does not go on as if the save succeeded.
     */
    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            // This must run first because getPontoFolha calls getValor() on each parameter without
            // a null check.
            validarParametros(parametros);
            ApuracaoPontoFolhaPagamento apuracao = getPontoFolha(objects, parametros, empresa);
            // One saveOrUpdate call is given the whole assessment with its collaborator list
            // attached.
            CoreDAOFactory.getInstance().getDAOApuracaoPontoFolhaPagamento().saveOrUpdate(apuracao);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            throw new ExceptionImportacaoBI(ex.getMessage());
        }
    }

    /**
     * Only checks that each key is present and stops at the first missing one, in this order; the
     * values themselves are checked later when parsed and looked up.
     */
    private void validarParametros(List<ParametroImportacao> parametros) throws ExceptionService {
        if (getParametroImportacao(parametros, "DATA_INICIAL") == null) {
            throw new ExceptionService("Primeiro, informe a Data Inicial");
        }
        if (getParametroImportacao(parametros, "DATA_FINAL") == null) {
            throw new ExceptionService("Primeiro, informe a data Final");
        }
        if (getParametroImportacao(parametros, "CENTRO_CUSTO") == null) {
            throw new ExceptionService("Primeiro, informe o Centro de Custo");
        }
        if (getParametroImportacao(parametros, "ABERTURA_PERIODO") == null) {
            throw new ExceptionService("Primeiro, informe a Abertura de Periodo");
        }
    }

    /**
     * Declares four required parameters; the dates default to today's date as text and the ids
     * default to "0". Those defaults pass validarParametros, because it only checks that each key
     * is present.
     */
    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        List l = new LinkedList();
        ParametroImportacao p = new ParametroImportacao();
        p.setDescricao("Data Inicial");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Date.class);
        p.setKey("DATA_INICIAL");
        p.setValor(DateUtil.dateToStr(new Date()));
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Data Final");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Date.class);
        p.setKey("DATA_FINAL");
        p.setValor(DateUtil.dateToStr(new Date()));
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Id Centro de Custo");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Long.class);
        p.setKey("CENTRO_CUSTO");
        // The id is kept as text; getCentroCusto parses it back with new Long, so non-numeric text
        // throws NumberFormatException, which onSave catches as Exception.
        p.setValor(String.valueOf(0L));
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Id Abertura Periodo");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Long.class);
        p.setKey("ABERTURA_PERIODO");
        p.setValor(String.valueOf(0L));
        l.add(p);
        return l;
    }

    private ApuracaoPontoFolhaPagamento getPontoFolha(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws Exception {
        ParametroImportacao dataInicial = getParametroImportacao(parametros, "DATA_INICIAL");
        ParametroImportacao dataFinal = getParametroImportacao(parametros, "DATA_FINAL");
        ParametroImportacao centroCusto = getParametroImportacao(parametros, "CENTRO_CUSTO");
        ParametroImportacao aberturaPeriodo = getParametroImportacao(parametros, "ABERTURA_PERIODO");

        // Converts the raw rows into one ColaboradorApuracaoPontoFolha per collaborator, each with
        // its daily summaries.
        List<ColaboradorApuracaoPontoFolha> apuracoesPonto = new LeituraMapaApuracaoPonto().getResumoDiarioPonto(objects, 0.0);

        ApuracaoPontoFolhaPagamento apuracao = new ApuracaoPontoFolhaPagamento();
        apuracao.setDataCadastro(new Date());
        // The date texts are parsed with DateUtil.strToDate, the counterpart of the dateToStr used
        // for the defaults.
        apuracao.setDataInicio(DateUtil.strToDate(dataInicial.getValor().toString()));
        apuracao.setDataFinal(DateUtil.strToDate(dataFinal.getValor().toString()));
        apuracao.setCentroCusto(getCentroCusto(centroCusto));
        apuracao.setAberturaPeriodo(getAberturaPeriodo(aberturaPeriodo));
        // The company comes from the logged-in session, so the empresa argument passed to onSave
        // is not used here.
        apuracao.setEmpresa(StaticObjects.getLogedEmpresa());
        apuracao.setTipoImportacao((short) 0);
        apuracao.setApuracaoPontoColaborador(apuracoesPonto);
        // Each collaborator record gets a back-reference to the assessment, so the children point
        // to their parent when it is saved.
        for (ColaboradorApuracaoPontoFolha ap : apuracao.getApuracaoPontoColaborador()) {
            ap.setApuracaoPonto(apuracao);
        }
        // Runs after the children are linked, since it walks
        // apuracao.getApuracaoPontoColaborador().
        getResumoPeriodoPonto(apuracao);
        return apuracao;
    }

    @Override
    public String toString() {
        return "Ponto Folha Pagamento";
    }

    /**
     * For each collaborator, prints the date of every daily summary and then replaces its
     * competence summary list with one built from listaHoras.
     */
    private void getResumoPeriodoPonto(ApuracaoPontoFolhaPagamento apuracao) throws ExceptionService {
        List<HashMap> found = new ArrayList<>();
        for (ColaboradorApuracaoPontoFolha apuracaoPonto : apuracao.getApuracaoPontoColaborador()) {
            List<HashMap> listaHoras = new ArrayList();
            for (ResumoDiarioApuracaoPontoColaborador resumoDiario : apuracaoPonto.getResumoDiario()) {
                System.out.println(resumoDiario.getDataResumo());
            }
            List<ResumoCompetenciaPontoColaborador> resumos = new ArrayList();
            // Each map supplies an EVENTO and a REFERENCIA, which become one competence summary's
            // event and quantity for the current collaborator.
            for (HashMap listaHora : listaHoras) {
                TipoCalculoEvento tp = (TipoCalculoEvento) listaHora.get("EVENTO");
                Double referencia = (Double) listaHora.get("REFERENCIA");
                ResumoCompetenciaPontoColaborador resumoComp = new ResumoCompetenciaPontoColaborador();
                resumoComp.setColaborador(apuracaoPonto.getColaborador());
                resumoComp.setTipoCalculoEvento(tp);
                resumoComp.setQuantidade(referencia);
                resumoComp.setColaboradorApuracaoPonto(apuracaoPonto);
                resumos.add(resumoComp);
            }
            apuracaoPonto.setResumoCompetencia(resumos);
        }
    }

    /**
     * A null parameter gives null. Otherwise the text is parsed as a Long and the cost center is
     * searched by "identificador"; for example "15" searches identifier 15. No match throws.
     */
    private CentroCusto getCentroCusto(ParametroImportacao centroCusto) throws ExceptionService {
        if (centroCusto != null) {
            Long idCentroCusto = new Long(centroCusto.getValor().toString());
            CentroCusto cc = (CentroCusto) CoreService.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(), "identificador", idCentroCusto, 0);
            if (cc == null) {
                throw new ExceptionService("Centro de Custo não encontrado. Verifica o Identificador");
            }
            return cc;
        }
        return null;
    }

    /**
     * Unlike the cost center, a null parameter and an identifier with no record both end in the
     * same exception, so this never returns null.
     */
    private AberturaPeriodo getAberturaPeriodo(ParametroImportacao aberturaPeriodo) throws ExceptionService {
        if (aberturaPeriodo != null) {
            Long idAbertura = new Long(aberturaPeriodo.getValor().toString());
            AberturaPeriodo abertura = (AberturaPeriodo) CoreService.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getAberturaPeriodoDAO(), "identificador", idAbertura, 0);
            if (abertura != null) {
                return abertura;
            }
        }
        throw new ExceptionService("Identificador da Abertura de Periodo Invalido.");
    }
    
}

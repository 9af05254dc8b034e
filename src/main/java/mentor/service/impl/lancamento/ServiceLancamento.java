/*
 * Service layer for accounting entries and batches. Most methods read attributes from the request
 * context and delegate to the LancamentoDAO. Several of them log an ExceptionDatabase and rethrow
 * it as ExceptionService. The public string constants hold the names of the methods they sit
 * beside. Two builders assemble batches in memory without saving them: one from a payroll movement
 * and one from a freight invoice, the latter through adicionarLancamento.
 */
package mentor.service.impl.lancamento;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.LancamentoDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesContTranspFatura;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.ArrayList;

public class ServiceLancamento extends Service {

    private final static TLogger logger = TLogger.get(ServiceLancamento.class);
    public static final String FIND_ULTIMO_LANCAMENTO = "findUltimoLancamento";
    public static final String FIND_LANCAMENTOS_POR_LOTE = "findLancamentosPorLote";
    public static final String FIND_LANCAMENTO_SALDO = "findLancamentoSaldo";
    public static final String APAGAR_LANCAMENTOS = "apagarLancamentos";
    public static final String DELETE_LANCAMENTOS_FECHAMENTO = "deleteLancamentosFechamento";
    public static final String GET_LOTE_CONTABIL_INTERVALO = "getLotecontabilIntervalo";
    public static final String FIND_BLOQUEIO_LANCAMENTO = "findBloqueioLancamento";

    public Object findByDate(CoreRequestContext request) throws ExceptionService {
        Date dInicio = (Date) request.getAttribute("dataInicio");
        Date dFim = (Date) request.getAttribute("dataFim");
        try {
            // The property name "data" is passed with both bounds, so the DAO filters entries on
            // that field between the two dates.
            return DAOFactory.getInstance().getLancamentoDAO().findByDate("data", dInicio, dFim);
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    public Object getLotecontabilIntervalo(CoreRequestContext request) throws ExceptionService {
        Long loteIn = (Long) request.getAttribute("loteIn");
        Long loteFim = (Long) request.getAttribute("loteFim");
        try {
            return DAOFactory.getInstance().getLancamentoDAO().getLotecontabilIntervalo(loteIn, loteFim);
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    public Object apagarLancamentos(CoreRequestContext request) throws ExceptionService {
        Date dInicio = (Date) request.getAttribute("dataInicio");
        Date dFim = (Date) request.getAttribute("dataFim");
        // No catch here: whatever the DAO throws reaches the caller unchanged.
        return DAOFactory.getInstance().getLancamentoDAO().apagarLancamentos(dInicio, dFim);
    }

    public int deleteLancamentosFechamento(CoreRequestContext request) throws ExceptionService {
        try {
            // Uses a new DAO instance rather than the factory's; on failure the user sees an error
            // dialog and the caller still gets the ExceptionService.
            return (new LancamentoDAO()).deleteLancamentosFechamento((LoteContabil) request.getAttribute("lote"));
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Não foi possível deletar os lançamentos.");
            throw new ExceptionService(ex.getMessage());
        }
    }

    public Object findLancamentoSaldo(CoreRequestContext request) throws ExceptionService {
        try {
            List result = null;
            // The whole request is handed to the DAO, which reads its own filters from it.
            result = (List) DAOFactory.getInstance().getLancamentoDAO().findLancamentos(request);
            initialize(DAOFactory.getInstance().getLancamentoDAO(), result, 3);
            return result;
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    public Object findLancamentosPorLote(CoreRequestContext request) throws ExceptionService {
        try {
            List result = null;
            LoteContabil lote = (LoteContabil) request.getAttribute("lote");
            GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
            // Without a batch, null is returned rather than an empty list; the company group may
            // be null and is passed on as is.
            boolean hasLote = lote != null;
            if (hasLote) {
                result = DAOFactory.getInstance().getLancamentoDAO().findLancamentosPorLote(lote, grupoEmpresa);
            }
            return result;
        } catch (ExceptionDatabase e) {
            logger.error(e.getMessage(), e);
            // Wraps the exception itself, keeping its cause, where findByDate keeps only the
            // message.
            throw new ExceptionService(e);
        }
    }

    public Object findUltimoLancamento(CoreRequestContext request) throws ExceptionService {
        try {
            return DAOFactory.getInstance().getLancamentoDAO().findUltimoLancamento();
        } catch (ExceptionDatabase e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionService(e);
        }
    }

    public boolean findBloqueioLancamento(CoreRequestContext request) {
        Date dataLote = (Date) request.getAttribute("dataLote");
        // The batch date comes straight from the request and the DAO answer is returned without
        // exception handling.
        return DAOFactory.getInstance().getLancamentoDAO().findBloqueioLancamento(dataLote);
    }

    public static String PESQUISAR_NOTA_TERCEIROS_LOTE_CONTABIL = "pesquisarNotaTerceirosLoteContabil";
    public NotaFiscalTerceiros pesquisarNotaTerceirosLoteContabil(CoreRequestContext r) {
        LoteContabil lote = (LoteContabil) r.getAttribute("lote");
        // Finds the third-party invoice linked to the batch given under "lote"; the three methods
        // below do the same for the other linked documents.
        return DAOFactory.getInstance().getLancamentoDAO().pesquisarNotaTerceirosLoteContabil(lote);
    }

    public static String PESQUISAR_NOTA_PROPRIA_LOTE_CONTABIL = "pesquisarNotaPropriaLoteContabil";
    public NotaFiscalPropria pesquisarNotaPropriaLoteContabil(CoreRequestContext r) {
        LoteContabil lote = (LoteContabil) r.getAttribute("lote");
        return DAOFactory.getInstance().getLancamentoDAO().pesquisarNotaPropriaLoteContabil(lote);
    }

    public static String PESQUISAR_MOVIMENTO_LOTE_CONTABIL = "pesquisarMovimentoLoteContabil";
    public IntegracaoMovBancarioMovimento pesquisarMovimentoLoteContabil(CoreRequestContext r) {
        LoteContabil lote = (LoteContabil) r.getAttribute("lote");
        return DAOFactory.getInstance().getLancamentoDAO().pesquisarMovimentoLoteContabil(lote);
    }

    public static String PESQUISAR_GRUPO_BAIXA_LOTE_CONTABIL = "pesquisarGrupoBaixaLoteContabil";
    public IntegracaoBaixaTituloGrupoBaixaFormas pesquisarGrupoBaixaLoteContabil(CoreRequestContext r) {
        LoteContabil lote = (LoteContabil) r.getAttribute("lote");
        return DAOFactory.getInstance().getLancamentoDAO().pesquisarGrupoBaixaLoteContabil(lote);
    }

    /**
     * The accounting batch of a payroll movement: one entry per event with a value, on the debit
     * and credit accounts of the payroll accounting setting of the collaborator's cost centre and
     * type, the payroll type and the event, dated on the last day of the period. When the cost
     * centre is integrated in the entries (integrarLancamentoCtb 1), each entry takes the result
     * centre of the accounting company.
     */
    public LoteContabil integrarMovimentoFolha(com.touchcomp.basementor.model.vo.MovimentoFolha mov, com.touchcomp.basementor.model.vo.EmpresaRh empresaRh,
            com.touchcomp.basementor.model.vo.EmpresaContabilidade empresaContabil, Short integrarLancamentoCtb)
            throws ExceptionService, mentorcore.exceptions.ExceptionPlanoContaEventoNotFound {
        // The period opening supplies both the batch and entry date (its final date) and the
        // calculation type used to find each event's setting.
        com.touchcomp.basementor.model.vo.AberturaPeriodo abertura = mov.getAberturaPeriodo();
        com.touchcomp.basementor.model.vo.Colaborador colaborador = mov.getColaborador();
        GrupoEmpresa grupo = empresaRh.getEmpresa().getEmpresaDados().getGrupoEmpresa();
        LoteContabil lote = new LoteContabil();
        lote.setDataCadastro(new Date());
        lote.setDataLote(abertura.getDataFinal());
        lote.setGrupoEmpresa(grupo);
        lote.setOrigem(com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil.LANCAMENTO.getValue());
        lote.setIndicador(0);
        lote.setLancamentos(new java.util.ArrayList<>());
        for (com.touchcomp.basementor.model.vo.ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
            // Null or non-positive values are skipped, so an event worth 0.0 or -50.0 produces no
            // entry.
            if (item.getValor() == null || item.getValor() <= 0) {
                continue;
            }
            com.touchcomp.basementor.model.vo.TipoCalculoEvento evento = item.getEventoColaborador().getTipoCalculoEvento();
            List params = DAOFactory.getInstance().getDAOParamContabilizacaoFolha().findParamFolha(colaborador.getCentroCusto(),
                    colaborador.getTipoColaborador(), abertura.getTipoCalculo(), evento);
            // No setting throws ExceptionPlanoContaEventoNotFound and more than one throws
            // ExceptionService; either aborts the whole batch, so nothing is returned.
            if (params.isEmpty()) {
                throw new mentorcore.exceptions.ExceptionPlanoContaEventoNotFound("Não existe parametrização contábil da folha para o evento "
                        + evento.getEvento().getDescricao() + " do colaborador " + colaborador.getPessoa().getNome()
                        + " (centro de custo " + colaborador.getCentroCusto().getNome() + ").");
            }
            if (params.size() > 1) {
                throw new ExceptionService("Existe mais de uma parametrização contábil da folha para o evento "
                        + evento.getEvento().getDescricao() + " do colaborador " + colaborador.getPessoa().getNome() + ".");
            }
            com.touchcomp.basementor.model.vo.ParametrizacaoContabilizacaoFolha p = (com.touchcomp.basementor.model.vo.ParametrizacaoContabilizacaoFolha) params.get(0);
            com.touchcomp.basementor.model.vo.Lancamento l = new com.touchcomp.basementor.model.vo.Lancamento();
            l.setLoteContabil(lote);
            l.setDataLancamento(lote.getDataLote());
            l.setGrupoEmpresa(grupo);
            l.setGerado((short) 1);
            l.setPlanoContaDeb(p.getPlanoContaDebito());
            l.setPlanoContaCred(p.getPlanoContaCredito());
            l.setValor(item.getValor());
            l.setHistoricoPadrao(p.getHistorico());
            // History is the collaborator's name, the period's month and year as MM/yyyy, and the
            // event description in upper case.
            l.setHistorico(colaborador.getPessoa().getNome() + " " + mentorcore.tools.DateUtil.dateToStr(abertura.getDataFinal(), "MM/yyyy")
                    + " " + evento.getEvento().getDescricao().toUpperCase());
            // A null flag counts as not integrating, and the entry keeps no result centre.
            if (integrarLancamentoCtb != null && integrarLancamentoCtb == 1) {
                l.setCentroResultadoContFin(empresaContabil.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
            }
            lote.getLancamentos().add(l);
        }
        // Returned unsaved; the caller must persist the batch and its entries.
        return lote;
    }

    /**
     * The accounting batch of a freight invoice, when the transport accounting options say to post
     * invoices: the client's account (that of its titles) debited by the invoice value against the
     * invoice account and by the increase against the increase account, and credited by the
     * discount against the discount account. The batch the invoice had is rebuilt; without those
     * options it stays as it was.
     */
    public LoteContabil integrarGeracaoFaturamento(FaturaCte fatura, OpcoesContTransp opcoes) throws ExceptionService {
        // Null options give null invoice options, so the method returns the invoice's current
        // batch, which may be null.
        OpcoesContTranspFatura opFatura = opcoes != null ? opcoes.getOpcoesContTranspFatura() : null;
        if (opFatura == null || opFatura.getContabilizarFatura() == null || opFatura.getContabilizarFatura() != 1) {
            return fatura.getLoteContabil();
        }
        PlanoConta contaCliente = null;
        Date data = new Date();
        // Only the first title with an account counts: its account becomes the client's, and its
        // issue date becomes the batch date, or today if it has none.
        for (Titulo t : fatura.getTitulos()) {
            if (t.getPlanoConta() != null) {
                contaCliente = t.getPlanoConta();
                data = t.getDataEmissao() != null ? t.getDataEmissao() : data;
                break;
            }
        }
        if (contaCliente == null) {
            throw new ExceptionService("Os títulos da fatura " + fatura.getIdentificador() + " não têm plano de contas para contabilizá-la.");
        }
        LoteContabil lote = fatura.getLoteContabil();
        // An existing batch is reused and keeps its identity; only an invoice without one gets a
        // new batch.
        if (lote == null) {
            lote = new LoteContabil();
            lote.setDataCadastro(new Date());
            lote.setIndicador(0);
            lote.setLancamentos(new ArrayList<>());
        }
        // Date and group are set before any entry is added, because adicionarLancamento copies
        // both from the batch.
        lote.setDataLote(data);
        lote.setGrupoEmpresa(opcoes.getGrupoEmpresa());
        // Old entries are unlinked from the batch before the list is emptied, so none still point
        // at it.
        for (Lancamento l : lote.getLancamentos()) {
            l.setLoteContabil(null);
        }
        lote.getLancamentos().clear();
        String historico = "Fatura " + fatura.getIdentificador();
        // For an invoice of 1000, an increase of 50 and a discount of 20, the client is debited
        // 1000 against the invoice account and 50 against the increase account, and credited 20
        // against the discount account, for a net 1030.
        adicionarLancamento(lote, contaCliente, opFatura.getPlanoContaFatura(), fatura.getVlrFatura(), historico);
        adicionarLancamento(lote, contaCliente, opFatura.getPlanoContaAcrescimo(), fatura.getVlrAcrescimo(), "Acréscimo " + historico);
        adicionarLancamento(lote, opFatura.getPlanoContaDesconto(), contaCliente, fatura.getVlrDesconto(), "Desconto " + historico);
        // Returned unsaved, like the payroll batch.
        return lote;
    }

    private static void adicionarLancamento(LoteContabil lote, PlanoConta debito, PlanoConta credito, Double valor, String historico) {
        // A null or non-positive value, or a missing account on either side, adds no entry, so an
        // invoice without a discount yields two entries.
        if (valor == null || valor <= 0 || debito == null || credito == null) {
            return;
        }
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setDataLancamento(lote.getDataLote());
        l.setGrupoEmpresa(lote.getGrupoEmpresa());
        l.setPlanoContaDeb(debito);
        l.setPlanoContaCred(credito);
        l.setValor(valor);
        l.setHistorico(historico);
        l.setGerado((short) 1);
        lote.getLancamentos().add(l);
    }
}

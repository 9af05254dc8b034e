package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CadastroPlanoSaude;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FechamentoPlanoSaude;
import com.touchcomp.basementor.model.vo.FechamentoPlanoSaudeColaborador;
import com.touchcomp.basementor.model.vo.FolhaCompPosterior;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioColaboradores;
import com.touchcomp.basementor.model.vo.ItemLancamentoRubrica;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.LancamentoExcelFolha;
import com.touchcomp.basementor.model.vo.LancamentoRubricaEmFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.touchvomodel.VOProcessResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Posts values and references of events into the payroll sheets (MovimentoFolha) of a period:
 * from spreadsheets, time clock, rubric entries, collective conventions and health plan closings.
 * An event posted to a sheet that lacks it gets an item of the collaborator's event of that
 * calculation type, created when the collaborator has none.
 */
public class ServiceLancamentoExcelFolha extends CoreService {

    public static final String VERIFICAR_LANCAMENTOS_EXCEL = "verificarLancamentosExcel";
    public static final String ATUALIZAR_FOLHA = "atualizarFolha";
    public static final String IMPORTAR_EVENTOS_FOLHA_PAGAMENTO = "importarEventosFolhaPagamento";
    public static final String IMPORTAR_DESLIGAMENTO = "importarDesligamento";
    public static final String IMPORT_RUBRICA_FOLHA_PAG = "importRubricaFolhaPag";
    public static final String IMPORT_PLANILHA_PONTO = "importPlanilhaPonto";
    public static final String IMPORTAR_EVENTOS_CONVENCAO_FOLHA = "importarEventosConvencaoFolha";
    public static final String FECHAMENTO_PLANO_SAUDE = "fechamentoPlanoSaude";
    public static final String IMPORTAR_BENEFICIO_FOLHA = "importarBeneficioFolha";
    public static final String VERIFICAR_DIAS_MES_ANTERIOR = "verificarDiasMesAnterior";

    /**
     * Spreadsheet postings already made for the same dates and event code.
     */
    public List<LancamentoExcelFolha> verificarLancamentosExcel(CoreRequestContext request) {
        return session().createQuery("from LancamentoExcelFolha l where l.dataInicial = :dataInicial"
                + " and l.dataFinal = :dataFinal and l.codigoEvento = :evento")
                .setParameter("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .setParameter("evento", (String) request.getAttribute("evento"))
                .list();
    }

    /**
     * Saves the recalculated sheets: each element of folhas is a map holding the sheet under "folha";
     * the collaborator events made for their new items are saved first.
     */
    public void atualizarFolha(CoreRequestContext request) {
        for (Object o : (List) request.getAttribute("folhas")) {
            MovimentoFolha mov = (MovimentoFolha) ((HashMap) o).get("folha");
            for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
                if (i.getEventoColaborador() != null && i.getEventoColaborador().getIdentificador() == null) {
                    session().save(i.getEventoColaborador());
                }
            }
            session().saveOrUpdate(mov);
        }
    }

    /**
     * Posts the time clock summary (eventos: maps of COLABORADOR, OCORRENCIA, the calculation type,
     * and REFERENCIA) as references into the sheets of the period opening (abertura); fails
     * listing the collaborators without a sheet there.
     */
    public void importarEventosFolhaPagamento(CoreRequestContext request) throws ExceptionService {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        StringBuilder semFolha = new StringBuilder();
        for (Object o : (List) request.getAttribute("eventos")) {
            HashMap h = (HashMap) o;
            Colaborador colaborador = (Colaborador) h.get("COLABORADOR");
            MovimentoFolha mov = findMovimento(abertura, colaborador);
            if (mov == null) {
                semFolha.append("\n").append(colaborador);
                continue;
            }
            lancar(mov, (TipoCalculoEvento) h.get("OCORRENCIA"), numero(h.get("REFERENCIA")), null);
            session().saveOrUpdate(mov);
        }
        if (semFolha.length() > 0) {
            throw new ExceptionService("Colaboradores sem folha na abertura de período informada:" + semFolha);
        }
    }

    /**
     * Saves the time clock items kept for the dismissal (pontos: maps holding the item under
     * "ITEM"), so the rescission reads their hour balances; the items must belong to the
     * collaborator of the rescission (desligamento) and fall before its dismissal date.
     */
    public void importarDesligamento(CoreRequestContext request) throws ExceptionService {
        Recisao recisao = (Recisao) request.getAttribute("desligamento");
        for (Object o : (List) request.getAttribute("pontos")) {
            ItemLeituraArquivoPonto item = (ItemLeituraArquivoPonto) ((HashMap) o).get("ITEM");
            if (item.getPontoColaborador() != null && recisao.getColaborador() != null
                    && !recisao.getColaborador().equals(item.getPontoColaborador().getColaborador())) {
                throw new ExceptionService("A marcação de " + item.getDataResumo() + " não é do colaborador do desligamento.");
            }
            if (recisao.getDataDemissao() != null && item.getDataResumo() != null
                    && !item.getDataResumo().before(recisao.getDataDemissao())) {
                throw new ExceptionService("A marcação de " + item.getDataResumo() + " não é anterior à data de demissão.");
            }
            session().saveOrUpdate(item);
        }
    }

    /**
     * Posts the rubric entry (vo) into the sheets of its period opening: each line's reference (or
     * value, when the entry is of values) on the entry's calculation type; with desfazerOperacao
     * the items of that type are removed instead.
     */
    public VOProcessResult importRubricaFolhaPag(CoreRequestContext request) {
        LancamentoRubricaEmFolha vo = (LancamentoRubricaEmFolha) request.getAttribute("vo");
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        boolean porValor = EnumConstEventoMedias.MEDIA_VALOR.getValue().equals(vo.getTipoEvento());
        boolean desfazer = vo.getDesfazerOperacao() != null && vo.getDesfazerOperacao() == 1;
        VOProcessResult result = new VOProcessResult();
        for (ItemLancamentoRubrica item : vo.getLancamentos()) {
            MovimentoFolha mov = findMovimento(abertura, item.getColaborador());
            if (mov == null) {
                result.addError("Colaborador " + item.getColaborador() + " sem folha no período.");
                continue;
            }
            if (desfazer) {
                mov.getItensMovimentoFolha().removeIf(i -> i.getEventoColaborador() != null
                        && vo.getTipoCalculoEvento().equals(i.getEventoColaborador().getTipoCalculoEvento()));
            } else if (porValor) {
                lancar(mov, vo.getTipoCalculoEvento(), null, item.getValorReferencia());
            } else {
                lancar(mov, vo.getTipoCalculoEvento(), item.getValorReferencia(), null);
            }
            session().saveOrUpdate(mov);
        }
        return result;
    }

    /**
     * Posts the time clock spreadsheet (maps: NR_REGISTRO of the collaborator, CODIGO_EVENTO, TIPO
     * reference or value, VALOR_REFERENCIA) into the sheets of the period opening.
     */
    public VOProcessResult importPlanilhaPonto(CoreRequestContext request) {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        VOProcessResult result = new VOProcessResult();
        for (Object o : (List) request.getAttribute("maps")) {
            HashMap h = (HashMap) o;
            Object registro = h.get("NR_REGISTRO");
            MovimentoFolha mov = (MovimentoFolha) session().createQuery("from MovimentoFolha m where m.aberturaPeriodo = :abertura"
                    + " and m.colaborador.numeroRegistro = :registro")
                    .setParameter("abertura", abertura)
                    .setParameter("registro", registro != null ? registro.toString() : null)
                    .setMaxResults(1)
                    .uniqueResult();
            if (mov == null) {
                result.addError("Colaborador de registro " + registro + " sem folha no período.");
                continue;
            }
            TipoCalculoEvento tipo = (TipoCalculoEvento) session().createQuery("from TipoCalculoEvento t where t.evento.codigo = :codigo")
                    .setParameter("codigo", h.get("CODIGO_EVENTO"))
                    .setMaxResults(1)
                    .uniqueResult();
            if (tipo == null) {
                result.addError("Evento " + h.get("CODIGO_EVENTO") + " não encontrado.");
                continue;
            }
            Double quantidade = numero(h.get("VALOR_REFERENCIA"));
            if (EnumConstEventoMedias.MEDIA_VALOR.getValue().equals(h.get("TIPO"))) {
                lancar(mov, tipo, null, quantidade);
            } else {
                lancar(mov, tipo, quantidade, null);
            }
            session().saveOrUpdate(mov);
        }
        return result;
    }

    /**
     * Posts the additional value of each collaborator of the convention's salary complement (vo)
     * on the complement's additional value event, in the sheets of the given openings (aberturas).
     */
    public VOProcessResult importarEventosConvencaoFolha(CoreRequestContext request) {
        CadastroConvencaoColetiva vo = (CadastroConvencaoColetiva) request.getAttribute("vo");
        List<AberturaPeriodo> aberturas = (List<AberturaPeriodo>) request.getAttribute("aberturas");
        CalculoComplementoSalario complemento = vo.getComplementoSalario();
        VOProcessResult result = new VOProcessResult();
        if (complemento.getTpValorAdicional() == null) {
            result.addError("O complemento de salário não tem evento de valor adicional.");
            return result;
        }
        for (ItemComplementoSalarioColaboradores item : complemento.getItensColaboradores()) {
            if (item.getValorAdicional() == null || item.getValorAdicional() == 0) {
                continue;
            }
            MovimentoFolha mov = findMovimento(aberturas, item.getColaborador());
            if (mov == null) {
                result.addError("Colaborador " + item.getColaborador() + " sem folha no período.");
                continue;
            }
            lancar(mov, complemento.getTpValorAdicional(), null, item.getValorAdicional());
            session().saveOrUpdate(mov);
        }
        return result;
    }

    /**
     * Posts the health plan closing (vo): each line (collaborator by name in its company) gets its
     * monthly fee plus use on the holder fee event of the company's health plan, in the sheets of
     * the openings (aberturas). Returns ERROS (the problems) and COLABORADORES_SEM_FOLHA.
     */
    public HashMap fechamentoPlanoSaude(CoreRequestContext request) {
        FechamentoPlanoSaude vo = (FechamentoPlanoSaude) request.getAttribute("vo");
        List<AberturaPeriodo> aberturas = (List<AberturaPeriodo>) request.getAttribute("aberturas");
        VOProcessResult erros = new VOProcessResult();
        List<Colaborador> semFolha = new ArrayList<>();
        for (FechamentoPlanoSaudeColaborador linha : vo.getFechamentoColaboradores()) {
            Colaborador colaborador = (Colaborador) session().createQuery("from Colaborador c where c.pessoa.nome = :nome"
                    + " and c.empresa = :empresa")
                    .setParameter("nome", linha.getNome())
                    .setParameter("empresa", linha.getEmpresa() != null ? linha.getEmpresa() : vo.getEmpresa())
                    .setMaxResults(1)
                    .uniqueResult();
            if (colaborador == null) {
                erros.addError("Colaborador " + linha.getNome() + " não encontrado.");
                continue;
            }
            CadastroPlanoSaude plano = (CadastroPlanoSaude) session().createQuery("from CadastroPlanoSaude p where p.empresa = :empresa"
                    + " order by p.identificador")
                    .setParameter("empresa", colaborador.getEmpresa())
                    .setMaxResults(1)
                    .uniqueResult();
            if (plano == null || plano.getEventoMensalidadeTitular() == null) {
                erros.addError("Plano de saúde sem evento de mensalidade para " + linha.getNome() + ".");
                continue;
            }
            MovimentoFolha mov = findMovimento(aberturas, colaborador);
            if (mov == null) {
                erros.addError("Colaborador " + linha.getNome() + " sem folha no período.");
                semFolha.add(colaborador);
                continue;
            }
            double valor = (linha.getValorMensalidade() != null ? linha.getValorMensalidade() : 0.0)
                    + (linha.getValorUtilizacao() != null ? linha.getValorUtilizacao() : 0.0);
            lancar(mov, plano.getEventoMensalidadeTitular(), null, valor);
            session().saveOrUpdate(mov);
        }
        HashMap ret = new HashMap();
        ret.put("ERROS", erros);
        ret.put("COLABORADORES_SEM_FOLHA", semFolha);
        return ret;
    }

    /**
     * Days of right of the collaborator (COLABORADOR) in the last later-payment sheet before the
     * period (PERIODO); 0 when there is none.
     */
    public Double verificarDiasMesAnterior(CoreRequestContext request) {
        FolhaCompPosterior f = (FolhaCompPosterior) session().createQuery("from FolhaCompPosterior f where f.colaborador = :colaborador"
                + " and f.apuracao.periodo < :periodo order by f.apuracao.periodo desc")
                .setParameter("colaborador", request.getAttribute("COLABORADOR"))
                .setParameter("periodo", (Date) request.getAttribute("PERIODO"))
                .setMaxResults(1)
                .uniqueResult();
        return f != null && f.getDiasDireito() != null ? f.getDiasDireito() : 0.0;
    }

    /**
     * Carries the days of the later-payment sheets into the payroll sheets (dados: maps of
     * FOLHA_POSTERIOR and MOVIMENTO): the absences and the vacation and leave days counted.
     */
    public void importarBeneficioFolha(CoreRequestContext request) {
        for (Object o : (List) request.getAttribute("dados")) {
            HashMap h = (HashMap) o;
            FolhaCompPosterior folha = (FolhaCompPosterior) h.get("FOLHA_POSTERIOR");
            MovimentoFolha mov = (MovimentoFolha) h.get("MOVIMENTO");
            mov.setDiasFaltosos(folha.getFaltas());
            mov.setDiasFerias(folha.getDiasFerias());
            mov.setDiasAfastamentos(folha.getDiasAfastados());
            session().saveOrUpdate(mov);
        }
    }

    private MovimentoFolha findMovimento(AberturaPeriodo abertura, Colaborador colaborador) {
        return (MovimentoFolha) session().createQuery("from MovimentoFolha m where m.aberturaPeriodo = :abertura"
                + " and m.colaborador = :colaborador")
                .setParameter("abertura", abertura)
                .setParameter("colaborador", colaborador)
                .setMaxResults(1)
                .uniqueResult();
    }

    private MovimentoFolha findMovimento(List<AberturaPeriodo> aberturas, Colaborador colaborador) {
        if (aberturas != null) {
            for (AberturaPeriodo a : aberturas) {
                MovimentoFolha mov = findMovimento(a, colaborador);
                if (mov != null) {
                    return mov;
                }
            }
        }
        return null;
    }

    private void lancar(MovimentoFolha mov, TipoCalculoEvento tipo, Double referencia, Double valor) {
        ItemMovimentoFolha item = null;
        for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
            if (i.getEventoColaborador() != null && tipo.equals(i.getEventoColaborador().getTipoCalculoEvento())) {
                item = i;
            }
        }
        if (item == null) {
            item = new ItemMovimentoFolha();
            item.setMovimentoFolha(mov);
            item.setEventoColaborador(eventoColaborador(mov.getColaborador(), tipo));
            mov.getItensMovimentoFolha().add(item);
        }
        if (referencia != null) {
            item.setReferencia(referencia);
            item.setInformarReferencia((short) 1);
        }
        if (valor != null) {
            item.setValor(valor);
            item.setInformarValor((short) 1);
        }
    }

    private EventoColaborador eventoColaborador(Colaborador colaborador, TipoCalculoEvento tipo) {
        EventoColaborador e = (EventoColaborador) session().createQuery("from EventoColaborador e where e.colaborador = :colaborador"
                + " and e.tipoCalculoEvento = :tipo order by e.identificador desc")
                .setParameter("colaborador", colaborador)
                .setParameter("tipo", tipo)
                .setMaxResults(1)
                .uniqueResult();
        if (e == null) {
            e = new EventoColaborador();
            e.setColaborador(colaborador);
            e.setTipoCalculoEvento(tipo);
            e.setAtivo((short) 1);
            session().save(e);
        }
        return e;
    }

    private static Double numero(Object v) {
        return v != null ? ((Number) v).doubleValue() : null;
    }

    private static Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}

/*
 * Builds the rows of several payroll listings and fills each Jasper report through preencher,
 * which joins the listings path with the report name and passes the parameters and rows to
 * CoreReportService. The three DIRF reports share valoresDirf, which sums the event values mapped
 * to DIRF codes per collaborator, code and month. It reads both payroll and termination postings
 * and returns the collaborators ordered by name or CPF. The other reports query payroll movements,
 * time-clock integrations or routine items directly. Small helpers build the collaborator columns,
 * format months, hours and bank accounts, round to cents, and sort row maps by keys with nulls
 * first.
 */
package mentorcore.service.impl.rh.relatorios;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.DiaHoraTrabalho;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.IntegracaoPtEletronico;
import com.touchcomp.basementor.model.vo.ItemIntegPtEletronico;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.CoreReportService;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The listings of the payroll: DIRF (income statement and checks), 13th salary averages, net pay
 * by bank, time cards, periodic routines and periodic exams. Each fills its plain report under the
 * listings folder with rows built here.
 */
public class ServiceListagensRH extends CoreService {

    /**
     * These are the statement codes in print order. Each pairs by position with
     * DESCRICOES_INFORME, so both arrays must keep the same length and order.
     */
    private static final String[] SIGLAS_INFORME = {"RTRT", "RTPO", "RTPP", "RTDP", "RTPA", "RTIRF"};

    private static final String[] DESCRICOES_INFORME = {"Total dos rendimentos (inclusive férias)", "Contribuição previdenciária oficial",
        "Contribuição a previdência complementar", "Dedução de dependentes", "Pensão alimentícia", "Imposto sobre a renda retido na fonte"};

    /**
     * The income statement of the year "anoBase": for each collaborator (only "idColaborador"
     * when given; only those dismissed in the year when "mostrarRecisao" is 1) the yearly totals
     * of the DIRF codes of the statement, with the responsible "pessoaResponsavel" and the profit
     * sharing "valorParticipacaoLucro".
     */
    public JasperPrint imprimirInformativoRendimento(CoreRequestContext request) throws ExceptionService {
        // valoresDirf returns the collaborators already in the requested order, and each
        // collaborator's codes sorted.
        Map<Colaborador, Map<String, double[]>> valores = valoresDirf(request);
        List<HashMap> dados = new ArrayList<>();
        for (Map.Entry<Colaborador, Map<String, double[]>> e : valores.entrySet()) {
            // Every collaborator gets all six rows, even for codes with no value in the year.
            for (int i = 0; i < SIGLAS_INFORME.length; i++) {
                double[] meses = e.getValue().get(SIGLAS_INFORME[i]);
                HashMap h = linhaColaborador(e.getKey());
                h.put("SIGLA", SIGLAS_INFORME[i]);
                h.put("DESCRICAO", DESCRICOES_INFORME[i]);
                // Index 12 holds the yearly total; a code the collaborator lacks prints 0.0.
                h.put("VALOR", meses != null ? meses[12] : 0.0);
                dados.add(h);
            }
        }
        // The caller's parameter map is changed in place before it goes to the report.
        Map parametros = request.getAttribute("parametros");
        parametros.put("ANO_BASE", request.getAttribute("anoBase"));
        parametros.put("RESPONSAVEL", request.getAttribute("pessoaResponsavel"));
        parametros.put("DATA_EMISSAO", request.getAttribute("dataCadastro"));
        parametros.put("VALOR_PARTICIPACAO_LUCRO", request.getAttribute("valorParticipacaoLucro"));
        return preencher("LISTAGEM_INFORME_RENDIMENTO_DIRF.jasper", parametros, dados);
    }

    /**
     * The DIRF check of the year "anoBase": for each collaborator (filters as in the income
     * statement) and DIRF code, the value of each month and of the year.
     */
    public JasperPrint imprimirConferenciaFolhaDirf(CoreRequestContext request) throws ExceptionService {
        List<HashMap> dados = new ArrayList<>();
        for (Map.Entry<Colaborador, Map<String, double[]>> e : valoresDirf(request).entrySet()) {
            // Unlike the income statement, only the codes the collaborator actually has produce
            // rows, each with M01..M12 and TOTAL.
            for (Map.Entry<String, double[]> s : e.getValue().entrySet()) {
                HashMap h = linhaColaborador(e.getKey());
                h.put("SIGLA", s.getKey());
                meses(h, s.getValue());
                dados.add(h);
            }
        }
        Map parametros = request.getAttribute("parametros");
        parametros.put("ANO_BASE", request.getAttribute("anoBase"));
        return preencher("LISTAGEM_CONFERENCIA_FOLHA_DIRF.jasper", parametros, dados);
    }

    /**
     * The company's totals of each DIRF code in the year "anoBase", month by month.
     */
    public JasperPrint conferenciaDirfSigla(CoreRequestContext request) throws ExceptionService {
        // The TreeMap keeps the codes in alphabetical order for the report.
        Map<String, double[]> totais = new TreeMap<>();
        for (Map<String, double[]> porSigla : valoresDirf(request).values()) {
            for (Map.Entry<String, double[]> s : porSigla.entrySet()) {
                // All 13 slots (months and year) are added element by element, so the company
                // totals keep the same layout: two collaborators with 100 and 50 in March give 150
                // at index 2.
                double[] t = totais.computeIfAbsent(s.getKey(), k -> new double[13]);
                for (int i = 0; i < 13; i++) {
                    t[i] += s.getValue()[i];
                }
            }
        }
        List<HashMap> dados = new ArrayList<>();
        for (Map.Entry<String, double[]> s : totais.entrySet()) {
            HashMap h = new HashMap();
            h.put("SIGLA", s.getKey());
            meses(h, s.getValue());
            dados.add(h);
        }
        Map parametros = request.getAttribute("parametros");
        parametros.put("ANO_BASE", request.getAttribute("anoBase"));
        return preencher("LISTAGEM_CONFERENCIA_SIGLA_DIRF.jasper", parametros, dados);
    }

    /**
     * The averages of the 13th salary of the current year (the calculation "ano13"): for each
     * active collaborator of the company of "params" and each earning that makes up the average,
     * the sums of the year and the average over the months paid.
     */
    public JasperPrint imprimirRelatorioMediaDecSalario(CoreRequestContext request) throws ExceptionService {
        // "params" both supplies the logged company and later receives "ANO".
        Map params = request.getAttribute("params");
        Empresa empresa = (Empresa) params.get("EMPRESA_LOGADA");
        // The year is taken from the current date, not from a request attribute.
        Integer ano = DateUtil.yearFromDate(new Date());
        Session s = CoreBdUtil.getInstance().getSession();
        // The first pass counts, per collaborator of the company, the distinct payroll periods
        // opened in the year; that count is the divisor of the average.
        Query meses = s.createQuery("select mov.colaborador, count(distinct mov.aberturaPeriodo) from MovimentoFolha mov"
                + " where mov.empresa = :empresa and year(mov.aberturaPeriodo.dataInicio) = :ano group by mov.colaborador");
        meses.setEntity("empresa", empresa);
        meses.setInteger("ano", ano);
        Map<Colaborador, Long> mesesPagos = new HashMap<>();
        for (Object o : meses.list()) {
            Object[] r = (Object[]) o;
            mesesPagos.put((Colaborador) r[0], ((Number) r[1]).longValue());
        }
        // The second pass sums reference and value of the earnings flagged for the 13th average,
        // for active collaborators only, per collaborator and event description.
        Query q = s.createQuery("select mov.colaborador, t.evento.descricao, sum(item.referencia), sum(item.valor)"
                + " from ItemMovimentoFolha item inner join item.movimentoFolha mov inner join item.eventoColaborador.tipoCalculoEvento t"
                + " where mov.empresa = :empresa and mov.colaborador.ativo = :ativo and year(mov.aberturaPeriodo.dataInicio) = :ano"
                + " and t.evento.tipoEvento = :provento and t.media13Salario > 0"
                + " group by mov.colaborador, t.evento.descricao order by mov.colaborador.pessoa.nome, t.evento.descricao");
        q.setEntity("empresa", empresa);
        q.setShort("ativo", (short) 1);
        q.setInteger("ano", ano);
        q.setShort("provento", EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue());
        List<HashMap> dados = new ArrayList<>();
        for (Object o : q.list()) {
            Object[] r = (Object[]) o;
            Colaborador c = (Colaborador) r[0];
            // A collaborator without a counted period divides by 1. Example: 6000 over 4 months
            // gives MEDIA 1500.0.
            long nrMeses = Math.max(1, mesesPagos.getOrDefault(c, 1L));
            HashMap h = linhaColaborador(c);
            h.put("EVENTO", r[1]);
            h.put("REFERENCIA", numero(r[2]));
            h.put("VALOR", numero(r[3]));
            h.put("MESES", nrMeses);
            h.put("MEDIA", arredondar(numero(r[3]) / nrMeses));
            dados.add(h);
        }
        params.put("ANO", ano);
        return preencher("LISTAGEM_MEDIA_DEC_SALARIO.jasper", params, dados);
    }

    /**
     * The net pay of the payrolls of "tipoCalculo" of the company "idEmpresa" ending between
     * "periodoInicial" and "periodoFinal", by bank of the collaborator's active salary account:
     * banks "bancoInicial" to "bancoFinal" when "filtrarConta", cost centres "centroCustoInicial"
     * to "centroCustoFinal" when "filtrarCentroCusto", payment type "tipoPagamento" when not 0,
     * only the payrolls that generate financial titles when "gerarFinanceiro" is 1.
     */
    public JasperPrint gerarListagemValoresLiquidosPorBanco(CoreRequestContext request) throws ExceptionService {
        // Each optional filter is appended to the HQL here and bound further down under the
        // identical test; the two sets of conditions must stay in step.
        Boolean filtrarConta = request.getAttribute("filtrarConta");
        Boolean filtrarCentroCusto = request.getAttribute("filtrarCentroCusto");
        Short gerarFinanceiro = request.getAttribute("gerarFinanceiro");
        Long tipoPagamento = request.getAttribute("tipoPagamento");
        StringBuilder hql = new StringBuilder("from MovimentoFolha mov where mov.empresa.identificador = :idEmpresa"
                + " and mov.aberturaPeriodo.tipoCalculo = :tipoCalculo and mov.aberturaPeriodo.dataFinal between :inicio and :fim"
                + " and mov.vrSalarioLiquido > 0");
        // Boolean.TRUE.equals treats a null flag as false.
        if (Boolean.TRUE.equals(filtrarCentroCusto)) {
            hql.append(" and mov.colaborador.centroCusto.identificador between :ccInicial and :ccFinal");
        }
        if (gerarFinanceiro != null && gerarFinanceiro == 1) {
            hql.append(" and mov.gerarFinanceiro = :gerarFinanceiro");
        }
        // A payment type of null or 0 means all payment types.
        if (tipoPagamento != null && tipoPagamento > 0) {
            hql.append(" and mov.colaborador.tipoPagamentoFolha.identificador = :tipoPagamento");
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setLong("idEmpresa", (Long) request.getAttribute("idEmpresa"));
        q.setEntity("tipoCalculo", (TipoCalculo) request.getAttribute("tipoCalculo"));
        q.setDate("inicio", (Date) request.getAttribute("periodoInicial"));
        q.setDate("fim", (Date) request.getAttribute("periodoFinal"));
        if (Boolean.TRUE.equals(filtrarCentroCusto)) {
            q.setLong("ccInicial", (Long) request.getAttribute("centroCustoInicial"));
            q.setLong("ccFinal", (Long) request.getAttribute("centroCustoFinal"));
        }
        if (gerarFinanceiro != null && gerarFinanceiro == 1) {
            q.setShort("gerarFinanceiro", gerarFinanceiro);
        }
        if (tipoPagamento != null && tipoPagamento > 0) {
            q.setLong("tipoPagamento", tipoPagamento);
        }
        // Bank limits are compared with the bank's identificador; a value that is not a number,
        // null included, leaves that side of the range open.
        Long bancoInicial = identificador(request.getAttribute("bancoInicial"));
        Long bancoFinal = identificador(request.getAttribute("bancoFinal"));
        List<HashMap> dados = new ArrayList<>();
        for (Object o : q.list()) {
            MovimentoFolha mov = (MovimentoFolha) o;
            // The bank is taken from the person's first active salary account. Because that
            // account is found in Java, the bank filter runs in memory after the query.
            ContaSalarioColaborador conta = contaAtiva(mov.getColaborador());
            Long banco = conta != null && conta.getInstituicaoValor() != null ? conta.getInstituicaoValor().getIdentificador() : null;
            // With filtrarConta, a collaborator without an account or bank is dropped, and so is
            // one outside the range; e.g. limits 1 to 10 drop a bank with identificador 33.
            if (Boolean.TRUE.equals(filtrarConta) && (banco == null || (bancoInicial != null && banco < bancoInicial)
                    || (bancoFinal != null && banco > bancoFinal))) {
                continue;
            }
            HashMap h = linhaColaborador(mov.getColaborador());
            // A row without a bank is labelled "SEM CONTA"; account and agency join the number and
            // digit.
            h.put("BANCO", banco != null ? conta.getInstituicaoValor().getNrBanco() + " - " + conta.getInstituicaoValor().getNomeBanco() : "SEM CONTA");
            h.put("AGENCIA", conta != null ? junta(conta.getAgencia(), conta.getDvAgencia()) : null);
            h.put("CONTA", conta != null ? junta(conta.getContaCorrente(), conta.getDvContaCorrente()) : null);
            h.put("VALOR", mov.getVrSalarioLiquido());
            dados.add(h);
        }
        // Rows arrive in query order, so they are sorted here by bank label and then by name.
        ordenar(dados, "BANCO", "NOME");
        return preencher("LISTAGEM_VALORES_LIQUIDOS_BANCO.jasper", request.getAttribute("params"), dados);
    }

    /**
     * The time cards of the integration "integracaoPonto" of "params": the marks of each day of
     * each collaborator (only "idColaborador" when not -1); one report per collaborator when
     * "folhaPorColaborador" is 1, otherwise a single one.
     */
    public List<JasperPrint> gerarListagemControlePonto(CoreRequestContext request) throws ExceptionService {
        Map params = request.getAttribute("params");
        Short folhaPorColaborador = request.getAttribute("folhaPorColaborador");
        Long idColaborador = request.getAttribute("idColaborador");
        IntegracaoPtEletronico integracao = (IntegracaoPtEletronico) params.get("integracaoPonto");
        // The integration is reloaded by identifier, so its items and days are read through the
        // current session.
        integracao = CoreBdUtil.getInstance().getSession().get(IntegracaoPtEletronico.class, integracao.getIdentificador());
        params.put("DATA_INICIAL", integracao.getDataInicial());
        params.put("DATA_FINAL", integracao.getDataFinal());
        List<List<HashMap>> folhas = new ArrayList<>();
        List<HashMap> todos = new ArrayList<>();
        for (ItemIntegPtEletronico item : integracao.getItens()) {
            // An idColaborador that is null or negative, such as -1, keeps every collaborator.
            if (idColaborador != null && idColaborador >= 0 && !idColaborador.equals(item.getColaborador().getIdentificador())) {
                continue;
            }
            List<HashMap> dias = new ArrayList<>();
            for (DiaHoraTrabalho d : item.getDiaHorarios()) {
                HashMap h = linhaColaborador(item.getColaborador());
                h.put("DATA", d.getDataArquivo());
                h.put("DIA_SEMANA", d.getDiaSemana());
                h.put("HORA_INICIAL", hora(d.getHoraInicial()));
                h.put("HORA_FINAL", hora(d.getHoraFinal()));
                h.put("CREDITOS", d.getCreditos());
                h.put("FALTAS", d.getFaltas());
                dias.add(h);
            }
            // Each collaborator's days are sorted by date. The combined list keeps the
            // collaborators in item order with their days sorted within each.
            ordenar(dias, "DATA");
            folhas.add(dias);
            todos.addAll(dias);
        }
        List<JasperPrint> prints = new ArrayList<>();
        if (folhaPorColaborador != null && folhaPorColaborador == 1) {
            for (List<HashMap> dias : folhas) {
                // Each per-collaborator report gets its own copy of params, so the fills do not
                // share one map instance.
                prints.add(preencher("LISTAGEM_CONTROLE_PONTO.jasper", new HashMap(params), dias));
            }
        } else {
            // In single mode exactly one report is produced, even when there are no days.
            prints.add(preencher("LISTAGEM_CONTROLE_PONTO.jasper", params, todos));
        }
        return prints;
    }

    /**
     * The periodic routines of the people due ("filtro" 2) or carried out ("filtro" 1) between
     * "dataInicio" and "dataFinal"; of the routine "idRotina" when "filtarRotina" is 1 and of the
     * person "idPessoaColaborador" when "filtrarColaborador" is 1; by routine when "quebrarRotina"
     * is 1, then by name or due date as "ordenacao" names them.
     */
    public JasperPrint imprimirListagemRotinasPeriodicas(CoreRequestContext request) throws ExceptionService {
        Integer filtro = request.getAttribute("filtro");
        // The attribute key is read as "filtarRotina".
        Short filtrarRotina = request.getAttribute("filtarRotina");
        Short filtrarColaborador = request.getAttribute("filtrarColaborador");
        Short quebrarRotina = request.getAttribute("quebrarRotina");
        String ordenacao = request.getAttribute("ordenacao");
        // filtro 1 selects by the realization date; any other value, null included, selects by the
        // due date.
        String data = filtro != null && filtro == 1 ? "item.dataRelizacao" : "item.dataVencimento";
        StringBuilder hql = new StringBuilder("from ItemManutencaoRotinasPessoas item where " + data + " between :inicio and :fim");
        if (filtrarRotina != null && filtrarRotina == 1) {
            hql.append(" and item.rotina.identificador = :idRotina");
        }
        if (filtrarColaborador != null && filtrarColaborador == 1) {
            hql.append(" and item.pessoa.identificador = :idPessoa");
        }
        hql.append(" order by ");
        if (quebrarRotina != null && quebrarRotina == 1) {
            hql.append("item.rotina.descricao, ");
        }
        // The order ends with the person's name when "ordenacao" contains "nome", otherwise with
        // the due date, after the routine description when breaking by routine.
        hql.append(ordenacao != null && ordenacao.contains("nome") ? "item.pessoa.nome" : "item.dataVencimento");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setDate("inicio", (Date) request.getAttribute("dataInicio"));
        q.setDate("fim", (Date) request.getAttribute("dataFinal"));
        if (filtrarRotina != null && filtrarRotina == 1) {
            q.setLong("idRotina", (Long) request.getAttribute("idRotina"));
        }
        if (filtrarColaborador != null && filtrarColaborador == 1) {
            q.setLong("idPessoa", (Long) request.getAttribute("idPessoaColaborador"));
        }
        List<HashMap> dados = new ArrayList<>();
        for (Object o : q.list()) {
            ItemManutencaoRotinasPessoas item = (ItemManutencaoRotinasPessoas) o;
            HashMap h = new HashMap();
            h.put("ROTINA", item.getRotina() != null ? item.getRotina().getDescricao() : null);
            h.put("NOME", item.getPessoa() != null ? item.getPessoa().getNome() : null);
            h.put("FUNCAO", item.getFuncao() != null ? item.getFuncao().getDescricao() : null);
            h.put("DATA_VENCIMENTO", item.getDataVencimento());
            h.put("DATA_REALIZACAO", item.getDataRelizacao());
            h.put("OBSERVACAO", item.getObservacao());
            dados.add(h);
        }
        return preencher("LISTAGEM_ROTINAS_PERIODICAS.jasper", request.getAttribute("parametros"), dados);
    }

    /**
     * The periodic exam "exame" due in the month of "periodo" by the active collaborators, with
     * the date carried out, ordered by "ordenacao": 1 number, 2 name, 3 function, 4 cost centre,
     * 5 admission.
     */
    public JasperPrint impressaoControleExamePeriodico(CoreRequestContext request) throws ExceptionService {
        Date periodo = request.getAttribute("periodo");
        ExamePeriodo exame = request.getAttribute("exame");
        Integer ordenacao = request.getAttribute("ordenacao");
        String[] ordens = {"c.numeroRegistro", "c.pessoa.nome", "f.descricao", "cc.nome", "c.dataAdmissao"};
        // A null or out-of-range ordenacao falls back to index 1, the name; e.g. 3 picks
        // "f.descricao".
        String ordem = ordens[ordenacao != null && ordenacao >= 1 && ordenacao <= 5 ? ordenacao - 1 : 1];
        // Items and collaborators are joined through the person. The left joins keep collaborators
        // without a function or cost centre, which matters when ordering by f.descricao or
        // cc.nome.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select c, item from ItemManutencaoRotinasPessoas item, Colaborador c"
                + " left join c.funcao f left join c.centroCusto cc where c.pessoa = item.pessoa and c.ativo = :ativo and item.rotina = :exame"
                + " and item.dataVencimento between :inicio and :fim order by " + ordem);
        q.setShort("ativo", (short) 1);
        q.setEntity("exame", exame);
        // The range covers the whole month of periodo, from its first day to its last.
        q.setDate("inicio", DateUtil.getDateFirstMonthDay(periodo));
        q.setDate("fim", DateUtil.getDateLastMonthDay(periodo));
        List<HashMap> dados = new ArrayList<>();
        for (Object o : q.list()) {
            Object[] r = (Object[]) o;
            Colaborador c = (Colaborador) r[0];
            ItemManutencaoRotinasPessoas item = (ItemManutencaoRotinasPessoas) r[1];
            HashMap h = linhaColaborador(c);
            h.put("FUNCAO", c.getFuncao() != null ? c.getFuncao().getDescricao() : null);
            h.put("CENTRO_CUSTO", c.getCentroCusto() != null ? c.getCentroCusto().getNome() : null);
            h.put("DATA_ADMISSAO", c.getDataAdmissao());
            h.put("DATA_VENCIMENTO", item.getDataVencimento());
            h.put("DATA_REALIZACAO", item.getDataRelizacao());
            dados.add(h);
        }
        Map parametros = request.getAttribute("parametros");
        parametros.put("EXAME", exame.getDescricao());
        parametros.put("PERIODO", periodo);
        return preencher("LISTAGEM_CONTROLE_EXAME_PERIODICO.jasper", parametros, dados);
    }

    /**
     * The values of the DIRF codes (the codes of the events, from DeParaTipoEventoDirf) paid by the
     * company "empresa" in the year "anoBase" in payrolls and terminations: per collaborator and
     * code, the 12 months and the year at index 12.
     */
    private static Map<Colaborador, Map<String, double[]>> valoresDirf(CoreRequestContext request) {
        Empresa empresa = request.getAttribute("empresa");
        // anoBase may arrive as any Number and is narrowed to an int.
        Integer ano = ((Number) request.getAttribute("anoBase")).intValue();
        // The attribute "idColaborador" is read as a Colaborador entity; null means every
        // collaborator.
        Colaborador colaborador = request.getAttribute("idColaborador");
        Short mostrarRecisao = request.getAttribute("mostrarRecisao");
        String ordenacao = request.getAttribute("ordenacao");
        // The same filter text goes into both queries. The dismissal filter reuses the :ano
        // parameter that both queries already bind.
        String filtros = (colaborador != null ? " and c = :colaborador" : "")
                + (mostrarRecisao != null && mostrarRecisao == 1 ? " and year(c.dataDemissao) = :ano" : "");
        // The first query reads payroll postings by the payment date of the payroll period, the
        // second termination postings by the termination's payment date. DeParaTipoEventoDirf maps
        // each event to its DIRF code, so an event mapped to two codes counts under both.
        String[] consultas = {
            "select c.identificador, d.tipoEventoDirf.codigo, month(mov.aberturaPeriodo.dataPagamento), sum(item.valor)"
            + " from ItemMovimentoFolha item inner join item.movimentoFolha mov inner join mov.colaborador c, DeParaTipoEventoDirf d"
            + " where d.evento = item.eventoColaborador.tipoCalculoEvento.evento and mov.empresa = :empresa"
            + " and year(mov.aberturaPeriodo.dataPagamento) = :ano" + filtros
            + " group by c.identificador, d.tipoEventoDirf.codigo, month(mov.aberturaPeriodo.dataPagamento)",
            "select c.identificador, d.tipoEventoDirf.codigo, month(r.dataPagamento), sum(item.valor)"
            + " from ItemMovimentoRescisao item inner join item.recisao r inner join r.colaborador c, DeParaTipoEventoDirf d"
            + " where d.evento = item.eventoColaborador.tipoCalculoEvento.evento and r.empresa = :empresa"
            + " and year(r.dataPagamento) = :ano" + filtros
            + " group by c.identificador, d.tipoEventoDirf.codigo, month(r.dataPagamento)"};
        Map<Colaborador, Map<String, double[]>> valores = new HashMap<>();
        for (String hql : consultas) {
            Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
            q.setEntity("empresa", empresa);
            q.setInteger("ano", ano);
            if (colaborador != null) {
                q.setEntity("colaborador", colaborador);
            }
            for (Object o : q.list()) {
                Object[] r = (Object[]) o;
                // grouped by the collaborator's id (Firebird groups no whole entity): the collaborator read by it
                Colaborador c = CoreBdUtil.getInstance().getSession().get(Colaborador.class, (Long) r[0]);
                // The collaborator and code entries are created on first sight; the inner TreeMap
                // keeps the codes sorted.
                double[] meses = valores.computeIfAbsent(c, k -> new TreeMap<>())
                        .computeIfAbsent((String) r[1], k -> new double[13]);
                double v = numero(r[3]);
                // The month runs from 1 to 12, so it goes to index month - 1, and every value also
                // accumulates in slot 12. Example: 200 in June from payroll plus 50 from a
                // termination make slot 5 equal 250 and add 250 to slot 12.
                meses[((Number) r[2]).intValue() - 1] += v;
                meses[12] += v;
            }
        }
        List<Colaborador> ordem = new ArrayList<>(valores.keySet());
        // An ordenacao containing "cnpj" sorts by the CPF/CNPJ of the person's complement,
        // otherwise by name; texto turns null into "", so missing values sort first.
        boolean porCpf = ordenacao != null && ordenacao.contains("cnpj");
        Collections.sort(ordem, Comparator.comparing(c -> texto(porCpf ? (c.getPessoa().getComplemento() != null ? c.getPessoa().getComplemento().getCnpj() : null) : c.getPessoa().getNome())));
        // The LinkedHashMap keeps that sort order for callers that iterate the entries.
        Map<Colaborador, Map<String, double[]>> ordenado = new LinkedHashMap<>();
        for (Colaborador c : ordem) {
            ordenado.put(c, valores.get(c));
        }
        return ordenado;
    }

    /**
     * Package-visible so the other listing services fill their reports here as well; a null
     * parameter map is replaced by an empty one.
     */
    static JasperPrint preencher(String relatorio, Map parametros, List dados) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", CoreReportUtil.getPathListagens() + relatorio);
        r.setAttribute("parametros", parametros != null ? parametros : new HashMap());
        r.setAttribute("dados", dados);
        return new CoreReportService().execute(r, "getJasperPrintDataSource");
    }

    /**
     * These are the three columns shared by collaborator rows; CPF is null when the person has no
     * complement.
     */
    private static HashMap linhaColaborador(Colaborador c) {
        HashMap h = new HashMap();
        h.put("NUMERO_REGISTRO", c.getNumeroRegistro());
        h.put("NOME", c.getPessoa().getNome());
        h.put("CPF", c.getPessoa().getComplemento() != null ? c.getPessoa().getComplemento().getCnpj() : null);
        return h;
    }

    /**
     * Writes keys M01 to M12 and TOTAL, each rounded to cents.
     */
    private static void meses(HashMap h, double[] valores) {
        for (int i = 0; i < 12; i++) {
            h.put(String.format("M%02d", i + 1), arredondar(valores[i]));
        }
        h.put("TOTAL", arredondar(valores[12]));
    }

    /**
     * Returns the first account flagged active in the person's list, or null when there is no list
     * or no active account.
     */
    private static ContaSalarioColaborador contaAtiva(Colaborador c) {
        if (c.getPessoa().getContaSalarioColaborador() != null) {
            for (ContaSalarioColaborador conta : c.getPessoa().getContaSalarioColaborador()) {
                if (conta.getAtivo() != null && conta.getAtivo() == 1) {
                    return conta;
                }
            }
        }
        return null;
    }

    /**
     * Rows are compared key by key, and later keys only break ties; Collections.sort is stable, so
     * rows equal on every key keep their order.
     */
    private static void ordenar(List<HashMap> dados, String... chaves) {
        Collections.sort(dados, (a, b) -> {
            for (String k : chaves) {
                int c = compara(a.get(k), b.get(k));
                if (c != 0) {
                    return c;
                }
            }
            return 0;
        });
    }

    private static int compara(Object a, Object b) {
        if (a == null || b == null) {
            // Null sorts before any value; non-null values must be Comparable with each other.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    private static Long identificador(Object valor) {
        return valor instanceof Number ? ((Number) valor).longValue() : null;
    }

    /**
     * Hours as a decimal number (8.5) written as "08:30".
     */
    private static String hora(Double horas) {
        if (horas == null) {
            return null;
        }
        // Rounding to whole minutes happens first: 8.5 gives 510 and "08:30", and 7.999 gives 480
        // and "08:00".
        long minutos = Math.round(horas * 60);
        return String.format("%02d:%02d", minutos / 60, minutos % 60);
    }

    private static String junta(String numero, String digito) {
        // For example "1234" and "5" give "1234-5"; a null or empty digit adds nothing, and a null
        // number becomes "".
        return (numero != null ? numero : "") + (digito != null && !digito.isEmpty() ? "-" + digito : "");
    }

    private static String texto(String valor) {
        return valor != null ? valor : "";
    }

    private static double numero(Object valor) {
        // A null aggregate counts as zero.
        return valor != null ? ((Number) valor).doubleValue() : 0.0;
    }

    private static double arredondar(double valor) {
        // Rounds to cents through Math.round: 10.126 becomes 1012.6, then 1013, then 10.13.
        return Math.round(valor * 100.0) / 100.0;
    }
}

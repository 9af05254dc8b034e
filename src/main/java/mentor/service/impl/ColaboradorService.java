/*
 * Answers the personnel screens and reports with the records of a collaborator and with filtered
 * lists of collaborators, all read through the current Hibernate session with arguments taken from
 * request attributes. Most per-collaborator lists go through porColaborador, which differs only by
 * entity and ordering. The salary lookup is shared: getSalarioNrRegistro builds a new request and
 * hands it to findVrSalarioMaiorColaboradorSalarioNoPeriodo. Two methods,
 * findColaboradoresParaEtiquetaPonto and getValoresLiquidos, also build report rows as maps and
 * export them through RelatorioService. isSim is the one flag test used by the methods that take
 * 1/0 switches.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mentorcore.util.CoreReportUtil;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;
import org.hibernate.query.Query;

/**
 * Records of a collaborator (salaries, leaves, dependants, holidays, benefits, transfers, ...)
 * and the lists of collaborators the personnel reports take. Each method reads its arguments
 * from the request.
 */
public class ColaboradorService extends Service {

    /**
     * Builds the HQL from the entity name and the order clause, so ordem must use the alias e (as
     * in "e.dataExame desc") and entidade must be a mapped entity with a colaborador property; the
     * collaborator attribute is bound as given, with no check.
     */
    private static List porColaborador(String entidade, CoreRequestContext request, String ordem) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from " + entidade + " e where e.colaborador = :colaborador order by " + ordem)
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .list();
    }

    /**
     * Each of the finders below differs only in the entity and the order it passes to
     * porColaborador; most put the latest date first.
     */
    public List findCadastroExameColaborador(CoreRequestContext request) {
        return porColaborador("CadastroExameColaborador", request, "e.dataExame desc");
    }

    public List findCadastroTransporteByColaborador(CoreRequestContext request) {
        return porColaborador("LinhaTransporteColaborador", request, "e.dataCadastro desc");
    }

    public List findBeneficioAlimentacaoByColaborador(CoreRequestContext request) {
        return porColaborador("CadastroBeneficioRefeicaoCesta", request, "e.periodoBeneficio desc");
    }

    public List findColaboradorSalarioByColaborador(CoreRequestContext request) {
        return porColaborador("ColaboradorSalario", request, "e.periodo desc, e.dataCadastro desc");
    }

    /**
     * The salary history of the collaborator, oldest first.
     */
    public List getColaboradorSalario(CoreRequestContext request) {
        // Same rows as findColaboradorSalarioByColaborador but ascending, period then registration
        // date, so callers can walk the history from the first salary to the last.
        return porColaborador("ColaboradorSalario", request, "e.periodo, e.dataCadastro");
    }

    public List findColaboradorTransferenciaEmpresa(CoreRequestContext request) {
        return porColaborador("TransferenciaColaborador", request, "e.dataTransferencia desc");
    }

    public List findMmovimentacaoCentroCusto(CoreRequestContext request) {
        return porColaborador("MovimentoColaboradorCentroCusto", request, "e.dataInicio desc");
    }

    public List findBeneficiariosPorColaborador(CoreRequestContext request) {
        return porColaborador("BeneficiarioPensaoAlimenticia", request, "e.nome");
    }

    public List findAfastamentoByColaborador(CoreRequestContext request) {
        return porColaborador("AfastamentoColaborador", request, "e.dataAfastamento desc");
    }

    public List findDependentesByColaborador(CoreRequestContext request) {
        return porColaborador("DependenteColaborador", request, "e.nome");
    }

    /**
     * The active dependants of the collaborator.
     */
    public List findDependentesColaborador(CoreRequestContext request) {
        // Active is stored as the short value 1, and a dependant with a write-off date is left out
        // even when still marked active.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from DependenteColaborador d where d.colaborador = :colaborador and d.ativo = :ativo"
                        + " and d.dataBaixa is null order by d.nome")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("ativo", (short) 1)
                .list();
    }

    public List findDependentesByColaboradorPlanoSaude(CoreRequestContext request) {
        return porColaborador("DependentePlanoSaude", request, "e.nome");
    }

    public List findSalariosFamiliaByColaborador(CoreRequestContext request) {
        return porColaborador("FilhoSalFamiliaColab", request, "e.nomeFilho");
    }

    public List findDadosFeriasByColaborador(CoreRequestContext request) {
        return porColaborador("ColaboradorDadosFerias", request, "e.dataInicioPeriodo desc");
    }

    public List findRecisaoColaboradorByColaborador(CoreRequestContext request) {
        return porColaborador("Recisao", request, "e.dataDemissao desc");
    }

    public List findDescricaoAtividadesPorColaborador(CoreRequestContext request) {
        return porColaborador("DescricaoAtividadesColaboradores", request, "e.periodoInicial desc");
    }

    public List findTipoParentesco(CoreRequestContext request) {
        return porColaborador("TipoParentescoColaborador", request, "e.identificador");
    }

    public List findApuracaoHorasExtras(CoreRequestContext request) {
        return porColaborador("ColaboradorBancoHoras", request, "e.identificador desc");
    }

    /**
     * The stabilities of the collaborator in the company.
     */
    public List findEstabilidadesByColaborador(CoreRequestContext request) {
        // Unlike the porColaborador lists, this one is also narrowed to the company in attribute
        // "empresa", so the same collaborator in another company yields other rows.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from CadastroEstabilidadesColaboradores e where e.colaborador = :colaborador and e.empresa = :empresa"
                        + " order by e.dataInicio desc")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("empresa", request.getAttribute("empresa"))
                .list();
    }

    /**
     * The union contributions paid for the collaborator in the company.
     */
    public List findAtualizacaoSindicalColaborador(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from AtualizacaoContribuicaoSindical a where a.colaborador = :colaborador and a.empresa = :empresa"
                        + " order by a.dataPagamento desc")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("empresa", request.getAttribute("empresa"))
                .list();
    }

    /**
     * The holidays of the collaborator (through its acquisition periods), latest first.
     */
    public List findFeriasColaboradorByColaborador(CoreRequestContext request) {
        // Holidays hold no collaborator of their own; the filter goes through the acquisition
        // period (periodoAqFeriasColab) they belong to.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from FeriasColaborador f where f.periodoAqFeriasColab.colaborador = :colaborador"
                        + " order by f.dataGozoInicial desc")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .list();
    }

    /**
     * The holidays of the collaborator, oldest first.
     */
    public List getFeriasColaborador(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from FeriasColaborador f where f.periodoAqFeriasColab.colaborador = :colaborador"
                        + " order by f.dataGozoInicial")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .list();
    }

    /**
     * The salary in force at the period: that of the latest salary record up to it; 0 when none.
     */
    public Double findVrSalarioMaiorColaboradorSalarioNoPeriodo(CoreRequestContext request) {
        // Ties on the period are broken by registration date and then by id, so the last entered
        // record wins; setMaxResults(1) keeps uniqueResult from failing when several records
        // match.
        ColaboradorSalario s = (ColaboradorSalario) CoreBdUtil.getInstance().getSession()
                .createQuery("from ColaboradorSalario s where s.colaborador = :colaborador and s.periodo <= :periodo"
                        + " order by s.periodo desc, s.dataCadastro desc, s.identificador desc")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("periodo", request.getAttribute("periodo"))
                .setMaxResults(1)
                .uniqueResult();
        // Both no record and a record without a value give 0.0, so callers never get null; e.g.
        // records for January (1000) and March (1200) asked at February give 1000.
        return s == null || s.getValorSalario() == null ? 0.0 : s.getValorSalario();
    }

    /**
     * The salary in force at the period (PERIODO) of the collaborator of that id (ID_COLABORADOR),
     * as findVrSalarioMaiorColaboradorSalarioNoPeriodo gives it.
     */
    public Double getSalarioNrRegistro(CoreRequestContext request) {
        // load gives a reference to the collaborator by id without reading the row first;
        // ID_COLABORADOR must be a Long because of the cast.
        return findVrSalarioMaiorColaboradorSalarioNoPeriodo(CoreRequestContext.newInstance()
                .setAttribute("colaborador", CoreBdUtil.getInstance().getSession().load(Colaborador.class, (Long) request.getAttribute("ID_COLABORADOR")))
                .setAttribute("periodo", request.getAttribute("PERIODO")));
    }

    /**
     * The dependants of the collaborator (id) for income tax at the date: active, begun by then
     * and not written off before it.
     */
    public List getDependentesIR(CoreRequestContext request) {
        // The idColaborador attribute may be any Number. A write-off on the date itself excludes
        // the dependant: with dataBaixa 1 June, data 31 May counts him and data 1 June does not; a
        // null start date counts as begun.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from DependenteColaborador d where d.colaborador.identificador = :idColaborador and d.ativo = :ativo"
                        + " and (d.dataInicial is null or d.dataInicial <= :data) and (d.dataBaixa is null or d.dataBaixa > :data)"
                        + " order by d.nome")
                .setParameter("idColaborador", ((Number) request.getAttribute("idColaborador")).longValue())
                .setParameter("ativo", (short) 1)
                .setParameter("data", request.getAttribute("data"))
                .list();
    }

    /**
     * The children of the collaborator (id) for family allowance that are not written off.
     */
    public List getSalarioFamilia(CoreRequestContext request) {
        // Only the write-off date is checked here, not the birth date or an age, ordered oldest
        // child first.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from FilhoSalFamiliaColab f where f.colaborador.identificador = :idColaborador and f.dataBaixa is null"
                        + " order by f.dataNascimento")
                .setParameter("idColaborador", ((Number) request.getAttribute("idColaborador")).longValue())
                .list();
    }

    /**
     * The collaborators of the company admitted in the period.
     */
    public List findColaboradorPorDataAdmissao(CoreRequestContext request) {
        // between is inclusive at both ends, so collaborators admitted on the first or last day of
        // the period are listed.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Colaborador c where c.empresa = :empresa and c.dataAdmissao between :inicio and :fim"
                        + " order by c.dataAdmissao, c.pessoa.nome")
                .setParameter("empresa", (Empresa) request.getAttribute("empresa"))
                .setParameter("inicio", request.getAttribute("dataAdmissaoInicial"))
                .setParameter("fim", request.getAttribute("dataAdmissaoFinal"))
                .list();
    }

    /**
     * The collaborators of the company (ID_EMPRESA) whose registration number is in the range
     * NR_INICIAL to NR_FINAL.
     */
    public List findColaboradoresPorNrRegistro(CoreRequestContext request) throws ExceptionService {
        // The range is inclusive; NR_INICIAL and NR_FINAL must match the type of numeroRegistro as
        // Hibernate binds them as given.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Colaborador c where c.empresa.identificador = :idEmpresa"
                        + " and c.numeroRegistro between :inicial and :final order by c.numeroRegistro")
                .setParameter("idEmpresa", request.getAttribute("ID_EMPRESA"))
                .setParameter("inicial", request.getAttribute("NR_INICIAL"))
                .setParameter("final", request.getAttribute("NR_FINAL"))
                .list();
    }

    /**
     * The collaborators of the company (idEmpresa), by registration number range and admission
     * period, each filter when its flag is 1.
     */
    public List findColaboradoresPorNrRegistroRelatorios(CoreRequestContext request) {
        // Each flag turns on one clause; both off lists every collaborator of the company.
        boolean porRegistro = isSim(request.getAttribute("filtrarNumeroRegistro"));
        boolean porAdmissao = isSim(request.getAttribute("filtrarDataAdmissao"));
        // Clauses are appended in the same order as their parameters are bound below, and a
        // parameter is bound only when its clause exists, because Hibernate refuses a parameter
        // the query does not name.
        String hql = "from Colaborador c where c.empresa.identificador = :idEmpresa";
        if (porRegistro) {
            hql += " and c.numeroRegistro between :registroInicial and :registroFinal";
        }
        if (porAdmissao) {
            hql += " and c.dataAdmissao between :dataInicial and :dataFinal";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by c.numeroRegistro")
                .setParameter("idEmpresa", request.getAttribute("idEmpresa"));
        if (porRegistro) {
            q.setParameter("registroInicial", request.getAttribute("registroInicial"));
            q.setParameter("registroFinal", request.getAttribute("registroFinal"));
        }
        if (porAdmissao) {
            q.setParameter("dataInicial", (Date) request.getAttribute("dataAdmissaoInicial"));
            q.setParameter("dataFinal", (Date) request.getAttribute("dataAdmissaoFinal"));
        }
        return q.list();
    }

    /**
     * How many collaborators were on leave in the month a CAGED file of the date "periodoCaged"
     * declares (the month before it) and had no payroll in that month.
     */
    public Long afastadosSemFolhaCaged(CoreRequestContext request) {
        // Gives the first and last day of the month before periodoCaged, keeping the time of day
        // of that date.
        Calendar c = Calendar.getInstance();
        c.setTime((Date) request.getAttribute("periodoCaged"));
        // Moving to day 1 before going back a month keeps the start on the first: from 31 March,
        // going back first would land on 28 or 29 February, not 1 February.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        Date inicio = c.getTime();
        // getActualMaximum is taken after the month change, so a periodoCaged of 15 March gives 1
        // February to 28 February (29 in a leap year).
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date fim = c.getTime();
        // A leave counts when it overlaps the month (begun by its end, not returned before its
        // start, or open) and no payroll movement has an opening that starts inside the month;
        // distinct keeps a collaborator with two such leaves at one.
        return (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(distinct a.colaborador) from AfastamentoColaborador a"
                        + " where a.dataAfastamento <= :fim and (a.dataRetorno is null or a.dataRetorno >= :inicio)"
                        + " and not exists (select m from MovimentoFolha m where m.colaborador = a.colaborador"
                        + " and m.aberturaPeriodo.dataInicio between :inicio and :fim)")
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .uniqueResult();
    }

    /**
     * Prints the time-card labels of the collaborators of the company (idEmpresa) in the id range
     * and cost centre code range, admitted by dataFinal and not dismissed before dataInicial,
     * by name (ordenacao 0) or by registration number; the first labels of the sheet up to
     * "posicao" are left blank. The report goes out in the option "opcao".
     */
    public List findColaboradoresParaEtiquetaPonto(CoreRequestContext request) throws ExceptionService {
        // The range bounds are compared with the cost centre code read as a number, not with its
        // id; null bounds leave that side open.
        Long ccInicial = request.getAttribute("centroCustoInicial");
        Long ccFinal = request.getAttribute("centroCustoFinal");
        Integer ordenacao = request.getAttribute("ordenacao");
        Integer posicao = request.getAttribute("posicao");
        // coalesce makes a null colaboradorInicial or colaboradorFinal match every id; ordenacao 0
        // sorts by name and any other value, null included, by registration number.
        List<Colaborador> colaboradores = CoreBdUtil.getInstance().getSession()
                .createQuery("from Colaborador c where c.empresa.identificador = :idEmpresa"
                        + " and c.identificador between coalesce(:inicial, c.identificador) and coalesce(:final, c.identificador)"
                        + " and c.dataAdmissao <= :dataFinal and (c.dataDemissao is null or c.dataDemissao >= :dataInicial)"
                        + (ordenacao != null && ordenacao == 0 ? " order by c.pessoa.nome" : " order by c.numeroRegistro"))
                .setParameter("idEmpresa", request.getAttribute("idEmpresa"))
                .setParameter("inicial", request.getAttribute("colaboradorInicial"))
                .setParameter("final", request.getAttribute("colaboradorFinal"))
                .setParameter("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .list();
        List<HashMap> etiquetas = new ArrayList<>();
        // posicao 4 adds three empty maps (i = 1, 2, 3), so the first real label prints in the
        // fourth place of the sheet; null, 0 or 1 adds none.
        for (int i = 1; posicao != null && i < posicao; i++) {
            etiquetas.add(new HashMap());
        }
        List<Colaborador> impressos = new ArrayList<>();
        for (Colaborador c : colaboradores) {
            // Only a code of 1 to 18 digits is read as a number, e.g. "001002003" gives 1002003;
            // 18 digits always fit a Long, and a code with other signs gives null.
            String codigo = c.getCentroCusto() == null ? null : c.getCentroCusto().getCodigo();
            Long cc = codigo != null && codigo.matches("\\d{1,18}") ? Long.valueOf(codigo) : null;
            // With no bound every collaborator passes, even without a cost centre; with ccInicial
            // 100 only, a code of 99 or no numeric code is skipped and 150 is kept.
            if ((ccInicial != null || ccFinal != null) && (cc == null || (ccInicial != null && cc < ccInicial) || (ccFinal != null && cc > ccFinal))) {
                continue;
            }
            HashMap h = new HashMap();
            h.put("NUMERO_REGISTRO", c.getNumeroRegistro());
            h.put("NOME", c.getPessoa().getNome());
            h.put("FUNCAO", c.getFuncao() == null ? null : c.getFuncao().getDescricao());
            // The label shows the code as stored, not the number it was read as, followed by the
            // centre name.
            h.put("CENTRO_CUSTO", c.getCentroCusto() == null ? null : codigo + " - " + c.getCentroCusto().getNome());
            etiquetas.add(h);
            impressos.add(c);
        }
        HashMap params = new HashMap();
        params.put("DATA_INICIAL", request.getAttribute("dataInicial"));
        params.put("DATA_FINAL", request.getAttribute("dataFinal"));
        // The data source is the blanks followed by the labels, exported in the form that the
        // "opcao" attribute selects.
        RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_ETIQUETA_CARTAO_PONTO.jasper", params,
                (Integer) request.getAttribute("opcao"), etiquetas);
        // Only the collaborators that got a label are answered, without the blank places.
        return impressos;
    }

    /**
     * Prints (option op) the net pay of the payrolls of the kind of payroll (tipoDeFolha) of the
     * companies idEmpresaInicial..idEmpresaFinal and collaborators colaboradorInicial..
     * colaboradorFinal: of the openings from the month of PeriodoInicial1 to that of PeriodoFinal2
     * when filtrarData, of the cost centres ccInicial..ccFinal when filtrarCc, of the kind of
     * collaborator (100: any), payment type (0: any) and department (0: any) given, without the
     * dismissed when funcDemitidos is 1; in the order of ordenacao. Each line the collaborator, his
     * active preferred salary account and the net pay; answers the lines.
     */
    public List<HashMap> getValoresLiquidos(CoreRequestContext request) throws ExceptionService {
        // The inner join drops any movement without a collaborator; the company, payroll kind and
        // collaborator ranges are always applied and inclusive.
        StringBuilder hql = new StringBuilder("select mov from MovimentoFolha mov inner join mov.colaborador c"
                + " where mov.empresa.identificador between :empresaInicial and :empresaFinal"
                + " and mov.aberturaPeriodo.tipoCalculo.identificador = :tipoFolha and c.identificador between :colaboradorInicial and :colaboradorFinal");
        // Parameter values are collected beside the clauses they belong to, so a filter that is
        // off adds neither.
        Map<String, Object> par = new HashMap<>();
        par.put("empresaInicial", request.getAttribute("idEmpresaInicial"));
        par.put("empresaFinal", request.getAttribute("idEmpresaFinal"));
        // tipoDeFolha, ccInicial and the other codes go through Number so an Integer or a Long
        // attribute both bind as Long.
        par.put("tipoFolha", ((Number) request.getAttribute("tipoDeFolha")).longValue());
        par.put("colaboradorInicial", request.getAttribute("colaboradorInicial"));
        par.put("colaboradorFinal", request.getAttribute("colaboradorFinal"));
        if (isSim(request.getAttribute("filtrarData"))) {
            // An opening counts only when it lies wholly within the dates: starting on or after
            // PeriodoInicial1 and ending on or before PeriodoFinal2.
            hql.append(" and mov.aberturaPeriodo.dataInicio >= :inicio and mov.aberturaPeriodo.dataFinal <= :fim");
            par.put("inicio", request.getAttribute("PeriodoInicial1"));
            par.put("fim", request.getAttribute("PeriodoFinal2"));
        }
        if (isSim(request.getAttribute("filtrarCc"))) {
            hql.append(" and c.centroCusto.identificador between :ccInicial and :ccFinal");
            par.put("ccInicial", ((Number) request.getAttribute("ccInicial")).longValue());
            par.put("ccFinal", ((Number) request.getAttribute("ccFinal")).longValue());
        }
        // 100 stands for any kind of collaborator here, while 0 is the any value for payment type
        // and department below.
        if (((Number) request.getAttribute("tipoColaborador")).intValue() != 100) {
            hql.append(" and c.tipoColaborador.identificador = :tipoColaborador");
            par.put("tipoColaborador", ((Number) request.getAttribute("tipoColaborador")).longValue());
        }
        if (((Number) request.getAttribute("tipoPagamentoFolha")).longValue() != 0) {
            hql.append(" and c.tipoPagamentoFolha.identificador = :tipoPagamento");
            par.put("tipoPagamento", ((Number) request.getAttribute("tipoPagamentoFolha")).longValue());
        }
        if (((Number) request.getAttribute("departamento")).longValue() != 0) {
            hql.append(" and c.departamento.identificador = :departamento");
            par.put("departamento", ((Number) request.getAttribute("departamento")).longValue());
        }
        // Flag 1 keeps only collaborators without a dismissal date; any other value keeps the
        // dismissed too.
        if (isSim(request.getAttribute("funcDemitidos"))) {
            hql.append(" and c.dataDemissao is null");
        }
        // ordenacao is put into the query as written, so it must name properties through the
        // aliases mov and c.
        hql.append(" order by ").append(request.getAttribute("ordenacao").toString());
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        for (Map.Entry<String, Object> e : par.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        List<HashMap> linhas = new ArrayList<>();
        for (Object o : q.list()) {
            MovimentoFolha mov = (MovimentoFolha) o;
            Colaborador c = mov.getColaborador();
            // The account is chosen among the salary accounts of the person by UtilityArquivoCnab
            // as the active preferred one; null when there is none.
            ContaSalarioColaborador conta = UtilityArquivoCnab.getContaBancariaAtivaAndPreferencialByPessoa(c.getPessoa().getContaSalarioColaborador());
            HashMap h = new HashMap();
            h.put("NUMERO_REGISTRO", c.getNumeroRegistro());
            h.put("NOME", c.getPessoa().getNome());
            h.put("CPF", c.getPessoa().getComplemento() == null ? null : c.getPessoa().getComplemento().getCnpj());
            // A line without an account or without its institution shows "SEM CONTA"; agency and
            // account are null only when no account was found.
            h.put("BANCO", conta == null || conta.getInstituicaoValor() == null ? "SEM CONTA"
                    : conta.getInstituicaoValor().getNrBanco() + " - " + conta.getInstituicaoValor().getNomeBanco());
            h.put("AGENCIA", conta == null ? null : conta.getAgencia());
            h.put("CONTA", conta == null ? null : conta.getContaCorrente());
            h.put("VALOR", mov.getVrSalarioLiquido());
            linhas.add(h);
        }
        HashMap params = new HashMap();
        // The heading takes the name of the company idEmpresaInicial alone, followed by
        // descricaoFolha, even when the range covers several companies.
        Empresa empresa = CoreBdUtil.getInstance().getSession().get(Empresa.class, (Long) request.getAttribute("idEmpresaInicial"));
        params.put("NOME_EMPRESA", empresa.getPessoa().getNome() + " - " + request.getAttribute("descricaoFolha"));
        RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_VALORES_LIQUIDOS_BANCO.jasper", params,
                (Integer) request.getAttribute("op"), linhas);
        // The same rows sent to the report are answered, in the query order.
        return linhas;
    }

    /**
     * The family allowance the allocation to the service taker (aloc) declares for its workers, 0
     * when none is entered.
     */
    public Double getValorSalarioFamiliaTomador(CoreRequestContext request) {
        // The allocation is read directly, so attribute "aloc" must be set; only its allowance
        // value is used.
        AlocadorTomadorServico aloc = (AlocadorTomadorServico) request.getAttribute("aloc");
        return aloc.getValorSalarioFamilia() == null ? Double.valueOf(0.0D) : aloc.getValorSalarioFamilia();
    }

    /**
     * Only a Number whose int value is 1 counts as on; a Boolean true, the string "1", null or 0
     * all count as off.
     */
    private static boolean isSim(Object flag) {
        return flag instanceof Number && ((Number) flag).intValue() == 1;
    }
}

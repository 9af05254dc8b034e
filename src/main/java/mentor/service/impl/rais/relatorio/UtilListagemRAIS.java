/*
 * Builds three yearly RAIS checking reports for one company and hands each to the core report
 * service as a Jasper print built from a report path, a parameter map and a list of rows. The
 * conference listing runs an HQL query over payroll movements and turns each distinct collaborator
 * into a Bloco2. The RAIS writer classes then fill that Bloco2's pay, rescission and contribution
 * values in place, and each one is flattened to a map and the maps are sorted by name. The two
 * INSS listings skip Bloco2 and pass HQL rows straight to the report, either one row per payroll
 * or summed per collaborator. In all three, mostrarDemitidos equal to 0 picks the active-staff
 * query and any other value the dismissed-staff query, while idColaborador equal to 0 leaves the
 * list unnarrowed.
 */
package mentor.service.impl.rais.relatorio;

import com.touchcomp.basementor.model.vo.ArquivoRais;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.impl.rais.util.ArquivoRaisWritter;
import mentor.service.impl.rais.util.ArquivoRaisWritter2016;
import mentor.service.impl.rais.util.ArquivoRaisWritter2018;
import mentor.service.impl.rais.util.Bloco2;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilListagemRAIS {

    /**
     * Entry point for the conference listing. The rows come back already filled, are flattened by
     * getDados and sorted by ordenarLista, so the sort acts on map keys rather than on Bloco2
     * fields. vo must carry anoBase and an empresaRH with its empresa, and mostrarDemitidos must
     * not be null.
     */
    public Object imprimirListagemConferenciaRAIS(ArquivoRais vo, HashMap parametros, Long idColaborador, Short mostrarDemitidos) throws ExceptionService {
        List colaboradores = findMovimentacaoColaborades(vo, idColaborador, mostrarDemitidos);
        List impressao = getDados(colaboradores);
        impressao = ordenarLista(impressao);
        // The report file is resolved under the JVM working directory. With user.dir set to
        // /opt/app on a system using / as separator, the path is
        // /opt/app/reports/rh/rais/LISTAGEM_CONFERENCIA_RAIS.jasper, so starting the program from
        // another directory points to another place.
        String path = System.getProperty("user.dir");
        path = path + File.separator + "reports" + File.separator + "rh" + File.separator
                + "rais" + File.separator + "LISTAGEM_CONFERENCIA_RAIS.jasper";
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("path", path);
        request.setAttribute("parametros", parametros);
        request.setAttribute("dados", impressao);
        // The report service gets path, parametros and dados as request attributes and is invoked
        // by the operation name getJasperPrintDataSource; its result is returned unchanged as
        // Object.
        Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(request,
                "getJasperPrintDataSource");
        return jasperPrint;
    }

    /**
     * Chooses the query by mostrarDemitidos over the whole base year; both branches take the same
     * arguments and return a list of filled Bloco2 objects.
     */
    private List findMovimentacaoColaborades(ArquivoRais vo, Long idColaborador, Short mostrarDemitidos) throws ExceptionService {
        List colaboradores = null;
        Long anoBase = vo.getAnoBase();
        // The bounds are built as day/month/year strings, so anoBase 2019 gives 01/01/2019 and
        // 31/12/2019; a null anoBase throws on toString.
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        // Only the exact value 0 selects the active query; 1, 2 or any other value selects the
        // dismissed query, and a null mostrarDemitidos throws NullPointerException on this call.
        if (mostrarDemitidos.equals((short) 0)) {
            colaboradores = getColaboradores(dataInicial, dataFinal, vo.getEmpresaRH().getEmpresa(), anoBase, idColaborador);
        } else {
            colaboradores = getColaboradoresDemitidos(dataInicial, dataFinal, vo.getEmpresaRH().getEmpresa(), anoBase, idColaborador);
        }
        return colaboradores;
    }

    /**
     * Método que realiza a pesquisa das movimentações dos colaboradores em um determinado período
     *
     * @param dataInicial
     * @param dataFinal
     * @return List com os colaboradores que aparecem no período
     * @throws ExceptionService
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase, Long idColaborador) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // Each dotted path such as c.nacionalidade.codigo or c.funcao.cbo.codigo is an implicit
        // inner join in HQL, so a collaborator lacking any of those links is not returned, while
        // tipoDeficiencia and vinculoEmpregaticio are left joined and may come back null. Every
        // selected column belongs to the collaborator, so distinct collapses a collaborator's many
        // payroll movements into one row. The period filter keeps only payroll periods that start
        // on or after the first day and end on or before the last day of the year.
        String hql = " select distinct "
                + "c.identificador  as ID_COLABORADOR, "
                + "c.numeroPis                         as NUMERO_PIS, "
                + "c.pessoa.nome                       as NOME_COLABORADOR, "
                + "c.pessoa.complemento.dataNascimento as DATA_NASCIMENTO, "
                + "c.nacionalidade.codigo              as NACIONALIDADE, "
                + "c.anoChegada                        as ANO_CHEGADA, "
                + "c.grauInstrucao.codigo              as GRAU_INSTRUCAO, "
                + "c.pessoa.complemento.cnpj           as CPF, "
                + "c.carteiraProfissional              as NUMERO_CARTEIRA, "
                + "c.serieCarteiraProfissional         as SERIE_CARTEIRA, "
                + "c.dataAdmissao                      as DATA_ADMISSAO, "
                + "c.tipoAdmissaoRais.codigo           as TIPO_ADMISSAO, "
                + "c.tipoSalario.codigo                as TIPO_SALARIO, "
                + "c.jornadaSemanal                    as HORAS_SEMANAIS, "
                + "c.funcao.cbo.codigo                 as CBO, "
                + "v.codigo                            as VINCULO_EMPREGATICIO, "
                + "c.racaCor.codigo                    as RACA_COR, "
                + "t.codigo                            as TIPO_DEFICIENCIA, "
                + "c.alvaraJudicial                    as ALVARA_JUDICIAL, "
                + "c.sexo                              as SEXO "
                + " from MovimentoFolha m "
                + " inner join m.colaborador c "
                + " left  join c.tipoDeficiencia t "
                + " left join c.vinculoEmpregaticio v "
                + "where "
                + "     m.aberturaPeriodo.dataInicio >= :dataInicial and m.aberturaPeriodo.dataFinal  <= :dataFinal and m.empresa = :empresa "
                + " and (m.colaborador.tipoColaborador.identificador = :empregado "
                + "      or "
                + "      m.colaborador.tipoColaborador.identificador = :menorAprendiz ) "
                + " and  (:idColaborador = 0 or m.colaborador.identificador = :idColaborador)  ";

        // Every named parameter in the HQL must be bound before list runs, or Hibernate refuses to
        // execute the query.
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        // The collaborator type filter admits only the identifiers 0 and 3, bound here under the
        // names empregado and menorAprendiz.
        q.setLong("menorAprendiz", (long) 3);
        q.setLong("empregado", (long) 0);
        // Binding 0 makes the clause :idColaborador = 0 true for every row, so no single
        // collaborator is picked; any other id narrows the result to that one. setLong takes a
        // primitive, so a null idColaborador fails on unboxing.
        q.setLong("idColaborador", idColaborador);
        // With this transformer each result row is a map from the HQL aliases to values, which is
        // why the loop reads fields by alias such as ID_COLABORADOR.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        List toRet = new ArrayList();
        // Each query row yields exactly one Bloco2; an empty result gives an empty list, and the
        // report then receives no rows.
        for (Object o : ret) {
            HashMap h = (HashMap) o;

            Bloco2 b = new Bloco2();
            b.setIdColaborador((Long) h.get("ID_COLABORADOR"));
            if (b.getIdColaborador() == 73) {
                System.out.println("teste");
            }

            b.setNrPisPasep((String) h.get("NUMERO_PIS"));

            // The name is passed through ToolString.clearSpecialCharacXML before storage, so the
            // report shows the cleaned name and ordenarLista later sorts by it.
            b.setNome(ToolString.clearSpecialCharacXML((String) h.get("NOME_COLABORADOR")));

            b.setDataNascimento((Date) h.get("DATA_NASCIMENTO"));

            b.setNacionalidade((String) h.get("NACIONALIDADE"));

            b.setAnoChegada((Integer) h.get("ANO_CHEGADA"));

            b.setGrauInstrucao((String) h.get("GRAU_INSTRUCAO"));

            b.setCpf((String) h.get("CPF"));

            b.setNrCarteiraTrabalho((String) h.get("NUMERO_CARTEIRA"));

            b.setSerieCarteiraTrabalho((String) h.get("SERIE_CARTEIRA"));

            b.setDataAdmissao((Date) h.get("DATA_ADMISSAO"));

            b.setTipoAdmissao((String) h.get("TIPO_ADMISSAO"));

            b.setTipoSalarioContratual((String) h.get("TIPO_SALARIO"));

            b.setHorasSemanais((Integer) h.get("HORAS_SEMANAIS"));

            b.setCbo((String) h.get("CBO"));

            b.setVinculoEmpregaticio((String) h.get("VINCULO_EMPREGATICIO"));

            b.setRacaCor((String) h.get("RACA_COR"));

            // Only a non-null deficiency code is copied, since the left join yields null for
            // collaborators without one, leaving whatever Bloco2 holds by default.
            if (h.get("TIPO_DEFICIENCIA") != null) {
                b.setTipoDeficiencia((String) h.get("TIPO_DEFICIENCIA"));
            }

            // The stored flag is recoded: 0 becomes 2 and any other value becomes 1. A null from
            // the database throws NullPointerException on equals.
            Short alvaraJudicial = (Short) h.get("ALVARA_JUDICIAL");
            if (alvaraJudicial.equals((short) 0)) {
                b.setAlvaraJudicial((short) 2);
            } else {
                b.setAlvaraJudicial((short) 1);
            }

            // Sex is recoded the other way round: 0 becomes 1 and any other value becomes 2, with
            // the same failure on null.
            Short sexo = (Short) h.get("SEXO");
            if (sexo.equals((short) 0)) {
                b.setSexo((short) 1);
            } else {
                b.setSexo((short) 2);
            }

            System.out.println("\nID COLABORADOR: " + b.getIdColaborador() + " NOME: " + b.getNome());

            // The full Colaborador entity is loaded once per row; it supplies the union for the
            // flag below and is passed to the salary and contribution calls.
            Colaborador colaborador = new ArquivoRaisWritter().findColaborador(b.getIdColaborador());

            b.setEmpregadoFiliadoSindicato(this.getFiliacaoSindicatoEmpresa(colaborador.getSindicato()));

            // The writer calls fill b in place, so they must run after the identifying fields
            // above are set. This path fills salary, rescission, notice, vacation, dissidio,
            // bonus, fine and leave data, plus monthly payroll pay, overtime, hours bank and union
            // contributions.
            new ArquivoRaisWritter2018().getSalarioContratualColaborador(b, b.getIdColaborador(), dataFinal, colaborador);

            new ArquivoRaisWritter2018().getRescisaoContratoTrabalho(b, dataInicial, dataFinal, empresa);
            new ArquivoRaisWritter2016().getRemuneracoesColaboradorFolhaPagamento(b, anoBase, empresa, dataInicial, dataFinal);
            new ArquivoRaisWritter2018().getRemuneracoesColaboradorRescisao(b, anoBase, empresa, dataInicial, dataFinal);
            new ArquivoRaisWritter2018().getAvisoPrevioColaborador(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2018().getFeriasIndenizadasColaborador(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2018().getDissidioColetivoColaboradorRescisao(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2018().getGratificacoesColaboradorRescisao(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2016().getBancoHorasRescisao(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2018().getMultaRescisaoColaboradorRescisao(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2016().getContribSindicalColaborador(b, dataInicial, dataFinal, colaborador);
            new ArquivoRaisWritter2016().getContribAssistencialColaborador(b, dataInicial, dataFinal, colaborador);
            new ArquivoRaisWritter2016().getContribAssociativaColaborador(b, dataInicial, dataFinal, colaborador);
            new ArquivoRaisWritter2016().getContribConfederativaColaborador(b, dataInicial, dataFinal, colaborador);
            new ArquivoRaisWritter2016().getHorasExtrasColaborador(b, anoBase, empresa);
            new ArquivoRaisWritter2018().getAfastamentoColaborador(b, anoBase);

            // Each Bloco2 is added only after all writer calls. The query has no order by, so this
            // list follows the database row order until ordenarLista sets the final order.
            toRet.add(b);
        }
        return toRet;
    }

    /**
     * Returns 2 when the collaborator has no union and 1 otherwise, using the same pair of values
     * as the flags set above.
     */
    private Short getFiliacaoSindicatoEmpresa(Sindicato sindicato) {
        if (sindicato == null) {
            return (short) 2;
        } else {
            return (short) 1;
        }
    }

    /**
     * Flattens each filled Bloco2 into one map per collaborator, the row form passed to the report
     * as dados; the number and order of rows are kept.
     */
    private List getDados(List colaboradores) {
        List ret = new ArrayList();
        for (Object obj : colaboradores) {
            Bloco2 bloco2 = (Bloco2) obj;
            HashMap hash = new HashMap();
            hash.put("NOME", bloco2.getNome());
            // DATA_DEMISSAO takes the dismissal date as left in Bloco2 by the rescission writer
            // call, not a value read by this class.
            hash.put("DATA_DEMISSAO", bloco2.getDataDesligamento());
            hash.put("DATA_ADMISSAO", bloco2.getDataAdmissao());
            hash.put("NR_PIS", bloco2.getNrPisPasep());
            hash.put("REM_JAN", bloco2.getRemuneracaoJaneiro());
            hash.put("REM_FEV", bloco2.getRemuneracaoFevereiro());
            hash.put("REM_MAR", bloco2.getRemuneracaoMarco());
            hash.put("REM_ABR", bloco2.getRemuneracaoAbril());
            hash.put("REM_MAI", bloco2.getRemuneracaoMaio());
            hash.put("REM_JUN", bloco2.getRemuneracaoJunho());
            hash.put("REM_JUL", bloco2.getRemuneracaoJulho());
            hash.put("REM_AGO", bloco2.getRemuneracaoAgosto());
            hash.put("REM_SET", bloco2.getRemuneracaoSetembro());
            hash.put("REM_OUT", bloco2.getRemuneracaoOutubro());
            hash.put("REM_NOV", bloco2.getRemuneracaoNovembro());
            hash.put("REM_DEZ", bloco2.getRemuneracaoDezembro());
            hash.put("HOR_JAN", bloco2.getHorasExtrasJaneiro());
            hash.put("HOR_FEV", bloco2.getHorasExtrasFevereiro());
            hash.put("HOR_MAR", bloco2.getHorasExtrasMarco());
            hash.put("HOR_ABR", bloco2.getHorasExtrasAbril());
            hash.put("HOR_MAI", bloco2.getHorasExtrasMaio());
            hash.put("HOR_JUN", bloco2.getHorasExtrasJunho());
            hash.put("HOR_JUL", bloco2.getHorasExtrasJulho());
            hash.put("HOR_AGO", bloco2.getHorasExtrasAgosto());
            hash.put("HOR_SET", bloco2.getHorasExtrasSetembro());
            hash.put("HOR_OUT", bloco2.getHorasExtrasOutubro());
            hash.put("HOR_NOV", bloco2.getHorasExtrasNovembro());
            hash.put("HOR_DEZ", bloco2.getHorasExtrasDezembro());
            // Rescission amounts go in as absolute values, so a value stored as -150.0 shows as
            // 150.0, while monthly pay, overtime, contract salary and the 13th salary values pass
            // through unchanged.
            hash.put("GRATIFICACOES", Math.abs(bloco2.getVrGratificacoes()));
            hash.put("AVISO_INDENIZADO", Math.abs(bloco2.getAvisoPrevioIndenizado()));
            hash.put("FERIAS_INDENIZADAS", Math.abs(bloco2.getVrFeriasIndenizadas()));
            hash.put("DISSIDIO", Math.abs(bloco2.getVrDissidioColetivo()));
            hash.put("BANCO_HORAS", Math.abs(bloco2.getVrBancoHoras()));
            hash.put("MULTA", Math.abs(bloco2.getVrMultaPorRescisao()));
            // The two associative contributions are summed before the sign is dropped, so 40 and
            // -10 give 30, not 50.
            hash.put("ASSOCIATIVA", Math.abs((bloco2.getVrContribAssociativa1() + bloco2.getVrContribAssociativa2())));
            hash.put("SINDICAL", Math.abs(bloco2.getVrContribSindical()));
            hash.put("ASSISTENCIAL", Math.abs(bloco2.getVrContribAssistencial()));
            hash.put("CONFEDERATIVA", Math.abs(bloco2.getVrContribConfederativa()));

            hash.put("SALARIO_CONTRATUAL", bloco2.getVrSalarioContratual());
            hash.put("DECIMO_TERCEIRO", bloco2.getRemuneracao13SalarioFinal());
            hash.put("ADD_DECIMO_TERCEIRO", bloco2.getRemuneracao13SalarioAdiantamento());
            // RESCISAO carries the dismissal code from Bloco2, not an amount.
            hash.put("RESCISAO", bloco2.getCodigoDesligamento());

            ret.add(hash);
        }
        return ret;
    }

    /**
     * Sorts the given list in place and returns that same list; a null list is returned as null.
     */
    private List ordenarLista(List aux) {
        if (aux != null) {
            // Collections.sort is stable, so rows that compare equal keep their getDados order.
            Collections.sort(aux, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    HashMap hash1 = (HashMap) o1;
                    HashMap hash2 = (HashMap) o2;

                    String nome1 = (String) hash1.get("NOME");
                    String nome2 = (String) hash2.get("NOME");
                    Long mes1 = (Long) hash1.get("ID_MOV");
                    Long mes2 = (Long) hash2.get("ID_MOV");

                    // Names equal ignoring case are ordered by ID_MOV when both rows carry it,
                    // otherwise by case-sensitive compareTo, which still separates names such as
                    // Ana and ANA. Different names also use compareTo, so uppercase letters sort
                    // before lowercase ones. A null NOME throws NullPointerException.
                    if (nome1.equalsIgnoreCase(nome2)) {
                        if (mes1 != null && mes2 != null) {
                            return mes1.compareTo(mes2);
                        } else {
                            return nome1.compareTo(nome2);
                        }
                    } else {
                        return nome1.compareTo(nome2);
                    }
                }
            });
            return aux;
        } else {
            return aux;
        }

    }

    /**
     * Per-payroll INSS base listing: the HQL rows go to the report as they come, one map per
     * payroll movement, already ordered by name and period start by the query. idEmpresa, anoBase
     * and idColaborador must not be null, because each is unboxed for binding.
     */
    public Object listagemBcInssRais(HashMap parametros, Long idEmpresa, Long anoBase, Long idColaborador, Short mostrarDemitidos) throws ExceptionService {
        String hql = queryListagemInssRais(mostrarDemitidos);
        // The year is bound as an int because the query compares it with extract(year ...) of the
        // period start, so a period starting in December 2019 counts for 2019 even if it ends in
        // 2020.
        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("empregado", (long) 0)
                .setLong("menorAprendiz", (long) 3)
                .setLong("idEmpresa", idEmpresa)
                .setLong("idColaborador", idColaborador)
                .setInteger("anoBase", anoBase.intValue())
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

        // Uses the same working-directory path rule as the conference listing, with
        // LISTAGEM_BC_INSS_RAIS.jasper as the report file.
        String path = System.getProperty("user.dir");
        path = path + File.separator + "reports" + File.separator + "rh" + File.separator
                + "rais" + File.separator + "LISTAGEM_BC_INSS_RAIS.jasper";
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("path", path);
        request.setAttribute("parametros", parametros);
        request.setAttribute("dados", ret);
        Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(request,
                "getJasperPrintDataSource");
        return jasperPrint;
    }

    /**
     * INSS totals listing: it applies the same filters and bindings as listagemBcInssRais, but
     * getQuery sums the bases per collaborator, giving one row each, ordered by name.
     */
    public Object listagemTotalizadoresBaseInss(HashMap parametros, Long idEmpresa, Long anoBase, Long idColaborador, Short mostrarDemitidos) throws ExceptionService {
        String hql = getQuery(mostrarDemitidos);
        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("empregado", (long) 0)
                .setLong("menorAprendiz", (long) 3)
                .setLong("idEmpresa", idEmpresa)
                .setLong("idColaborador", idColaborador)
                .setInteger("anoBase", anoBase.intValue())
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

        String path = System.getProperty("user.dir");
        path = path + File.separator + "reports" + File.separator + "rh" + File.separator
                + "rais" + File.separator + "LISTAGEM_TOTALIZADORES_INSS.jasper";
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("path", path);
        request.setAttribute("parametros", parametros);
        request.setAttribute("dados", ret);
        Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(request,
                "getJasperPrintDataSource");
        return jasperPrint;
    }

    /**
     * Builds the same Bloco2 rows as getColaboradores, with the same field mapping and recoding;
     * only the set of qualifying movements and the writer classes differ.
     */
    private List getColaboradoresDemitidos(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase, Long idColaborador) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // Because and binds tighter than or, a movement qualifies when its period lies inside the
        // year and its collaborator has a dismissal date, or when any Recisao of that collaborator
        // has dataFimAviso within the year. The company, collaborator type and id filters then
        // apply to both cases.
        String hql = " select distinct "
                + "c.identificador  as ID_COLABORADOR, "
                + "c.numeroPis                         as NUMERO_PIS, "
                + "c.pessoa.nome                       as NOME_COLABORADOR, "
                + "c.pessoa.complemento.dataNascimento as DATA_NASCIMENTO, "
                + "c.nacionalidade.codigo              as NACIONALIDADE, "
                + "c.anoChegada                        as ANO_CHEGADA, "
                + "c.grauInstrucao.codigo              as GRAU_INSTRUCAO, "
                + "c.pessoa.complemento.cnpj           as CPF, "
                + "c.carteiraProfissional              as NUMERO_CARTEIRA, "
                + "c.serieCarteiraProfissional         as SERIE_CARTEIRA, "
                + "c.dataAdmissao                      as DATA_ADMISSAO, "
                + "c.tipoAdmissaoRais.codigo           as TIPO_ADMISSAO, "
                + "c.tipoSalario.codigo                as TIPO_SALARIO, "
                + "c.jornadaSemanal                    as HORAS_SEMANAIS, "
                + "c.funcao.cbo.codigo                 as CBO, "
                + "v.codigo                            as VINCULO_EMPREGATICIO, "
                + "c.racaCor.codigo                    as RACA_COR, "
                + "t.codigo                            as TIPO_DEFICIENCIA, "
                + "c.alvaraJudicial                    as ALVARA_JUDICIAL, "
                + "c.sexo                              as SEXO "
                + " from MovimentoFolha m "
                + " inner join m.colaborador c "
                + " left  join c.tipoDeficiencia t "
                + " left join c.vinculoEmpregaticio v "
                + "where"
                + "  (m.aberturaPeriodo.dataInicio >= :dataInicial and "
                + " m.aberturaPeriodo.dataFinal  <= :dataFinal and "
                + "m.colaborador.dataDemissao is not null "
                + " or "
                + " ( "
                + "exists("
                + "from Recisao r "
                + "         where "
                + "          r.dataFimAviso between :dataInicial and :dataFinal and r.colaborador = m.colaborador "
                + "))) "
                + "and m.empresa = :empresa "
                + " and (m.colaborador.tipoColaborador.identificador = :empregado "
                + "      or "
                + "      m.colaborador.tipoColaborador.identificador = :menorAprendiz ) "
                + " and  (:idColaborador = 0 or m.colaborador.identificador = :idColaborador) ";

        // The bindings match getColaboradores, so the same type identifiers 0 and 3 and the rule
        // that id 0 leaves the list unnarrowed apply here.
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setLong("menorAprendiz", (long) 3);
        q.setLong("empregado", (long) 0);
        q.setLong("idColaborador", idColaborador);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        List toRet = new ArrayList();
        for (Object o : ret) {
            HashMap h = (HashMap) o;

            Bloco2 b = new Bloco2();
            b.setIdColaborador((Long) h.get("ID_COLABORADOR"));
            if (b.getIdColaborador() == 73) {
                System.out.println("teste");
            }

            b.setNrPisPasep((String) h.get("NUMERO_PIS"));

            b.setNome(ToolString.clearSpecialCharacXML((String) h.get("NOME_COLABORADOR")));

            b.setDataNascimento((Date) h.get("DATA_NASCIMENTO"));

            b.setNacionalidade((String) h.get("NACIONALIDADE"));

            b.setAnoChegada((Integer) h.get("ANO_CHEGADA"));

            b.setGrauInstrucao((String) h.get("GRAU_INSTRUCAO"));

            b.setCpf((String) h.get("CPF"));

            b.setNrCarteiraTrabalho((String) h.get("NUMERO_CARTEIRA"));

            b.setSerieCarteiraTrabalho((String) h.get("SERIE_CARTEIRA"));

            b.setDataAdmissao((Date) h.get("DATA_ADMISSAO"));

            b.setTipoAdmissao((String) h.get("TIPO_ADMISSAO"));

            b.setTipoSalarioContratual((String) h.get("TIPO_SALARIO"));

            b.setHorasSemanais((Integer) h.get("HORAS_SEMANAIS"));

            b.setCbo((String) h.get("CBO"));

            b.setVinculoEmpregaticio((String) h.get("VINCULO_EMPREGATICIO"));

            b.setRacaCor((String) h.get("RACA_COR"));

            if (h.get("TIPO_DEFICIENCIA") != null) {
                b.setTipoDeficiencia((String) h.get("TIPO_DEFICIENCIA"));
            }

            Short alvaraJudicial = (Short) h.get("ALVARA_JUDICIAL");
            if (alvaraJudicial.equals((short) 0)) {
                b.setAlvaraJudicial((short) 2);
            } else {
                b.setAlvaraJudicial((short) 1);
            }

            Short sexo = (Short) h.get("SEXO");
            if (sexo.equals((short) 0)) {
                b.setSexo((short) 1);
            } else {
                b.setSexo((short) 2);
            }

            System.out.println("\nID COLABORADOR: " + b.getIdColaborador() + " NOME: " + b.getNome());

            // As in the active path, the full entity is loaded per row for the union flag and for
            // the salary and contribution calls.
            Colaborador colaborador = new ArquivoRaisWritter().findColaborador(b.getIdColaborador());

            b.setEmpregadoFiliadoSindicato(this.getFiliacaoSindicatoEmpresa(colaborador.getSindicato()));

            // The dismissed path uses the 2016 writer and also fills payroll pay, hours bank, the
            // four union contributions and overtime. The active path fills these with the same calls.
            new ArquivoRaisWritter2016().getSalarioContratualColaborador(b, b.getIdColaborador(), dataFinal, colaborador);

            new ArquivoRaisWritter2016().getRescisaoContratoTrabalho(b, dataInicial, dataFinal, empresa);
            new ArquivoRaisWritter2016().getRemuneracoesColaboradorFolhaPagamento(b, anoBase, empresa, dataInicial, dataFinal);
            new ArquivoRaisWritter2016().getRemuneracoesColaboradorRescisao(b, anoBase, empresa, dataInicial, dataFinal);
            new ArquivoRaisWritter2016().getAvisoPrevioColaborador(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2016().getFeriasIndenizadasColaborador(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2016().getDissidioColetivoColaboradorRescisao(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2016().getGratificacoesColaboradorRescisao(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2016().getBancoHorasRescisao(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2016().getMultaRescisaoColaboradorRescisao(b, dataInicial, dataFinal);
            new ArquivoRaisWritter2016().getContribSindicalColaborador(b, dataInicial, dataFinal, colaborador);
            new ArquivoRaisWritter2016().getContribAssistencialColaborador(b, dataInicial, dataFinal, colaborador);
            new ArquivoRaisWritter2016().getContribAssociativaColaborador(b, dataInicial, dataFinal, colaborador);
            new ArquivoRaisWritter2016().getContribConfederativaColaborador(b, dataInicial, dataFinal, colaborador);
            new ArquivoRaisWritter2016().getHorasExtrasColaborador(b, anoBase, empresa);
            new ArquivoRaisWritter2016().getAfastamentoColaborador(b, anoBase);

            toRet.add(b);
        }
        return toRet;
    }

    /**
     * Returns the HQL for the per-payroll INSS listing. Both variants select the same columns with
     * the same ordering, and the dismissed variant only adds a Recisao exists clause.
     */
    private String queryListagemInssRais(Short mostrarDemitidos) {
        if (mostrarDemitidos.equals((short) 0)) {
            // VLR_BC_INSS adds the salary and vacation bases, and coalesce turns a null sum into
            // 0. A movement is kept when any of the three bases is above zero, so a payroll with
            // only a 13th salary base of 500 appears with VLR_BC_INSS 0 and VLR_BC_INSS_DEC 500.
            return "select  m.colaborador.pessoa.nome as NOME,  "
                    + "m.colaborador.numeroPis as NR_PIS, "
                    + "m.colaborador.dataAdmissao as DATA_ADMISSAO, "
                    + "m.colaborador.dataDemissao as DATA_DEMISSAO, "
                    + "m.aberturaPeriodo.dataInicio as DATA_FOLHA, "
                    + "coalesce(m.bcInssSalario+m.bcInssFerias,0) as VLR_BC_INSS, "
                    + "coalesce(m.bcInss13Sal,0) as VLR_BC_INSS_DEC "
                    + "from MovimentoFolha m "
                    + "where "
                    + " extract(year from m.aberturaPeriodo.dataInicio) = :anoBase "
                    + " and "
                    + " (m.bcInssSalario > 0 or m.bcInssFerias > 0 or m.bcInss13Sal > 0) and "
                    + " (m.colaborador.tipoColaborador.identificador = :empregado "
                    + " or "
                    + " m.colaborador.tipoColaborador.identificador = :menorAprendiz ) "
                    + " and "
                    + " m.empresa.identificador = :idEmpresa "
                    + " and "
                    + " (:idColaborador = 0 or m.colaborador.identificador = :idColaborador) "
                    + "order by m.colaborador.pessoa.nome, m.aberturaPeriodo.dataInicio";
        } else {
            // The dismissed variant keeps a collaborator's movements only when some Recisao of
            // theirs has its payment date in the base year, whereas the conference listing tests
            // dataFimAviso instead.
            return "select  m.colaborador.pessoa.nome as NOME,  "
                    + "m.colaborador.numeroPis as NR_PIS, "
                    + "m.colaborador.dataAdmissao as DATA_ADMISSAO, "
                    + "m.colaborador.dataDemissao as DATA_DEMISSAO, "
                    + "m.aberturaPeriodo.dataInicio as DATA_FOLHA, "
                    + "coalesce(m.bcInssSalario+m.bcInssFerias,0) as VLR_BC_INSS, "
                    + "coalesce(m.bcInss13Sal,0) as VLR_BC_INSS_DEC "
                    + "from MovimentoFolha m "
                    + "where "
                    + " extract(year from m.aberturaPeriodo.dataInicio) = :anoBase "
                    + " and "
                    + " (m.bcInssSalario > 0 or m.bcInssFerias > 0 or m.bcInss13Sal > 0) and "
                    + " (m.colaborador.tipoColaborador.identificador = :empregado "
                    + " or "
                    + " m.colaborador.tipoColaborador.identificador = :menorAprendiz ) "
                    + " and "
                    + " m.empresa.identificador = :idEmpresa "
                    + " and "
                    + " (:idColaborador = 0 or m.colaborador.identificador = :idColaborador) "
                    + " and "
                    + " exists (select r.identificador "
                    + "        from Recisao r "
                    + "        where "
                    + "        r.colaborador = m.colaborador "
                    + "        and extract(year from r.dataPagamento) = :anoBase) "
                    + "order by m.colaborador.pessoa.nome, m.aberturaPeriodo.dataInicio";
        }
    }

    /**
     * Returns the HQL for the totals listing. It applies the same filters as
     * queryListagemInssRais, grouped so that each collaborator yields one summed row.
     */
    private String getQuery(Short mostrarDemitidos) {
        if (mostrarDemitidos.equals((short) 0)) {
            // Rows are grouped by name, PIS, admission date and dismissal date, so movements add
            // up only when all four match. For example, a salary base of 1000 in each of twelve
            // qualifying payrolls gives VLR_BC_INSS 12000.
            return "select  m.colaborador.pessoa.nome as NOME,  "
                    + "m.colaborador.numeroPis as NR_PIS,  "
                    + "m.colaborador.dataAdmissao as DATA_ADMISSAO,  "
                    + "m.colaborador.dataDemissao as DATA_DEMISSAO,  "
                    + "sum(coalesce(m.bcInssSalario+m.bcInssFerias,0)) as VLR_BC_INSS,  "
                    + "sum(coalesce(m.bcInss13Sal,0)) as VLR_BC_INSS_DEC  "
                    + "from MovimentoFolha m  "
                    + "where  extract(year from m.aberturaPeriodo.dataInicio) = :anoBase  "
                    + "and  "
                    + "(m.bcInssSalario > 0 or m.bcInssFerias > 0 or m.bcInss13Sal > 0)  "
                    + "and  "
                    + "(m.colaborador.tipoColaborador.identificador = :empregado  "
                    + "or  "
                    + "m.colaborador.tipoColaborador.identificador = :menorAprendiz )  "
                    + "and  "
                    + "m.empresa.identificador = :idEmpresa   "
                    + "and  "
                    + "(:idColaborador = 0 or m.colaborador.identificador = :idColaborador) "
                    + "group by  "
                    + "m.colaborador.pessoa.nome ,  "
                    + "m.colaborador.numeroPis ,  "
                    + "m.colaborador.dataAdmissao ,  "
                    + "m.colaborador.dataDemissao  "
                    + "order by m.colaborador.pessoa.nome";
        } else {
            // The Recisao exists clause is tested on each movement before grouping, so a
            // collaborator with a rescission paid in the base year contributes all of their
            // qualifying movements of that year to the sums.
            return "select  m.colaborador.pessoa.nome as NOME,  "
                    + "m.colaborador.numeroPis as NR_PIS,  "
                    + "m.colaborador.dataAdmissao as DATA_ADMISSAO,  "
                    + "m.colaborador.dataDemissao as DATA_DEMISSAO,  "
                    + "sum(coalesce(m.bcInssSalario+m.bcInssFerias,0)) as VLR_BC_INSS,  "
                    + "sum(coalesce(m.bcInss13Sal,0)) as VLR_BC_INSS_DEC  "
                    + "from MovimentoFolha m  "
                    + "where  extract(year from m.aberturaPeriodo.dataInicio) = :anoBase  "
                    + "and  "
                    + "(m.bcInssSalario > 0 or m.bcInssFerias > 0 or m.bcInss13Sal > 0)  "
                    + "and  "
                    + "(m.colaborador.tipoColaborador.identificador = :empregado  "
                    + "or  "
                    + "m.colaborador.tipoColaborador.identificador = :menorAprendiz )  "
                    + "and  "
                    + "m.empresa.identificador = :idEmpresa   "
                    + "and  "
                    + "(:idColaborador = 0 or m.colaborador.identificador = :idColaborador) "
                    + "and  "
                    + "exists (select r.identificador from Recisao r where m.colaborador = r.colaborador "
                    + "and extract(year from r.dataPagamento) = :anoBase) "
                    + "group by  "
                    + "m.colaborador.pessoa.nome ,  "
                    + "m.colaborador.numeroPis ,  "
                    + "m.colaborador.dataAdmissao ,  "
                    + "m.colaborador.dataDemissao  "
                    + "order by m.colaborador.pessoa.nome";
        }
    }
}

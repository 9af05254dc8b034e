/*
 * Runs the HQL report queries of a human-resources module: current salary and job listings,
 * birthday and exam-month lists, a family of employee event listings (dismissals, admissions,
 * leaves, vacations, trial periods, recurring payroll events) and salary changes within a period.
 * Each query method builds an HQL string, binds its named parameters on the session returned by
 * CoreBdUtil and lists the rows as maps keyed by the select aliases. Private helpers supply the
 * pieces that vary: an ORDER BY clause, a month number, the HQL for buscarRelacaoColaboradores and
 * a cost-center code prefix. Optional range filters mostly follow one pattern, where an integer
 * flag other than 1 makes the whole test true for every row. Several queries keep one
 * ColaboradorSalario row per employee by matching it against the maximum periodo found by a
 * correlated subquery.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds no fields, so each call builds and runs its own query and nothing is shared between calls
 * apart from what CoreBdUtil and StaticObjects return.
 */
public class FuncaoDAO extends BaseDAO {

    /**
     * Reports Funcao as this DAO's value-object class, although the queries below read
     * ColaboradorSalario, Recisao, Colaborador, AfastamentoColaborador, FeriasColaborador and
     * EventoColaborador.
     */
    @Override
    public Class getVOClass() {
        return Funcao.class;
    }

    /**
     * Lists one row per active employee of the company with the salary in force at periodoFinal,
     * keyed Registro, Colaborador, Cargo, Admissao, mesHora, SalarioMensal, JornadaSemanal,
     * CentroCusto and Periodo. The cost-center bounds are strings compared with the centroCusto
     * codigo, while the job bounds are compared with funcao identifiers. dataInicial and dataFinal
     * only bound the admission date, and periodoInicial only sets the earliest dismissal date
     * still listed.
     */
    public Collection gerarCargosSalarios(Integer filtrarCentroCusto,
            String idCentroCustoInicial, String idCentroCustoFinal, Integer filtrarDataAdmissao,
            Date dataInicial, Date dataFinal, Integer filtrarCargo, Integer idCargoInicial,
            Integer idCargoFinal, Integer idEmpresa, Integer ordenacao, Date periodoInicial, Date periodoFinal,
            Short vizualizarAutonomo) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The correlated subquery picks, per employee, the latest salary period not after
        // periodoFinal. For example, with salary rows for January, June and December and
        // periodoFinal in August, only the June row passes. The last two conditions keep people
        // admitted by periodoFinal who were not dismissed before periodoInicial. The ORDER BY text
        // is appended directly from getOrdenacao rather than bound, so only its fixed strings ever
        // reach the query.
        Query q = s.createQuery(
                "select"
                + " cs.colaborador.numeroRegistro as Registro, cs.colaborador.pessoa.nome as Colaborador, cs.funcao.descricao as Cargo, cs.colaborador.dataAdmissao as Admissao, cs.colaborador.tipoSalario.descricao as mesHora, cs.valorSalario as SalarioMensal, cs.colaborador.jornadaSemanalTrabalho as JornadaSemanal, cs.colaborador.centroCusto.nome as CentroCusto, "
                + " cs.periodo as Periodo "
                + " from ColaboradorSalario cs "
                + " where cs.colaborador.ativo = 1 "
                + " and "
                + " (:filtrarCentroCusto != 1 or (cs.colaborador.centroCusto.codigo between :idCentroCustoInicial and :idCentroCustoFinal)) and"
                + " (:filtrarCargo != 1 or(cs.colaborador.funcao.identificador between :idCargoInicial and :idCargoFinal)) and"
                + " (:filtrarDataAdmissao !=1 or(cs.colaborador.dataAdmissao between :dataInicial and :dataFinal)) and"
                + " cs.colaborador.empresa.identificador = :idEmpresa and "
                + " ( :visualizarAutonomo = 1 or "
                + " (cs.colaborador.tipoColaborador.identificador = :empregado or "
                + " cs.colaborador.tipoColaborador.identificador = :menorAprendiz or "
                + " cs.colaborador.tipoColaborador.identificador = :socio )) "
                + " and "
                + " cs.periodo = ("
                + "              select max(cs2.periodo) "
                + "              from ColaboradorSalario cs2"
                + "              where cs.colaborador = cs2.colaborador and cs2.periodo <= :periodoFinal) "
                + " and "
                + " (cs.colaborador.dataDemissao is null or cs.colaborador.dataDemissao >= :periodoInicial ) "
                + " and "
                + " cs.colaborador.dataAdmissao <= :periodoFinal "
                + " order by " + getOrdenacao(ordenacao,filtrarCentroCusto));

        System.out.println("");
        System.out.println("");
        // When vizualizarAutonomo is 1 every collaborator type is listed. Any other value
        // restricts the rows to the three type identifiers bound next under the names empregado,
        // menorAprendiz and socio.
        q.setShort("visualizarAutonomo", vizualizarAutonomo);
        q.setLong("empregado", 0L);
        q.setLong("menorAprendiz", 3L);
        q.setLong("socio", 7L);
        // Each flag below works only when it equals 1. Any other value turns its condition true,
        // although the paired bounds are still bound and must be acceptable to the setter.
        q.setInteger("filtrarCentroCusto", filtrarCentroCusto);
        q.setString("idCentroCustoInicial", idCentroCustoInicial);
        q.setString("idCentroCustoFinal", idCentroCustoFinal);
        q.setInteger("filtrarDataAdmissao", filtrarDataAdmissao);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("filtrarCargo", filtrarCargo);
        q.setInteger("idCargoInicial", idCargoInicial);
        q.setInteger("idCargoFinal", idCargoFinal);
        q.setInteger("idEmpresa", idEmpresa);
        q.setDate("periodoInicial", periodoInicial);
        q.setDate("periodoFinal", periodoFinal);
        // Makes list() return one Map per row, keyed by the aliases written in the select clause,
        // instead of Object arrays.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Maps the ordering code to an ORDER BY list. When the cost-center filter is on, cost-center
     * name always comes first, so a report grouped by cost center stays contiguous. Both arguments
     * are unboxed or compared with equals, so a null filtrarCentroCusto throws a
     * NullPointerException and a null ordenacao does the same once the branch calls equals on it.
     */
    private String getOrdenacao(final Integer ordenacao, final Integer filtrarCentroCusto) {
        // Compared with ==, which unboxes the Integer against the int 1 rather than comparing
        // references.
        if (filtrarCentroCusto == 1) {
            if (ordenacao.equals(0)) {
                return "cs.colaborador.centroCusto.nome , cs.colaborador.numeroRegistro ";
            } else if (ordenacao.equals(1)) {
                return "cs.colaborador.centroCusto.nome , cs.colaborador.pessoa.nome ";
            } else if (ordenacao.equals(3)) {
                return "cs.colaborador.centroCusto.nome , cs.funcao.descricao ";
            } else if (ordenacao.equals(4)) {
                return "cs.colaborador.centroCusto.nome , cs.colaborador.pessoa.nome ";
            } else if (ordenacao.equals(5)) {
                return "cs.colaborador.centroCusto.nome , cs.colaborador.dataAdmissao";
            } else {
                return "cs.colaborador.centroCusto.nome , cs.colaborador.pessoa.nome ";
            }
        } else {
            // Without the cost-center filter, code 0 sorts by registration number, 1 by name, 3 by
            // job and name, 4 by cost center and name, 5 by admission date and name, and anything
            // else by name.
            if (ordenacao.equals(0)) {
                return " cs.colaborador.numeroRegistro ";
            } else if (ordenacao.equals(1)) {
                return " cs.colaborador.pessoa.nome ";
            } else if (ordenacao.equals(3)) {
                return " cs.funcao.descricao , cs.colaborador.pessoa.nome";
            } else if (ordenacao.equals(4)) {
                return " cs.colaborador.centroCusto.nome ," + "cs.colaborador.pessoa.nome ";
            } else if (ordenacao.equals(5)) {
                return " cs.colaborador.dataAdmissao , cs.colaborador.pessoa.nome";
            } else {
                return " cs.colaborador.pessoa.nome ";
            }
        }
    }

    /**
     * Lists active employees whose birth month lies between the months of dataInicial and
     * dataFinal, with name, job, company trade name, birth date and registration, ordered by name.
     * Company is limited by the empresaInicial to empresaFinal identifier range; idEmpresa is
     * accepted but not bound.
     */
    public Collection buscarAniversariantes(Integer filtrarCentroCusto, Integer idCentroCustoInicial,
            Integer idCentroCustoFinal, Date dataInicial, Date dataFinal, Integer filtrarCargo, Integer idCargoInicial,
            Integer idCargoFinal, Integer idEmpresa,Long empresaInicial,Long empresaFinal) {

        // The joins are inner joins, so an employee missing a person complement, company person,
        // cost center or function on the latest salary row is not listed. Months are compared as
        // plain numbers, so a range that crosses the year end, such as November (11) to February
        // (2), gives a BETWEEN with the lower bound above the upper one and matches no month. The
        // salary subquery takes the latest periodo with no upper date, so the job shown is the
        // most recent one recorded.
        final String hql = "SELECT  \n"
                + "  pco.nome           AS Colaborador,\n"
                + "  f.descricao        AS Cargo,\n"
                + "  pemp.nomeFantasia  AS Empresa,\n"
                + "  pcp.dataNascimento AS DataAniversario,\n"
                + "  co.numeroRegistro  AS Registro\n"
                + "FROM ColaboradorSalario cs\n"
                + "  INNER JOIN cs.colaborador co\n"
                + "  INNER JOIN co.pessoa pco\n"
                + "  INNER JOIN pco.complemento pcp\n"
                + "  INNER JOIN co.empresa emp\n"
                + "  INNER JOIN emp.pessoa pemp\n"
                + "  INNER JOIN co.centroCusto cc\n"
                + "  INNER JOIN cs.funcao f\n"
                + "WHERE co.ativo = 1  \n"
                + "AND (:filtrarCentroCusto <> 1 OR (cc.identificador BETWEEN :idCentroCustoInicial AND :idCentroCustoFinal))\n"
                + "AND (:filtrarCargo       <> 1 OR (f.identificador  BETWEEN :idCargoInicial       AND :idCargoFinal))\n"
                + "AND ((extract(month FROM pcp.dataNascimento)       BETWEEN :mesInicial           AND :mesFinal)) \n"
                + "AND (emp.identificador BETWEEN :empresaInicial AND :empresaFinal)\n"
                + "AND (co.dataDemissao is null or co.dataDemissao >= :dataInicial ) \n"
                + "AND cs.periodo = (\n"
                + "  SELECT  MAX(cs2.periodo)\n"
                + "  FROM ColaboradorSalario cs2\n"
                + "  WHERE cs2.colaborador = co) \n"
                + "ORDER BY pco.nome ";

        // The cost-center bounds are compared with the centroCusto identificador here, unlike
        // gerarCargosSalarios which compares codes.
        final List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("filtrarCentroCusto", filtrarCentroCusto)
                .setInteger("idCentroCustoInicial", idCentroCustoInicial)
                .setInteger("idCentroCustoFinal", idCentroCustoFinal)
                .setInteger("filtrarCargo", filtrarCargo)
                .setInteger("idCargoInicial", idCargoInicial)
                .setInteger("idCargoFinal", idCargoFinal)
                .setInteger("mesInicial", getMes(dataInicial))
                .setInteger("mesFinal", getMes(dataFinal))
                .setDate("dataInicial", dataFinal)
                .setLong("empresaInicial", empresaInicial)
                .setLong("empresaFinal", empresaFinal)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();

        return l;
    }

    /**
     * Converts a date to its month number from 1 to 12 using the default time zone. Calendar.MONTH
     * is zero-based, so a date in March yields 2, and adding 1 gives 3. A null date makes setTime
     * throw.
     */
    private int getMes(final Date data) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        return (g.get(GregorianCalendar.MONTH) + 1);
    }

    /**
     * Lists active employees of idEmpresa whose admission month equals the month of dataInicial or
     * the month of dataFinal, with name, job, admission date and registration. Only the two end
     * months match. For a range from 15 January to 10 March, months 1 and 3 qualify, and February
     * admissions are not listed.
     */
    public Collection buscarColaboradoresExamePeriodo(Integer filtrarCentroCusto,
            Integer idCentroCustoInicial, Integer idCentroCustoFinal, Date dataInicial,
            Date dataFinal, Integer filtrarCargo, Integer idCargoInicial,
            Integer idCargoFinal, Integer idEmpresa) {

        Collection c = null;
        // The latest salary row is found by matching numeroRegistro between the two aliases rather
        // than the colaborador entity, so employees sharing a registration number share one
        // maximum periodo.
        String hql = " select"
                + " cs.colaborador.pessoa.nome as Colaborador , cs.funcao.descricao as Cargo ,  cs.colaborador.dataAdmissao as DataAdmissao,  "
                + " cs.colaborador.numeroRegistro as Registro "
                + " from ColaboradorSalario cs "
                + " where"
                + " (:filtrarCentroCusto != 1 or (cs.colaborador.centroCusto.identificador between :idCentroCustoInicial and :idCentroCustoFinal)) and"
                + " (:filtrarCargo != 1 or(cs.colaborador.funcao.identificador between :idCargoInicial and :idCargoFinal)) and"
                + " cs.colaborador.empresa.identificador = :idEmpresa and"
                + " ((extract(month from cs.colaborador.dataAdmissao) = :mesInicial)  or "
                + " (extract(month from cs.colaborador.dataAdmissao) = :mesFinal)) "
                + " and cs.periodo = ( select max(cs2.periodo) "
                + " from ColaboradorSalario cs2 where cs.colaborador.numeroRegistro = cs2.colaborador.numeroRegistro) "
                + " and "
                + " cs.colaborador.ativo = 1 "
                + " and "
                + " (cs.colaborador.dataDemissao is null or cs.colaborador.dataDemissao >= :dataInicial ) "
                + " order by cs.colaborador.pessoa.nome ";
        // The local variable c declared above is never assigned; the list is held in l and
        // returned.
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setInteger("filtrarCentroCusto", filtrarCentroCusto)
                .setInteger("idCentroCustoInicial", idCentroCustoInicial)
                .setInteger("idCentroCustoFinal", idCentroCustoFinal)
                .setInteger("filtrarCargo", filtrarCargo)
                .setInteger("idCargoInicial", idCargoInicial)
                .setInteger("idCargoFinal", idCargoFinal)
                .setInteger("idEmpresa", idEmpresa)
                .setInteger("mesInicial", getMes(dataInicial))
                .setInteger("mesFinal", getMes(dataFinal))
                .setDate("dataInicial", dataFinal)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();
        return l;
    }

    /**
     * Returns one of several employee listings chosen by filtro and parametro. When filtro is 1,
     * the HQL from getQuery for that parametro receives the full set of report parameters. Any
     * other filtro runs the recurring-event query for tipoCalculo and ignores parametro's choice.
     * sexo filters only when it is 0 or 1, any value above 1 lists both. The turn filter uses
     * turnoTrabalho as both ends of its BETWEEN, so it is an equality test.
     */
    public List buscarRelacaoColaboradores(
            Integer filtro,
            TipoCalculoEvento tipoCalculo,
            Integer parametro,
            Date dataInicial,
            Date dataFinal,
            Long idEmpresa,
            Short sexo,
            Integer filtrarCentroCusto,
            Long ccInicial,
            Long ccFinal,
            Integer filtrarTurno,
            Long turnoTrabalho,
            Short filtrarDepartamento,
            Long departamentoInicial,
            Long departamentoFinal) {
        List l = new ArrayList();
        String hql = getQuery(filtro,parametro,sexo);
        // Hibernate rejects a named parameter that the query text does not declare. Every HQL
        // variant for filtro 1 therefore has to mention all fourteen parameters set here, autonomo
        // and autonomoFrete included. Adding a new variant without one of them, or dropping one
        // from an existing variant, makes this chain throw before the query runs.
        if (filtro.equals(1)) {
            l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setDate("dataFinal", dataFinal)
                    .setDate("dataInicial", dataInicial)
                    .setLong("idEmpresa", idEmpresa)
                    .setShort("sexo", sexo)
                    .setInteger("filtrarCentroCusto", filtrarCentroCusto)
                    .setLong("ccInicial", ccInicial)
                    .setLong("ccFinal", ccFinal)
                    .setInteger("filtrarTurno", filtrarTurno)
                    .setLong("turnoTrabalho", turnoTrabalho)
                    .setLong("autonomo", 1l)
                    .setLong("autonomoFrete", 2l)
                    .setShort("filtrarDepartamento", filtrarDepartamento)
                    .setLong("departamentoInicial", departamentoInicial)
                    .setLong("departamentoFinal", departamentoFinal)
                    .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        } else {
            // The event query takes a different set of parameters: tipoCalculo as an entity,
            // occurrence type 2 under the name periodo and 1 under the name sim for the active
            // flag. dataInicial and sexo are not bound in this branch.
            l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setEntity("evento", tipoCalculo)
                    .setShort("periodo", (short) 2)
                    .setLong("idEmpresa", idEmpresa)
                    .setInteger("filtrarCentroCusto", filtrarCentroCusto)
                    .setLong("ccInicial", ccInicial)
                    .setLong("ccFinal", ccFinal)
                    .setShort("filtrarDepartamento", filtrarDepartamento)
                    .setLong("departamentoInicial", departamentoInicial)
                    .setLong("departamentoFinal", departamentoFinal)
                    .setDate("dataFinal", dataFinal)
                    .setShort("sim", (short) 1)
                    .setLong("turnoTrabalho", turnoTrabalho)
                    .setInteger("filtrarTurno", filtrarTurno)
                    .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        }

        return l;
    }

    /**
     * Returns the HQL text for buscarRelacaoColaboradores. For filtro 1, parametro selects the
     * listing: 0 admissions, 1 dismissals, 2 returns from leave, 3 leave starts, 5 staff employed
     * at the end date, 6 vacation starts, 7 vacation returns, 8 trial-period dates, 9 open leaves.
     * Any other filtro gives the event listing. A parametro outside these codes, 4 included,
     * leaves the single-space string in hql.
     */
    private String getQuery(Integer filtro,Integer parametro,Short sexo) {
        String hql = " ";
        if (filtro.equals(1)) {
            if (parametro.equals(1)) {
                // Dismissals whose dataAfastamento falls in the range, excluding the two
                // autonomous types and complementary dismissals (recisaoComplementar = 0). Each
                // row carries the dismissal date as data and the reason as descricao.
                hql = " select "
                        + " r.colaborador.pessoa.nome as colaborador, "
                        + " r.dataAfastamento as data, r.colaborador.numeroRegistro as registro , r.cadastroRecisao.recisao.descricao as descricao,"
                        + " r.colaborador.centroCusto.nome as local "
                        + " from Recisao r "
                        + " where "
                        + " r.colaborador.tipoColaborador.identificador != :autonomo "
                        + " and "
                        + " r.colaborador.tipoColaborador.identificador != :autonomoFrete "
                        + " and"
                        + " (:filtrarDepartamento <> 1 or r.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal)"
                        + " and "
                        + " r.dataAfastamento between :dataInicial and :dataFinal"
                        + " and"
                        + " r.colaborador.empresa.identificador = :idEmpresa "
                        + " and "
                        + " (:sexo > 1 or r.colaborador.sexo = :sexo) "
                        + " and "
                        + " (:filtrarCentroCusto <> 1 or (r.colaborador.centroCusto.identificador between :ccInicial and :ccFinal)) "
                        + " and "
                        + " (:filtrarTurno <> 1 or (r.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho))"
                        + " and (r.recisaoComplementar = 0)"
                        + " order by r.colaborador.pessoa.nome ";
            } else if (parametro.equals(0)) {
                // Active collaborators admitted within the range, with birth date, phone and the
                // complement's cnpj field returned as cpf. The admission date is selected twice
                // under the same alias data, so the map holds one entry for it.
                hql = " select "
                        + " c.pessoa.nome as colaborador, "
                        + " c.numeroRegistro as registro, "
                        + " c.dataAdmissao as data, c.pessoa.complemento.dataNascimento as dataNascimento , c.pessoa.complemento.fone1 as telefone, c.pessoa.complemento.cnpj as cpf, "
                        + " c.dataAdmissao as data,  "
                        + " c.centroCusto.nome as local "
                        + " from Colaborador c "
                        + " where "
                        + " c.ativo = 1 "
                        + " and "
                        + " c.tipoColaborador.identificador != :autonomo "
                        + " and "
                        + " c.tipoColaborador.identificador != :autonomoFrete "
                        + " and "
                        + " (:filtrarDepartamento <> 1 or c.departamento.identificador between :departamentoInicial and :departamentoFinal)"
                        + " and "
                        + " c.dataAdmissao between :dataInicial and :dataFinal "
                        + " and "
                        + " c.empresa.identificador = :idEmpresa "
                        + " and "
                        + " (:sexo > 1 or c.sexo = :sexo)"
                        + " and  (:filtrarCentroCusto <> 1 or (c.centroCusto.identificador between :ccInicial and :ccFinal))"
                        + " and "
                        + " (:filtrarTurno <> 1 or (c.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho))"
                        + " order by c.pessoa.nome ";
            } else if (parametro.equals(2)) {
                // Leaves whose return date falls within the range, ordered by return date. Here
                // descricao comes from retornoSefip, while the leave-start listing below reads
                // afastamentoSefip.
                hql = " select "
                        + " af.colaborador.pessoa.nome as colaborador , af.colaborador.numeroRegistro as registro,  af.colaborador.centroCusto.nome as centroCusto,  af.dataRetorno as dataRetorno , af.dataAfastamento as dataAfastamento,  af.retornoSefip.descricao as descricao "
                        + " from AfastamentoColaborador af "
                        + " where "
                        + " af.colaborador.tipoColaborador.identificador != :autonomo "
                        + " and "
                        + " af.colaborador.tipoColaborador.identificador != :autonomoFrete "
                        + " and "
                        + " (:filtrarDepartamento <> 1 or af.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal)"
                        + " and "
                        + " af.dataAfastamento != null "
                        + " and "
                        + " af.dataRetorno between :dataInicial and :dataFinal "
                        + " and "
                        + " af.colaborador.empresa.identificador = :idEmpresa "
                        + " and "
                        + " (:sexo > 1 or af.colaborador.sexo = :sexo)"
                        + " and  (:filtrarCentroCusto <> 1 or (af.colaborador.centroCusto.identificador between :ccInicial and :ccFinal))"
                        + " and "
                        + " (:filtrarTurno <> 1 or (af.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho))"
                        + " order by af.dataRetorno ";
            } else if (parametro.equals(3)) {
                // Leaves that started within the range, ordered by start date. The layout matches
                // the return listing above, but descricao is taken from afastamentoSefip.
                hql = " select "
                        + " af.colaborador.pessoa.nome as colaborador , af.colaborador.numeroRegistro as registro,  af.colaborador.centroCusto.nome as centroCusto,  af.dataAfastamento as dataAfastamento , af.dataRetorno as dataRetorno , af.afastamentoSefip.descricao as descricao "
                        + " from AfastamentoColaborador af "
                        + " where "
                        + " af.colaborador.tipoColaborador.identificador != :autonomo "
                        + " and "
                        + " af.colaborador.tipoColaborador.identificador != :autonomoFrete "
                        + " and  (:filtrarDepartamento <> 1 or af.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal)"
                        + " and "
                        + " af.dataAfastamento != null "
                        + " and "
                        + " af.dataAfastamento between :dataInicial and :dataFinal "
                        + " and "
                        + " af.colaborador.empresa.identificador = :idEmpresa "
                        + " and "
                        + " (:sexo > 1 or af.colaborador.sexo = :sexo)"
                        + " and  (:filtrarCentroCusto <> 1 or (af.colaborador.centroCusto.identificador between :ccInicial and :ccFinal))"
                        + " and "
                        + " (:filtrarTurno <> 1 or (af.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho))"
                        + " order by af.dataAfastamento ";
            } else if (parametro.equals(5)) {
                // Staff on the books at dataFinal. Each employee is shown through the latest
                // salary row regardless of date, and must be admitted before dataFinal, active and
                // not dismissed before dataInicial. Company membership has three routes: never
                // transferred and currently in idEmpresa; the newest transfer, found by the
                // highest identifier, moved them into idEmpresa before dataFinal; or some transfer
                // out of idEmpresa took effect after dataFinal, so they still belonged there at
                // that date.
                hql = "select cs.colaborador.numeroRegistro as registro, cs.colaborador.pessoa.nome as colaborador, cs.colaborador.dataAdmissao as data, cs.colaborador.pessoa.complemento.dataNascimento as dataNascimento , cs.colaborador.pessoa.complemento.fone1 as telefone, cs.colaborador.pessoa.complemento.cnpj as cpf , "
                        + " cs.colaborador.centroCusto.nome as local "
                        + " from ColaboradorSalario cs"
                        + " where cs.colaborador.tipoColaborador.identificador != :autonomo "
                        + " and "
                        + " cs.colaborador.tipoColaborador.identificador != :autonomoFrete "
                        + " and "
                        + " cs.colaborador.dataAdmissao < :dataFinal "
                        + " and "
                        + " cs.colaborador.ativo = 1 "
                        + " and (:filtrarDepartamento <> 1 or cs.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal) "
                        + " and "
                        + " cs.periodo = ( select max(cs2.periodo) "
                        + " from ColaboradorSalario cs2 where cs.colaborador = cs2.colaborador) "
                        + " and "
                        + " (cs.colaborador.dataDemissao is null or cs.colaborador.dataDemissao >= :dataInicial or cs.colaborador.dataDemissao > :dataFinal )"
                        + " and "
                        + " (:sexo > 1 or cs.colaborador.sexo = :sexo)"
                        + " and  (:filtrarCentroCusto <> 1 or (cs.colaborador.centroCusto.identificador between :ccInicial and :ccFinal))"
                        + " and "
                        + " (:filtrarTurno <> 1 or (cs.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho))"
                        + " and "
                        + " (((cs.colaborador.empresa.identificador = :idEmpresa "
                        + "  and "
                        + "  not exists (from TransferenciaColaborador t where t.colaborador = cs.colaborador))"
                        + ") or (exists (from TransferenciaColaborador t "
                        + "          where "
                        + "          t.colaborador = cs.colaborador "
                        + "          and "
                        + "t.empresaNova.identificador = :idEmpresa "
                        + "          and"
                        + " t.identificador = ("
                        + "            select max(tt.identificador) "
                        + "            from TransferenciaColaborador tt "
                        + "            where  t.colaborador = tt.colaborador "
                        + "          )"
                        + "           and t.dataTransferenciaEntrada < :dataFinal))"
                        + "  or "
                        + " (exists (from TransferenciaColaborador t "
                        + "          where "
                        + "          t.colaborador = cs.colaborador "
                        + "          and "
                        + "          t.empresa.identificador = :idEmpresa "
                        + "          and "
                        + "          t.dataTransferencia > :dataFinal))"
                        + "  ) "
                        + " order by cs.colaborador.pessoa.nome ";
            } else if (parametro.equals(6)) {
                // Vacations whose enjoyment period starts within the range. registro appears twice
                // in the select under one alias, so the row map keeps a single entry for it.
                // dataUm, dataDois and dataTres carry the start, end and return dates.
                hql = " select "
                        + " ferias.periodoAqFeriasColab.colaborador.numeroRegistro as registro,  ferias.periodoAqFeriasColab.colaborador.pessoa.nome as colaborador,"
                        + " ferias.periodoAqFeriasColab.colaborador.numeroRegistro as registro,  ferias.periodoAqFeriasColab.colaborador.centroCusto.nome as centro_custo, "
                        + " ferias.tipoFerias.descricao as descricao, "
                        + " ferias.dataGozoInicial as dataUm,  ferias.dataGozoFinal as dataDois, ferias.dataRetorno as dataTres "
                        + " from FeriasColaborador ferias "
                        + " where "
                        + " ferias.periodoAqFeriasColab.colaborador.tipoColaborador.identificador != :autonomo "
                        + " and "
                        + " ferias.periodoAqFeriasColab.colaborador.tipoColaborador.identificador != :autonomoFrete "
                        + " and "
                        + " (:filtrarDepartamento <> 1 or ferias.periodoAqFeriasColab.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal)"
                        + " and "
                        + " ferias.dataGozoInicial between :dataInicial and :dataFinal "
                        + " and "
                        + " ferias.periodoAqFeriasColab.colaborador.empresa.identificador = :idEmpresa "
                        + " and "
                        + " (:sexo > 1 or ferias.periodoAqFeriasColab.colaborador.sexo = :sexo)"
                        + " and  (:filtrarCentroCusto <> 1 or (ferias.periodoAqFeriasColab.colaborador.centroCusto.identificador between :ccInicial and :ccFinal))"
                        + " and "
                        + " (:filtrarTurno <> 1 or (ferias.periodoAqFeriasColab.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho))"
                        + " order by ferias.periodoAqFeriasColab.colaborador.pessoa.nome ";
            } else if (parametro.equals(7)) {
                // The same vacation listing as parametro 6, but filtered on the return date
                // instead of the start date, and with registro selected once.
                hql = " select "
                        + " ferias.periodoAqFeriasColab.colaborador.numeroRegistro as registro,  ferias.periodoAqFeriasColab.colaborador.pessoa.nome as colaborador,"
                        + " ferias.periodoAqFeriasColab.colaborador.centroCusto.nome as centro_custo, "
                        + " ferias.tipoFerias.descricao as descricao, "
                        + " ferias.dataGozoInicial as dataUm,  ferias.dataGozoFinal as dataDois, ferias.dataRetorno as dataTres "
                        + " from FeriasColaborador ferias "
                        + " where "
                        + " ferias.periodoAqFeriasColab.colaborador.tipoColaborador.identificador != :autonomo "
                        + " and "
                        + " ferias.periodoAqFeriasColab.colaborador.tipoColaborador.identificador != :autonomoFrete "
                        + " and "
                        + " (:filtrarDepartamento <> 1 or ferias.periodoAqFeriasColab.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal)"
                        + " and "
                        + " ferias.dataRetorno between :dataInicial and :dataFinal "
                        + " and "
                        + " ferias.periodoAqFeriasColab.colaborador.empresa.identificador = :idEmpresa "
                        + " and "
                        + " (:sexo > 1 or ferias.periodoAqFeriasColab.colaborador.sexo = :sexo)"
                        + " and  (:filtrarCentroCusto <> 1 or (ferias.periodoAqFeriasColab.colaborador.centroCusto.identificador between :ccInicial and :ccFinal))"
                        + " and "
                        + " (:filtrarTurno <> 1 or (ferias.periodoAqFeriasColab.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho))"
                        + " order by ferias.periodoAqFeriasColab.colaborador.pessoa.nome ";
            } else if (parametro.equals(8)) {
                // Active, not dismissed collaborators whose first or second trial-period date
                // falls within the range. The OR is wrapped in parentheses so the remaining AND
                // conditions apply to both dates.
                hql = " select "
                        + " c.primeiraDataExperiencia as primeiraData, "
                        + " c.segundaDataExperiencia as segundaData, "
                        + " c.pessoa.nome as colaborador, "
                        + " c.centroCusto.nome as centroCusto, "
                        + " c.numeroRegistro as registro, "
                        + " c.diasExperiencia as diasExperiencia "
                        + " from Colaborador c "
                        + " where "
                        + " c.tipoColaborador.identificador != :autonomo "
                        + " and "
                        + " c.tipoColaborador.identificador != :autonomoFrete "
                        + " and "
                        + " (:filtrarDepartamento <> 1 or c.departamento.identificador between :departamentoInicial and :departamentoFinal) "
                        + " and "
                        + " (c.primeiraDataExperiencia between :dataInicial and :dataFinal "
                        + " or "
                        + " c.segundaDataExperiencia between :dataInicial and :dataFinal )"
                        + " and "
                        + " (:sexo > 1 or c.sexo = :sexo)"
                        + " and "
                        + " c.empresa.identificador = :idEmpresa"
                        + " and  (:filtrarCentroCusto <> 1 or (c.centroCusto.identificador between :ccInicial and :ccFinal))"
                        + " and "
                        + " (:filtrarTurno <> 1 or (c.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho))"
                        + " and "
                        + " (c.ativo = 1) "
                        + " and "
                        + " (c.dataDemissao is null) "
                        + " order by c.pessoa.nome ";
            } else if (parametro.equals(9)) {
                // Leaves still open for employees who have not been dismissed: a start date is
                // recorded, and the return date is either empty or after dataInicial. The third
                // comparison, with dataFinal, is already covered whenever dataFinal is not before
                // dataInicial, so in that case the range start alone decides.
                hql = " select "
                        + " af.colaborador.pessoa.nome as colaborador , af.colaborador.numeroRegistro as registro,  af.colaborador.centroCusto.nome as centroCusto,  af.dataAfastamento as dataAfastamento , "
                        + " af.dataRetorno as dataRetorno, "
                        + " af.afastamentoSefip.descricao as descricao "
                        + " from AfastamentoColaborador af "
                        + " where "
                        + " af.colaborador.tipoColaborador.identificador != :autonomo "
                        + " and "
                        + " af.colaborador.tipoColaborador.identificador != :autonomoFrete "
                        + " and  (:filtrarDepartamento <> 1 or af.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal)"
                        + " and "
                        + " af.dataAfastamento != null "
                        + " and "
                        + " (af.dataRetorno is null or af.dataRetorno > :dataInicial or af.dataRetorno > :dataFinal) "
                        + " and "
                        + " af.colaborador.empresa.identificador = :idEmpresa "
                        + " and "
                        + " (:sexo > 1 or af.colaborador.sexo = :sexo)"
                        + " and "
                        + " af.colaborador.dataDemissao is null "
                        + " and  (:filtrarCentroCusto <> 1 or (af.colaborador.centroCusto.identificador between :ccInicial and :ccFinal))"
                        + " and "
                        + " (:filtrarTurno <> 1 or (af.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho))"
                        + " order by af.dataAfastamento ";
            }
        } else {
            // Recurring events of the given calculation type, with a null value reported as 0
            // through coalesce. The employee must be active and not dismissed, and the event must
            // be open at dataFinal, meaning it has no end date or ends on or after dataFinal. This
            // text declares no :sexo or :dataInicial, so only the else branch of
            // buscarRelacaoColaboradores may run it.
            hql = " select "
                    + " eventoColaborador.colaborador.pessoa.nome as colaborador, "
                    + " eventoColaborador.colaborador.numeroRegistro as registro, eventoColaborador.colaborador.centroCusto.nome as centroCusto, "
                    + " coalesce(eventoColaborador.valor,0) as valor "
                    + " from EventoColaborador eventoColaborador "
                    + " where "
                    + " eventoColaborador.colaborador.ativo = :sim "
                    + " and "
                    + " eventoColaborador.tipoCalculoEvento = :evento "
                    + " and "
                    + " eventoColaborador.tipoOcorrencia = :periodo  "
                    + " and "
                    + " (eventoColaborador.dataFinal is null or eventoColaborador.dataFinal >= :dataFinal) "
                    + " and "
                    + " eventoColaborador.colaborador.dataDemissao is null "
                    + " and  (:filtrarDepartamento <> 1 or eventoColaborador.colaborador.departamento.identificador between :departamentoInicial and :departamentoFinal)"
                    + " and "
                    + " eventoColaborador.colaborador.empresa.identificador = :idEmpresa "
                    + " and  (:filtrarCentroCusto <> 1 or (eventoColaborador.colaborador.centroCusto.identificador between :ccInicial and :ccFinal))"
                    + " and "
                    + " (:filtrarTurno <> 1 or (eventoColaborador.colaborador.horarioTrabalho.turnoDeTrabalho.identificador between :turnoTrabalho and :turnoTrabalho))"
                    + " order by eventoColaborador.colaborador.pessoa.nome ";
        }
        return hql;
    }

    /**
     * Lists every salary row whose periodo lies in the range for active, not dismissed employees
     * of idEmpresa, ordered by name. Unlike the cargo reports, it keeps all rows in the range, so
     * an employee with two raises appears twice. JornadaSemanal is read from jornadaSemanal here,
     * whereas the other salary reports read jornadaSemanalTrabalho.
     */
    public List buscarAlteracaoSalarialFuncaoPorPeriodo(Date periodoInicial,
            Date periodoFinal, Long idEmpresa) {
        String hql = " select cs.colaborador.numeroRegistro as Registro, cs.colaborador.pessoa.nome as Colaborador, cs.funcao.descricao as Cargo, cs.colaborador.dataAdmissao as Admissao, cs.colaborador.tipoSalario.descricao as mesHora, cs.valorSalario as SalarioMensal, cs.colaborador.jornadaSemanal as JornadaSemanal, cs.colaborador.centroCusto.nome as CentroCusto, "
                + " cs.periodo as Periodo "
                + " from ColaboradorSalario cs "
                + " where "
                + " cs.periodo between :periodoInicial and :periodoFinal "
                + " and "
                + " cs.colaborador.ativo = :sim "
                + " and "
                + " cs.colaborador.dataDemissao is null "
                + " and "
                + " cs.colaborador.empresa.identificador = :idEmpresa "
                + " order by cs.colaborador.pessoa.nome ";

        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("periodoInicial", periodoInicial)
                .setDate("periodoFinal", periodoFinal)
                .setLong("idEmpresa", idEmpresa)
                .setShort("sim", (short) 1)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        return ret;
    }

    /**
     * Same layout and filters as gerarCargosSalarios, with three differences. The cost-center
     * bounds are integer identifiers. A single periodo is used both for the salary snapshot and
     * the admission cutoff, and dataInicial sets the earliest dismissal still listed. Employees
     * whose cost-center code begins with the company's default prefix are left out.
     */
    public Collection gerarCargosSalariosSetorRh(Integer filtrarCentroCusto,
            Integer idCentroCustoInicial, Integer idCentroCustoFinal, Integer filtrarDataAdmissao,
            Date dataInicial, Date dataFinal, Integer filtrarCargo, Integer idCargoInicial,
            Integer idCargoFinal, Integer idEmpresa, Integer ordenacao, Date periodo,
            Short vizualizarAutonomo) {
        // The prefix comes from the HR company held in StaticObjects, read on each call, so a
        // change there affects the next report without any other step.
        String filtrarCC = getFiltrarCentroCusto();
        // Each underscore in LIKE matches exactly one character, so the pattern matches only codes
        // of prefix length plus three. With prefix 010203 the pattern 010203___ matches 010203001,
        // but not 010203 or 0102030010, and only codes like the first are excluded.
        String filtrarCClike = filtrarCC + "___";
        Session s = CoreBdUtil.getInstance().getSession();
        // The '000000' sentinel disables the exclusion. It is returned when no default cost center
        // is set, and it also arises when the default code itself starts with six zeros.
        Query q = s.createQuery(
                "select"
                + " cs.colaborador.numeroRegistro as Registro, cs.colaborador.pessoa.nome as Colaborador, cs.funcao.descricao as Cargo, cs.colaborador.dataAdmissao as Admissao, cs.colaborador.tipoSalario.descricao as mesHora, cs.valorSalario as SalarioMensal, cs.colaborador.jornadaSemanalTrabalho as JornadaSemanal, cs.colaborador.centroCusto.nome as CentroCusto, "
                + " cs.periodo as Periodo "
                + " from ColaboradorSalario cs"
                + " where cs.colaborador.ativo = :sim "
                + " and "
                + " (:filtrarCC = '000000' or cs.colaborador.centroCusto.codigo NOT LIKE :filtrarCClike ) and "
                + " (:filtrarCentroCusto != 1 or (cs.colaborador.centroCusto.identificador between :idCentroCustoInicial and :idCentroCustoFinal)) and"
                + " (:filtrarCargo != 1 or(cs.colaborador.funcao.identificador between :idCargoInicial and :idCargoFinal)) and"
                + " (:filtrarDataAdmissao !=1 or(cs.colaborador.dataAdmissao between :dataInicial and :dataFinal)) and"
                + " cs.colaborador.empresa.identificador = :idEmpresa and "
                + " ( :visualizarAutonomo = 1 or "
                + " (cs.colaborador.tipoColaborador.identificador = :empregado or "
                + " cs.colaborador.tipoColaborador.identificador = :menorAprendiz or "
                + " cs.colaborador.tipoColaborador.identificador = :socio )) "
                + " and "
                + " cs.periodo = ("
                + "              select max(cs2.periodo) "
                + "              from ColaboradorSalario cs2"
                + "              where cs.colaborador = cs2.colaborador and cs2.periodo <= :periodo) "
                + " and "
                + " (cs.colaborador.dataDemissao is null or cs.colaborador.dataDemissao >= :dataInicial ) "
                + " and "
                + " cs.colaborador.dataAdmissao <= :periodo "
                + " order by " + getOrdenacao(ordenacao,filtrarCentroCusto));

        q.setShort("visualizarAutonomo", vizualizarAutonomo);
        q.setLong("empregado", 0L);
        q.setLong("menorAprendiz", 3L);
        q.setLong("socio", 7L);
        q.setInteger("filtrarCentroCusto", filtrarCentroCusto);
        q.setShort("sim", (short) 1);
        // Both cost-center strings are bound as parameters, so the prefix is never spliced into
        // the HQL text.
        q.setString("filtrarCC", filtrarCC);
        q.setString("filtrarCClike", filtrarCClike);
        q.setInteger("idCentroCustoInicial", idCentroCustoInicial);
        q.setInteger("idCentroCustoFinal", idCentroCustoFinal);
        q.setInteger("filtrarDataAdmissao", filtrarDataAdmissao);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("filtrarCargo", filtrarCargo);
        q.setInteger("idCargoInicial", idCargoInicial);
        q.setInteger("idCargoFinal", idCargoFinal);
        q.setInteger("idEmpresa", idEmpresa);
        // The single periodo date feeds both the max-period subquery and the admission cutoff, so
        // the salary shown is the one in force on that date.
        q.setDate("periodo", periodo);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Returns the first six characters of the default cost center's code for the HR company, or
     * '000000' when none is configured. substring(0, 6) requires the code to be at least six
     * characters long; a shorter code throws StringIndexOutOfBoundsException, and a null code
     * throws NullPointerException.
     */
    private String getFiltrarCentroCusto() {
        // getEmpresaRh is called twice and not cached, so both calls must return the same company
        // for the null check to cover the substring call that follows.
        if (StaticObjects.getEmpresaRh().getCentroCustoPadrao() == null) {
            return "000000";
        } else {
            return StaticObjects.getEmpresaRh().getCentroCustoPadrao().getCodigo().substring(0, 6);
        }
    }
}

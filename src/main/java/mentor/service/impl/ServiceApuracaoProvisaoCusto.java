/*
 * Builds, for one company and date range, one ItemCustoMensalColaborador per collaborator who has
 * payroll movements whose period starts in the range. A grouped query gives each collaborator's
 * base and FGTS. For each row, further queries load the collaborator, sum the earning items and,
 * through somar, total the 13th-salary and vacation provisions. Employer INSS, third parties and
 * RAT come from the EmpresaRh percentages. Each value is rounded to two decimals before the total
 * is summed.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemCustoMensalColaborador;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Monthly cost of each collaborator of the company: the pay of the period's payrolls, the
 * employer's charges on it, the provisions for the rescission fine and the indemnified notice,
 * and the 13th salary and vacation provisions of the period with their charges.
 */
public class ServiceApuracaoProvisaoCusto extends Service {

    public static final String APURACAO_CUSTO_POR_COLABORADOR = "apuracaoCustoPorColaborador";

    /**
     * A percentage applied to the period's FGTS sum. For example, an FGTS of 500.00 gives a fine
     * of 200.00.
     */
    private static final double MULTA_FGTS = 40.0;

    /**
     * Needs dataInicial, dataFinal, empresa and empresaRh in the request. empresaRh is
     * dereferenced at once, so a null one throws.
     */
    public List apuracaoCustoPorColaborador(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
        // Only a flag equal to 1 marks the company as relieved, which zeroes employer INSS further
        // down.
        boolean desonerada = empresaRh.getPossuiDesoneracao() != null && empresaRh.getPossuiDesoneracao() == 1;
        // A null, zero or negative FAP falls back to 1, so RAT is then taken unadjusted.
        double fap = empresaRh.getIndiceFAP() != null && empresaRh.getIndiceFAP() > 0 ? empresaRh.getIndiceFAP() : 1.0;
        // RAT scaled by FAP, plus the third-party rate, all in percent. For example, RAT 2 with
        // FAP 1.5 and third parties 5.8 gives 8.8.
        double percTerceirosRat = num(empresaRh.getPercRat()) * fap + num(empresaRh.getPercTerceiros());

        // One row per collaborator, ordered by name: id, summed base, and FGTS on salary, vacation
        // and 13th salary. Null columns count as 0 inside the sums.
        List linhas = CoreBdUtil.getInstance().getSession()
                // grouped by the collaborator's id and name: Firebird refuses the grouping by the
                // entity, whose columns all stand in the select list
                .createQuery("select m.colaborador.identificador, sum(coalesce(m.baseEmpresaColaborador, 0)),"
                        + " sum(coalesce(m.vrFgtsSalario, 0) + coalesce(m.vrFgtsFerias, 0) + coalesce(m.vrFgts13Sal, 0))"
                        + " from MovimentoFolha m where m.empresa = :empresa"
                        + " and m.aberturaPeriodo.dataInicio between :dataInicial and :dataFinal"
                        + " group by m.colaborador.identificador, m.colaborador.pessoa.nome order by m.colaborador.pessoa.nome")
                .setEntity("empresa", empresa)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .list();
        List itens = new ArrayList();
        for (Object o : linhas) {
            Object[] linha = (Object[]) o;
            // Each row costs one entity load plus three more queries, so the work grows with the
            // number of collaborators.
            Colaborador colaborador = CoreBdUtil.getInstance().getSession().get(Colaborador.class, (Long) linha[0]);
            double base = num((Double) linha[1]);
            double fgts = num((Double) linha[2]);
            // Only items whose event type is a provento are summed. The same company and period
            // filters as the grouped query apply.
            Number proventos = (Number) CoreBdUtil.getInstance().getSession()
                    .createQuery("select sum(i.valor) from ItemMovimentoFolha i where i.movimentoFolha.colaborador = :colaborador"
                            + " and i.movimentoFolha.empresa = :empresa and i.movimentoFolha.aberturaPeriodo.dataInicio between :dataInicial and :dataFinal"
                            + " and i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento")
                    .setEntity("colaborador", colaborador)
                    .setEntity("empresa", empresa)
                    .setDate("dataInicial", dataInicial)
                    .setDate("dataFinal", dataFinal)
                    .setShort("provento", EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())
                    .uniqueResult();
            // With no earning items, the sum is null and the monthly cost becomes 0.
            double custo = proventos != null ? proventos.doubleValue() : 0.0;
            // The 13th-salary provision of the period, with its INSS, RAT, third-party and FGTS
            // charges already included.
            double provisaoDec = somar("select sum(coalesce(i.vlrDec, 0) + coalesce(i.vlrInssEmpresa, 0) + coalesce(i.vlrRat, 0)"
                    + " + coalesce(i.vlrInssTerceiros, 0) + coalesce(i.vlrFgts, 0)) from ProvisaoDec p inner join p.itens i"
                    + " where i.colaborador = :colaborador and p.empresa = :empresa and p.periodo between :dataInicial and :dataFinal",
                    colaborador, empresa, dataInicial, dataFinal);
            // The vacation provision and its vacation one-third, with the same charges.
            double provisaoFerias = somar("select sum(coalesce(i.vlrFerias, 0) + coalesce(i.vlrFerias13, 0) + coalesce(i.vlrInssEmpresa, 0)"
                    + " + coalesce(i.vlrRat, 0) + coalesce(i.vlrInssTerceiros, 0) + coalesce(i.vlrFgts, 0)) from ProvisaoFerias p inner join p.itens i"
                    + " where i.colaborador = :colaborador and p.empresa = :empresa and p.periodo between :dataInicial and :dataFinal",
                    colaborador, empresa, dataInicial, dataFinal);

            ItemCustoMensalColaborador item = new ItemCustoMensalColaborador();
            item.setColaborador(colaborador);
            item.setVlrCustoMensal(ContatoFormatUtil.arrredondarNumero(custo, 2));
            item.setVlrFgts(ContatoFormatUtil.arrredondarNumero(fgts, 2));
            // Base times the employer percentage. For example, a base of 3000 at 20% gives 600.00.
            item.setInssEmpresa(desonerada ? 0.0 : ContatoFormatUtil.arrredondarNumero(base * num(empresaRh.getPercEmpresa()) / 100, 2));
            item.setVlrInssTerceiros(ContatoFormatUtil.arrredondarNumero(base * percTerceirosRat / 100, 2));
            item.setVlrMultaRecisao(ContatoFormatUtil.arrredondarNumero(fgts * MULTA_FGTS / 100, 2));
            // One twelfth of the earnings. For example, 3000.00 gives 250.00.
            item.setVlrAvisoIndenizado(ContatoFormatUtil.arrredondarNumero(custo / 12, 2));
            item.setProvisaoDec(ContatoFormatUtil.arrredondarNumero(provisaoDec, 2));
            item.setProvisaoFerias(ContatoFormatUtil.arrredondarNumero(provisaoFerias, 2));
            // The total adds the already rounded parts, so it matches the sum of the shown values.
            item.setTotalCustoColaborador(ContatoFormatUtil.arrredondarNumero(item.getVlrCustoMensal() + item.getVlrFgts() + item.getInssEmpresa()
                    + item.getVlrInssTerceiros() + item.getVlrMultaRecisao() + item.getVlrAvisoIndenizado()
                    + item.getProvisaoDec() + item.getProvisaoFerias(), 2));
            itens.add(item);
        }
        return itens;
    }

    /**
     * Any HQL passed in must declare exactly these four named parameters. A null result, as when
     * no rows match, returns 0.
     */
    private double somar(String hql, Colaborador colaborador, Empresa empresa, Date dataInicial, Date dataFinal) {
        Number n = (Number) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setEntity("empresa", empresa)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .uniqueResult();
        return n != null ? n.doubleValue() : 0.0;
    }

    private double num(Double valor) {
        return valor != null ? valor : 0.0;
    }
}

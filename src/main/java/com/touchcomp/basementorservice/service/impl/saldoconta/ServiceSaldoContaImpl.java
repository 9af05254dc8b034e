/*
 * Reads sums of accounting entries per account in four grouped queries into one map. It then walks
 * the accounts ordered by code and builds one balance row for each account that passes the level
 * and return-type filters. When balances are taken by result centre with both bounds given, only
 * entries in that centre range count; otherwise entries of every centre count.
 */
package com.touchcomp.basementorservice.service.impl.saldoconta;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

/**
 * Balances of the chart of accounts from the accounting entries: for each account the balance
 * before the period, its debits and credits in the period and the balance at its end (debits
 * add, credits subtract); a synthetic account sums the accounts under its code.
 */
@Service
public class ServiceSaldoContaImpl extends ServiceGenericEntityImpl<PlanoConta> {

    public ServiceSaldoContaImpl() {
        super(PlanoConta.class);
    }

    public List<SaldoContaContabil> findSaldosConta(Long idCentroResultadoInicial, Long idCentroResultadoFinal, Long idPlanoContaInicial, Long idPlanoContaFinal,
            Date dataInicial, Date dataFinal, Long idGrupoEmpresa, EnumConstantsTipoSaldoRetorno tipoRetorno, EnumConstantsTipoSaldo tipoSaldo,
            EnumConstantsNivelContaRet nivel, EnumConstantsOrdenacao ordenacao) {
        // The result-centre filter applies only when that balance type is chosen and both centre
        // bounds are given.
        boolean porCentro = tipoSaldo == EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO && idCentroResultadoInicial != null && idCentroResultadoFinal != null;
        // Each account id maps to three slots: 0 is the balance before the period, 1 the period's
        // debits and 2 the period's credits.
        Map<Long, double[]> valores = new HashMap<>();
        // Before the period, debits add and credits subtract in slot 0, so 100 debited and 30
        // credited earlier give a previous balance of 70.
        somar(valores, "planoContaDeb", 0, "l.dataLancamento < :ini", dataInicial, null, idGrupoEmpresa, porCentro, idCentroResultadoInicial, idCentroResultadoFinal, 1);
        somar(valores, "planoContaCred", 0, "l.dataLancamento < :ini", dataInicial, null, idGrupoEmpresa, porCentro, idCentroResultadoInicial, idCentroResultadoFinal, -1);
        // Period debits and credits are both stored as positive sums; the subtraction happens when
        // the current balance is computed.
        somar(valores, "planoContaDeb", 1, "l.dataLancamento between :ini and :fim", dataInicial, dataFinal, idGrupoEmpresa, porCentro, idCentroResultadoInicial, idCentroResultadoFinal, 1);
        somar(valores, "planoContaCred", 2, "l.dataLancamento between :ini and :fim", dataInicial, dataFinal, idGrupoEmpresa, porCentro, idCentroResultadoInicial, idCentroResultadoFinal, 1);

        // Without both bounds every account is read. A range filters by identifier, not by code,
        // and the ordering by code is what the synthetic test and the subtree sum rely on.
        List<PlanoConta> contas = idPlanoContaInicial == null || idPlanoContaFinal == null ? list("from PlanoConta p order by p.codigo")
                : list("from PlanoConta p where p.identificador between :ini and :fim order by p.codigo", "ini", idPlanoContaInicial, "fim", idPlanoContaFinal);
        List<SaldoContaContabil> ret = new ArrayList<>();
        for (int i = 0; i < contas.size(); i++) {
            PlanoConta pc = contas.get(i);
            String codigo = pc.getCodigo() == null ? "" : pc.getCodigo();
            // An account counts as synthetic when the next account in code order lies under it:
            // 1.01 followed by 1.01.001 is synthetic, and the last account never is.
            boolean sintetica = i + 1 < contas.size() && contas.get(i + 1).getCodigo() != null && contas.get(i + 1).getCodigo().startsWith(codigo + ".");
            if (!nivelAceito(nivel, codigo, sintetica)) {
                continue;
            }
            double[] v = new double[3];
            for (PlanoConta filha : contas) {
                if (filha.getCodigo() != null && (filha == pc || filha.getCodigo().startsWith(codigo + "."))) {
                    double[] f = valores.get(filha.getIdentificador());
                    if (f != null) {
                        v[0] += f[0];
                        v[1] += f[1];
                        v[2] += f[2];
                    }
                }
            }
            // With this return type, an account with no previous balance and no movement is left
            // out.
            if (tipoRetorno == EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0 && v[0] == 0 && v[1] == 0 && v[2] == 0) {
                continue;
            }
            SaldoContaContabil s = new SaldoContaContabil();
            s.setIdPlanoConta(pc.getIdentificador());
            s.setCodigoPlanoConta(codigo);
            s.setDescricaoPlanoConta(pc.getDescricao());
            s.setCodigoNatPlanoConta(pc.getNaturezaOperacaoPC() == null ? null : pc.getNaturezaOperacaoPC().getCodigo());
            s.setMarca(pc.getMarca());
            s.setSaldoAnterior(v[0]);
            s.setValorDebito(v[1]);
            s.setValorCredito(v[2]);
            // A previous balance of 70, debits of 50 and credits of 20 give a current balance of
            // 100.
            s.setSaldoAtual(v[0] + v[1] - v[2]);
            ret.add(s);
        }
        return ret;
    }

    /** The balances on the closing date: the entries of that day (the closing) are its movement. */
    public List<SaldoContaContabil> findSaldosContaEncerramento(Long idCentroResultadoInicial, Long idCentroResultadoFinal, Long idPlanoContaInicial,
            Long idPlanoContaFinal, Date dataFinal, Long idGrupoEmpresa, EnumConstantsTipoSaldoRetorno tipoRetorno, EnumConstantsTipoSaldo tipoSaldo,
            EnumConstantsNivelContaRet nivel, EnumConstantsOrdenacao ordenacao) {
        // Passes dataFinal as both bounds, so the previous balance covers entries before that day
        // and the movement covers only entries dated on it.
        return findSaldosConta(idCentroResultadoInicial, idCentroResultadoFinal, idPlanoContaInicial, idPlanoContaFinal, dataFinal, dataFinal, idGrupoEmpresa,
                tipoRetorno, tipoSaldo, nivel, ordenacao);
    }

    /** Analytic accounts only, synthetic ones of the degree (the number of parts of the code), or all. */
    private static boolean nivelAceito(EnumConstantsNivelContaRet nivel, String codigo, boolean sintetica) {
        // A null level accepts every account.
        if (nivel == null || nivel == EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS) {
            return true;
        }
        if (nivel == EnumConstantsNivelContaRet.CONTAS_NIVEL_ANALITICO) {
            return !sintetica;
        }
        // The degree is the number of dot-separated parts, so 1.01.001 has degree 3. It must equal
        // the level constant's ordinal, and only synthetic accounts pass.
        int grau = codigo.split("\\.").length;
        return sintetica && grau == nivel.ordinal();
    }

    private void somar(Map<Long, double[]> valores, String conta, int coluna, String periodo, Date ini, Date fim, Long idGrupoEmpresa, boolean porCentro,
            Long centroIni, Long centroFim, int sinal) {
        // The account property name and the period condition are pasted into the HQL, and each
        // call sums entries grouped by the id of the debit or credit account.
        StringBuilder hql = new StringBuilder("select l." + conta + ".identificador, sum(l.valor) from Lancamento l where l." + conta + " is not null and " + periodo);
        List<Object> params = new ArrayList<>();
        // Parameters go in as alternating names and values. ini is always bound because both
        // period conditions use it, and fim is bound only when given.
        params.add("ini");
        params.add(ini);
        if (fim != null) {
            params.add("fim");
            params.add(fim);
        }
        if (idGrupoEmpresa != null) {
            hql.append(" and l.loteContabil.grupoEmpresa.identificador = :grupo");
            params.add("grupo");
            params.add(idGrupoEmpresa);
        }
        if (porCentro) {
            hql.append(" and l.centroResultadoContFin.identificador between :centroIni and :centroFim");
            params.add("centroIni");
            params.add(centroIni);
            params.add("centroFim");
            params.add(centroFim);
        }
        hql.append(" group by l.").append(conta).append(".identificador");
        List<Object[]> rows = list(hql.toString(), params.toArray());
        for (Object[] r : rows) {
            // computeIfAbsent gives an account its three slots the first time it appears. A null
            // sum counts as zero, and the sign chooses whether to add or subtract.
            double[] v = valores.computeIfAbsent((Long) r[0], k -> new double[3]);
            v[coluna] += sinal * (r[1] == null ? 0 : ((Number) r[1]).doubleValue());
        }
    }
}

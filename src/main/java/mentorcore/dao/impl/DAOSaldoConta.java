package mentorcore.dao.impl;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SaldoContaAno;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;

import org.hibernate.Query;

/**
 * Saldos das contas contabeis calculados dos lancamentos do grupo de empresas. A conta sintetica
 * soma as contas cujo codigo comeca pelo seu; o nivel de uma conta e o numero de partes do seu
 * codigo (separadas por ponto).
 */
public class DAOSaldoConta extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return SaldoContaAno.class;
    }

    /**
     * Soma por conta (identificador) dos lancamentos a debito ou a credito do grupo no intervalo
     * [inicio, fim) ou ate antes de fim quando inicio e null; do intervalo de centros de resultado
     * quando dado.
     */
    private Map<Long, Double> somas(String lado, Long idGrupoEmpresa, Date inicio, Date fim, boolean ateFim, Long centroInicial, Long centroFinal) {
        boolean porCentro = centroInicial != null && centroFinal != null;
        Query q = getSession().createQuery("select l." + lado + ".identificador, sum(l.valor) from Lancamento l"
                + " where l.grupoEmpresa.identificador = :idGrupo and l." + lado + " is not null"
                + (inicio != null ? " and l.dataLancamento >= :inicio" : "")
                + (ateFim ? " and l.dataLancamento <= :fim" : " and l.dataLancamento < :fim")
                + (porCentro ? " and l.centroResultadoContFin.identificador between :centroInicial and :centroFinal" : "")
                + " group by l." + lado + ".identificador");
        q.setLong("idGrupo", idGrupoEmpresa);
        if (inicio != null) {
            q.setDate("inicio", inicio);
        }
        q.setDate("fim", fim);
        if (porCentro) {
            q.setLong("centroInicial", centroInicial);
            q.setLong("centroFinal", centroFinal);
        }
        Map<Long, Double> ret = new HashMap<>();
        for (Object o : q.list()) {
            Object[] r = (Object[]) o;
            ret.put(((Number) r[0]).longValue(), r[1] == null ? 0.0 : ((Number) r[1]).doubleValue());
        }
        return ret;
    }

    private static int nivel(String codigo) {
        return codigo == null ? 0 : codigo.split("\\.").length;
    }

    /**
     * Os saldos (anterior, debito, credito e atual) das contas no periodo. Os centros de resultado
     * (primeiros parametros) filtram com o tipo de saldo por centro de resultado; as contas
     * (codigos inicial e final) filtram quando dadas. Contas sem valor nem saldo ficam de fora com
     * TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0. Cada saldo leva sua conta e, como saldo antes do
     * encerramento, o atual com o credor positivo (o registro I355 do Sped Fcont marca o negativo D).
     */
    public List<SaldoContaContabil> findSaldoContaContabilGeral(Long centroResultadoInicial, Long centroResultadoFinal, Date dataInicial,
            Date dataFinal, String contaInicial, String contaFinal, Long idGrupoEmpresa, EnumConstantsTipoSaldo tipoSaldo,
            EnumConstantsTipoSaldoRetorno tipoRetorno, EnumConstantsNivelContaRet nivelConta, EnumConstantsOrdenacao ordenacao) {
        Long centroIni = tipoSaldo == EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO ? centroResultadoInicial : null;
        Long centroFim = tipoSaldo == EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO ? centroResultadoFinal : null;
        Map<Long, Double> debitoAnterior = somas("planoContaDeb", idGrupoEmpresa, null, dataInicial, false, centroIni, centroFim);
        Map<Long, Double> creditoAnterior = somas("planoContaCred", idGrupoEmpresa, null, dataInicial, false, centroIni, centroFim);
        Map<Long, Double> debito = somas("planoContaDeb", idGrupoEmpresa, dataInicial, dataFinal, true, centroIni, centroFim);
        Map<Long, Double> credito = somas("planoContaCred", idGrupoEmpresa, dataInicial, dataFinal, true, centroIni, centroFim);

        Query contas = getSession().createQuery("select p.identificador, p.codigo, p.descricao, n.codigo, p from PlanoConta p"
                + " left join p.naturezaOperacaoPC n" + (contaInicial != null && contaFinal != null ? " where p.codigo between :contaInicial and :contaFinal" : "")
                + " order by p.codigo");
        if (contaInicial != null && contaFinal != null) {
            contas.setString("contaInicial", contaInicial);
            contas.setString("contaFinal", contaFinal);
        }
        List<Object[]> linhas = contas.list();
        List<SaldoContaContabil> ret = new ArrayList<>();
        for (Object[] conta : linhas) {
            String codigo = (String) conta[1];
            boolean sintetica = false;
            double anterior = 0;
            double vlrDebito = 0;
            double vlrCredito = 0;
            for (Object[] outra : linhas) {
                String codigoOutra = (String) outra[1];
                if (codigo == null || codigoOutra == null || !(codigoOutra.equals(codigo) || codigoOutra.startsWith(codigo + "."))) {
                    continue;
                }
                if (!codigoOutra.equals(codigo)) {
                    sintetica = true;
                }
                Long id = (Long) outra[0];
                anterior += debitoAnterior.getOrDefault(id, 0.0) - creditoAnterior.getOrDefault(id, 0.0);
                vlrDebito += debito.getOrDefault(id, 0.0);
                vlrCredito += credito.getOrDefault(id, 0.0);
            }
            if (!nivelAceito(nivelConta, sintetica, nivel(codigo))) {
                continue;
            }
            double atual = anterior + vlrDebito - vlrCredito;
            if (tipoRetorno == EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0
                    && anterior == 0 && vlrDebito == 0 && vlrCredito == 0) {
                continue;
            }
            SaldoContaContabil s = new SaldoContaContabil();
            s.setIdPlanoConta(conta[0]);
            s.setCodigoPlanoConta(codigo);
            s.setDescricaoPlanoConta(conta[2]);
            s.setCodigoNatPlanoConta(conta[3]);
            s.setSaldoAnterior(anterior);
            s.setValorDebito(vlrDebito);
            s.setValorCredito(vlrCredito);
            s.setSaldoAtual(atual);
            s.setConta((PlanoConta) conta[4]);
            s.setSaldoAntesEnc(-atual);
            ret.add(s);
        }
        return ret;
    }

    private static boolean nivelAceito(EnumConstantsNivelContaRet nivelConta, boolean sintetica, int nivel) {
        if (nivelConta == null || nivelConta == EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS) {
            return true;
        }
        switch (nivelConta) {
            case CONTAS_NIVEL_ANALITICO:
                return !sintetica;
            case CONTAS_NIVEL_SINTETICO_1:
                return sintetica && nivel == 1;
            case CONTAS_NIVEL_SINTETICO_2:
                return sintetica && nivel == 2;
            case CONTAS_NIVEL_SINTETICO_3:
                return sintetica && nivel == 3;
            default:
                return sintetica && nivel == 4;
        }
    }
}

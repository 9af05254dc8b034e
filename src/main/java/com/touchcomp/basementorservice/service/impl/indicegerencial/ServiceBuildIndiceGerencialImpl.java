/*
 * calcularIndiceGerencial builds two Calculo instances, one for realised and one for provisioned
 * entries, and asks each one for every line's value. A Calculo caches line values and evaluates a
 * line by replacing its accumulated-line, line, account and cash-balance tokens with numbers, then
 * hands the text and the open variables to the JEP parser. Account and balance tokens become HQL
 * queries on CoreBdUtil's current session. montarExpressao, getVarCentroCusto and getVarAbertas
 * only inspect formula text and run no queries: the first inlines line references for display, the
 * other two collect the cost-centre names and var_ variables the user must fill in.
 */
package com.touchcomp.basementorservice.service.impl.indicegerencial;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencialTipoData;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.impl.IndiceGerencialCalculado;
import com.touchcomp.basementor.model.impl.IndiceGerencialParams;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.indicegerencial.ExceptionIndiceGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorservice.components.indicegerencial.CompIndiceGerencial;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.jep.ToolJepExpressionParser;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

/**
 * Calculates a managerial index: each line's formula (see CompIndiceGerencial) is evaluated for
 * the period, once over the realised and once over the provisioned managerial entries of the
 * range asked. An account is the sum of its entries (and of its sub-accounts'), credits adding
 * and debits subtracting.
 */
@Service
public class ServiceBuildIndiceGerencialImpl {

    /**
     * Depth limit for expandir's recursion. Past 50 nested line references the formula is treated
     * as circular instead of recursing further.
     */
    private static final int MAX_NIVEL = 50;
    /**
     * Open variables are var_ followed by word characters, e.g. var_meta. variaveis() adds the
     * same prefix to supplied names that lack it.
     */
    private static final Pattern VARIAVEL = Pattern.compile("var_\\w+");

    /** A bank movement's credit (money in), as the bank balances read it; a debit is 0. */
    private static final Short CREDITO_MOVIMENTO_BANCARIO = 1;

    /** The formula with every line reference replaced by that line's formula, in parentheses. */
    public String montarExpressao(List<LinhasIndiceGerencial> linhas, String formula) throws ExceptionIndiceGerencial {
        return expandir(linhas, formula, 0);
    }

    private String expandir(List<LinhasIndiceGerencial> linhas, String formula, int nivel) throws ExceptionIndiceGerencial {
        // nivel counts nested expansions, so a line whose formula leads back to itself keeps
        // recursing until it passes MAX_NIVEL and fails here.
        if (nivel > MAX_NIVEL) {
            throw new ExceptionIndiceGerencial("Referencia circular entre as linhas do indice.");
        }
        StringBuilder sb = new StringBuilder();
        // A null formula is matched as empty text and expands to an empty string.
        Matcher m = CompIndiceGerencial.LINHA.matcher(formula == null ? "" : formula);
        while (m.find()) {
            // The first group of the line pattern is the line number. getLinha throws when no line
            // of the index has that number, which aborts the whole expansion.
            LinhasIndiceGerencial l = getLinha(linhas, Integer.parseInt(m.group(1)));
            // A line with a null or blank formula contributes its description text instead.
            // Otherwise its own formula is expanded one level deeper.
            String exp = l.getExpressao() == null || l.getExpressao().trim().isEmpty() ? l.getDescricao() : expandir(linhas, l.getExpressao(), nivel + 1);
            // quoteReplacement stops $ and backslashes in descriptions from being read as group
            // references. The parentheses keep precedence: a line whose formula is a+b, referenced
            // and multiplied by 2, becomes (a+b)*2, not a+b*2.
            m.appendReplacement(sb, Matcher.quoteReplacement("(" + exp + ")"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** The generic cost-centre names the index's formulas use (PC{code;NAME}), in order of appearance. */
    public List<String> getVarCentroCusto(IndiceGerencial indice) throws ExceptionInvalidData {
        // LinkedHashSet drops repeated names while keeping the order in which they first appear.
        Set<String> ret = new LinkedHashSet<>();
        for (LinhasIndiceGerencial l : getLinhas(indice)) {
            Matcher m = CompIndiceGerencial.PLANO_CONTA.matcher(l.getExpressao() == null ? "" : l.getExpressao());
            while (m.find()) {
                // Only matches with a non-blank second group count. The name is trimmed, so ' X '
                // and 'X' give a single entry.
                if (m.group(2) != null && !m.group(2).trim().isEmpty()) {
                    ret.add(m.group(2).trim());
                }
            }
        }
        return new ArrayList<>(ret);
    }

    /** The open variables (var_name) the index's formulas use, in order of appearance. */
    public List<String> getVarAbertas(IndiceGerencial indice) throws ExceptionInvalidData {
        // Unlike getVarCentroCusto, this keeps the whole match, var_ prefix included, which is the
        // form variaveis() binds.
        Set<String> ret = new LinkedHashSet<>();
        for (LinhasIndiceGerencial l : getLinhas(indice)) {
            Matcher m = VARIAVEL.matcher(l.getExpressao() == null ? "" : l.getExpressao());
            while (m.find()) {
                ret.add(m.group());
            }
        }
        return new ArrayList<>(ret);
    }

    /**
     * Fails fast with ExceptionInvalidData when no index is given.
     */
    private static List<LinhasIndiceGerencial> getLinhas(IndiceGerencial indice) throws ExceptionInvalidData {
        if (indice == null) {
            throw new ExceptionInvalidData("Informe o indice gerencial.", new Object[0]);
        }
        return indice.getLinhas();
    }

    public IndiceGerencialCalculado calcularIndiceGerencial(IndiceGerencialParams params) throws ExceptionJEPParser, ExceptionInvalidData, ExceptionIndiceGerencial {
        // The index and both dates are required. The start date feeds both calculations, and the
        // end date bounds every query.
        if (params.getIndiceGerencial() == null || params.getDataInicial() == null || params.getDataFinal() == null) {
            throw new ExceptionInvalidData("Informe o indice gerencial e o periodo do calculo.", new Object[0]);
        }
        List<LinhasIndiceGerencial> linhas = params.getIndiceGerencial().getLinhas();
        // When no bounds are given, the range of provisioning kinds to include runs from PROVISAO
        // as start to REALIZADO as end.
        Short provIni = params.getProvisionamentoInicial() == null ? EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue() : params.getProvisionamentoInicial();
        Short provFim = params.getProvisionamentoFinal() == null ? EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue() : params.getProvisionamentoFinal();
        // Each Calculo covers one provisioning kind. A kind outside [provIni, provFim] still
        // yields every line, but each valued 0 (see incluido).
        Calculo realizado = new Calculo(params, linhas, params.getDataInicial(), EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), provIni, provFim);
        Calculo provisao = new Calculo(params, linhas, params.getDataInicial(), EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue(), provIni, provFim);
        IndiceGerencialCalculado ret = new IndiceGerencialCalculado();
        ret.setLinhas(new ArrayList<>());
        // Zero-valued lines are shown only when the flag is exactly 1; null or any other value
        // hides them.
        boolean zeradas = params.getExibirLinhasZeradas() != null && params.getExibirLinhasZeradas() == 1;
        for (LinhasIndiceGerencial l : linhas) {
            int n = l.getIndice() == null ? 0 : l.getIndice().intValue();
            // Each top-level call gets a fresh in-progress set. Values already worked out, for
            // example for lines referenced by earlier lines, come from the Calculo's cache.
            double valor = realizado.valorLinha(n, new HashSet<>());
            double prov = provisao.valorLinha(n, new HashSet<>());
            // A line is hidden only when both its realised and its provisioned values are exactly
            // 0.
            if (!zeradas && valor == 0 && prov == 0) {
                continue;
            }
            IndiceGerencialCalculado.LinhaIndice li = new IndiceGerencialCalculado.LinhaIndice();
            li.setLinhaIndiceGerencial(l);
            li.setValor(valor);
            li.setValorProvisionado(prov);
            // The combined value is the plain sum, e.g. 100 realised and 30 provisioned give 130.
            li.setValorRealProvisionado(valor + prov);
            ret.getLinhas().add(li);
        }
        return ret;
    }

    /**
     * Linear search on the line's indice. If several lines share a number, the first one in the
     * list wins.
     */
    private static LinhasIndiceGerencial getLinha(List<LinhasIndiceGerencial> linhas, int numero) throws ExceptionIndiceGerencial {
        for (LinhasIndiceGerencial l : linhas) {
            if (l.getIndice() != null && l.getIndice().intValue() == numero) {
                return l;
            }
        }
        throw new ExceptionIndiceGerencial("Linha " + numero + " nao existe no indice.");
    }

    /** The values of the lines over one kind of entry (realised or provisioned) from a start date. */
    private static class Calculo {

        private final IndiceGerencialParams params;
        private final List<LinhasIndiceGerencial> linhas;
        /**
         * Lower date bound for entries and the date of the opening cash balance. The upper bound
         * always comes from params.
         */
        private final Date inicio;
        /**
         * The provRealizado value whose entries this instance sums.
         */
        private final Short provisionamento;
        /**
         * False when this kind lies outside the requested range. Every line is then 0, and no
         * formula is evaluated.
         */
        private final boolean incluido;
        /**
         * Line number to computed value, filled after each evaluation, so a line is evaluated at
         * most once per Calculo.
         */
        private final Map<Integer, Double> valores = new HashMap<>();
        /**
         * Year-to-date twin used for accumulated line references, created on first use by
         * getAcumulado.
         */
        private Calculo acumulado;

        Calculo(IndiceGerencialParams params, List<LinhasIndiceGerencial> linhas, Date inicio, Short provisionamento, Short provIni, Short provFim) {
            this.params = params;
            this.linhas = linhas;
            this.inicio = inicio;
            this.provisionamento = provisionamento;
            // Inclusive on both ends: a kind equal to provIni or to provFim is included.
            this.incluido = provisionamento >= provIni && provisionamento <= provFim;
        }

        double valorLinha(int numero, Set<Integer> emCalculo) throws ExceptionIndiceGerencial, ExceptionJEPParser {
            // The cache is checked before the cycle test, so a line that finished earlier is never
            // taken for a cycle.
            Double v = valores.get(numero);
            if (v != null) {
                return v;
            }
            if (!emCalculo.add(numero)) {
                throw new ExceptionIndiceGerencial("Referencia circular na linha " + numero + " do indice.");
            }
            LinhasIndiceGerencial l = getLinha(linhas, numero);
            double valor = 0;
            // Lines with informaValor 1 get no formula evaluation and stay 0. The same holds for
            // blank formulas and for excluded kinds.
            boolean informa = l.getInformaValor() != null && l.getInformaValor() == 1;
            if (incluido && !informa && l.getExpressao() != null && !l.getExpressao().trim().isEmpty()) {
                // substituir turns every reference into a number first, so the parser sees only
                // numbers, operators and the var_ names supplied by variaveis().
                valor = ToolJepExpressionParser.evaluate(substituir(l.getExpressao(), emCalculo), variaveis());
            }
            // The line leaves the path before it is cached. A later reference to it from another
            // branch then finds the cached value and is not reported as a cycle.
            emCalculo.remove(numero);
            valores.put(numero, valor);
            return valor;
        }

        private Map<String, Object> variaveis() {
            Map<String, Object> vars = new HashMap<>();
            if (params.getVariaveis() != null) {
                for (IndiceGerencialParams.VarAberta v : params.getVariaveis()) {
                    if (v.getVariavel() != null) {
                        String nome = v.getVariavel().trim();
                        // Names are trimmed and get the var_ prefix when it is missing, so 'meta'
                        // and 'var_meta' both bind var_meta. A null value binds 0.0.
                        vars.put(nome.startsWith("var_") ? nome : "var_" + nome, v.getValor() == null ? 0.0 : v.getValor());
                    }
                }
            }
            return vars;
        }

        /**
         * Tokens are replaced in a fixed order: accumulated lines, plain lines, accounts, then
         * opening and closing cash balances. Each pass works on the previous pass's output, and
         * every value goes in already wrapped by num.
         */
        private String substituir(String expressao, Set<Integer> emCalculo) throws ExceptionIndiceGerencial, ExceptionJEPParser {
            String s = expressao;
            StringBuilder sb = new StringBuilder();
            Matcher m = CompIndiceGerencial.LINHA_ACUMULADA.matcher(s);
            while (m.find()) {
                // Accumulated references go to the year-to-date Calculo with a fresh cycle set,
                // because they start a separate evaluation path in another instance.
                m.appendReplacement(sb, num(getAcumulado().valorLinha(Integer.parseInt(m.group(1)), new HashSet<>())));
            }
            m.appendTail(sb);
            s = sb.toString();
            sb = new StringBuilder();
            m = CompIndiceGerencial.LINHA.matcher(s);
            while (m.find()) {
                // Plain references recurse into this same Calculo with the shared emCalculo, which
                // is how cycles through line references are caught.
                m.appendReplacement(sb, num(valorLinha(Integer.parseInt(m.group(1)), emCalculo)));
            }
            m.appendTail(sb);
            s = sb.toString();
            sb = new StringBuilder();
            m = CompIndiceGerencial.PLANO_CONTA.matcher(s);
            while (m.find()) {
                // group(1) is the account code, which is trimmed. group(2) is the optional
                // cost-centre name, resolved by getCentroCusto.
                m.appendReplacement(sb, num(valorConta(m.group(1).trim(), m.group(2))));
            }
            m.appendTail(sb);
            s = sb.toString();
            // The opening balance uses this Calculo's start date and counts only movements
            // strictly before it.
            s = saldos(CompIndiceGerencial.VALOR_INICIAL_CONTA_VALORES, s, inicio, false);
            // The closing balance uses the period's end date and counts movements up to and
            // including it.
            return saldos(CompIndiceGerencial.VALOR_FINAL_CONTA_VALORES, s, params.getDataFinal(), true);
        }

        /** The same calculation from the first day of the year of the period's end. */
        private Calculo getAcumulado() {
            // Built once and then cached. Its start is 1 January of the end date's year, so for a
            // period ending 15 September the twin covers 1 January to 15 September.
            if (acumulado == null) {
                Calendar c = Calendar.getInstance();
                c.setTime(params.getDataFinal());
                c.set(Calendar.DAY_OF_YEAR, 1);
                // An included instance gives the twin the range [provisionamento,
                // provisionamento], so the twin is included too. The twin is only reached through
                // substituir, which runs only when incluido is true.
                acumulado = new Calculo(params, linhas, c.getTime(), provisionamento, incluido ? provisionamento : (short) -1, provisionamento);
            }
            return acumulado;
        }

        /** Credits less debits of the account and its sub-accounts in the period, by the cost centre when one is named. */
        private double valorConta(String codigo, String centroCusto) {
            // The expected date bounds the period only when the type is TIPO_DATA_PREVISTA. Any
            // other value, null included, uses the registration date.
            String campoData = EnumLancamentoCTBGerencialTipoData.TIPO_DATA_PREVISTA.getValue().equals(params.getTipoData()) ? "l.dataPrevista" : "l.dataCadastro";
            // Credits add and every other debCred value subtracts. coalesce turns a period with no
            // matching entries into 0.0.
            StringBuilder hql = new StringBuilder("select coalesce(sum(case when l.debCred = :credito then l.valor else -l.valor end), 0.0)"
                    + " from LancamentoCtbGerencial l where l.planoContaGerencial.codigo like :codigo and l.provRealizado = :prov and "
                    + campoData + " between :ini and :fim");
            Map<String, Object> p = new HashMap<>();
            p.put("credito", EnumLancamentoCTBGerencial.CREDITO.getValue());
            // Prefix match with like: code 3.1 also sums 3.1.01, 3.1.02 and so on, which is how
            // sub-accounts are included.
            p.put("codigo", codigo + "%");
            p.put("prov", provisionamento);
            p.put("ini", inicio);
            p.put("fim", ToolDate.highDateTime(params.getDataFinal()));
            if (params.getTipoLancamento() != null) {
                hql.append(" and l.tipoLancamento in (:tipos)");
                // With a launch type chosen, entries of that type and of COMPETENCIA_LIQUIDACAO
                // are both summed, so the latter count under any type filter.
                p.put("tipos", java.util.Arrays.asList(params.getTipoLancamento().getValue(), EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue()));
            }
            // The company range applies only when both ends are given. If either is missing,
            // entries of every company count.
            if (params.getIdEmpresaInicial() != null && params.getIdEmpresaFinal() != null) {
                hql.append(" and l.empresa.identificador between :empIni and :empFim");
                p.put("empIni", params.getIdEmpresaInicial());
                p.put("empFim", params.getIdEmpresaFinal());
            }
            // The cost centre filter is an exact match on its code. With no name, the account is
            // summed across all centres.
            String cc = getCentroCusto(centroCusto);
            if (cc != null) {
                hql.append(" and l.centroCusto.codigo = :cc");
                p.put("cc", cc);
            }
            Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
            for (Map.Entry<String, Object> e : p.entrySet()) {
                // Collection values need setParameterList to expand the in (:tipos) list; every
                // other value is bound singly.
                if (e.getValue() instanceof java.util.Collection) {
                    q.setParameterList(e.getKey(), (java.util.Collection) e.getValue());
                } else {
                    q.setParameter(e.getKey(), e.getValue());
                }
            }
            Object r = q.uniqueResult();
            // A null result is treated as 0.
            return r == null ? 0 : ((Number) r).doubleValue();
        }

        /** A generic cost-centre name of the formula is the centre the user matched to it; otherwise the text is the centre's code. */
        private String getCentroCusto(String nome) {
            if (nome == null || nome.trim().isEmpty()) {
                return null;
            }
            if (params.getCentrosCusto() != null) {
                for (IndiceGerencialParams.VarCentroCusto v : params.getCentrosCusto()) {
                    // A mapping applies only on an exact match of the trimmed name and only when
                    // it has a centre. The first such mapping wins.
                    if (nome.trim().equals(v.getVariavel()) && v.getCentroCusto() != null) {
                        return v.getCentroCusto().getCodigo();
                    }
                }
            }
            // With no matching mapping, the trimmed name itself is taken as the centre's code.
            return nome.trim();
        }

        /** Balance of the cash account: its movements before the date (opening) or up to it (closing), credits adding. */
        private String saldos(Pattern p, String s, Date data, boolean incluirData) {
            StringBuilder sb = new StringBuilder();
            Matcher m = p.matcher(s);
            while (m.find()) {
                // Each cash-account token runs its own query, with group(1) parsed as the account
                // id. Credits add and debits subtract, as in valorConta.
                Object r = CoreBdUtil.getInstance().getSession().createQuery("select coalesce(sum(case when m.debCred = :credito then m.valor else -m.valor end), 0.0)"
                        + " from MovimentoBancario m where m.contaValor.identificador = :conta and m.dataLancamento " + (incluirData ? "<=" : "<") + " :data")
                        .setParameter("credito", CREDITO_MOVIMENTO_BANCARIO)
                        .setParameter("conta", Long.valueOf(m.group(1))).setParameter("data", data).uniqueResult();
                // A null result is written as 0.
                m.appendReplacement(sb, num(r == null ? 0 : ((Number) r).doubleValue()));
            }
            m.appendTail(sb);
            return sb.toString();
        }

        /**
         * Wrapping keeps negative values intact inside the formula: a - L with L = -5 becomes a -
         * (-5.0) rather than a - -5.0.
         */
        private static String num(double v) {
            return "(" + v + ")";
        }
    }
}

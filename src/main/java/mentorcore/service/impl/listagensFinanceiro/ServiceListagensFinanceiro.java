/*
 * Builds three financial listings with native SQL over titles, persons, write-offs, bank movements
 * and value accounts. Each method reads its filters from the request and appends a where fragment
 * for each active filter. It then binds the matching parameters under the same conditions, turns
 * each row into a map keyed by column alias, and passes the rows to ConsultaListagem.imprimir.
 * That call receives the report name and the request key of the method's parameter map, which
 * differs per method. gerarDetalhamentoSaldoContaValor has no name constant.
 */
package mentorcore.service.impl.listagensFinanceiro;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;
import net.sf.jasperreports.engine.JasperPrint;
import org.hibernate.query.NativeQuery;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceListagensFinanceiro extends CoreService {

    public static final String GERAR_LISTAGEM_LIBERACAO_TITULOS = "gerarListagemLiberacaoTitulos";

    public static final String GERAR_LISTAGEM_EVOLUACAO_SALDO_DEVEDOR = "gerarListagemEvolucaoSaldoDevedor";

    /**
     * The open titles (balance left) with whether a release holds them. TIPO_IMPRESSAO 1 released
     * only, 2 not released only, 3 all; P_TIPO_TITULO_PAG_REC 0 paying, 1 receiving, 2 both;
     * P_TIPO_TITULO_REALIZADO_PROVISIONADO 0 provisioned, 1 realized, 2 both; DATA_IMPRESSO 0 the
     * due date, 1 the base due date; P_ORDENACAO the order over the aliases T (title) and P
     * (person). Null when no title matches.
     */
    public JasperPrint gerarListagemLiberacaoTitulos(CoreRequestContext request) throws Exception {
        // getAttribute results are typed by the assignment, so an attribute of another type fails
        // here with ClassCastException.
        Integer tipoImpressao = request.getAttribute("TIPO_IMPRESSAO");
        Short pagRec = request.getAttribute("P_TIPO_TITULO_PAG_REC");
        Short provReal = request.getAttribute("P_TIPO_TITULO_REALIZADO_PROVISIONADO");
        Integer dataImpresso = request.getAttribute("DATA_IMPRESSO");
        Empresa empresa = request.getAttribute("EMPRESA");
        boolean filtrarEmpresa = ConsultaListagem.sim(request.getAttribute("FILTRAR_EMPRESA")) && empresa != null;
        // Either due-date column is aliased DATA_VENCIMENTO, so the report field stays the same
        // whichever date DATA_IMPRESSO picks.
        StringBuilder sql = new StringBuilder("select T.ID_TITULO as ID_TITULO, P.NOME as PESSOA, ")
                .append(dataImpresso != null && dataImpresso == 1 ? "T.DATA_VENCIMENTO_BASE" : "T.DATA_VENCIMENTO")
                .append(" as DATA_VENCIMENTO, T.VALOR as VALOR, T.VALOR_SALDO as VALOR_SALDO,"
                        + " case when exists (select 1 from ITEM_LIBERACAO_TITULO I where I.ID_TITULO = T.ID_TITULO)"
                        + " then 'Sim' else 'Não' end as LIBERADO"
                        + " from TITULO T join PESSOA P on P.ID_PESSOA = T.ID_PESSOA"
                        + " where T.VALOR_SALDO > 0");
        // This is the same subquery as the LIBERADO column, reused as a filter. A TIPO_IMPRESSAO
        // of 3 or null adds no filter.
        String liberado = "exists (select 1 from ITEM_LIBERACAO_TITULO I where I.ID_TITULO = T.ID_TITULO)";
        if (tipoImpressao != null && tipoImpressao == 1) {
            sql.append(" and ").append(liberado);
        } else if (tipoImpressao != null && tipoImpressao == 2) {
            sql.append(" and not ").append(liberado);
        }
        // A value of 2 or null means both kinds, so no clause is added and no parameter is bound
        // further on.
        if (pagRec != null && pagRec != 2) {
            sql.append(" and T.PAG_REC = :pagRec");
        }
        if (provReal != null && provReal != 2) {
            sql.append(" and T.PROVISAO = :provisao");
        }
        boolean filtrarVencimento = ConsultaListagem.sim(request.getAttribute("FILTRAR_DATA_VENCIMENTO"));
        if (filtrarVencimento) {
            sql.append(" and T.DATA_VENCIMENTO between :vencimentoInicial and :vencimentoFinal");
        }
        boolean filtrarVencimentoBase = ConsultaListagem.sim(request.getAttribute("FILTRAR_DATA_VENCIMENTO_BASE"));
        if (filtrarVencimentoBase) {
            sql.append(" and T.DATA_VENCIMENTO_BASE between :vencimentoBaseInicial and :vencimentoBaseFinal");
        }
        if (filtrarEmpresa) {
            sql.append(" and T.ID_EMPRESA = :empresa");
        }
        String ordenacao = request.getAttribute("P_ORDENACAO");
        // P_ORDENACAO is appended verbatim, so it must be a valid order-by over the aliases T and
        // P. Without it, rows are ordered by title id.
        sql.append(" order by ").append(ordenacao != null ? ordenacao : "T.ID_TITULO");
        NativeQuery q = CoreBdUtil.getInstance().getSession().createNativeQuery(sql.toString());
        if (pagRec != null && pagRec != 2) {
            q.setParameter("pagRec", pagRec);
        }
        if (provReal != null && provReal != 2) {
            // The flag is inverted into the column value. Provisioned (0) binds PROVISAO 1, and
            // realized (1) binds 0.
            q.setParameter("provisao", (short) (provReal == 0 ? 1 : 0));
        }
        if (filtrarVencimento) {
            q.setParameter("vencimentoInicial", request.getAttribute("DATA_VENCIMENTO_INICIAL"));
            q.setParameter("vencimentoFinal", request.getAttribute("DATA_VENCIMENTO_FINAL"));
        }
        if (filtrarVencimentoBase) {
            q.setParameter("vencimentoBaseInicial", request.getAttribute("DATA_VENCIMENTO_BASE_INICIAL"));
            q.setParameter("vencimentoBaseFinal", request.getAttribute("DATA_VENCIMENTO_BASE_FINAL"));
        }
        if (filtrarEmpresa) {
            // A native query takes the plain id, not the entity.
            q.setParameter("empresa", empresa.getIdentificador());
        }
        // Each row becomes a map whose keys are the column aliases, such as ID_TITULO and
        // LIBERADO.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List dados = q.list();
        return ConsultaListagem.imprimir("LISTAGEM_LIBERACAO_TITULOS", request, "PARAMETROS", dados);
    }

    /**
     * The movements of the value accounts in the period (launch date between dataInicial and
     * dataFinal): tipoRelatorio 1 each movement, with the kinds chosen by the exibir* flags
     * (titles received/paid, other bank credits/debits, transfers); 0 one row per account with
     * its credits and debits. Accounts between contaInicial and contaFinal when
     * filtrarContaValores is 1, movements of empresa when filtrarEmpresa, inactive accounts only
     * when imprimirContasInativas. Null when nothing matches.
     */
    public JasperPrint gerarDetalhamentoSaldoContaValor(CoreRequestContext request) throws Exception {
        // Only an Integer 1 selects the detailed mode. Null, another number or a Long 1 selects
        // the per-account totals.
        boolean analitico = Integer.valueOf(1).equals(request.getAttribute("tipoRelatorio"));
        ContaValores contaInicial = request.getAttribute("contaInicial");
        ContaValores contaFinal = request.getAttribute("contaFinal");
        // The account range applies only when the flag is on and both ends are given.
        boolean filtrarConta = ConsultaListagem.sim(request.getAttribute("filtrarContaValores")) && contaInicial != null && contaFinal != null;
        Empresa empresa = request.getAttribute("empresa");
        boolean filtrarEmpresa = ConsultaListagem.sim(request.getAttribute("filtrarEmpresa")) && empresa != null;
        // DEB_CRED 1 is a credit and any other value is a debit. For example, VALOR 50 with
        // DEB_CRED 1 gives CREDITO 50 and DEBITO 0.
        String credito = "case when M.DEB_CRED = 1 then M.VALOR else 0 end";
        String debito = "case when M.DEB_CRED = 1 then 0 else M.VALOR end";
        StringBuilder sql = new StringBuilder("select C.ID_CONTA_VALOR as ID_CONTA, C.DESCRICAO as CONTA, ");
        if (analitico) {
            sql.append("M.DATA_LANCAMENTO as DATA_LANCAMENTO, cast(substring(M.HISTORICO from 1 for 500) as varchar(500)) as HISTORICO, ")
                    .append(credito).append(" as CREDITO, ").append(debito).append(" as DEBITO");
        } else {
            // Both modes return the same columns. The summary fills the date and history with
            // typed nulls and sums the credit and debit cases.
            sql.append("cast(null as date) as DATA_LANCAMENTO, cast(null as varchar(500)) as HISTORICO, sum(")
                    .append(credito).append(") as CREDITO, sum(").append(debito).append(") as DEBITO");
        }
        sql.append(" from MOVIMENTO_BANCARIO M join CONTA_VALORES C on C.ID_CONTA_VALOR = M.ID_CONTA_VALOR"
                + " where M.DATA_LANCAMENTO between :dataInicial and :dataFinal");
        if (filtrarConta) {
            sql.append(" and C.ID_CONTA_VALOR between :contaInicial and :contaFinal");
        }
        if (filtrarEmpresa) {
            sql.append(" and M.ID_EMPRESA = :empresa");
        }
        // When the flag is off, only accounts with ATIVO = 1 are kept.
        if (!ConsultaListagem.sim(request.getAttribute("imprimirContasInativas"))) {
            sql.append(" and C.ATIVO = 1");
        }
        if (analitico) {
            // The OR chain starts from "1 = 0" so that each chosen kind can be appended with " or
            // ". With no kind chosen the clause stays false and nothing matches. Choosing only
            // transfers gives "and (1 = 0 or M.ID_TRANSFERENCIA_VALOR is not null)".
            StringBuilder tipos = new StringBuilder(" and (1 = 0");
            if (ConsultaListagem.sim(request.getAttribute("exibirTitulosRecebimento"))) {
                tipos.append(" or (M.ID_GRUPO_DE_BAIXA_FORMAS is not null and M.DEB_CRED = 1)");
            }
            if (ConsultaListagem.sim(request.getAttribute("exibirTitulosPagamento"))) {
                tipos.append(" or (M.ID_GRUPO_DE_BAIXA_FORMAS is not null and M.DEB_CRED <> 1)");
            }
            // "Other" movements belong to neither a write-off group nor a transfer.
            String outro = "M.ID_GRUPO_DE_BAIXA_FORMAS is null and M.ID_TRANSFERENCIA_VALOR is null";
            if (ConsultaListagem.sim(request.getAttribute("exibirMovBancarioCredito"))) {
                tipos.append(" or (").append(outro).append(" and M.DEB_CRED = 1)");
            }
            if (ConsultaListagem.sim(request.getAttribute("exibirMovBancarioDebito"))) {
                tipos.append(" or (").append(outro).append(" and M.DEB_CRED <> 1)");
            }
            if (ConsultaListagem.sim(request.getAttribute("exibirTransferencias"))) {
                tipos.append(" or M.ID_TRANSFERENCIA_VALOR is not null");
            }
            sql.append(tipos).append(")");
            sql.append(" order by C.ID_CONTA_VALOR, M.DATA_LANCAMENTO, M.ID_MOVIMENTO_BANCARIO");
        } else {
            // The summary groups by account and ignores the exibir flags. Because of the inner
            // join, accounts with no movement in the period are absent.
            sql.append(" group by C.ID_CONTA_VALOR, C.DESCRICAO order by C.ID_CONTA_VALOR");
        }
        NativeQuery q = CoreBdUtil.getInstance().getSession().createNativeQuery(sql.toString());
        q.setParameter("dataInicial", request.getAttribute("dataInicial"));
        q.setParameter("dataFinal", request.getAttribute("dataFinal"));
        if (filtrarConta) {
            q.setParameter("contaInicial", contaInicial.getIdentificador());
            q.setParameter("contaFinal", contaFinal.getIdentificador());
        }
        if (filtrarEmpresa) {
            q.setParameter("empresa", empresa.getIdentificador());
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List dados = q.list();
        // This listing reads its parameter map from the lower-case key "parametros".
        return ConsultaListagem.imprimir("LISTAGEM_DETALHAMENTO_SALDO_CONTA_VALOR", request, "parametros", dados);
    }

    /**
     * The receiving titles issued up to DATA_LIMITE with their balance at DATA_BASE and at
     * DATA_LIMITE (the value less the write-offs settled up to each date), leaving out those
     * with no balance at either date. Companies between ID_EMPRESA_INICIAL and
     * ID_EMPRESA_FINAL when FILTRAR_EMPRESA is 1, collection portfolios between
     * ID_CART_COB_INICIAL and ID_CART_COB_FINAL when FILTRAR_CART_COBRANCA is 1, due dates
     * between DATA_VENCIMENTO_INICIAL and DATA_VENCIMENTO_FINAL when FILTRAR_DATA_VENCIMENTO is 1.
     * Null when no title matches.
     */
    public JasperPrint gerarListagemEvolucaoSaldoDevedor(CoreRequestContext request) throws Exception {
        // The fragment stays open. Each use appends a date placeholder and "), 0)", which gives
        // the sum of write-offs settled up to that date, or 0 when there are none.
        String baixado = "coalesce((select sum(B.VALOR) from BAIXA_TITULO B join GRUPO_DE_BAIXA G on G.ID_GRUPO_DE_BAIXA = B.ID_GRUPO_DE_BAIXA"
                + " where B.ID_TITULO = T.ID_TITULO and G.DATA_LIQUIDACAO <= ";
        // The inner select is wrapped so that the outer where can filter on the computed balance
        // aliases. A title issued after DATA_BASE gets 0 as its base balance. For example, value
        // 1000 with 300 settled by the base date and 700 by the limit gives balances 700 and 300.
        StringBuilder sql = new StringBuilder("select X.* from (select T.ID_TITULO as ID_TITULO, P.NOME as PESSOA,"
                + " T.DATA_EMISSAO as DATA_EMISSAO, T.DATA_VENCIMENTO as DATA_VENCIMENTO, T.VALOR as VALOR,"
                + " case when T.DATA_EMISSAO <= :dataBase then T.VALOR - ")
                .append(baixado).append(":dataBase), 0) else 0 end as SALDO_DATA_BASE, T.VALOR - ")
                .append(baixado).append(":dataLimite), 0) as SALDO_DATA_LIMITE"
                + " from TITULO T join PESSOA P on P.ID_PESSOA = T.ID_PESSOA"
                + " where T.PAG_REC = 1 and T.DATA_EMISSAO <= :dataLimite");
        boolean filtrarEmpresa = ConsultaListagem.sim(request.getAttribute("FILTRAR_EMPRESA"));
        if (filtrarEmpresa) {
            sql.append(" and T.ID_EMPRESA between :empresaInicial and :empresaFinal");
        }
        boolean filtrarCarteira = ConsultaListagem.sim(request.getAttribute("FILTRAR_CART_COBRANCA"));
        if (filtrarCarteira) {
            sql.append(" and T.ID_CARTEIRA_COBRANCA between :carteiraInicial and :carteiraFinal");
        }
        boolean filtrarVencimento = ConsultaListagem.sim(request.getAttribute("FILTRAR_DATA_VENCIMENTO"));
        if (filtrarVencimento) {
            sql.append(" and T.DATA_VENCIMENTO between :vencimentoInicial and :vencimentoFinal");
        }
        // Titles whose balances are zero or below at both dates are dropped.
        sql.append(") X where X.SALDO_DATA_BASE > 0 or X.SALDO_DATA_LIMITE > 0 order by X.PESSOA, X.DATA_VENCIMENTO, X.ID_TITULO");
        NativeQuery q = CoreBdUtil.getInstance().getSession().createNativeQuery(sql.toString());
        // A named parameter binds every occurrence: dataBase appears twice and dataLimite three
        // times.
        q.setParameter("dataBase", request.getAttribute("DATA_BASE"));
        q.setParameter("dataLimite", request.getAttribute("DATA_LIMITE"));
        if (filtrarEmpresa) {
            // The range ends are bound as they come in the request, with no conversion.
            q.setParameter("empresaInicial", request.getAttribute("ID_EMPRESA_INICIAL"));
            q.setParameter("empresaFinal", request.getAttribute("ID_EMPRESA_FINAL"));
        }
        if (filtrarCarteira) {
            q.setParameter("carteiraInicial", request.getAttribute("ID_CART_COB_INICIAL"));
            q.setParameter("carteiraFinal", request.getAttribute("ID_CART_COB_FINAL"));
        }
        if (filtrarVencimento) {
            q.setParameter("vencimentoInicial", request.getAttribute("DATA_VENCIMENTO_INICIAL"));
            q.setParameter("vencimentoFinal", request.getAttribute("DATA_VENCIMENTO_FINAL"));
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List dados = q.list();
        // This listing's parameter map is read from the key "HASH_PARAMETROS".
        return ConsultaListagem.imprimir("LISTAGEM_EVOLUCAO_SALDO_DEVEDOR", request, "HASH_PARAMETROS", dados);
    }
}

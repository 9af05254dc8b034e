package mentorcore.service.impl.listagensFinanceiro;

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
        Integer tipoImpressao = request.getAttribute("TIPO_IMPRESSAO");
        Short pagRec = request.getAttribute("P_TIPO_TITULO_PAG_REC");
        Short provReal = request.getAttribute("P_TIPO_TITULO_REALIZADO_PROVISIONADO");
        Integer dataImpresso = request.getAttribute("DATA_IMPRESSO");
        Empresa empresa = request.getAttribute("EMPRESA");
        boolean filtrarEmpresa = ConsultaListagem.sim(request.getAttribute("FILTRAR_EMPRESA")) && empresa != null;
        StringBuilder sql = new StringBuilder("select T.ID_TITULO as ID_TITULO, P.NOME as PESSOA, ")
                .append(dataImpresso != null && dataImpresso == 1 ? "T.DATA_VENCIMENTO_BASE" : "T.DATA_VENCIMENTO")
                .append(" as DATA_VENCIMENTO, T.VALOR as VALOR, T.VALOR_SALDO as VALOR_SALDO,"
                        + " case when exists (select 1 from ITEM_LIBERACAO_TITULO I where I.ID_TITULO = T.ID_TITULO)"
                        + " then 'Sim' else 'Não' end as LIBERADO"
                        + " from TITULO T join PESSOA P on P.ID_PESSOA = T.ID_PESSOA"
                        + " where T.VALOR_SALDO > 0");
        String liberado = "exists (select 1 from ITEM_LIBERACAO_TITULO I where I.ID_TITULO = T.ID_TITULO)";
        if (tipoImpressao != null && tipoImpressao == 1) {
            sql.append(" and ").append(liberado);
        } else if (tipoImpressao != null && tipoImpressao == 2) {
            sql.append(" and not ").append(liberado);
        }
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
        sql.append(" order by ").append(ordenacao != null ? ordenacao : "T.ID_TITULO");
        NativeQuery q = CoreBdUtil.getInstance().getSession().createNativeQuery(sql.toString());
        if (pagRec != null && pagRec != 2) {
            q.setParameter("pagRec", pagRec);
        }
        if (provReal != null && provReal != 2) {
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
            q.setParameter("empresa", empresa.getIdentificador());
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List dados = q.list();
        return ConsultaListagem.imprimir("LISTAGEM_LIBERACAO_TITULOS", request, "PARAMETROS", dados);
    }
}

/*
 * Builds the report of safety equipment per function. One HQL query joins each equipment item to
 * its function and product, and the optional filters and the sort order are appended to its text.
 * Each result becomes a map row for the Jasper listing, filled through
 * ServiceListagensRH.preencher. The "QUEBRA" value decides both the sort order and the column the
 * report groups on.
 */
package mentorcore.service.impl.rh.relatorios;

import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemEquipamento;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * The safety equipment parametrized for each function.
 */
public class ServiceListagemFuncoesEquipamentos extends CoreService {

    /**
     * The equipment of each function (only "FUNCAO" when "FILTRAR_FUNCAO" is 1, only the product
     * "EQUIPAMENTO" when "FILTRAR_EQUIPAMENTO" is 1), broken by equipment ("QUEBRA" 0) or by
     * function (1); null when nothing is found.
     */
    public JasperPrint gerarListagemFuncoesEquipamentos(CoreRequestContext request) throws ExceptionService {
        Short filtrarFuncao = request.getAttribute("FILTRAR_FUNCAO");
        Short filtrarEquipamento = request.getAttribute("FILTRAR_EQUIPAMENTO");
        Short quebra = request.getAttribute("QUEBRA");
        // Each flag counts only when its Short is exactly 1; null or any other value leaves that
        // filter off, and for the break it means grouping by equipment.
        boolean porFuncao = filtrarFuncao != null && filtrarFuncao == 1;
        boolean porEquipamento = filtrarEquipamento != null && filtrarEquipamento == 1;
        boolean quebraFuncao = quebra != null && quebra == 1;
        // "where 1 = 1" lets every optional condition start with " and". The order matches the
        // break: function then product name when breaking by function, otherwise product then
        // function.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select i from ItemEquipamento i inner join i.parametrizacaoEquipamentoSeguranca p"
                + " inner join p.funcao f inner join i.gradeCor.produtoGrade.produto prod where 1 = 1"
                + (porFuncao ? " and f = :funcao" : "") + (porEquipamento ? " and prod = :equipamento" : "")
                + (quebraFuncao ? " order by f.descricao, prod.nome" : " order by prod.nome, f.descricao"));
        // Parameters are bound under the same tests that added them to the text; binding one the
        // query lacks, or leaving one unbound, would make the query fail.
        if (porFuncao) {
            q.setEntity("funcao", (Funcao) request.getAttribute("FUNCAO"));
        }
        if (porEquipamento) {
            q.setEntity("equipamento", (Produto) request.getAttribute("EQUIPAMENTO"));
        }
        List<HashMap> dados = new ArrayList<>();
        for (Object o : q.list()) {
            ItemEquipamento i = (ItemEquipamento) o;
            Produto produto = i.getGradeCor().getProdutoGrade().getProduto();
            HashMap h = new HashMap();
            h.put("FUNCAO", i.getParametrizacaoEquipamentoSeguranca().getFuncao().getDescricao());
            // The equipment label joins the product identifier and name, e.g. product 12 named X
            // gives "12 - X".
            h.put("EQUIPAMENTO", produto.getIdentificador() + " - " + produto.getNome());
            // "GRADE" holds the colour name of the grid entry, or null when it has no colour.
            h.put("GRADE", i.getGradeCor().getCor() != null ? i.getGradeCor().getCor().getNome() : null);
            h.put("CERTIFICADO_APROVACAO", i.getCertificadoAprovacaoEpi());
            h.put("VIDA_UTIL", i.getVidaUtil());
            // The break column repeats the row's function or equipment label, so the report can
            // group on a single key.
            h.put("QUEBRA", quebraFuncao ? h.get("FUNCAO") : h.get("EQUIPAMENTO"));
            dados.add(h);
        }
        if (dados.isEmpty()) {
            // When nothing is found the method returns null rather than an empty report, so
            // callers must handle null.
            return null;
        }
        // The caller's "PARAMETROS" map is extended in place with FECHO and QUEBRA before filling.
        Map parametros = request.getAttribute("PARAMETROS");
        parametros.put("FECHO", request.getAttribute("FECHO"));
        parametros.put("QUEBRA", quebra);
        return ServiceListagensRH.preencher("LISTAGEM_FUNCOES_EQUIPAMENTOS.jasper", parametros, dados);
    }
}

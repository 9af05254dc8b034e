/*
 * Finds the latest transfer item of a company and builds stock-centre transfers from production
 * sub-orders. Each generator reduces its sub-orders to one map from grade colour to needed
 * quantity, summing the same grade across sub-orders, and hands it to gerar. That method checks
 * the origin centre's balance of each grade, groups the grades into one item per product and
 * stamps origin, destination, company and today's date on the transfer, its items and grade rows.
 */
package mentorcore.service.impl.estoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSEncOS;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSLinOS;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Query;

/**
 * Transfers between stock centres: the last transfer item of the company, and the transfer of the
 * materials the production sub-orders need (by their formulation, for the planned quantity) from
 * the origin centre to the destination centre, with an observation on the materials the origin
 * does not hold enough of. The transfer is returned unsaved under "transferencia", the
 * observation under "observacao".
 */
public class ServiceTransfCentroEstoque extends CoreService {

    public ItemTransfCentroEstoque findUltimoItemTransfAtendPedAlmox(CoreRequestContext request) {
        // Ordering by transfer id and then item id, both descending, and taking one row yields the
        // highest-numbered item of the company's latest transfer; uniqueResult gives null when
        // there is none.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select i from ItemTransfCentroEstoque i inner join i.transfCentroEstoque t"
                + " where t.empresa = :empresa order by t.identificador desc, i.identificador desc");
        q.setParameter("empresa", request.getAttribute("empresa"));
        q.setMaxResults(1);
        return (ItemTransfCentroEstoque) q.uniqueResult();
    }

    public HashMap gerarTransfCentEstOSLin(CoreRequestContext request) throws ExceptionService {
        // Insertion order sets the order of the transfer's items and of the observation lines.
        Map<GradeCor, Double> materiais = new LinkedHashMap<>();
        for (TransfEstoqueOSLinOS t : (List<TransfEstoqueOSLinOS>) request.getAttribute("subOS")) {
            SubdivisaoOSProdLinhaProd sub = t.getSubOS();
            GradeFormulaProduto formula = sub.getGradeFormulaProduto();
            if (formula == null) {
                continue;
            }
            // Scales the formula from its reference quantity to the planned quantity: reference 10
            // and planned 25 give 2.5, so an ingredient of 4 needs 10. Sub-orders without a
            // formula add nothing.
            double fator = valor(sub.getQuantidadePrevista()) / referencia(formula.getQuantidadeReferenciaProd());
            for (ItemGradeFormulaProduto item : formula.getItemGradeFormulaProduto()) {
                materiais.merge(item.getGradeCor(), valor(item.getQuantidade()) * fator, Double::sum);
            }
        }
        return gerar(request, materiais);
    }

    public HashMap gerarTransfCentEstOSEnc(CoreRequestContext request) throws ExceptionService {
        Map<GradeCor, Double> materiais = new LinkedHashMap<>();
        for (TransfEstoqueOSEncOS t : (List<TransfEstoqueOSEncOS>) request.getAttribute("subOS")) {
            SubdivisaoOSProdSobEnc sub = t.getSubOS();
            if (sub.getItemFormulacaoFases() == null) {
                continue;
            }
            // Without a production order the production quantity is 1. Each item is scaled by
            // production over its own reference, e.g. 2 per reference 5 for 50 produced needs 20.
            double producao = sub.getOrdemServicoProdSobEnc() == null ? 1.0 : valor(sub.getOrdemServicoProdSobEnc().getQuantidadePrevProd());
            for (ItemFormFasesProdutivas item : sub.getItemFormulacaoFases().getItensFormFasesProdutivas()) {
                materiais.merge(item.getGradeCor(), valor(item.getQuantidade()) * producao / referencia(item.getQuantidadeRef()), Double::sum);
            }
        }
        return gerar(request, materiais);
    }

    private HashMap gerar(CoreRequestContext request, Map<GradeCor, Double> materiais) throws ExceptionService {
        CentroEstoque origem = request.getAttribute("centroEstoqueOrigem");
        CentroEstoque destino = request.getAttribute("centroEstoqueDestino");
        Empresa empresa = request.getAttribute("empresa");
        Date hoje = new Date();
        // A transfer given in the request is reused and keeps its registration date; a new one
        // gets today. The transfer date is set to today either way.
        TransferenciaCentroEstoque transf = request.getAttribute("transferencia");
        if (transf == null) {
            transf = new TransferenciaCentroEstoque();
            transf.setDataCadastro(hoje);
        }
        transf.setDataTransferencia(hoje);
        transf.setEmpresa(empresa);
        transf.setOrigem(origem);
        transf.setDestino(destino);
        StringBuilder observacao = new StringBuilder();
        Map<Produto, ItemTransfCentroEstoque> itens = new LinkedHashMap<>();
        for (Map.Entry<GradeCor, Double> m : materiais.entrySet()) {
            GradeCor gradeCor = m.getKey();
            double quantidade = m.getValue();
            // Null grades and needs of zero or less produce neither an item nor an observation.
            if (gradeCor == null || quantidade <= 0) {
                continue;
            }
            Produto produto = gradeCor.getProdutoGrade().getProduto();
            // Reads the quantity on hand of this grade in the origin centre as of today, over
            // every lot.
            SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, gradeCor, hoje, null, origem, empresa,
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, null, null);
            double disponivel = saldo == null ? 0.0 : valor(saldo.getQuantidade());
            // A shortfall is only reported; the item is still created with the full quantity
            // needed.
            if (disponivel < quantidade) {
                observacao.append("Produto ").append(produto.getIdentificador()).append(" - ").append(produto.getNome())
                        .append(": saldo no centro de estoque de origem ").append(disponivel).append(", necessário ")
                        .append(quantidade).append(".\n");
            }
            // Grades of one product share a single item, keyed by product, whose total accumulates
            // each grade's quantity; e.g. grades needing 3 and 2 give one item of 5 with two grade
            // rows.
            ItemTransfCentroEstoque item = itens.get(produto);
            if (item == null) {
                item = new ItemTransfCentroEstoque();
                item.setTransfCentroEstoque(transf);
                item.setProduto(produto);
                item.setOrigem(origem);
                item.setDestino(destino);
                item.setQuantidadeTotal(0.0);
                itens.put(produto, item);
                transf.getItemTransfCentroEstoque().add(item);
            }
            GradeItemTransfCentroEstoque grade = new GradeItemTransfCentroEstoque();
            grade.setItemTransfCentroEst(item);
            grade.setGradeCor(gradeCor);
            grade.setEmpresa(empresa);
            grade.setOrigem(origem);
            grade.setDestino(destino);
            grade.setDataTransferencia(hoje);
            grade.setQuantidade(quantidade);
            item.getGradeItemTransCentroEst().add(grade);
            item.setQuantidadeTotal(item.getQuantidadeTotal() + quantidade);
        }
        HashMap ret = new HashMap();
        ret.put("transferencia", transf);
        ret.put("observacao", observacao.toString());
        return ret;
    }

    /**
     * A missing or non-positive reference counts as 1, so the callers' division never divides by
     * zero or flips sign.
     */
    private static double referencia(Double d) {
        return d == null || d <= 0 ? 1.0 : d;
    }

    /**
     * Missing quantities count as 0.
     */
    private static double valor(Double d) {
        return d == null ? 0.0 : d;
    }
}

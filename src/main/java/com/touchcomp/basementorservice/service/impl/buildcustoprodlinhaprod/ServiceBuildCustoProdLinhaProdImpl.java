/*
 * Builds the engineering tree for a range of products. calcularEngenhariaProdutos selects the
 * products by HQL, scales the quantity asked by the production percentage and, for each product,
 * takes the formulation chosen by getFormulacao as the root. itens then computes each item's
 * quantity and recurses into a component's own formulation while explosion is on and the level
 * allows. A set of product ids on the current path is shared through the recursion to catch a
 * formulation that reaches itself.
 */
package com.touchcomp.basementorservice.service.impl.buildcustoprodlinhaprod;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpAnaCusto;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpCapProdutiva;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstTipoPesq;
import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementorexceptions.exceptions.impl.engenhariaprodutos.ExceptionEngProdutos;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildCustoProdLinhaProd;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.springframework.stereotype.Service;

/**
 * Product engineering: for each product of the range with an active main formulation, the tree
 * of what it consumes for the quantity asked (each item's quantity in proportion to the
 * formulation's reference quantity), a component made in house opened into its own formulation
 * down to the level asked.
 */
@Service
public class ServiceBuildCustoProdLinhaProdImpl extends ServiceGenericEntityImpl<GradeFormulaProduto> implements ServiceBuildCustoProdLinhaProd {

    /**
     * Value bound to the ativo and formulacaoPrincipal flags in both queries.
     */
    private static final short SIM = 1;

    public ServiceBuildCustoProdLinhaProdImpl() {
        super(GradeFormulaProduto.class);
    }

    @Override
    public List<VOEngenhariaProdutos> calcularEngenhariaProdutos(Date dataInicial, Date dataFinal, Date dataReferencia, double quantidade, int nivelMaximo,
            EnumConstCustoPcpTpAnaCusto tipoAnaliseCusto, CentroEstoque centroEstoque, EnumConstTipoPesq tipoPesquisa, Long idProdutoInicial, Long idProdutoFinal,
            GradeCor gradeCor, EnumConstantsMentorSimNao analisarRoteiro, EnumConstantsMentorSimNao analisarCelulas, EnumConstantsMentorSimNao exibirItensRoteiro,
            EnumConstCustoPcpTpCapProdutiva tipoCapacidade, RoteiroProducao roteiro, Empresa empresa, Double percentualProducao,
            EnumConstantsMentorSimNao filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, EnumConstantsMentorSimNao filtrarSubEspecie,
            Long idSubEspecieInicial, Long idSubEspecieFinal, EnumConstantsMentorSimNao explodirSubProdutos) throws ExceptionEngProdutos {
        // distinct lists a product once even when several of its grades have an active main
        // formulation; the between bounds are inclusive.
        StringBuilder hql = new StringBuilder("select distinct f.gradeCor.produtoGrade.produto from GradeFormulaProduto f where f.ativo = :sim"
                + " and f.formulacaoPrincipal = :sim and f.gradeCor.produtoGrade.produto.identificador between :pIni and :pFim");
        // Name and value pairs, in order. List.of refuses nulls, so the product bounds must be
        // non-null, and so must the species or subspecies bounds when those filters are on.
        List<Object> params = new ArrayList<>(List.of("sim", SIM, "pIni", idProdutoInicial, "pFim", idProdutoFinal));
        if (filtrarEspecie == EnumConstantsMentorSimNao.SIM) {
            hql.append(" and f.gradeCor.produtoGrade.produto.especie.identificador between :eIni and :eFim");
            params.addAll(List.of("eIni", idEspecieInicial, "eFim", idEspecieFinal));
        }
        if (filtrarSubEspecie == EnumConstantsMentorSimNao.SIM) {
            hql.append(" and f.gradeCor.produtoGrade.produto.subEspecie.identificador between :sIni and :sFim");
            params.addAll(List.of("sIni", idSubEspecieInicial, "sFim", idSubEspecieFinal));
        }
        List<Produto> produtos = list(hql.toString(), params.toArray());
        // For example, quantidade 200 with percentualProducao 25 gives 50; a null percentage
        // counts as 100 and keeps the full quantity.
        double qtd = quantidade * (percentualProducao == null ? 100.0 : percentualProducao) / 100.0;
        boolean explodir = explodirSubProdutos == EnumConstantsMentorSimNao.SIM;
        List<VOEngenhariaProdutos> ret = new ArrayList<>();
        for (Produto p : produtos) {
            // The screen's grade only ranks the choice, so a product may still get a formulation
            // of another grade.
            GradeFormulaProduto f = getFormulacao(p, gradeCor, empresa);
            if (f == null) {
                continue;
            }
            // The root holds the scaled quantity in both fields at level 0; its items start at
            // level 1.
            VOEngenhariaProdutos vo = novo(p, f.getGradeCor(), qtd, qtd, 0);
            vo.setIdFormulacao(f.getIdentificador());
            // Seeding the path with the root lets a component whose formulation uses the root be
            // caught.
            Set<Long> caminho = new HashSet<>();
            caminho.add(p.getIdentificador());
            vo.setItens(itens(f, qtd, 1, nivelMaximo, explodir, empresa, caminho));
            ret.add(vo);
        }
        return ret;
    }

    private List<VOEngenhariaProdutos> itens(GradeFormulaProduto f, double quantidade, int nivel, int nivelMaximo, boolean explodir, Empresa empresa,
            Set<Long> caminho) throws ExceptionEngProdutos {
        List<VOEngenhariaProdutos> ret = new ArrayList<>();
        // A null or zero reference is taken as 1, which avoids dividing by zero and treats item
        // quantities as per unit.
        double referencia = f.getQuantidadeReferenciaProd() == null || f.getQuantidadeReferenciaProd() == 0 ? 1.0 : f.getQuantidadeReferenciaProd();
        for (ItemGradeFormulaProduto item : f.getItemGradeFormulaProduto()) {
            // Items lacking a grade or a product grade are left out of the tree.
            if (item.getGradeCor() == null || item.getGradeCor().getProdutoGrade() == null) {
                continue;
            }
            Produto p = item.getGradeCor().getProdutoGrade().getProduto();
            double qtdItem = item.getQuantidade() == null ? 0 : item.getQuantidade();
            // For example, item quantity 2 over reference 10, with parent quantity 50 and 5 %
            // additional, gives 2 * 50 / 10 * 1.05 = 10.5.
            double calculada = qtdItem * quantidade / referencia * (1 + (item.getPercAdicional() == null ? 0 : item.getPercAdicional()) / 100.0);
            VOEngenhariaProdutos vo = novo(p, item.getGradeCor(), qtdItem, calculada, nivel);
            // Leaves get an empty list rather than null.
            vo.setItens(new ArrayList<>());
            // With nivelMaximo 1, level 1 items are listed but none is opened.
            GradeFormulaProduto sub = explodir && nivel < nivelMaximo ? getFormulacao(p, item.getGradeCor(), empresa) : null;
            if (sub != null) {
                // add returns false when the product is already on the path, as when A uses B and
                // B's formulation uses A.
                if (!caminho.add(p.getIdentificador())) {
                    throw new ExceptionEngProdutos("O produto " + p + " esta na propria formulacao.");
                }
                vo.setIdFormulacao(sub.getIdentificador());
                // Children scale from this item's calculated quantity, so the proportions multiply
                // down the levels.
                vo.setItens(itens(sub, calculada, nivel + 1, nivelMaximo, true, empresa, caminho));
                // Removed after its subtree, so the set holds only the current path and a
                // component used in two sibling branches is not taken for a cycle.
                caminho.remove(p.getIdentificador());
            }
            ret.add(vo);
        }
        return ret;
    }

    /** The active main formulation of the product (of its grade when one is given). */
    private GradeFormulaProduto getFormulacao(Produto p, GradeCor gradeCor, Empresa empresa) {
        // first takes the top row: formulations of the given grade come first, then the one with
        // the highest identifier.
        return first("from GradeFormulaProduto f where f.ativo = :sim and f.formulacaoPrincipal = :sim and f.gradeCor.produtoGrade.produto = :produto"
                + " order by case when f.gradeCor = :grade then 0 else 1 end, f.identificador desc", "sim", SIM, "produto", p, "grade", gradeCor);
    }

    /**
     * p must be non-null; species, subspecies, unit and grade colour are null when missing, and
     * itens is left for the caller to set.
     */
    private static VOEngenhariaProdutos novo(Produto p, GradeCor grade, double quantidade, double calculada, int nivel) {
        VOEngenhariaProdutos vo = new VOEngenhariaProdutos();
        vo.setProduto(p);
        vo.setIdProduto(p.getIdentificador());
        vo.setCodAuxProduto(p.getCodigoAuxiliar());
        vo.setEspecieProduto(p.getEspecie() == null ? null : p.getEspecie().toString());
        vo.setSubEspecieProduto(p.getSubEspecie() == null ? null : p.getSubEspecie().toString());
        vo.setUnProduto(p.getUnidadeMedida() == null ? null : p.getUnidadeMedida().getSigla());
        vo.setIdGradeCor(grade == null ? null : grade.getIdentificador());
        vo.setGradeProduto(grade == null || grade.getCor() == null ? null : grade.getCor().toString());
        vo.setQuantidade(quantidade);
        vo.setQuantidadeCalculada(calculada);
        vo.setNivel(nivel);
        return vo;
    }
}

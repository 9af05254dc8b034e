/*
 * Builds formulas for the colour grades of the products in the product groups of a
 * characteristic-group formulation. gerarFormulacoesGrupoProdutos first gathers the groups and the
 * grades that already have a formula from this group. It then reads each product's active grades,
 * optionally limited to one colour, and calls criarFormula for every grade not yet covered.
 * criarFormula assembles the items through item and numbers them. New formulas are appended to the
 * group's generated list, and the group is merged at the end.
 */
package mentorcore.service.impl.formulacao;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GrupoCaractFormCarac;
import com.touchcomp.basementor.model.vo.GrupoCaractFormCaracItem;
import com.touchcomp.basementor.model.vo.GrupoCaractFormulacao;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeGrupoFormProduto;
import com.touchcomp.basementor.model.vo.ItemGrupoProdGupoFormProduto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;
import org.hibernate.query.Query;

/**
 * Formulations generated from a group of characteristics: each active grade of the products of
 * the groups gets a formula made of the base items of its group plus the items of each
 * characteristic the product has.
 */
public class ServiceGrupoCaractFormulacao extends CoreService {

    /**
     * Generates the formulas of the group ("grupoFormulacao") for the grades of the colour "cor"
     * (every grade when null) that have none from it yet; returns the saved group.
     */
    public GrupoCaractFormulacao gerarFormulacoesGrupoProdutos(CoreRequestContext request) throws ExceptionService {
        GrupoCaractFormulacao grupo = (GrupoCaractFormulacao) request.getAttribute("grupoFormulacao");
        Cor cor = (Cor) request.getAttribute("cor");
        Session s = CoreBdUtil.getInstance().getSession();
        // An unsaved group, with a null id, is used as it is. A saved one is replaced by the
        // session's managed copy, so its lists and the appended formulas belong to that copy.
        if (grupo.getIdentificador() != null) {
            grupo = (GrupoCaractFormulacao) s.merge(grupo);
        }
        // The set drops a group that is both the main one and listed in the items, and it keeps
        // insertion order. For example, main A with items A and B gives {A, B}.
        Set<GrupoProdutos> grupos = new LinkedHashSet<>();
        if (grupo.getGrupoProdutos() != null) {
            grupos.add(grupo.getGrupoProdutos());
        }
        // The item list is iterated without a null check, so it must be non-null here.
        for (ItemGrupoProdGupoFormProduto i : grupo.getItensGrupoProdutos()) {
            grupos.add(i.getGrupoProdutos());
        }
        if (grupos.isEmpty()) {
            throw new ExceptionService("Informe os Grupos de Produtos da formulação.");
        }
        // Membership is decided by GradeCor equality, so a grade that already has a formula from
        // this group is skipped on a later run.
        Set<GradeCor> jaGeradas = new LinkedHashSet<>();
        for (GradeFormulaProduto f : grupo.getGradesFormulaGeradas()) {
            jaGeradas.add(f.getGradeCor());
        }
        // setParameterList expands the set into the IN list, one bind per group.
        List<Produto> produtos = s.createQuery("from Produto p where p.grupoProdutos in (:grupos) order by p.identificador")
                .setParameterList("grupos", grupos)
                .list();
        for (Produto p : produtos) {
            // The colour clause and its binding both depend on cor != null. They must change
            // together, because a named parameter that the query lacks cannot be bound.
            Query q = s.createQuery("from GradeCor g where g.produtoGrade.produto = :produto and g.ativo = :sim"
                    + (cor != null ? " and g.cor = :cor" : "") + " order by g.identificador");
            q.setParameter("produto", p);
            q.setParameter("sim", (short) 1);
            if (cor != null) {
                q.setParameter("cor", cor);
            }
            List<GradeCor> grades = q.list();
            for (GradeCor g : grades) {
                if (!jaGeradas.contains(g)) {
                    grupo.getGradesFormulaGeradas().add(criarFormula(s, grupo, p, g));
                }
            }
        }
        // The merge returns the managed instance, so callers must use the returned group, not the
        // one they passed in.
        return (GrupoCaractFormulacao) s.merge(grupo);
    }

    private GradeFormulaProduto criarFormula(Session s, GrupoCaractFormulacao grupo, Produto produto, GradeCor grade) {
        GradeFormulaProduto f = new GradeFormulaProduto();
        f.setGradeCor(grade);
        f.setDescricao("Formulação " + produto.getNome());
        f.setAtivo((short) 1);
        f.setDataCadastro(new Date());
        f.setQuantidadeReferenciaProd(1.0);
        // The count covers only formulas already stored for the grade, because the new one is not
        // saved yet. Count 0 makes it the main formula (1); count 2 gives 0.
        Number formulas = (Number) s.createQuery("select count(f) from GradeFormulaProduto f where f.gradeCor = :grade")
                .setParameter("grade", grade).uniqueResult();
        f.setFormulacaoPrincipal(formulas.longValue() == 0 ? (short) 1 : (short) 0);
        f.setGrupoCaractFormulacao(grupo);
        List<ItemGradeFormulaProduto> itens = new ArrayList<>();
        for (ItemGradeGrupoFormProduto base : grupo.getItensGrupoFormulaBase()) {
            // A base item with no product group applies to every product. Otherwise it applies
            // only to products of that group. Its own natureza takes precedence over the group's.
            if (base.getGrupoProdutos() == null || base.getGrupoProdutos().equals(produto.getGrupoProdutos())) {
                itens.add(item(f, base.getGradeCor(), base.getQuantidade(),
                        base.getNaturezaRequisicao() != null ? base.getNaturezaRequisicao() : grupo.getNaturezaRequisicao(),
                        base.getNaoRequisitarAutomatico()));
            }
        }
        for (GrupoCaractFormCarac c : grupo.getCaracteristicasForm()) {
            // Characteristic items are added only when the product has that characteristic. The
            // raw item list is why each element is cast.
            if (c.getItens() != null && produto.getCaracteristicasProdutos().contains(c.getCaractertisticaProduto())) {
                for (Object o : c.getItens()) {
                    GrupoCaractFormCaracItem i = (GrupoCaractFormCaracItem) o;
                    // Characteristic items always take the group's natureza and a
                    // naoRequisitarAutomatico of 0.
                    itens.add(item(f, i.getGradeCor(), i.getQuantidade(), grupo.getNaturezaRequisicao(), (short) 0));
                }
            }
        }
        // Indices are 1-based in list order, base items first and then characteristic items. For
        // example, 2 base and 3 characteristic items give 1 to 5.
        for (int i = 0; i < itens.size(); i++) {
            itens.get(i).setIndice((short) (i + 1));
        }
        f.setItemGradeFormulaProduto(itens);
        return f;
    }

    /**
     * The same quantity fills both quantidade and qtdReferencia.
     */
    private static ItemGradeFormulaProduto item(GradeFormulaProduto f, GradeCor grade, Double quantidade,
            NaturezaRequisicao natureza, Short naoRequisitar) {
        ItemGradeFormulaProduto i = new ItemGradeFormulaProduto();
        i.setGradeFormulaProduto(f);
        i.setGradeCor(grade);
        i.setQuantidade(quantidade);
        i.setQtdReferencia(quantidade);
        i.setNaturezaRequisicao(natureza);
        i.setNaoRequisitarAutomatico(naoRequisitar);
        return i;
    }
}

/*
 * Builds unsaved grid lines for fiscal coupon items from the product's active grades, with
 * quantity 0 and the current date. The helpers gradesAtivas and loteUnico are package-level so
 * ServiceGradeItemImpSaldo can reuse the same grade and lot lookups.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Grid lines of fiscal coupon items: one per active grade of the product.
 */
public class ServiceGradeItemCupomFiscal extends Service {

    /**
     * A line for each active grade of the product not yet among the lines given (grades), of the
     * company; with setLote, the product's single lot when it has one.
     */
    public List<GradeItemCupomFiscal> findGradeItemCupomFiscalByProdutoExcAll(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        List<GradeItemCupomFiscal> existentes = (List<GradeItemCupomFiscal>) request.getAttribute("grades");
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        // The lot is looked up only when setLote is true; otherwise every new line gets no lot.
        LoteFabricacao lote = setLote != null && setLote ? loteUnico(produto) : null;
        List<GradeItemCupomFiscal> ret = new ArrayList<>();
        // Output follows the helper's order by grade identifier.
        for (GradeCor gc : gradesAtivas(produto)) {
            boolean existe = false;
            if (existentes != null) {
                for (GradeItemCupomFiscal g : existentes) {
                    // Matching depends on GradeCor.equals; the scan goes through all existing
                    // lines even after a match.
                    existe |= gc.equals(g.getGradeCor());
                }
            }
            if (!existe) {
                // The company is read from the request for each new line and may be null.
                ret.add(nova(gc, lote, (Empresa) request.getAttribute("empresa")));
            }
        }
        return ret;
    }

    /**
     * A line of the product's main grade (its first active one when none is marked main).
     */
    public GradeItemCupomFiscal findGradePrincipalProdutoCupom(CoreRequestContext request) {
        List<GradeCor> grades = gradesAtivas((Produto) request.getAttribute("produto"));
        // A product with no active grade yields null.
        if (grades.isEmpty()) {
            return null;
        }
        // Fallback is the active grade with the lowest id. For grades 3, 5 and 8 with 5 marked,
        // the result is 5; with none marked, it is 3.
        GradeCor principal = grades.get(0);
        for (GradeCor gc : grades) {
            if (gc.getGradePrincipal() != null && gc.getGradePrincipal() == 1) {
                principal = gc;
                break;
            }
        }
        // The main-grade line gets neither lot nor company.
        return nova(principal, null, null);
    }

    static List<GradeCor> gradesAtivas(Produto produto) {
        // A grade with ativo null counts as active.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.produtoGrade.produto = :produto and (g.ativo is null or g.ativo = 1)"
                        + " order by g.identificador")
                .setParameter("produto", produto)
                .list();
    }

    static LoteFabricacao loteUnico(Produto produto) {
        // setMaxResults(1) keeps uniqueResult from failing when several single lots exist, and the
        // lowest id wins; the result is null when there is none.
        return (LoteFabricacao) CoreBdUtil.getInstance().getSession()
                .createQuery("from LoteFabricacao l where l.produto = :produto and l.unico = 1 order by l.identificador")
                .setParameter("produto", produto)
                .setMaxResults(1)
                .uniqueResult();
    }

    private static GradeItemCupomFiscal nova(GradeCor gc, LoteFabricacao lote, Empresa empresa) {
        GradeItemCupomFiscal g = new GradeItemCupomFiscal();
        g.setGradeCor(gc);
        g.setLoteFabricacao(lote);
        g.setEmpresa(empresa);
        g.setQuantidade(0.0);
        g.setDataEntradaSaida(new Date());
        return g;
    }
}

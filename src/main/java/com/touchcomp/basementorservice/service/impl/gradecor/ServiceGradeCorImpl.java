/*
 * Spring service for GradeCor with single-result lookups: by the grid's own bar code, by the
 * product's auxiliary code, by an active bar code registered for the product, or by product id. It
 * also lists every grid of a product. Most lookups order by identificador, so the earliest grid is
 * the one returned.
 */
package com.touchcomp.basementorservice.service.impl.gradecor;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeCor;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceGradeCorImpl extends ServiceGenericEntityImpl<GradeCor> implements ServiceGradeCor {

    public ServiceGradeCorImpl() {
        super(GradeCor.class);
    }

    public GradeCor getByCodigoBarras(String codigoBarras) {
        // Matches the bar code stored on the grid itself, not the product's codes;
        // getFirstByCodigoBarrasProduto covers those.
        return first("from GradeCor g where g.codigoBarras = :cod", "cod", codigoBarras);
    }

    /** First grid of the product that carries the auxiliary code. */
    public GradeCor getFirstByCodAuxProduto(String codigoAuxiliar) {
        return first("from GradeCor g where g.produtoGrade.produto.codigoAuxiliar = :cod order by g.identificador", "cod", codigoAuxiliar);
    }

    /** First grid of the product whose bar code (main or extra) is the one given. */
    public GradeCor getFirstByCodigoBarrasProduto(String codigoBarras) {
        // The exists subquery looks in the product's CodigoBarras rows and keeps only those with
        // ativo = 1, so a code registered but inactive finds no grid.
        return first("select g from GradeCor g inner join g.produtoGrade.produto p"
                + " where exists (select c from CodigoBarras c where c.produto = p and c.codigoBarras = :cod and c.ativo = :ativo)"
                + " order by g.identificador", "cod", codigoBarras, "ativo", (short) 1);
    }

    public GradeCor getFirtByIdProduto(Long idProduto) {
        // Sorting gradePrincipal descending puts the grid with the highest main-grid flag first.
        // Ties fall back to the lowest identificador.
        return first("from GradeCor g where g.produtoGrade.produto.identificador = :id order by g.gradePrincipal desc, g.identificador", "id", idProduto);
    }

    @Override
    public List<GradeCor> get(Produto produto) {
        return list("from GradeCor g where g.produtoGrade.produto = :produto order by g.identificador", "produto", produto);
    }
}

package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentorcore.service.CoreRequestContext;

/**
 * Grid lines of production report items: one per active grade of the product.
 */
public class GradeItemComunicadoProducaoService extends Service {

    /**
     * A line for each active grade of the product, of the logged company; with setLote, the
     * product's single lot when it has one.
     */
    public List<GradeItemComunicadoProducao> findGradeItemComunicadoProducaoByProduto(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        LoteFabricacao lote = setLote != null && setLote ? ServiceGradeItemCupomFiscal.loteUnico(produto) : null;
        List<GradeItemComunicadoProducao> ret = new ArrayList<>();
        for (GradeCor gc : ServiceGradeItemCupomFiscal.gradesAtivas(produto)) {
            GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
            g.setGradeCor(gc);
            g.setLoteFabricacao(lote);
            g.setQuantidade(0.0);
            g.setEmpresa(StaticObjects.getLogedEmpresa());
            g.setDataMovimentacao(new Date());
            ret.add(g);
        }
        return ret;
    }
}

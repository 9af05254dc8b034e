package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentorcore.service.CoreRequestContext;

/**
 * Grid lines of balance implantation items: one per active grade of the product.
 */
public class ServiceGradeItemImpSaldo extends Service {

    /**
     * A line for each active grade of the product not yet among the lines given (grades), of the
     * company; with setLote, the product's single lot when it has one.
     */
    public List<GradeItemImpSaldo> findGradeItemImpSaldoByProdutoExc(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        List<GradeItemImpSaldo> existentes = (List<GradeItemImpSaldo>) request.getAttribute("grades");
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        LoteFabricacao lote = setLote != null && setLote ? ServiceGradeItemCupomFiscal.loteUnico(produto) : null;
        List<GradeItemImpSaldo> ret = new ArrayList<>();
        for (GradeCor gc : ServiceGradeItemCupomFiscal.gradesAtivas(produto)) {
            boolean existe = false;
            if (existentes != null) {
                for (GradeItemImpSaldo g : existentes) {
                    existe |= gc.equals(g.getGradeCor());
                }
            }
            if (!existe) {
                GradeItemImpSaldo g = new GradeItemImpSaldo();
                g.setGradeCor(gc);
                g.setLoteFabricacao(lote);
                g.setQuantidade(0.0);
                g.setValorUnitario(0.0);
                g.setEmpresa((Empresa) request.getAttribute("empresa"));
                g.setDataMovimentacao(new Date());
                ret.add(g);
            }
        }
        return ret;
    }
}

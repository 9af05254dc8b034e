package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.TipoProducao;

/**
 * A product the reader screen may report as produced for the work order: the main product, or a
 * loss or leftover item of its formula, with its production type, formula grade, manufacturing
 * lot and, for leftovers, the teardown cost percentage.
 */
public class ItemProducao {

    private final GradeCor gradeCor;
    private final TipoProducao tipoProducao;
    private final GradeFormulaProduto gradeFormula;
    private LoteFabricacao loteFabricacao;
    private final Double percentualCustoDesmanche;

    public ItemProducao(GradeCor gradeCor, TipoProducao tipoProducao, GradeFormulaProduto gradeFormula, LoteFabricacao loteFabricacao, double percentualCustoDesmanche) {
        this.gradeCor = gradeCor;
        this.tipoProducao = tipoProducao;
        this.gradeFormula = gradeFormula;
        this.loteFabricacao = loteFabricacao;
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public GradeFormulaProduto getGradeFormula() {
        return gradeFormula;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getPercentualCustoDesmanche() {
        return percentualCustoDesmanche;
    }
}

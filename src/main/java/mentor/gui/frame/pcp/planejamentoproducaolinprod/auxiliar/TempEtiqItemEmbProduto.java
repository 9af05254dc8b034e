/*
 * Carries working quantities for one packaging item of a product in one colour-grade entry. These
 * are a label count, a product quantity and a production quantity, each starting at zero.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.auxiliar;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemProdutoEmbalagem;

public class TempEtiqItemEmbProduto {

    private GradeCor gradeCor;
    private ItemProdutoEmbalagem itemProdutoEmbalagem;
    /**
     * The three counters start at zero rather than null. Code that reads them before any setter
     * runs gets zero and can add to them without a null check.
     */
    private Integer qtdeEtiqueta = 0;
    private Double qtdeProduto = 0.0;
    private Double qtdeProducao = 0.0;

    public ItemProdutoEmbalagem getItemProdutoEmbalagem() {
        return itemProdutoEmbalagem;
    }

    public void setItemProdutoEmbalagem(ItemProdutoEmbalagem itemProdutoEmbalagem) {
        this.itemProdutoEmbalagem = itemProdutoEmbalagem;
    }

    public Integer getQtdeEtiqueta() {
        return qtdeEtiqueta;
    }

    public void setQtdeEtiqueta(Integer qtdeEtiqueta) {
        this.qtdeEtiqueta = qtdeEtiqueta;
    }

    public Double getQtdeProduto() {
        return qtdeProduto;
    }

    public void setQtdeProduto(Double qtdeProduto) {
        this.qtdeProduto = qtdeProduto;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQtdeProducao() {
        return qtdeProducao;
    }

    public void setQtdeProducao(Double qtdeProducao) {
        this.qtdeProducao = qtdeProducao;
    }

}

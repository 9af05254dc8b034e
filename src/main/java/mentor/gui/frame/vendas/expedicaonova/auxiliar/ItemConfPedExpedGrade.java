/*
 * Holds one grade and colour line while an order is checked for shipment: the GradeCor, the
 * quantity expected, the quantity confirmed, and the order grade item or pre-billing grade item it
 * came from. It has no logic of its own; callers fill it and read it back through the getters and
 * setters.
 */
package mentor.gui.frame.vendas.expedicaonova.auxiliar;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItemGrade;

public class ItemConfPedExpedGrade {

    private GradeCor gradeCor;
    /**
     * Both quantities start at 0.00 rather than null, so a new instance can be summed or compared
     * before any setter runs; a setter can still put null back.
     */
    private Double quantidade = 0.00;
    private Double quantidadeConf = 0.00;
    private GradeItemPedido gradeItemPedido;
    private PreFaturamentoNFItemGrade gradeItemPreFaturamento;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeConf() {
        return quantidadeConf;
    }

    public void setQuantidadeConf(Double quantidadeConf) {
        this.quantidadeConf = quantidadeConf;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public PreFaturamentoNFItemGrade getGradeItemPreFaturamento() {
        return gradeItemPreFaturamento;
    }

    public void setGradeItemPreFaturamento(PreFaturamentoNFItemGrade gradeItemPreFaturamento) {
        this.gradeItemPreFaturamento = gradeItemPreFaturamento;
    }
}

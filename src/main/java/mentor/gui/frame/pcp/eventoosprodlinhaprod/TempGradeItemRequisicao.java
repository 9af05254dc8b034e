package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.GradeItemRequisicao;

/**
 * A row of the requisition grids of the production event: the requisition grade item with its
 * line number and the quantities of reference, accumulated and weighed on the scale.
 */
public class TempGradeItemRequisicao {

    private GradeItemRequisicao gradeItemRequisicao;
    private Integer indice;
    private Double qtdeReferencia;
    private Double qtdeAcumulada;
    private Double qtdePesada;
    private Double qtdeAcumPesada;
    private Boolean permitirQtdeZerada = Boolean.FALSE;

    public GradeItemRequisicao getGradeItemRequisicao() {
        return gradeItemRequisicao;
    }

    public Integer getIndice() {
        return indice;
    }

    public Double getQtdeReferencia() {
        return qtdeReferencia;
    }

    public Double getQtdeAcumulada() {
        return qtdeAcumulada;
    }

    public Double getQtdePesada() {
        return qtdePesada;
    }

    public Double getQtdeAcumPesada() {
        return qtdeAcumPesada;
    }

    public Boolean getPermitirQtdeZerada() {
        return permitirQtdeZerada;
    }

    public void setPermitirQtdeZerada(Boolean permitirQtdeZerada) {
        this.permitirQtdeZerada = permitirQtdeZerada;
    }
}

/*
 * Maps CUPOM_NAO_FISCAL rows, each holding an nrCOO, an emission date, a valor and a Short tipo,
 * and each linked lazily to a ControleCaixaFiscal. The entity only stores these values and checks
 * neither tipo nor the sign of valor. Identity rests on the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Comprovante não fiscal emitido no caixa (tipo 1 sangria, 2 suprimento), somado no fechamento do
 * controle de caixa a que pertence.
 */
@Entity
@Table(name = "CUPOM_NAO_FISCAL")
public class CupomNaoFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CUPOM_NAO_FISCAL")
    @SequenceGenerator(name = "GEN_CUPOM_NAO_FISCAL", sequenceName = "GEN_CUPOM_NAO_FISCAL", allocationSize = 1)
    @Column(name = "ID_CUPOM_NAO_FISCAL")
    private Long identificador;

    private Long nrCOO;

    /**
     * DATE keeps only the day, so any time of day in the assigned Date is dropped when stored, and
     * there is no separate time field.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    private Double valor;

    /**
     * Only a Short with no range check, so any value, including null, is stored.
     */
    private Short tipo;

    /**
     * Many rows can reference one ControleCaixaFiscal. Without cascade, the referenced control
     * must already be persisted when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTROLE_CAIXA_FISCAL")
    private ControleCaixaFiscal controleCaixaFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getNrCOO() {
        return nrCOO;
    }

    public void setNrCOO(Long nrCOO) {
        this.nrCOO = nrCOO;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public ControleCaixaFiscal getControleCaixaFiscal() {
        return controleCaixaFiscal;
    }

    public void setControleCaixaFiscal(ControleCaixaFiscal controleCaixaFiscal) {
        this.controleCaixaFiscal = controleCaixaFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key the entity equals only itself, so two new rows with the same values
        // never match.
        if (!(obj instanceof CupomNaoFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((CupomNaoFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text null before insert.
        return String.valueOf(identificador);
    }
}

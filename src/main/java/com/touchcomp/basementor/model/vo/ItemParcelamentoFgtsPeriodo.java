package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_PARCE_FGTS_PERIODO")
public class ItemParcelamentoFgtsPeriodo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PARCE_FGTS_PERIODO")
    @SequenceGenerator(name = "GEN_ITEM_PARCE_FGTS_PERIODO", sequenceName = "GEN_ITEM_PARCE_FGTS_PERIODO", allocationSize = 1)
    @Column(name = "ID_ITEM_PARCE_FGTS_PERIODO")
    private Long identificador;

    private Double baseFgts;

    @Column(length = 100)
    private String periodo;

    private Double valorFgts;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBaseFgts() {
        return baseFgts;
    }

    public void setBaseFgts(Double baseFgts) {
        this.baseFgts = baseFgts;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public Double getValorFgts() {
        return valorFgts;
    }

    public void setValorFgts(Double valorFgts) {
        this.valorFgts = valorFgts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemParcelamentoFgtsPeriodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemParcelamentoFgtsPeriodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

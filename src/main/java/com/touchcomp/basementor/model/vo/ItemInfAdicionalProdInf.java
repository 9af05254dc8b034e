package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "ITEM_INF_ADICIONAL_PROD_INF")
public class ItemInfAdicionalProdInf implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_INF_ADICIONAL_PROD_INF")
    @SequenceGenerator(name = "GEN_ITEM_INF_ADICIONAL_PROD_INF", sequenceName = "GEN_ITEM_INF_ADICIONAL_PROD_INF", allocationSize = 1)
    @Column(name = "ID_ITEM_INF_ADICIONAL_PROD_INF")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INF_ADICIONAL_PROD_INF")
    private InfAdicionalProdInf infAdicionalProdInf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public InfAdicionalProdInf getInfAdicionalProdInf() {
        return infAdicionalProdInf;
    }

    public void setInfAdicionalProdInf(InfAdicionalProdInf infAdicionalProdInf) {
        this.infAdicionalProdInf = infAdicionalProdInf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemInfAdicionalProdInf) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemInfAdicionalProdInf) obj).getIdentificador());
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

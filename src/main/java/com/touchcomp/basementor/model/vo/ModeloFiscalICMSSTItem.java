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
@Table(name = "MODELO_FISCAL_ICMSST_ITEM")
public class ModeloFiscalICMSSTItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_FISCAL_ICMSST_ITEM")
    @SequenceGenerator(name = "GEN_MODELO_FISCAL_ICMSST_ITEM", sequenceName = "GEN_MODELO_FISCAL_ICMSST_ITEM", allocationSize = 1)
    @Column(name = "ID_MODELO_FISCAL_ICMSST_ITEM")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL_ICMSST")
    private ModeloFiscalICMSST modeloFiscalICMSST;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFiscalICMSST getModeloFiscalICMSST() {
        return modeloFiscalICMSST;
    }

    public void setModeloFiscalICMSST(ModeloFiscalICMSST modeloFiscalICMSST) {
        this.modeloFiscalICMSST = modeloFiscalICMSST;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscalICMSSTItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloFiscalICMSSTItem) obj).getIdentificador());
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

/*
 * Maps CONFI_IMP_CTE_XML_PERC_DESC, where each row holds one discount percentage as a nullable
 * Double. Each row points to a ConfiguracaoImpCteXML through ID_CONF_IMP_CTE_XML. Rows are told
 * apart only by the sequence id, which equals, hashCode and toString read.
 */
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
@Table(name = "CONFI_IMP_CTE_XML_PERC_DESC")
public class ConfigImpCteXMLPercDesc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFI_IMP_CTE_XML_PERC_DESC")
    @SequenceGenerator(name = "GEN_CONFI_IMP_CTE_XML_PERC_DESC", sequenceName = "GEN_CONFI_IMP_CTE_XML_PERC_DESC", allocationSize = 1)
    @Column(name = "ID_CONFI_IMP_CTE_XML_PERC_DESC")
    private Long identificador;

    /**
     * This side owns the lazy foreign key, so pointing it at another configuration moves the row
     * on the next flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONF_IMP_CTE_XML")
    private ConfiguracaoImpCteXML confImpCteXML;

    /**
     * Stored as given: nothing here limits the range or rounds the value. Both 12.5 and 0.125 are
     * accepted, and what they mean depends on the code that reads them.
     */
    private Double percDesconto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConfiguracaoImpCteXML getConfImpCteXML() {
        return confImpCteXML;
    }

    public void setConfImpCteXML(ConfiguracaoImpCteXML confImpCteXML) {
        this.confImpCteXML = confImpCteXML;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the same reference is equal, so two new rows with percDesconto 10.0
        // are still different.
        if (!(obj instanceof ConfigImpCteXMLPercDesc) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfigImpCteXMLPercDesc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null id to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

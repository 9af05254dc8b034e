/*
 * Maps CONFIG_IMP_CTE_XML_PLACA, where each row holds one placa string of up to 100 characters
 * attached to a ConfiguracaoImpCteXML through ID_CONF_IMP_CTE_XML. Identity, hash and text form
 * all come from the sequence id.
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
@Table(name = "CONFIG_IMP_CTE_XML_PLACA")
public class ConfigImpCteXMLPlaca implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one value is taken from GEN_CONFIG_IMP_CTE_XML_PLACA for each insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFIG_IMP_CTE_XML_PLACA")
    @SequenceGenerator(name = "GEN_CONFIG_IMP_CTE_XML_PLACA", sequenceName = "GEN_CONFIG_IMP_CTE_XML_PLACA", allocationSize = 1)
    @Column(name = "ID_CONFIG_IMP_CTE_XML_PLACA")
    private Long identificador;

    /**
     * Lazy link: the configuration row is fetched on the first call to getConfImpCteXML, which may
     * need an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONF_IMP_CTE_XML")
    private ConfiguracaoImpCteXML confImpCteXML;

    /**
     * The length is used for schema generation only. The setter does no trimming or length check,
     * so the value reaches the database exactly as given.
     */
    @Column(length = 100)
    private String placa;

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

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only when both ids are set and match; for example, two instances loaded separately
        // with id 7 are equal.
        if (!(obj instanceof ConfigImpCteXMLPlaca) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfigImpCteXMLPlaca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text form is the id, e.g. "7", not the placa.
        return String.valueOf(identificador);
    }
}

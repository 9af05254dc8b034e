/*
 * Maps CONF_IMP_CTE_XML_COMP_FRETE, which links a ConfiguracaoImpCteXML row to a ComponenteFrete
 * row and adds a Short flag, aplicarTaxas, and a description of up to 250 characters. Both links
 * are lazy many-to-one foreign keys held on this side, so a row is attached by setting
 * confImpCteXML and componenteFrete before saving. Equality and hashing go by the sequence id
 * alone, as in the other entities of this package.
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
@Table(name = "CONF_IMP_CTE_XML_COMP_FRETE")
public class ConfigImpCteXMLCompFrete implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONF_IMP_CTE_XML_COMP_FRETE")
    @SequenceGenerator(name = "GEN_CONF_IMP_CTE_XML_COMP_FRETE", sequenceName = "GEN_CONF_IMP_CTE_XML_COMP_FRETE", allocationSize = 1)
    @Column(name = "ID_CONF_IMP_CTE_XML_COMP_FRETE")
    private Long identificador;

    private Short aplicarTaxas;

    /**
     * Written to ID_COMPONENTE_FRETE; the referenced row is loaded on first access, not together
     * with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPONENTE_FRETE")
    private ComponenteFrete componenteFrete;

    /**
     * Written to ID_CONF_IMP_CTE_XML, the same column that ConfigImpCteXMLPercDesc and
     * ConfigImpCteXMLPlaca use for the same type.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONF_IMP_CTE_XML")
    private ConfiguracaoImpCteXML confImpCteXML;

    @Column(length = 250)
    private String descricaoComp;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAplicarTaxas() {
        return aplicarTaxas;
    }

    public void setAplicarTaxas(Short aplicarTaxas) {
        this.aplicarTaxas = aplicarTaxas;
    }

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public ConfiguracaoImpCteXML getConfImpCteXML() {
        return confImpCteXML;
    }

    public void setConfImpCteXML(ConfiguracaoImpCteXML confImpCteXML) {
        this.confImpCteXML = confImpCteXML;
    }

    public String getDescricaoComp() {
        return descricaoComp;
    }

    public void setDescricaoComp(String descricaoComp) {
        this.descricaoComp = descricaoComp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, and the other side's id is read through its getter.
        // A subclass instance, such as a lazy-loading proxy of this type, is therefore compared by
        // the id it reports.
        if (!(obj instanceof ConfigImpCteXMLCompFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfigImpCteXMLCompFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before the row is saved.
        return String.valueOf(identificador);
    }
}

/*
 * Keeps one row of OPCOES_FATUR_MANIFESTO_CTE: a BusinessIntelligence in ID_BI_DAMDFE, a Short
 * tipoAmbiente, a VersaoManifestoCte and an Empresa, all links lazy. The id from
 * GEN_OPCOES_FATUR_MANIFESTO_CTE is the only input to equals, hashCode and toString.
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
@Table(name = "OPCOES_FATUR_MANIFESTO_CTE")
public class OpcoesFaturamentoManifestoCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_FATUR_MANIFESTO_CTE")
    @SequenceGenerator(name = "GEN_OPCOES_FATUR_MANIFESTO_CTE", sequenceName = "GEN_OPCOES_FATUR_MANIFESTO_CTE", allocationSize = 1)
    @Column(name = "ID_OPCOES_FATUR_MANIFESTO_CTE")
    private Long identificador;

    /**
     * Lazy link without cascade, so the referenced BusinessIntelligence must exist before flush,
     * and loading it needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BI_DAMDFE")
    private BusinessIntelligence biDamdfe;

    /**
     * No column name is given, so it maps from the field name; its values are not checked here.
     */
    private Short tipoAmbiente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_MANIFESTO_CTE")
    private VersaoManifestoCte versaoManifestoCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligence getBiDamdfe() {
        return biDamdfe;
    }

    public void setBiDamdfe(BusinessIntelligence biDamdfe) {
        this.biDamdfe = biDamdfe;
    }

    public Short getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Short tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public VersaoManifestoCte getVersaoManifestoCte() {
        return versaoManifestoCte;
    }

    public void setVersaoManifestoCte(VersaoManifestoCte versaoManifestoCte) {
        this.versaoManifestoCte = versaoManifestoCte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Same id rule as the other option entities: a null id compares equal only to the same
        // object.
        if (!(obj instanceof OpcoesFaturamentoManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesFaturamentoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * The company these options are of; the program reads the logged company's ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The empresa field is declared after the overrides but mapped like any other field; its
     * position in the class has no effect on the ID_EMPRESA column.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}

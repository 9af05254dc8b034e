/*
 * Keeps one named file entry for a BI definition in BUSINESS_INTELLIGENCE_FILES. Each entry has
 * two byte payloads stored as binary large objects, a layout key and a short flag column. Rows are
 * created and deleted through the file list of BusinessIntelligence, which writes the parent id
 * into this table.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "BUSINESS_INTELLIGENCE_FILES")
public class BusinessIntelligenceFiles implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BUSINESS_INTELLIGENCE_FILES")
    @SequenceGenerator(name = "GEN_BUSINESS_INTELLIGENCE_FILES", sequenceName = "GEN_BUSINESS_INTELLIGENCE_FILES", allocationSize = 1)
    @Column(name = "ID_BUSINESS_INTELLIGENCE_FILES")
    private Long identificador;

    /**
     * A short column with no range enforced here; any value, including null, is stored as given.
     */
    private Short arquivoPrincipal;

    @Column(length = 250)
    private String chaveLayout;

    @Column(length = 250)
    private String nome;

    /**
     * A binary large object column. The getter returns this same array, not a copy, so changes
     * made to that array alter the entity's data directly.
     */
    @Lob
    private byte[] sourceJasper;

    /**
     * Stored in its own large object column, separate from sourceJasper; either may be null.
     */
    @Lob
    private byte[] sourceJrxml;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getArquivoPrincipal() {
        return arquivoPrincipal;
    }

    public void setArquivoPrincipal(Short arquivoPrincipal) {
        this.arquivoPrincipal = arquivoPrincipal;
    }

    public String getChaveLayout() {
        return chaveLayout;
    }

    public void setChaveLayout(String chaveLayout) {
        this.chaveLayout = chaveLayout;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public byte[] getSourceJasper() {
        return sourceJasper;
    }

    public void setSourceJasper(byte[] sourceJasper) {
        this.sourceJasper = sourceJasper;
    }

    public byte[] getSourceJrxml() {
        return sourceJrxml;
    }

    public void setSourceJrxml(byte[] sourceJrxml) {
        this.sourceJrxml = sourceJrxml;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessIntelligenceFiles) || identificador == null) {
            return false;
        }
        return identificador.equals(((BusinessIntelligenceFiles) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns nome, or null when the entry has no name.
     */
    @Override
    public String toString() {
        return nome;
    }
}

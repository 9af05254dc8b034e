/*
 * JPA entity for table MANIFESTO_CTE that links one Cte to a BusinessIntelligence record, a
 * TipoEmissaoManifestoCte and a VersaoManifestoCte, and holds tipoAmbiente and dataPrevisaoSaida.
 * Every association is a lazy many-to-one whose foreign key lives in this table, with no cascade,
 * so the referenced rows must already be persisted when this entity is flushed. Equality, hashing
 * and toString rest on the sequence id alone.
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

@Entity
@Table(name = "MANIFESTO_CTE")
public class ManifestoCte implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_MANIFESTO_CTE hands out one value per insert, and the id is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MANIFESTO_CTE")
    @SequenceGenerator(name = "GEN_MANIFESTO_CTE", sequenceName = "GEN_MANIFESTO_CTE", allocationSize = 1)
    @Column(name = "ID_MANIFESTO_CTE")
    private Long identificador;

    /**
     * Column ID_BI_DAMDFE points at a BusinessIntelligence row. It loads only when first read
     * inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BI_DAMDFE")
    private BusinessIntelligence biDamdfe;

    /**
     * Mapped as a double column, and nothing in this class limits which values it takes.
     */
    private Double tipoAmbiente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EMISSAO_MANIFESTO_C_TE")
    private TipoEmissaoManifestoCte tipoEmissaoManifestoCTe;

    /**
     * Uses the same ID_VERSAO_MANIFESTO_CTE column name that ManifestoCteEletronico uses for its
     * own version link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_MANIFESTO_CTE")
    private VersaoManifestoCte versaoManifestoCte;

    /**
     * Holds a single Cte per row, whereas ManifestoCteEletronico links many through a join table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    /**
     * The DATE mapping keeps only the calendar day, so any time of day set on the Date is not
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPrevisaoSaida;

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

    public Double getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Double tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public TipoEmissaoManifestoCte getTipoEmissaoManifestoCTe() {
        return tipoEmissaoManifestoCTe;
    }

    public void setTipoEmissaoManifestoCTe(TipoEmissaoManifestoCte tipoEmissaoManifestoCTe) {
        this.tipoEmissaoManifestoCTe = tipoEmissaoManifestoCTe;
    }

    public VersaoManifestoCte getVersaoManifestoCte() {
        return versaoManifestoCte;
    }

    public void setVersaoManifestoCte(VersaoManifestoCte versaoManifestoCte) {
        this.versaoManifestoCte = versaoManifestoCte;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Date getDataPrevisaoSaida() {
        return dataPrevisaoSaida;
    }

    public void setDataPrevisaoSaida(Date dataPrevisaoSaida) {
        this.dataPrevisaoSaida = dataPrevisaoSaida;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with a null id equals only itself.
        if (!(obj instanceof ManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id, so the hash shifts after the first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before an insert.
        return String.valueOf(identificador);
    }
}

/*
 * Maps table EVENTO_CANCE_MANIFESTO_CTE as a JPA entity with a sequence-generated key, a lazy link
 * to a ManifestoCteEletronico, a justification of up to 255 characters and two date-and-time
 * values. Equality, hashing and the string form read only the key, so an instance's identity
 * settles only once the row has been saved.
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
@Table(name = "EVENTO_CANCE_MANIFESTO_CTE")
public class EventoCancelamentoManifestoCte implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take one fresh value from sequence
     * GEN_EVENTO_CANCE_MANIFESTO_CTE rather than reserving a block of keys in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_CANCE_MANIFESTO_CTE")
    @SequenceGenerator(name = "GEN_EVENTO_CANCE_MANIFESTO_CTE", sequenceName = "GEN_EVENTO_CANCE_MANIFESTO_CTE", allocationSize = 1)
    @Column(name = "ID_EVENTO_CANCE_MANIFESTO_CTE")
    private Long identificador;

    /**
     * Lazy fetching means the manifest may be loaded only when first read, so touching it after
     * the persistence context has closed can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MANIFESTO_CTE_ELETRONICO")
    private ManifestoCteEletronico manifestoCteEletronico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ManifestoCteEletronico getManifestoCteEletronico() {
        return manifestoCteEletronico;
    }

    public void setManifestoCteEletronico(ManifestoCteEletronico manifestoCteEletronico) {
        this.manifestoCteEletronico = manifestoCteEletronico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key on this side returns false for any other object, so two unsaved instances
        // never match; only the reference check above lets an unsaved instance equal itself.
        if (!(obj instanceof EventoCancelamentoManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoCancelamentoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null and the Long hash afterwards, e.g. key 7 hashes to 7, so
        // the value changes when a key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * These fields are mapped even though they follow the methods, because JPA reads field
     * annotations wherever they sit in the class.
     */
    @Column(length = 255)
    private String justificativa;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataEvento;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }
}

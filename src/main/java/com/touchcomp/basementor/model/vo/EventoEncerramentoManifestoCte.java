/*
 * Maps table EVENTO_ENCER_MANIFESTO_CTE as a JPA entity recording an event against a
 * ManifestoCteEletronico and a ManifestoCte, with an Empresa, a reason stored as a large object, a
 * registration timestamp and an event date. All three links load lazily, and the key from sequence
 * GEN_EVENTO_ENCER_MANIFESTO_CTE alone decides equality, hash and string form.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EVENTO_ENCER_MANIFESTO_CTE")
public class EventoEncerramentoManifestoCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_ENCER_MANIFESTO_CTE")
    @SequenceGenerator(name = "GEN_EVENTO_ENCER_MANIFESTO_CTE", sequenceName = "GEN_EVENTO_ENCER_MANIFESTO_CTE", allocationSize = 1)
    @Column(name = "ID_EVENTO_ENCER_MANIFESTO_CTE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MANIFESTO_CTE_ELETRONICO")
    private ManifestoCteEletronico manifestoCteEletronico;

    /**
     * dataCadastro keeps date and time, whereas dataEvento below keeps only the day, so the two
     * carry different precision.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Lob
    private String motivoEncerramento;

    /**
     * The two manifest links use separate join columns, ID_MANIFESTO_CTE_ELETRONICO and
     * ID_MANIFESTO_CTE; this class requires neither to be set and keeps no consistency between
     * them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MANIFESTO_CTE")
    private ManifestoCte manifestoCte;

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getMotivoEncerramento() {
        return motivoEncerramento;
    }

    public void setMotivoEncerramento(String motivoEncerramento) {
        this.motivoEncerramento = motivoEncerramento;
    }

    public ManifestoCte getManifestoCte() {
        return manifestoCte;
    }

    public void setManifestoCte(ManifestoCte manifestoCte) {
        this.manifestoCte = manifestoCte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key here gives false, so an unsaved event matches nothing but itself through the
        // reference check above.
        if (!(obj instanceof EventoEncerramentoManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoEncerramentoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null key, otherwise the Long hash, e.g. key 21 gives 21.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text null before the row is saved.
        return String.valueOf(identificador);
    }
}

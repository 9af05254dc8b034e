/*
 * Maps a row of OPCOES_RELACIONAMENTO holding an e-mail address, one ModeloEmail reference, two
 * separate ServidorEmail references and, declared last, an Empresa reference that ties the row to
 * one company. All references load lazily, and equality, hash and text form use only the
 * sequence-generated id.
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
@Table(name = "OPCOES_RELACIONAMENTO")
public class OpcoesRelacionamento implements InterfaceVO, Serializable {

    /**
     * Ids are drawn from the named sequence one per insert (allocationSize 1).
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_RELACIONAMENTO")
    @SequenceGenerator(name = "GEN_OPCOES_RELACIONAMENTO", sequenceName = "GEN_OPCOES_RELACIONAMENTO", allocationSize = 1)
    @Column(name = "ID_OPCOES_RELACIONAMENTO")
    private Long identificador;

    /**
     * length 250 affects only the generated column definition; the setter stores any string as
     * given.
     */
    @Column(length = 250)
    private String emailAltRel;

    /**
     * The ModeloEmail row is loaded only when this reference is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_EMAIL_HOLERITE")
    private ModeloEmail modeloEmailHolerite;

    /**
     * This server reference and servidorEmailMarketing share the ServidorEmail type but use
     * separate columns, so they may name the same server or two different ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_EMAIL_HOLERITE")
    private ServidorEmail servidorEmailHolerite;

    /**
     * Stored in ID_SERVIDOR_EMAIL_MARKETING, independent of the holerite server above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_EMAIL_MARKETING")
    private ServidorEmail servidorEmailMarketing;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEmailAltRel() {
        return emailAltRel;
    }

    public void setEmailAltRel(String emailAltRel) {
        this.emailAltRel = emailAltRel;
    }

    public ModeloEmail getModeloEmailHolerite() {
        return modeloEmailHolerite;
    }

    public void setModeloEmailHolerite(ModeloEmail modeloEmailHolerite) {
        this.modeloEmailHolerite = modeloEmailHolerite;
    }

    public ServidorEmail getServidorEmailHolerite() {
        return servidorEmailHolerite;
    }

    public void setServidorEmailHolerite(ServidorEmail servidorEmailHolerite) {
        this.servidorEmailHolerite = servidorEmailHolerite;
    }

    public ServidorEmail getServidorEmailMarketing() {
        return servidorEmailMarketing;
    }

    public void setServidorEmailMarketing(ServidorEmail servidorEmailMarketing) {
        this.servidorEmailMarketing = servidorEmailMarketing;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this false for every object but itself; two saved rows are equal exactly
        // when their ids are.
        if (!(obj instanceof OpcoesRelacionamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesRelacionamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the first save and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id alone, e.g. "4", or "null".
        return String.valueOf(identificador);
    }

    /**
     * The company these options are of; the program reads the logged company's ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Returns the lazy company reference; its state is fetched when first read.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}

/*
 * Maps REL_PESSOA_CONTATO_PREV to a JPA entity. It stores two day-precision forecast dates, a
 * short note and lazy links to a MotivoReagendamento, a user sector, a user and the owning
 * RelPessoaContato. The relPessoaContato field holds the key that the parent's previsoes list
 * reads. The generated identificador alone drives equals, hashCode and toString.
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
@Table(name = "REL_PESSOA_CONTATO_PREV")
public class RelPessoaContatoPrev implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one sequence value per new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REL_PESSOA_CONTATO_PREV")
    @SequenceGenerator(name = "GEN_REL_PESSOA_CONTATO_PREV", sequenceName = "GEN_REL_PESSOA_CONTATO_PREV", allocationSize = 1)
    @Column(name = "ID_REL_PESSOA_CONTATO_PREV")
    private Long identificador;

    /**
     * Both forecast dates are DATE columns and lose any time of day when stored; nothing here
     * orders or compares them.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPrevista;

    @Temporal(TemporalType.DATE)
    private Date dataPrevistaInterna;

    /**
     * The 100-character length only declares the column size; this class does not check it.
     */
    @Column(length = 100)
    private String infoAdicional;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOTIVO")
    private MotivoReagendamento motivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_USUARIO")
    private SetorUsuario setorUsuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataPrevista() {
        return dataPrevista;
    }

    public void setDataPrevista(Date dataPrevista) {
        this.dataPrevista = dataPrevista;
    }

    public Date getDataPrevistaInterna() {
        return dataPrevistaInterna;
    }

    public void setDataPrevistaInterna(Date dataPrevistaInterna) {
        this.dataPrevistaInterna = dataPrevistaInterna;
    }

    public String getInfoAdicional() {
        return infoAdicional;
    }

    public void setInfoAdicional(String infoAdicional) {
        this.infoAdicional = infoAdicional;
    }

    public MotivoReagendamento getMotivo() {
        return motivo;
    }

    public void setMotivo(MotivoReagendamento motivo) {
        this.motivo = motivo;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador here gives false for any other object, so two new forecasts never
        // compare equal.
        if (!(obj instanceof RelPessoaContatoPrev) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelPessoaContatoPrev) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is assigned, so keep new instances out of hash containers until
     * saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Owning side of the parent's previsoes list through ID_REL_PESSOA_CONTATO; the parent records
     * a forecast only when this field is set. Its place after the methods does not change the
     * mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REL_PESSOA_CONTATO")
    private RelPessoaContato relPessoaContato;

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    /**
     * Sets only this side; adding the forecast to the parent's previsoes list is a separate step
     * that this setter does not do.
     */
    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }
}

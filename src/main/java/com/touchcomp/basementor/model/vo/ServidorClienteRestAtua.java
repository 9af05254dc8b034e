/*
 * Maps SERVIDOR_CLIENTE_REST_ATUA, a row in a server's restricoesAtualizacao list that ties a
 * ServidorCliente to a VersaoMentor, with a Usuario and a timestamp recorded for it. As the owning
 * side of that list, its servidorCliente field writes the foreign key, and the parent's cascade
 * and orphan removal govern its lifecycle. Identity is the sequence-generated id.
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
@Table(name = "SERVIDOR_CLIENTE_REST_ATUA")
public class ServidorClienteRestAtua implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SERVIDOR_CLIENTE_REST_ATUA")
    @SequenceGenerator(name = "GEN_SERVIDOR_CLIENTE_REST_ATUA", sequenceName = "GEN_SERVIDOR_CLIENTE_REST_ATUA", allocationSize = 1)
    @Column(name = "ID_SERVIDOR_CLIENTE_REST_ATUA")
    private Long identificador;

    /**
     * Stored with both date and time. Nothing here fills it, so it stays null unless set.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Must reference the owning server for the row to appear in that server's
     * restricoesAtualizacao list when reloaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_CLIENTE")
    private ServidorCliente servidorCliente;

    /**
     * Lazy links to the user and the VersaoMentor. Neither is cascaded, so both must already be
     * persisted when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_MENTOR")
    private VersaoMentor versaoMentor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public ServidorCliente getServidorCliente() {
        return servidorCliente;
    }

    public void setServidorCliente(ServidorCliente servidorCliente) {
        this.servidorCliente = servidorCliente;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public VersaoMentor getVersaoMentor() {
        return versaoMentor;
    }

    public void setVersaoMentor(VersaoMentor versaoMentor) {
        this.versaoMentor = versaoMentor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this false for any other object, so unsaved rows cannot be matched in
        // lists by equals.
        if (!(obj instanceof ServidorClienteRestAtua) || identificador == null) {
            return false;
        }
        return identificador.equals(((ServidorClienteRestAtua) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

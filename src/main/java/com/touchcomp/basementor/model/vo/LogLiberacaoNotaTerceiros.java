/*
 * Persists in LOG_LIBER_NOTA_TERCEIROS an entry tied to one LiberacaoNFTerceiros, holding a
 * modification timestamp, a free-length reason and the Usuario linked to it. Both associations
 * load lazily. Equality, hashing and the string form rely only on the sequence-generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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

@Entity
@Table(name = "LOG_LIBER_NOTA_TERCEIROS")
public class LogLiberacaoNotaTerceiros implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_LOG_LIBER_NOTA_TERCEIROS, since allocationSize 1
     * reserves no block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_LIBER_NOTA_TERCEIROS")
    @SequenceGenerator(name = "GEN_LOG_LIBER_NOTA_TERCEIROS", sequenceName = "GEN_LOG_LIBER_NOTA_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_LOG_LIBER_NOTA_TERCEIROS")
    private Long identificador;

    private Timestamp dataModificacao;

    /**
     * Lazy link to the LiberacaoNFTerceiros this entry belongs to, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_NOTA")
    private LiberacaoNFTerceiros liberacaoNota;

    /**
     * Large-object text, so the reason has no length limit.
     */
    @Lob
    private String motivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataModificacao() {
        return dataModificacao;
    }

    public void setDataModificacao(Timestamp dataModificacao) {
        this.dataModificacao = dataModificacao;
    }

    public LiberacaoNFTerceiros getLiberacaoNota() {
        return liberacaoNota;
    }

    public void setLiberacaoNota(LiberacaoNFTerceiros liberacaoNota) {
        this.liberacaoNota = liberacaoNota;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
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
        // An entry without an id equals only its own reference; one with an id never equals an
        // unsaved entry.
        if (!(obj instanceof LogLiberacaoNotaTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogLiberacaoNotaTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // All unsaved entries hash to 0 until their id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

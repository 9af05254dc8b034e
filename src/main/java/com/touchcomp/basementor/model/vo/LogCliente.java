/*
 * Records a note about a Cliente together with a SituacaoCliente and the Usuario involved, each
 * loaded lazily. Its only time field is the Timestamp version, which the provider sets on insert
 * and changes on each update, so it shows the last write rather than when the note was made.
 * Equality and hashing use only the sequence key.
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
import javax.persistence.Version;

@Entity
@Table(name = "LOG_CLIENTE")
public class LogCliente implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_CLIENTE")
    @SequenceGenerator(name = "GEN_LOG_CLIENTE", sequenceName = "GEN_LOG_CLIENTE", allocationSize = 1)
    @Column(name = "ID_LOG_CLIENTE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    /**
     * Optimistic-lock field; saving with an outdated value fails instead of overwriting a newer
     * change.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Large text column with no declared length limit.
     */
    @Lob
    private String observacao;

    /**
     * Lazy; the situation is loaded only when first read inside a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_CLIENTE")
    private SituacaoCliente situacaoCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public SituacaoCliente getSituacaoCliente() {
        return situacaoCliente;
    }

    public void setSituacaoCliente(SituacaoCliente situacaoCliente) {
        this.situacaoCliente = situacaoCliente;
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
        // An unsaved log equals only itself, even against a copy with the same fields.
        if (!(obj instanceof LogCliente) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogCliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null; use hash-based collections only after persisting.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text "null" when unsaved.
        return String.valueOf(identificador);
    }
}

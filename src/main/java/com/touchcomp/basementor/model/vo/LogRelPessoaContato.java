/*
 * Persists one LOG_REL_PESSOA_CONTATO row tied to a RelPessoaContato. The row holds two
 * StatusRelPessoaContato references (statusAnterios and the current one), a Usuario, the day the
 * current status was entered and a free-text note. Ids come from the GEN_LOG_REL_PESSOA_CONTATO
 * sequence, one value per insert. There is no version column, so concurrent updates to the same
 * row are not detected. Equality, hashing and text go by the id.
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
@Table(name = "LOG_REL_PESSOA_CONTATO")
public class LogRelPessoaContato implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_REL_PESSOA_CONTATO")
    @SequenceGenerator(name = "GEN_LOG_REL_PESSOA_CONTATO", sequenceName = "GEN_LOG_REL_PESSOA_CONTATO", allocationSize = 1)
    @Column(name = "ID_LOG_REL_PESSOA_CONTATO")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set on this Date is lost
     * once it is saved and read back.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntradaStutusAtual;

    /**
     * The note is mapped as a large object, so this mapping puts no length limit on it.
     */
    @Lob
    private String observacao;

    /**
     * statusAnterios and statusAtual point at the same entity type through two separate join
     * columns. Each is loaded lazily and may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_ANTERIOS")
    private StatusRelPessoaContato statusAnterios;

    /**
     * The fully qualified type here names the same class as the unqualified one above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_ATUAL")
    private com.touchcomp.basementor.model.vo.StatusRelPessoaContato statusAtual;

    /**
     * The Usuario and RelPessoaContato are lazy and optional too. Reading them after the
     * persistence context closes may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REL_PESSOA_CONTATO")
    private RelPessoaContato relPessoaContato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEntradaStutusAtual() {
        return dataEntradaStutusAtual;
    }

    public void setDataEntradaStutusAtual(Date dataEntradaStutusAtual) {
        this.dataEntradaStutusAtual = dataEntradaStutusAtual;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public StatusRelPessoaContato getStatusAnterios() {
        return statusAnterios;
    }

    public void setStatusAnterios(StatusRelPessoaContato statusAnterios) {
        this.statusAnterios = statusAnterios;
    }

    public com.touchcomp.basementor.model.vo.StatusRelPessoaContato getStatusAtual() {
        return statusAtual;
    }

    public void setStatusAtual(com.touchcomp.basementor.model.vo.StatusRelPessoaContato statusAtual) {
        this.statusAtual = statusAtual;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only a saved record, one with a non-null id, can equal a different instance, and then
        // only when the ids match.
        if (!(obj instanceof LogRelPessoaContato) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogRelPessoaContato) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the id is assigned and changes afterwards, so hashed collections
        // built before saving need rebuilding.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for a record not yet saved.
        return String.valueOf(identificador);
    }
}

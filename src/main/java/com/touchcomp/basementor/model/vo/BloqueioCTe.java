/*
 * Maps a row of BLOQUEIO_C_TE to a JPA entity that links a Cte and a Usuario with observation text
 * and a creation time. The provider fills the id from a database sequence on insert and updates
 * the version timestamp on each update. equals and hashCode depend only on the id, so their
 * results change once the row is saved.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "BLOQUEIO_C_TE")
public class BloqueioCTe implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 means every insert takes one fresh value from GEN_BLOQUEIO_C_TE. Until
     * then the id is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BLOQUEIO_C_TE")
    @SequenceGenerator(name = "GEN_BLOQUEIO_C_TE", sequenceName = "GEN_BLOQUEIO_C_TE", allocationSize = 1)
    @Column(name = "ID_BLOQUEIO_C_TE")
    private Long identificador;

    /**
     * Loaded lazily, so reading the Cte's state needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    /**
     * Optimistic-lock column that the provider writes and compares on update. An update built from
     * a stale copy fails instead of overwriting newer data, so leave this field to the provider.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as a large-object column rather than a sized text column.
     */
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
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
        // An unsaved instance (null id) is equal only to itself, through the identity check above.
        // Any other type also gives false.
        if (!(obj instanceof BloqueioCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((BloqueioCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Every unsaved instance hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

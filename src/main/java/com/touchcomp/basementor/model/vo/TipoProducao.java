/*
 * Persists rows of TIPO_PRODUCAO: a described type with a Short field named tipo, an active flag,
 * a registration date and a version timestamp. The timestamp guards updates through optimistic
 * locking, the generated key alone defines equality and hashing, and the description serves as the
 * display text.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "TIPO_PRODUCAO")
public class TipoProducao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_PRODUCAO")
    @SequenceGenerator(name = "GEN_TIPO_PRODUCAO", sequenceName = "GEN_TIPO_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_TIPO_PRODUCAO")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stores date and time; callers fill it, since nothing in this class does.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * A nullable Short, so an unset tipo is stored as NULL, not 0.
     */
    private Short tipo;

    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved objects match only themselves.
        if (!(obj instanceof TipoProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Null when no description is set, so string concatenation shows "null".
        return descricao;
    }
}

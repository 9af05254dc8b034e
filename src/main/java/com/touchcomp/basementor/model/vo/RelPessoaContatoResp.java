/*
 * Maps REL_PESSOA_CONTATO_RESP to a JPA entity that ties a RelPessoaContato to a user and a user
 * sector on a given day, with a Short flag named forcarUsuario. The relPessoaContato field holds
 * the key behind the parent's responsaveis list. Equality, hashing and toString all rest on the
 * generated identificador.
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
@Table(name = "REL_PESSOA_CONTATO_RESP")
public class RelPessoaContatoResp implements InterfaceVO, Serializable {

    /**
     * One value from GEN_REL_PESSOA_CONTATO_RESP per insert, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REL_PESSOA_CONTATO_RESP")
    @SequenceGenerator(name = "GEN_REL_PESSOA_CONTATO_RESP", sequenceName = "GEN_REL_PESSOA_CONTATO_RESP", allocationSize = 1)
    @Column(name = "ID_REL_PESSOA_CONTATO_RESP")
    private Long identificador;

    /**
     * A DATE column, so only the day is kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    /**
     * Boxed Short with no values enforced here; null is allowed.
     */
    private Short forcarUsuario;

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

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public Short getForcarUsuario() {
        return forcarUsuario;
    }

    public void setForcarUsuario(Short forcarUsuario) {
        this.forcarUsuario = forcarUsuario;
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
        // Without an id, only the same instance is equal.
        if (!(obj instanceof RelPessoaContatoResp) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelPessoaContatoResp) obj).getIdentificador());
    }

    /**
     * The hash changes from 0 when the id is set, so add instances to hash-based collections after
     * saving.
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
     * Owning side of the parent's responsaveis list through ID_REL_PESSOA_CONTATO, so this field
     * must be set for the record to belong to that parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REL_PESSOA_CONTATO")
    private RelPessoaContato relPessoaContato;

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    /**
     * Does not add this record to the parent's responsaveis list; keep both sides in step when
     * changing the link in memory.
     */
    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }
}

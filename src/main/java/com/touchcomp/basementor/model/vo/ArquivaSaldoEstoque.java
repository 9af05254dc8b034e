/*
 * Persists a header holding a cut-off date, a description of up to 250 characters and a link to a
 * Usuario; ArquivaSaldoEstoqueItem rows point back to it. Its id comes from its own sequence, one
 * value per insert, and equality and hashing use only that id.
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
@Table(name = "ARQUIVA_SALDO_ESTOQUE")
public class ArquivaSaldoEstoque implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ARQUIVA_SALDO_ESTOQUE")
    @SequenceGenerator(name = "GEN_ARQUIVA_SALDO_ESTOQUE", sequenceName = "GEN_ARQUIVA_SALDO_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_ARQUIVA_SALDO_ESTOQUE")
    private Long identificador;

    /**
     * Kept as a DATE, so only the day of the cut-off is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCorte;

    @Column(length = 250)
    private String descricao;

    /**
     * Loaded lazily, so in Hibernate, reading it outside an open session can raise a lazy
     * initialization error.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCorte() {
        return dataCorte;
    }

    public void setDataCorte(Date dataCorte) {
        this.dataCorte = dataCorte;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        if (!(obj instanceof ArquivaSaldoEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((ArquivaSaldoEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, not the id. Two unsaved archives with the same text print alike
        // yet stay unequal, and a null description gives null.
        return descricao;
    }
}

/*
 * Maps the CEST table: a code that must be unique across all rows, with a description, a
 * sequence-generated id and a timestamp version column for optimistic locking. Equality and
 * hashing use only the id, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * UNQ1_CEST makes the database reject a second row with the same codigo, whatever its description.
 */
@Entity
@Table(name = "CEST", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CEST", columnNames = {"codigo"}))
public class Cest implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CEST")
    @SequenceGenerator(name = "GEN_CEST", sequenceName = "GEN_CEST", allocationSize = 1)
    @Column(name = "ID_CEST")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    // The provider compares and advances this timestamp on every update, so saving a copy loaded
    // before someone else's change fails instead of overwriting it.
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved Cest never equals another instance, even one carrying the same code.
        if (!(obj instanceof Cest) || identificador == null) {
            return false;
        }
        return identificador.equals(((Cest) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's hash; the value shifts at first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, not the code; null when unset.
        return descricao;
    }
}

/*
 * Maps TIPO_CHECK_IN_OUT_VISITA rows to a JPA entity holding an active flag, a description of up
 * to 300 characters and a version timestamp; instances compare by id and display by description.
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
import javax.persistence.Version;

@Entity
@Table(name = "TIPO_CHECK_IN_OUT_VISITA")
public class TipoCheckInOutVisita implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_TIPO_CHECK_IN_OUT_VISITA. Until then the id is null and
     * equality falls back to identity.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_CHECK_IN_OUT_VISITA")
    @SequenceGenerator(name = "GEN_TIPO_CHECK_IN_OUT_VISITA", sequenceName = "GEN_TIPO_CHECK_IN_OUT_VISITA", allocationSize = 1)
    @Column(name = "ID_TIPO_CHECK_IN_OUT_VISITA")
    private Long identificador;

    private Short ativo;

    /**
     * This is the version field the JPA provider updates and checks on every update. A write
     * carrying a stale value is rejected, so a detached copy must keep the value it was loaded
     * with.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * The setter accepts any length; the 300-character limit lives only in the column mapping.
     */
    @Column(length = 300)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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
        // A null id means unsaved, so equality is by identity only; otherwise two instances are
        // equal when their ids are equal.
        if (!(obj instanceof TipoCheckInOutVisita) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoCheckInOutVisita) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before save and changes once an id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null if no description is set.
        return descricao;
    }
}

/*
 * Maps one row of table PESQUISA_SETOR_USUARIO that links a SetorUsuario to a Pesquisa through two
 * optional lazy references. The row's identity, and so its equals and hashCode, depends only on
 * its sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "PESQUISA_SETOR_USUARIO")
public class PesquisaSetorUsuario implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider take one sequence value for each inserted row instead of
     * reserving a block in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PESQUISA_SETOR_USUARIO")
    @SequenceGenerator(name = "GEN_PESQUISA_SETOR_USUARIO", sequenceName = "GEN_PESQUISA_SETOR_USUARIO", allocationSize = 1)
    @Column(name = "ID_PESQUISA_SETOR_USUARIO")
    private Long identificador;

    /**
     * Loaded lazily: the referenced row is read on first access, so reading it after the
     * persistence context has closed may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_USUARIO")
    private SetorUsuario setorUsuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESQUISA")
    private Pesquisa pesquisa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public Pesquisa getPesquisa() {
        return pesquisa;
    }

    public void setPesquisa(Pesquisa pesquisa) {
        this.pesquisa = pesquisa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record (null id) matches only itself, through the identity check above.
        // Otherwise the ids are compared, so two separate instances that both hold id 7 are equal.
        // The other side's id is read through its getter, so a lazy proxy subclass also answers
        // with its id.
        if (!(obj instanceof PesquisaSetorUsuario) || identificador == null) {
            return false;
        }
        return identificador.equals(((PesquisaSetorUsuario) obj).getIdentificador());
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

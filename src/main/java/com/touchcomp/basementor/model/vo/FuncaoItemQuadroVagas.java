/*
 * Maps table FUNCAO_ITEM_QUADRO_VAGAS as a JPA entity linking a Funcao to a QuadroVagas, with its
 * own Cbo reference and a description of up to 250 characters. All three links are lazy
 * many-to-one foreign keys stored in this table. The class has only accessors. Equality and
 * hashing use the sequence-generated identifier, while toString shows the description.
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
@Table(name = "FUNCAO_ITEM_QUADRO_VAGAS")
public class FuncaoItemQuadroVagas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FUNCAO_ITEM_QUADRO_VAGAS")
    @SequenceGenerator(name = "GEN_FUNCAO_ITEM_QUADRO_VAGAS", sequenceName = "GEN_FUNCAO_ITEM_QUADRO_VAGAS", allocationSize = 1)
    @Column(name = "ID_FUNCAO_ITEM_QUADRO_VAGAS")
    private Long identificador;

    /**
     * Lazy link to the function; the foreign key ID_FUNCAO lives in this table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_QUADRO_VAGAS")
    private QuadroVagas quadroVagas;

    /**
     * Stored separately from the Cbo held by the linked Funcao. Nothing in this class copies or
     * checks one against the other, so the two can differ.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CBO")
    private Cbo cbo;

    /**
     * An independent text column up to 250 characters long, not derived from the linked Funcao's
     * own description.
     */
    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public QuadroVagas getQuadroVagas() {
        return quadroVagas;
    }

    public void setQuadroVagas(QuadroVagas quadroVagas) {
        this.quadroVagas = quadroVagas;
    }

    public Cbo getCbo() {
        return cbo;
    }

    public void setCbo(Cbo cbo) {
        this.cbo = cbo;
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
        // An unsaved item, whose identifier is null, is equal only to itself.
        if (!(obj instanceof FuncaoItemQuadroVagas) || identificador == null) {
            return false;
        }
        return identificador.equals(((FuncaoItemQuadroVagas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the item's own description, which is null until it is set.
        return descricao;
    }
}

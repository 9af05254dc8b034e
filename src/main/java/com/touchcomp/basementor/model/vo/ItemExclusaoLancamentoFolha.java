/*
 * Maps ITEM_EXCLUSAO_LANCA_FOLHA rows, each pairing one Colaborador with an
 * ExclusaoLancamentoFolha through lazily fetched foreign keys. The convenience constructor fills
 * only the collaborator, so the link to the exclusion comes from setExclusao. Equality and hashing
 * follow the generated id.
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
@Table(name = "ITEM_EXCLUSAO_LANCA_FOLHA")
public class ItemExclusaoLancamentoFolha implements InterfaceVO, Serializable {

    /**
     * allocationSize is 1, so each row takes its id as a single value drawn from
     * GEN_ITEM_EXCLUSAO_LANCA_FOLHA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_EXCLUSAO_LANCA_FOLHA")
    @SequenceGenerator(name = "GEN_ITEM_EXCLUSAO_LANCA_FOLHA", sequenceName = "GEN_ITEM_EXCLUSAO_LANCA_FOLHA", allocationSize = 1)
    @Column(name = "ID_ITEM_EXCLUSAO_LANCA_FOLHA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * ID_EXCLUSAO is written from this reference, so an item saved without a call to setExclusao
     * has a null ID_EXCLUSAO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXCLUSAO")
    private ExclusaoLancamentoFolha exclusao;

    public ItemExclusaoLancamentoFolha() {
    }

    /**
     * Leaves identificador and exclusao null; the sequence assigns the id on persist.
     */
    public ItemExclusaoLancamentoFolha(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public ExclusaoLancamentoFolha getExclusao() {
        return exclusao;
    }

    public void setExclusao(ExclusaoLancamentoFolha exclusao) {
        this.exclusao = exclusao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id or another type gives false. So unsaved items, such as two built from the same
        // Colaborador, are never equal unless they are the same reference.
        if (!(obj instanceof ItemExclusaoLancamentoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemExclusaoLancamentoFolha) obj).getIdentificador());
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

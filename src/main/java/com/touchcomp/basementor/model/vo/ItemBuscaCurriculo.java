/*
 * Maps a row of ITEM_BUSCA_CURRICULO that joins a CurriculoColaborador to the BuscaCurriculo it
 * belongs to. Both links are lazy foreign keys set through setters. The sequence-generated id
 * alone decides equals, hashCode and toString.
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
@Table(name = "ITEM_BUSCA_CURRICULO")
public class ItemBuscaCurriculo implements InterfaceVO, Serializable {

    /**
     * GEN_ITEM_BUSCA_CURRICULO supplies the id on insert, one value at a time because
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_BUSCA_CURRICULO")
    @SequenceGenerator(name = "GEN_ITEM_BUSCA_CURRICULO", sequenceName = "GEN_ITEM_BUSCA_CURRICULO", allocationSize = 1)
    @Column(name = "ID_ITEM_BUSCA_CURRICULO")
    private Long identificador;

    /**
     * Loaded only on first access, so reading it after the persistence context closes needs the
     * data to have been fetched earlier.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CURRICULO_COLABORADOR")
    private CurriculoColaborador curriculoColaborador;

    /**
     * The ID_BUSCA_CURRICULO foreign key lives in this row, so this side sets the parent link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSCA_CURRICULO")
    private BuscaCurriculo buscaCurriculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CurriculoColaborador getCurriculoColaborador() {
        return curriculoColaborador;
    }

    public void setCurriculoColaborador(CurriculoColaborador curriculoColaborador) {
        this.curriculoColaborador = curriculoColaborador;
    }

    public BuscaCurriculo getBuscaCurriculo() {
        return buscaCurriculo;
    }

    public void setBuscaCurriculo(BuscaCurriculo buscaCurriculo) {
        this.buscaCurriculo = buscaCurriculo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects other types, and rejects every comparison while this id is null, so two unsaved
        // items differ even when their links are the same.
        if (!(obj instanceof ItemBuscaCurriculo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemBuscaCurriculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before the first save.
        return String.valueOf(identificador);
    }
}

/*
 * Maps a row of ITEM_CADAS_RUBRICAS_RECISAO that joins a TipoCalculoEvento to its
 * CadastroRubricasRecisao parent. Both links are lazy foreign keys set through setters. The
 * sequence-generated id alone drives equals, hashCode and toString.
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
@Table(name = "ITEM_CADAS_RUBRICAS_RECISAO")
public class ItemCadastroRubricasRecisao implements InterfaceVO, Serializable {

    /**
     * Filled from GEN_ITEM_CADAS_RUBRICAS_RECISAO at insert, one value per row, and null before
     * that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CADAS_RUBRICAS_RECISAO")
    @SequenceGenerator(name = "GEN_ITEM_CADAS_RUBRICAS_RECISAO", sequenceName = "GEN_ITEM_CADAS_RUBRICAS_RECISAO", allocationSize = 1)
    @Column(name = "ID_ITEM_CADAS_RUBRICAS_RECISAO")
    private Long identificador;

    /**
     * Holds a TipoCalculoEvento joined through ID_EVENTO_RUBRICA and loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_RUBRICA")
    private TipoCalculoEvento eventoRubrica;

    /**
     * This row stores ID_RUBRICAS, so setting this field is what attaches the row to its parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RUBRICAS")
    private CadastroRubricasRecisao rubricas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCalculoEvento getEventoRubrica() {
        return eventoRubrica;
    }

    public void setEventoRubrica(TipoCalculoEvento eventoRubrica) {
        this.eventoRubrica = eventoRubrica;
    }

    public CadastroRubricasRecisao getRubricas() {
        return rubricas;
    }

    public void setRubricas(CadastroRubricasRecisao rubricas) {
        this.rubricas = rubricas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the item unequal to every other object; only saved items with matching
        // ids compare equal.
        if (!(obj instanceof ItemCadastroRubricasRecisao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCadastroRubricasRecisao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved item.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text is the id, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}

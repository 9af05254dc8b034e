/*
 * JPA entity for an ITEM_MANUT_EVENTO_COLAB row that links one EventoColaborador to its parent
 * ManutencaoEventoColaborador, both lazily, and holds nothing else but the sequence key.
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
@Table(name = "ITEM_MANUT_EVENTO_COLAB")
public class ItemManutencaoEventoColaborador implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched per insert; the key is null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MANUT_EVENTO_COLAB")
    @SequenceGenerator(name = "GEN_ITEM_MANUT_EVENTO_COLAB", sequenceName = "GEN_ITEM_MANUT_EVENTO_COLAB", allocationSize = 1)
    @Column(name = "ID_ITEM_MANUT_EVENTO_COLAB")
    private Long identificador;

    /**
     * Fetched on first access only; the ID_EVENTO_COLABORADOR foreign key is on this table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_COLABORADOR")
    private EventoColaborador eventoColaborador;

    /**
     * The field manutencaoEvento maps column ID_MANUTENCAO_EVENTO, and JPQL navigates by the field
     * name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MANUTENCAO_EVENTO")
    private ManutencaoEventoColaborador manutencaoEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public ManutencaoEventoColaborador getManutencaoEvento() {
        return manutencaoEvento;
    }

    public void setManutencaoEvento(ManutencaoEventoColaborador manutencaoEvento) {
        this.manutencaoEvento = manutencaoEvento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key only the same instance is equal, so the same event added twice before
        // saving yields two distinct items in a set.
        if (!(obj instanceof ItemManutencaoEventoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemManutencaoEventoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key text, or "null".
        return String.valueOf(identificador);
    }
}

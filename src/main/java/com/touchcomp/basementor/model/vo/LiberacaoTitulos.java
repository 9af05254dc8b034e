/*
 * JPA entity for table LIBERACAO_TITULOS whose only data is a generated id and an owned list of
 * ItemLiberacaoTitulo rows. The rows point back through an ID_LIBERACAO_TITULOS column in their
 * own table, which this side writes. They are inserted, updated and deleted along with the record.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LIBERACAO_TITULOS")
public class LiberacaoTitulos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIBERACAO_TITULOS")
    @SequenceGenerator(name = "GEN_LIBERACAO_TITULOS", sequenceName = "GEN_LIBERACAO_TITULOS", allocationSize = 1)
    @Column(name = "ID_LIBERACAO_TITULOS")
    private Long identificador;

    /**
     * Because of orphanRemoval, an item dropped from this list is deleted on flush. Clearing the
     * list of a saved record deletes all of its items.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_LIBERACAO_TITULOS")
    private List<ItemLiberacaoTitulo> itemLiberacao = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemLiberacaoTitulo> getItemLiberacao() {
        return itemLiberacao;
    }

    public void setItemLiberacao(List<ItemLiberacaoTitulo> itemLiberacao) {
        this.itemLiberacao = itemLiberacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the record is not yet saved, and such an instance equals only itself.
        if (!(obj instanceof LiberacaoTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((LiberacaoTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The string form is just the id, or "null" before persist.
        return String.valueOf(identificador);
    }
}

/*
 * Maps one row of RETORNO_FOLHA_CNAB and owns a list of ItemRemessaFolhaCnab rows through their
 * retornoFolhaCnab field. Persist, merge and remove cascade to those items, and removing an item
 * from the list deletes its row. Identity rests on the generated identificador.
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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "RETORNO_FOLHA_CNAB")
public class RetornoFolhaCnab implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RETORNO_FOLHA_CNAB")
    @SequenceGenerator(name = "GEN_RETORNO_FOLHA_CNAB", sequenceName = "GEN_RETORNO_FOLHA_CNAB", allocationSize = 1)
    @Column(name = "ID_RETORNO_FOLHA_CNAB")
    private Long identificador;

    /**
     * Because of mappedBy, the foreign key is written from each item's retornoFolhaCnab field.
     * Adding an item here without also setting that field on the item leaves its link unsaved.
     * Removing an item from the list deletes its row.
     */
    @OneToMany(mappedBy = "retornoFolhaCnab", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemRemessaFolhaCnab> itemRemessaFolhaCnab = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemRemessaFolhaCnab> getItemRemessaFolhaCnab() {
        return itemRemessaFolhaCnab;
    }

    /**
     * This replaces the managed list reference itself. The getter likewise returns the field
     * directly, not a copy, so edits made through it reach the cascaded collection.
     */
    public void setItemRemessaFolhaCnab(List<ItemRemessaFolhaCnab> itemRemessaFolhaCnab) {
        this.itemRemessaFolhaCnab = itemRemessaFolhaCnab;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance, which has a null id, is equal only to the same reference.
        if (!(obj instanceof RetornoFolhaCnab) || identificador == null) {
            return false;
        }
        return identificador.equals(((RetornoFolhaCnab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The value is 0 for a null id; otherwise it is the hash of the Long id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before the first save.
        return String.valueOf(identificador);
    }
}

/*
 * JPA entity for table DOC_CTE_NOTA_TECEIROS holding only a sequence-generated id and one key
 * string sized 250 in the column definition. Equality, hashing and the text form all depend on the
 * id alone, never on the key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "DOC_CTE_NOTA_TECEIROS")
public class DocCteNotaTeceiros implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes every insert read one new value from sequence
     * GEN_DOC_CTE_NOTA_TECEIROS; the id is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_CTE_NOTA_TECEIROS")
    @SequenceGenerator(name = "GEN_DOC_CTE_NOTA_TECEIROS", sequenceName = "GEN_DOC_CTE_NOTA_TECEIROS", allocationSize = 1)
    @Column(name = "ID_DOC_CTE_NOTA_TECEIROS")
    private Long identificador;

    @Column(length = 250)
    private String chaveNfeCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveNfeCte() {
        return chaveNfeCte;
    }

    public void setChaveNfeCte(String chaveNfeCte) {
        this.chaveNfeCte = chaveNfeCte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an id, an instance equals only itself; with one, any DocCteNotaTeceiros sharing
        // that id is equal, whatever its key string holds.
        if (!(obj instanceof DocCteNotaTeceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocCteNotaTeceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id, so unsaved instances all hash to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps a row of table PARAM_CTB_COM_PROD_SUB that holds a sequence key and a lazily loaded
 * reference to one SubEspecie row. Equality, hashing and the text form come from the key alone.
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
@Table(name = "PARAM_CTB_COM_PROD_SUB")
public class ParametrizacaoCtbComProdSub implements InterfaceVO, Serializable {

    /**
     * Drawn from sequence GEN_PARAM_CTB_COM_PROD_SUB, one value per insert because allocationSize
     * is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CTB_COM_PROD_SUB")
    @SequenceGenerator(name = "GEN_PARAM_CTB_COM_PROD_SUB", sequenceName = "GEN_PARAM_CTB_COM_PROD_SUB", allocationSize = 1)
    @Column(name = "ID_PARAM_CTB_COM_PROD_SUB")
    private Long identificador;

    /**
     * Stored as foreign key ID_SUBESPECIE. No cascade is declared, so the SubEspecie must already
     * be saved, and null leaves the column empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBESPECIE")
    private SubEspecie subespecie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SubEspecie getSubespecie() {
        return subespecie;
    }

    public void setSubespecie(SubEspecie subespecie) {
        this.subespecie = subespecie;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, and a null key makes any other object unequal, so
        // unsaved instances match only themselves.
        if (!(obj instanceof ParametrizacaoCtbComProdSub) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoCtbComProdSub) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null, so an instance's hash changes once its key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

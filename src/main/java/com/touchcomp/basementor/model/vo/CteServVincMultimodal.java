/*
 * JPA entity for table CTE_SERV_VINC_MULTIMODAL with a sequence id and one string column, chave.
 * It has no reference to any other entity, and equality, hashing and toString go by the id alone.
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

/**
 * The access key of a multimodal CT-e that a service CT-e is linked to.
 */
@Entity
@Table(name = "CTE_SERV_VINC_MULTIMODAL")
public class CteServVincMultimodal implements InterfaceVO, Serializable {

    /**
     * Id from sequence GEN_CTE_SERV_VINC_MULTIMODAL, drawn one per insert; it is null before then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE_SERV_VINC_MULTIMODAL")
    @SequenceGenerator(name = "GEN_CTE_SERV_VINC_MULTIMODAL", sequenceName = "GEN_CTE_SERV_VINC_MULTIMODAL", allocationSize = 1)
    @Column(name = "ID_CTE_SERV_VINC_MULTIMODAL")
    private Long identificador;

    /**
     * length 44 sizes the column in a generated schema. The setter checks neither length nor
     * characters, so any text, null or blank included, is stored as given.
     */
    @Column(length = 44)
    private String chave;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    /**
     * Only ids are compared, so two rows with the same chave but different ids are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteServVincMultimodal) || identificador == null) {
            return false;
        }
        return identificador.equals(((CteServVincMultimodal) obj).getIdentificador());
    }

    /**
     * The hash is 0 until the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

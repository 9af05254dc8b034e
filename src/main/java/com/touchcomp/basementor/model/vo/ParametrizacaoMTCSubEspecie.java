/*
 * JPA entity for table PARAM_MTC_SUB_ESPECIE that ties one SubEspecie to one ParametrizacaoMTC and
 * stores a percentualOperacional value for that pair. Both links are lazy foreign keys. Identity
 * rests only on the sequence-generated identificador, which drives equals, hashCode and toString.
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
@Table(name = "PARAM_MTC_SUB_ESPECIE")
public class ParametrizacaoMTCSubEspecie implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from the GEN_PARAM_MTC_SUB_ESPECIE sequence. With allocationSize
     * 1 no block of ids is reserved ahead, so every id is a sequence value. The field stays null
     * until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_MTC_SUB_ESPECIE")
    @SequenceGenerator(name = "GEN_PARAM_MTC_SUB_ESPECIE", sequenceName = "GEN_PARAM_MTC_SUB_ESPECIE", allocationSize = 1)
    @Column(name = "ID_PARAM_MTC_SUB_ESPECIE")
    private Long identificador;

    private Double percentualOperacional;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_ESPECIE")
    private SubEspecie subEspecie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_MTC")
    private ParametrizacaoMTC parametrizacaoMTC;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercentualOperacional() {
        return percentualOperacional;
    }

    public void setPercentualOperacional(Double percentualOperacional) {
        this.percentualOperacional = percentualOperacional;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    public ParametrizacaoMTC getParametrizacaoMTC() {
        return parametrizacaoMTC;
    }

    public void setParametrizacaoMTC(ParametrizacaoMTC parametrizacaoMTC) {
        this.parametrizacaoMTC = parametrizacaoMTC;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance has a null id, so it equals nothing but itself, not even another
        // unsaved instance. Because the test is instanceof, a subclass instance with the same id
        // also counts as equal.
        if (!(obj instanceof ParametrizacaoMTCSubEspecie) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoMTCSubEspecie) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Every unsaved instance hashes to 0, and the hash changes when the id is assigned; for
        // example, id 7 gives 7. Do not keep an instance in a hash-based set or map across its
        // first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

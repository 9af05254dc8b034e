/*
 * Maps one PARAM_CTB_SUB_ESPECIE row that links a SubEspecie to a ParametrizacaoCtbRequisicao
 * through two foreign keys. Identity rests only on the generated key. A new instance has no key
 * until the provider assigns one from the sequence, so its equality and hash change at that point.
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
@Table(name = "PARAM_CTB_SUB_ESPECIE")
public class ParametrizacaoCtbSubEspecie implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider take one sequence value per insert instead of reserving
     * a block, so each key is the value just drawn from GEN_PARAM_CTB_SUB_ESPECIE.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CTB_SUB_ESPECIE")
    @SequenceGenerator(name = "GEN_PARAM_CTB_SUB_ESPECIE", sequenceName = "GEN_PARAM_CTB_SUB_ESPECIE", allocationSize = 1)
    @Column(name = "ID_PARAM_CTB_SUB_ESPECIE")
    private Long identificador;

    /**
     * Lazy fetch loads the SubEspecie on first access, which needs an open persistence context
     * when the entity was loaded earlier.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_ESPECIE")
    private SubEspecie subEspecie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_CTB_REQUISICAO")
    private ParametrizacaoCtbRequisicao parametrizacaoCtbRequisicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    public ParametrizacaoCtbRequisicao getParametrizacaoCtbRequisicao() {
        return parametrizacaoCtbRequisicao;
    }

    public void setParametrizacaoCtbRequisicao(ParametrizacaoCtbRequisicao parametrizacaoCtbRequisicao) {
        this.parametrizacaoCtbRequisicao = parametrizacaoCtbRequisicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null key equals nothing but itself. Two new objects with the
        // same references therefore stay distinct in a set.
        if (!(obj instanceof ParametrizacaoCtbSubEspecie) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoCtbSubEspecie) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key and the key's hash once it is set. An instance
        // put in a hash set before persisting moves to a different bucket after the key is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null key into the text "null" instead of throwing.
        return String.valueOf(identificador);
    }
}

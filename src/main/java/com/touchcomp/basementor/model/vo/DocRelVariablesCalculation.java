/*
 * Persistent lookup row for a way a report variable is calculated, and DocRelVariables.calculo
 * points to it. It holds a sequence id, a version timestamp used for optimistic locking and a
 * description of up to 100 characters.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "DOC_REL_VARIABLES_CALC")
public class DocRelVariablesCalculation implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 fetches one GEN_DOC_REL_VARIABLES_CALC value per insert, and the id is null
     * until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_REL_VARIABLES_CALC")
    @SequenceGenerator(name = "GEN_DOC_REL_VARIABLES_CALC", sequenceName = "GEN_DOC_REL_VARIABLES_CALC", allocationSize = 1)
    @Column(name = "ID_DOC_REL_VARIABLES_CALC")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 100)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only for the same reference, or for another instance of this type when this id is
        // non-null and matches. Unsaved rows never compare equal.
        if (!(obj instanceof DocRelVariablesCalculation) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelVariablesCalculation) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Has no fallback, so it returns null when descricao is unset.
        return descricao;
    }
}

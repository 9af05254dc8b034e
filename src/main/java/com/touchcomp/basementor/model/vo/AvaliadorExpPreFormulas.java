/*
 * Maps one row of AVALIADOR_EXP_PRE_FORMULAS. Each row pairs a chave with a large-text formula and
 * observacao, and links lazily to an AvaliadorExpressoes. Equality and hashing rest on the
 * sequence id, and toString prints that id.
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
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@Table(name = "AVALIADOR_EXP_PRE_FORMULAS")
public class AvaliadorExpPreFormulas implements InterfaceVO, Serializable {

    /**
     * Field access and one sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AVALIADOR_EXP_PRE_FORMULAS")
    @SequenceGenerator(name = "GEN_AVALIADOR_EXP_PRE_FORMULAS", sequenceName = "GEN_AVALIADOR_EXP_PRE_FORMULAS", allocationSize = 1)
    @Column(name = "ID_AVALIADOR_EXP_PRE_FORMULAS")
    private Long identificador;

    @Lob
    private String formula;

    /**
     * Up to 250 characters; the mapping declares no uniqueness for this key.
     */
    @Column(length = 250)
    private String chave;

    @Lob
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Two saved instances with the same id, say 5, are equal; an instance without an id equals
     * only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvaliadorExpPreFormulas) || identificador == null) {
            return false;
        }
        return identificador.equals(((AvaliadorExpPreFormulas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the id is assigned.
        return String.valueOf(identificador);
    }

    /**
     * This field is declared after the methods but is still persistent: with the id annotated on a
     * field, every non-transient field is mapped wherever it appears in the class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
    private AvaliadorExpressoes avaliadorExpressoes;

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }
}

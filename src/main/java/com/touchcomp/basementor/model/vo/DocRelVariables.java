/*
 * Persistent report variable attached to a DocRelatoriosRev through ID_DOC_RELATORIOS_REV. It
 * refers to two lookup rows, a DocRelVariablesCalculation and a DocRelVariablesReset, both loaded
 * lazily. Equality and hashing follow the sequence id, and toString prefers the description over
 * the id.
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

/**
 * A variable of a report revision: its order, keys, description, how it is calculated and when it restarts.
 */
@Entity
@Table(name = "DOC_REL_VARIABLES")
public class DocRelVariables implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one value from GEN_DOC_REL_VARIABLES for each insert. The id remains
     * null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_REL_VARIABLES")
    @SequenceGenerator(name = "GEN_DOC_REL_VARIABLES", sequenceName = "GEN_DOC_REL_VARIABLES", allocationSize = 1)
    @Column(name = "ID_DOC_REL_VARIABLES")
    private Long identificador;

    private Short nrSequencial;

    /**
     * The 250 length here and on the next two strings shapes the generated column definitions.
     */
    @Column(length = 250)
    private String chaveSequencial;

    @Column(length = 250)
    private String chaveTexto;

    @Column(length = 250)
    private String descricao;

    /**
     * Loaded lazily on first access, which needs an open persistence context. This reference does
     * not cascade, so the calculation row must already exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DOC_REL_VARIABLES_CALC")
    private DocRelVariablesCalculation calculo;

    /**
     * Lazy and not cascaded, like calculo, and joined through ID_DOC_REL_VARIABLES_RESET.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DOC_REL_VARIABLES_RESET")
    private DocRelVariablesReset resetType;

    /**
     * Owning side of DocRelatoriosRev.docRelVariables. Adding this variable only to that list
     * leaves ID_DOC_RELATORIOS_REV unwritten, so this field must be set as well.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DOC_RELATORIOS_REV")
    private DocRelatoriosRev docRelatoriosRev;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Short nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public String getChaveSequencial() {
        return chaveSequencial;
    }

    public void setChaveSequencial(String chaveSequencial) {
        this.chaveSequencial = chaveSequencial;
    }

    public String getChaveTexto() {
        return chaveTexto;
    }

    public void setChaveTexto(String chaveTexto) {
        this.chaveTexto = chaveTexto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public DocRelVariablesCalculation getCalculo() {
        return calculo;
    }

    public void setCalculo(DocRelVariablesCalculation calculo) {
        this.calculo = calculo;
    }

    public DocRelVariablesReset getResetType() {
        return resetType;
    }

    public void setResetType(DocRelVariablesReset resetType) {
        this.resetType = resetType;
    }

    public DocRelatoriosRev getDocRelatoriosRev() {
        return docRelatoriosRev;
    }

    public void setDocRelatoriosRev(DocRelatoriosRev docRelatoriosRev) {
        this.docRelatoriosRev = docRelatoriosRev;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false whenever this id is null, unless obj is the same reference. For example,
        // two new variables with the same description differ, while two variables with id 3 are
        // equal.
        if (!(obj instanceof DocRelVariables) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelVariables) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, then follows the assigned id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back from description to id. With descricao null and id 12 it returns "12", and
        // with both null it returns "null".
        return descricao != null ? descricao : String.valueOf(identificador);
    }
}

/*
 * JPA entity for table DOC_REL_PARAMS that records a parameter class name, sized 100 in the column
 * definition. Each row belongs, many-to-one, to a DocRelatoriosRev that is loaded lazily through
 * ID_DOC_RELATORIOS_REV. Identity, hashing and the text form all come from the sequence-generated
 * id.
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
@Table(name = "DOC_REL_PARAMS")
public class DocRelParams implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one value from GEN_DOC_REL_PARAMS per insert; the id is null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_REL_PARAMS")
    @SequenceGenerator(name = "GEN_DOC_REL_PARAMS", sequenceName = "GEN_DOC_REL_PARAMS", allocationSize = 1)
    @Column(name = "ID_DOC_REL_PARAMS")
    private Long identificador;

    /**
     * Kept as a plain string; nothing in this class loads it or validates it as a class.
     */
    @Column(length = 100)
    private String classeParametro;

    /**
     * Lazy fetch: the revision is read on first access, inside an open persistence context.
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

    public String getClasseParametro() {
        return classeParametro;
    }

    public void setClasseParametro(String classeParametro) {
        this.classeParametro = classeParametro;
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
        // A null id makes equals false for every other object; otherwise only an equal id matches.
        if (!(obj instanceof DocRelParams) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelParams) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" while unsaved.
        return String.valueOf(identificador);
    }
}

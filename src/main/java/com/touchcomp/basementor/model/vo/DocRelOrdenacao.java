/*
 * Mapped to table DOC_REL_ORDENACAO and linked lazily, many-to-one, to a DocRelatoriosRev through
 * ID_DOC_RELATORIOS_REV. Equality and hashing rest only on the sequence-generated id, so changes
 * to the description or the flag never alter identity.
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
 * An ordering of a report revision: its description and whether it is fixed (the user cannot change it).
 */
@Entity
@Table(name = "DOC_REL_ORDENACAO")
public class DocRelOrdenacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_REL_ORDENACAO")
    @SequenceGenerator(name = "GEN_DOC_REL_ORDENACAO", sequenceName = "GEN_DOC_REL_ORDENACAO", allocationSize = 1)
    @Column(name = "ID_DOC_REL_ORDENACAO")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Kept as a nullable Short rather than a boolean; the class gives it no default and places no
     * restriction on its values.
     */
    private Short fixa;

    /**
     * Several orderings can reference one revision; the revision is fetched lazily on first
     * access.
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getFixa() {
        return fixa;
    }

    public void setFixa(Short fixa) {
        this.fixa = fixa;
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
        // An unsaved ordering equals only itself; saved ones match on equal ids.
        if (!(obj instanceof DocRelOrdenacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelOrdenacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Uses the description when present, otherwise the id's text: id 5 with no description
        // yields "5", and an unsaved one with no description yields "null".
        return descricao != null ? descricao : String.valueOf(identificador);
    }
}

/*
 * Persistent group of report fields that belongs to one report revision, which it reaches through
 * ID_DOC_RELATORIOS_REV. It owns a set of DocRelReportField rows, and those rows are inserted,
 * updated and deleted together with the group. Equality and hashing rely only on the
 * sequence-assigned identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "DOC_REL_REPORT_GR_FIELDS")
public class DocRelReportGrFields implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take one value from GEN_DOC_REL_REPORT_GR_FIELDS. The id
     * stays null until the group is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_REL_REPORT_GR_FIELDS")
    @SequenceGenerator(name = "GEN_DOC_REL_REPORT_GR_FIELDS", sequenceName = "GEN_DOC_REL_REPORT_GR_FIELDS", allocationSize = 1)
    @Column(name = "ID_DOC_REL_REPORT_GR_FIELDS")
    private Long identificador;

    /**
     * Unidirectional one-to-many: the ID_DOC_REL_REPORT_GR_FIELDS column sits in the
     * DocRelReportField table but is written from this side. Cascade ALL with orphanRemoval
     * deletes a field row as soon as it leaves this collection. The raw Collection is null until
     * it is set or loaded.
     */
    @OneToMany(targetEntity = DocRelReportField.class, cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_DOC_REL_REPORT_GR_FIELDS")
    private Collection fields;

    /**
     * Owning side of DocRelatoriosRev.docRelReportGrFields. That list is mappedBy this field, so
     * the foreign key is written only when this reference is set.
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

    public Collection getFields() {
        return fields;
    }

    public void setFields(Collection fields) {
        this.fields = fields;
    }

    public DocRelatoriosRev getDocRelatoriosRev() {
        return docRelatoriosRev;
    }

    public void setDocRelatoriosRev(DocRelatoriosRev docRelatoriosRev) {
        this.docRelatoriosRev = docRelatoriosRev;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the same reference is equal without an id. Otherwise the other object must be this
        // type and this id must be non-null. Two unsaved groups therefore never match, while two
        // groups with id 7 do.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocRelReportGrFields) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelReportGrFields) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so the hash changes once the sequence assigns an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" for a group that has not been saved.
        return String.valueOf(identificador);
    }
}

/*
 * One revision of a report and the hub of its definition. It belongs to one DocRelatorios and owns
 * seven child lists: charts, fields, groups, sorting, params, report field groups and variables.
 * Each list is mapped by a docRelatoriosRev field on the child. Because every list cascades and
 * removes orphans, saving or deleting a revision carries its whole tree. Equality and hashing
 * follow the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@Table(name = "DOC_RELATORIOS_REV")
public class DocRelatoriosRev implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one GEN_DOC_RELATORIOS_REV value per insert. The id stays null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_RELATORIOS_REV")
    @SequenceGenerator(name = "GEN_DOC_RELATORIOS_REV", sequenceName = "GEN_DOC_RELATORIOS_REV", allocationSize = 1)
    @Column(name = "ID_DOC_RELATORIOS_REV")
    private Long identificador;

    /**
     * Identification code limited to 100 characters in the generated column.
     */
    @Column(length = 100)
    private String codigoIdentificacao;

    @Column(length = 250)
    private String descricao;

    /**
     * Each child list in this class is the inverse side, mappedBy docRelatoriosRev, so the child's
     * own field writes the foreign key. Set that field on a child when adding it here. Removing a
     * child from its list deletes it through orphanRemoval. Every list starts empty rather than
     * null.
     */
    @OneToMany(mappedBy = "docRelatoriosRev", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DocRelCharts> docRelCharts = new ArrayList<>();

    @OneToMany(mappedBy = "docRelatoriosRev", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DocRelFields> docRelFields = new ArrayList<>();

    @OneToMany(mappedBy = "docRelatoriosRev", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DocRelGroups> docRelGroups = new ArrayList<>();

    @OneToMany(mappedBy = "docRelatoriosRev", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DocRelOrdenacao> docRelOrdenacao = new ArrayList<>();

    @OneToMany(mappedBy = "docRelatoriosRev", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DocRelParams> docRelParams = new ArrayList<>();

    /**
     * Each group cascades to its own DocRelReportField rows. Dropping a group from this list
     * removes the group and, through that cascade, its field rows too.
     */
    @OneToMany(mappedBy = "docRelatoriosRev", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DocRelReportGrFields> docRelReportGrFields = new ArrayList<>();

    /**
     * The variables' calculation and reset references are not cascaded from DocRelVariables, so
     * those lookup rows outlive a deleted revision.
     */
    @OneToMany(mappedBy = "docRelatoriosRev", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DocRelVariables> docRelVariables = new ArrayList<>();

    private Short nrRevisao;

    @Lob
    private String observacoes;

    /**
     * Stored as a plain nullable Short in its default column. This class places no range on it.
     */
    private Short tipoBI;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoIdentificacao() {
        return codigoIdentificacao;
    }

    public void setCodigoIdentificacao(String codigoIdentificacao) {
        this.codigoIdentificacao = codigoIdentificacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<DocRelCharts> getDocRelCharts() {
        return docRelCharts;
    }

    public void setDocRelCharts(List<DocRelCharts> docRelCharts) {
        this.docRelCharts = docRelCharts;
    }

    public List<DocRelFields> getDocRelFields() {
        return docRelFields;
    }

    public void setDocRelFields(List<DocRelFields> docRelFields) {
        this.docRelFields = docRelFields;
    }

    public List<DocRelGroups> getDocRelGroups() {
        return docRelGroups;
    }

    public void setDocRelGroups(List<DocRelGroups> docRelGroups) {
        this.docRelGroups = docRelGroups;
    }

    public List<DocRelOrdenacao> getDocRelOrdenacao() {
        return docRelOrdenacao;
    }

    public void setDocRelOrdenacao(List<DocRelOrdenacao> docRelOrdenacao) {
        this.docRelOrdenacao = docRelOrdenacao;
    }

    public List<DocRelParams> getDocRelParams() {
        return docRelParams;
    }

    public void setDocRelParams(List<DocRelParams> docRelParams) {
        this.docRelParams = docRelParams;
    }

    public List<DocRelReportGrFields> getDocRelReportGrFields() {
        return docRelReportGrFields;
    }

    public void setDocRelReportGrFields(List<DocRelReportGrFields> docRelReportGrFields) {
        this.docRelReportGrFields = docRelReportGrFields;
    }

    public List<DocRelVariables> getDocRelVariables() {
        return docRelVariables;
    }

    public void setDocRelVariables(List<DocRelVariables> docRelVariables) {
        this.docRelVariables = docRelVariables;
    }

    public Short getNrRevisao() {
        return nrRevisao;
    }

    public void setNrRevisao(Short nrRevisao) {
        this.nrRevisao = nrRevisao;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Short getTipoBI() {
        return tipoBI;
    }

    public void setTipoBI(Short tipoBI) {
        this.tipoBI = tipoBI;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, only the same reference is equal. Otherwise the other object must be a
        // DocRelatoriosRev with the same id.
        if (!(obj instanceof DocRelatoriosRev) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelatoriosRev) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before an id exists, then follows the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which may be null. It does not use codigoIdentificacao or nrRevisao.
        return descricao;
    }

    /**
     * Declared after the methods but mapped like any other field. It is the owning side for
     * DocRelatorios.revisaoRelatorio, writes ID_DOC_RELATORIOS and loads lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DOC_RELATORIOS")
    private DocRelatorios docRelatorios;

    public DocRelatorios getDocRelatorios() {
        return docRelatorios;
    }

    public void setDocRelatorios(DocRelatorios docRelatorios) {
        this.docRelatorios = docRelatorios;
    }
}

/*
 * Root of a report definition: a description, a title, long notes and the list of its revisions.
 * Revisions are saved and deleted along with the report. Each revision links back through its own
 * docRelatorios field, and that field holds the foreign key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import java.util.ArrayList;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;

@Entity
@Table(name = "DOC_RELATORIOS")
public class DocRelatorios implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 gives one GEN_DOC_RELATORIOS value per insert. The id is null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_RELATORIOS")
    @SequenceGenerator(name = "GEN_DOC_RELATORIOS", sequenceName = "GEN_DOC_RELATORIOS", allocationSize = 1)
    @Column(name = "ID_DOC_RELATORIOS")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    @Lob
    private String observacoes;

    /**
     * Inverse side: ID_DOC_RELATORIOS is written from DocRelatoriosRev.docRelatorios. A revision
     * added here also needs setDocRelatorios(this), or its foreign key stays empty. orphanRemoval
     * deletes any revision dropped from the list. The list starts empty, so callers can add to it
     * before any load.
     */
    @OneToMany(mappedBy = "docRelatorios", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DocRelatoriosRev> revisaoRelatorio = new ArrayList<>();

    @Column(length = 100)
    private String tituloRelatorio;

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

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public List<DocRelatoriosRev> getRevisaoRelatorio() {
        return revisaoRelatorio;
    }

    public void setRevisaoRelatorio(List<DocRelatoriosRev> revisaoRelatorio) {
        this.revisaoRelatorio = revisaoRelatorio;
    }

    public String getTituloRelatorio() {
        return tituloRelatorio;
    }

    public void setTituloRelatorio(String tituloRelatorio) {
        this.tituloRelatorio = tituloRelatorio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two reports with null ids never match unless they are the same reference. Otherwise
        // matching ids, such as 10 and 10, make them equal.
        if (!(obj instanceof DocRelatorios) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocRelatorios) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id is assigned, then follows the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, not tituloRelatorio, and may be null.
        return descricao;
    }
}

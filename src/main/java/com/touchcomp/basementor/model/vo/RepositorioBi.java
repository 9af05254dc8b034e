/*
 * Maps one REPOSITORIO_BI row with a description, a name, a version number, an optional lazy
 * ImportacaoBi and a many-to-many list of Nodo kept in the REPOSITORIO_BI_NODO join table.
 * Identity comes from a database sequence, and equals and hashCode look only at that key, so
 * instances compare by row and not by content.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "REPOSITORIO_BI")
public class RepositorioBi implements InterfaceVO, Serializable {

    /**
     * Filled from the GEN_REPOSITORIO_BI sequence on persist. allocationSize = 1 makes each insert
     * take exactly one sequence value, so the database sequence must step by 1 for keys to match.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REPOSITORIO_BI")
    @SequenceGenerator(name = "GEN_REPOSITORIO_BI", sequenceName = "GEN_REPOSITORIO_BI", allocationSize = 1)
    @Column(name = "ID_REPOSITORIO_BI")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_IMPORTACAO_BI")
    private ImportacaoBi importacaoBi;

    /**
     * No cascade is declared, so each Nodo added here must already be persisted. Saving the
     * repository only inserts or deletes REPOSITORIO_BI_NODO rows and never the Nodo rows
     * themselves.
     */
    @ManyToMany
    @JoinTable(name = "REPOSITORIO_BI_NODO", joinColumns = @JoinColumn(name = "ID_REPOSITORIO_BI"), inverseJoinColumns = @JoinColumn(name = "ID_NODO"))
    private List<Nodo> nodos = new ArrayList<>();

    @Column(length = 250)
    private String nomeBi;

    private Integer numeroVersao;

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

    public ImportacaoBi getImportacaoBi() {
        return importacaoBi;
    }

    public void setImportacaoBi(ImportacaoBi importacaoBi) {
        this.importacaoBi = importacaoBi;
    }

    public List<Nodo> getNodos() {
        return nodos;
    }

    public void setNodos(List<Nodo> nodos) {
        this.nodos = nodos;
    }

    public String getNomeBi() {
        return nomeBi;
    }

    public void setNomeBi(String nomeBi) {
        this.nomeBi = nomeBi;
    }

    public Integer getNumeroVersao() {
        return numeroVersao;
    }

    public void setNumeroVersao(Integer numeroVersao) {
        this.numeroVersao = numeroVersao;
    }

    /**
     * Instances match only when they are the same object or share a non-null key. Ids 7 and 7 are
     * equal, but two unsaved objects with null ids are not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RepositorioBi) || identificador == null) {
            return false;
        }
        return identificador.equals(((RepositorioBi) obj).getIdentificador());
    }

    /**
     * Gives 0 while the key is null and the key's hash once it is set, so the value changes when
     * persisting assigns an id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao as is, which is null until a description is set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}

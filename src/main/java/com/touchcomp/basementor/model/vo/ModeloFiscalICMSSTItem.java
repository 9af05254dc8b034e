/*
 * Maps a row of MODELO_FISCAL_ICMSST_ITEM to a JPA entity that points back to one
 * ModeloFiscalICMSST. It links to Ncm, CategoriaSt, IncidenciaIcms and CategoriaPessoa rows
 * through four separate join tables, each keyed by this item's ID_MODELO_FISCAL_ICMSST_ITEM. The
 * mapping annotations sit on fields, so the persistence provider reads and writes the fields
 * directly, and the getters and setters serve application code. Equality and hashing rest only on
 * the database identifier, so two distinct instances compare equal only once the sequence has
 * assigned one.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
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
@Table(name = "MODELO_FISCAL_ICMSST_ITEM")
public class ModeloFiscalICMSSTItem implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, every insert draws a fresh value from GEN_MODELO_FISCAL_ICMSST_ITEM
     * instead of reserving a block in memory. The field stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_FISCAL_ICMSST_ITEM")
    @SequenceGenerator(name = "GEN_MODELO_FISCAL_ICMSST_ITEM", sequenceName = "GEN_MODELO_FISCAL_ICMSST_ITEM", allocationSize = 1)
    @Column(name = "ID_MODELO_FISCAL_ICMSST_ITEM")
    private Long identificador;

    /**
     * This side holds the ID_MODELO_FISCAL_ICMSST foreign key. Because it is lazy, the referenced
     * ModeloFiscalICMSST may be a proxy whose state is read only on first access, which needs an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL_ICMSST")
    private ModeloFiscalICMSST modeloFiscalICMSST;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFiscalICMSST getModeloFiscalICMSST() {
        return modeloFiscalICMSST;
    }

    public void setModeloFiscalICMSST(ModeloFiscalICMSST modeloFiscalICMSST) {
        this.modeloFiscalICMSST = modeloFiscalICMSST;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes an unsaved item unequal to every object but itself, so two new
        // items with identical links never collapse into one in a set.
        if (!(obj instanceof ModeloFiscalICMSSTItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloFiscalICMSSTItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null identifier, so the hash changes once the id is
        // assigned. Keep the identifier fixed while the item sits in a hash-based collection.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null identifier into the text "null".
        return String.valueOf(identificador);
    }

    /**
     * This is the owning side of MOD_FISCAL_ICMSST_ITEM_NCM. Each element becomes a link row that
     * pairs this item with an ID_NCM, written when the item is saved or flushed.
     */
    @ManyToMany
    @JoinTable(name = "MOD_FISCAL_ICMSST_ITEM_NCM", joinColumns = @JoinColumn(name = "ID_MODELO_FISCAL_ICMSST_ITEM"), inverseJoinColumns = @JoinColumn(name = "ID_NCM"))
    private List<Ncm> ncms = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "MOD_FISCAL_ICMSST_ITEM_CAT_ST", joinColumns = @JoinColumn(name = "ID_MODELO_FISCAL_ICMSST_ITEM"), inverseJoinColumns = @JoinColumn(name = "ID_CATEGORIA_ST"))
    private List<CategoriaSt> categoriasSt = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "MOD_FISCAL_ICMSST_ITEM_INC_ICMS", joinColumns = @JoinColumn(name = "ID_MODELO_FISCAL_ICMSST_ITEM"), inverseJoinColumns = @JoinColumn(name = "ID_INCIDENCIA_ICMS"))
    private List<IncidenciaIcms> incidenciasIcms = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "MOD_FISCAL_ICMSST_ITEM_CAT_PES", joinColumns = @JoinColumn(name = "ID_MODELO_FISCAL_ICMSST_ITEM"), inverseJoinColumns = @JoinColumn(name = "ID_CATEGORIA_PESSOA"))
    private List<CategoriaPessoa> categoriasPessoa = new ArrayList<>();

    public List<Ncm> getNcms() {
        return ncms;
    }

    /**
     * Replacing the list replaces the whole set of NCM links, and the join table is brought in
     * line with the new list on flush.
     */
    public void setNcms(List<Ncm> ncms) {
        this.ncms = ncms;
    }

    public List<CategoriaSt> getCategoriasSt() {
        return categoriasSt;
    }

    public void setCategoriasSt(List<CategoriaSt> categoriasSt) {
        this.categoriasSt = categoriasSt;
    }

    public List<IncidenciaIcms> getIncidenciasIcms() {
        return incidenciasIcms;
    }

    public void setIncidenciasIcms(List<IncidenciaIcms> incidenciasIcms) {
        this.incidenciasIcms = incidenciasIcms;
    }

    public List<CategoriaPessoa> getCategoriasPessoa() {
        return categoriasPessoa;
    }

    public void setCategoriasPessoa(List<CategoriaPessoa> categoriasPessoa) {
        this.categoriasPessoa = categoriasPessoa;
    }
}

/*
 * Maps CLAS_PROD_PERI_DE_PARA_ITEM to a child row of ClasProdPerigDePara that pairs a
 * ClasProdutosPerigosos with a codigos string. Its classProdPerigDePara field holds the foreign
 * key behind the parent's dePara list. A three-column unique constraint allows each combination of
 * parent, class and codigos only once. Equality, hashing and toString use the sequence id only.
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "CLAS_PROD_PERI_DE_PARA_ITEM", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CLAS_PROD_PERIG_DE_P_ITEM", columnNames = {"ID_CLASS_PROD_PERIG_DE_PARA", "ID_CLAS_PRODUTOS_PERIGOSOS", "codigos"}))
public class ClasProdPerigDeParaItem implements InterfaceVO, Serializable {

    // allocationSize = 1 takes one value from GEN_CLAS_PROD_PERI_DE_PARA_ITEM per insert, with no
    // block reserved.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLAS_PROD_PERI_DE_PARA_ITEM")
    @SequenceGenerator(name = "GEN_CLAS_PROD_PERI_DE_PARA_ITEM", sequenceName = "GEN_CLAS_PROD_PERI_DE_PARA_ITEM", allocationSize = 1)
    @Column(name = "ID_CLAS_PROD_PERI_DE_PARA_ITEM")
    private Long identificador;

    // Fetched lazily; the referenced class may only be loaded on first access in an open
    // persistence context.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLAS_PRODUTOS_PERIGOSOS")
    private ClasProdutosPerigosos clasProdutosPerigosos;

    // Part of the unique key, so two items under the same parent and class both with codigos "A"
    // are rejected, while "A" and "B" under them are allowed; the column holds up to 100
    // characters.
    @Column(length = 100)
    private String codigos;

    // This is the owning side of the parent's mappedBy list: setting it is what writes
    // ID_CLASS_PROD_PERIG_DE_PARA, and adding the item to the parent's list alone leaves that
    // column unset.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASS_PROD_PERIG_DE_PARA")
    private ClasProdPerigDePara classProdPerigDePara;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClasProdutosPerigosos getClasProdutosPerigosos() {
        return clasProdutosPerigosos;
    }

    public void setClasProdutosPerigosos(ClasProdutosPerigosos clasProdutosPerigosos) {
        this.clasProdutosPerigosos = clasProdutosPerigosos;
    }

    public String getCodigos() {
        return codigos;
    }

    public void setCodigos(String codigos) {
        this.codigos = codigos;
    }

    public ClasProdPerigDePara getClassProdPerigDePara() {
        return classProdPerigDePara;
    }

    public void setClassProdPerigDePara(ClasProdPerigDePara classProdPerigDePara) {
        this.classProdPerigDePara = classProdPerigDePara;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item without an id equals only itself; any other type compares unequal.
        if (!(obj instanceof ClasProdPerigDeParaItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClasProdPerigDeParaItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before save and the id's hash after, so the hash changes when the id is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" for an unsaved item and the id digits once saved.
        return String.valueOf(identificador);
    }
}

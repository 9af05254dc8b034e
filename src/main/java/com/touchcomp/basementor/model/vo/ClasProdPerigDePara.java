/*
 * Maps CLAS_PROD_PERIG_DE_PARA to a header entity tied to one Pessoa and owning a list of
 * ClasProdPerigDeParaItem rows that are saved and deleted along with it. The unique constraint on
 * ID_PESSOA allows at most one header per person. A @Version timestamp makes the provider check
 * for concurrent changes on update. Equality, hashing and toString all rest on the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

@Entity
@Table(name = "CLAS_PROD_PERIG_DE_PARA", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CLAS_PROD_PERIG_DEPARA", columnNames = {"ID_PESSOA"}))
public class ClasProdPerigDePara implements InterfaceVO, Serializable {

    // allocationSize = 1 gives each insert its own value from GEN_CLAS_PROD_PERIG_DE_PARA.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLAS_PROD_PERIG_DE_PARA")
    @SequenceGenerator(name = "GEN_CLAS_PROD_PERIG_DE_PARA", sequenceName = "GEN_CLAS_PROD_PERIG_DE_PARA", allocationSize = 1)
    @Column(name = "ID_CLAS_PROD_PERIG_DE_PARA")
    private Long identificador;

    // Set and compared by the provider on each update; a row changed elsewhere since it was read
    // makes the update fail with an OptimisticLockException.
    @Version
    private Timestamp dataAtualizacao;

    // mappedBy names the item's classProdPerigDePara field as the owner of the foreign key, so an
    // item added here is only linked once that field points back to this header. Cascade ALL
    // carries persist, merge and remove to the items, and orphanRemoval deletes an item removed
    // from the list.
    @OneToMany(mappedBy = "classProdPerigDePara", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ClasProdPerigDeParaItem> dePara = new ArrayList<>();

    // UNQ1_CLAS_PROD_PERIG_DEPARA covers this column alone, so saving a second header for a Pessoa
    // that already has one is rejected by the database.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<ClasProdPerigDeParaItem> getDePara() {
        return dePara;
    }

    public void setDePara(List<ClasProdPerigDeParaItem> dePara) {
        this.dePara = dePara;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved headers with a null id are unequal to everything but themselves.
        if (!(obj instanceof ClasProdPerigDePara) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClasProdPerigDePara) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id is assigned, so the hash changes on first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text "null" before the header is saved.
        return String.valueOf(identificador);
    }
}

/*
 * JPA entity for the GERAC_OUTROS_TITULOS_FOLHA table. It records a company, a registration
 * timestamp and a payment date, and owns a list of Titulo rows. The titles are fully owned: they
 * are persisted, merged and deleted together with this entity. A version timestamp rejects stale
 * updates, and identity rests on the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "GERAC_OUTROS_TITULOS_FOLHA")
public class GeracaoOutrosTitulosFolha implements InterfaceVO, Serializable {

    /**
     * The table, sequence and id column names are abbreviated to GERAC_ and must match the
     * database objects exactly. One sequence value is taken per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GERAC_OUTROS_TITULOS_FOLHA")
    @SequenceGenerator(name = "GEN_GERAC_OUTROS_TITULOS_FOLHA", sequenceName = "GEN_GERAC_OUTROS_TITULOS_FOLHA", allocationSize = 1)
    @Column(name = "ID_GERAC_OUTROS_TITULOS_FOLHA")
    private Long identificador;

    /**
     * JPA updates this timestamp on each save. A save carrying an older value fails with an
     * optimistic lock error.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * dataCadastro keeps the time of day, while dataPagamento below is DATE-only and loses it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * The Empresa is lazy and is loaded on first access within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Each Titulo's geracaoOutrosTitulosFolha field owns the foreign key and must be set to this
     * entity. Removing a Titulo from this list deletes that Titulo row. Deleting this entity
     * deletes every Titulo in it.
     */
    @OneToMany(mappedBy = "geracaoOutrosTitulosFolha", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulos = new ArrayList<>();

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the managed list itself; edits through it drive the cascades above.
     */
    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes equality fall back to reference identity.
        if (!(obj instanceof GeracaoOutrosTitulosFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((GeracaoOutrosTitulosFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved instance and a different value after persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the id is assigned.
        return String.valueOf(identificador);
    }
}

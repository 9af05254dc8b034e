/*
 * Maps the GNREUF table as a described record tied to one Empresa. It owns a list of ModeloGNREUF
 * children and links to Produto and UnidadeFederativa rows through two join tables. The id comes
 * from a sequence, a Timestamp version guards concurrent updates, and equality and hashing use the
 * id alone. Saving or deleting this record carries through to its children but not to the linked
 * Produto or UnidadeFederativa rows.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "GNREUF")
public class GNREUF implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GNREUF")
    @SequenceGenerator(name = "GEN_GNREUF", sequenceName = "GEN_GNREUF", allocationSize = 1)
    @Column(name = "ID_GNREUF")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Kept with its time of day; no code in this class sets it, so callers fill it before saving.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * The lazy hint lets the Empresa be fetched only when first read, which needs the persistence
     * context still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The foreign key lives on ModeloGNREUF.gnreUF, so each child added here must also point its
     * gnreUF at this record; a child removed from the list has its row deleted on flush.
     */
    @OneToMany(mappedBy = "gnreUF", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ModeloGNREUF> modelosGNRE = new ArrayList<>();

    /**
     * This side owns GNREUF_PRODUTOS with no cascade, so each Produto must already be saved; the
     * list is written only as pairs of ids, and the same holds for ufs below.
     */
    @ManyToMany
    @JoinTable(name = "GNREUF_PRODUTOS", joinColumns = @JoinColumn(name = "ID_GNREUF"), inverseJoinColumns = @JoinColumn(name = "ID_PRODUTO"))
    private List<Produto> produtos = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "GNREUF_UFS", joinColumns = @JoinColumn(name = "ID_GNREUF"), inverseJoinColumns = @JoinColumn(name = "ID_UNIDADE_FEDERATIVA"))
    private List<UnidadeFederativa> ufs = new ArrayList<>();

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ModeloGNREUF> getModelosGNRE() {
        return modelosGNRE;
    }

    public void setModelosGNRE(List<ModeloGNREUF> modelosGNRE) {
        this.modelosGNRE = modelosGNRE;
    }

    public List<Produto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<Produto> produtos) {
        this.produtos = produtos;
    }

    public List<UnidadeFederativa> getUfs() {
        return ufs;
    }

    public void setUfs(List<UnidadeFederativa> ufs) {
        this.ufs = ufs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GNREUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((GNREUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description as is, which is null until one is set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}

/*
 * Maps a product kit in KIT_PRODUTOS, holding a code, a description, an Empresa link and a list of
 * ItemKitProd children. The kit owns those children through cascading and orphan removal, so
 * saving or deleting the kit carries its item rows with it. A version timestamp guards against
 * conflicting concurrent updates. Identity for equals and hashCode comes only from the
 * sequence-generated id.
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
@Table(name = "KIT_PRODUTOS")
public class KitProdutos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_KIT_PRODUTOS")
    @SequenceGenerator(name = "GEN_KIT_PRODUTOS", sequenceName = "GEN_KIT_PRODUTOS", allocationSize = 1)
    @Column(name = "ID_KIT_PRODUTOS")
    private Long identificador;

    @Column(length = 100)
    private String codigoKit;

    /**
     * This is the JPA optimistic-locking field. The provider sets it on each update and fails any
     * update whose version no longer matches the row, so application code does not assign it.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stores both date and time, unlike a DATE-only column.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * ItemKitProd owns the foreign key through its kitProdutos field, so each item added here must
     * also point back at this kit for the link to be written. Cascade ALL carries persist, merge
     * and remove to the items, and orphanRemoval deletes any item dropped from the list.
     */
    @OneToMany(mappedBy = "kitProdutos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemKitProd> itensKitProdutos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoKit() {
        return codigoKit;
    }

    public void setCodigoKit(String codigoKit) {
        this.codigoKit = codigoKit;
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

    public List<ItemKitProd> getItensKitProdutos() {
        return itensKitProdutos;
    }

    /**
     * Replaces the list reference itself, so the previous list's contents are not carried over.
     */
    public void setItensKitProdutos(List<ItemKitProd> itensKitProdutos) {
        this.itensKitProdutos = itensKitProdutos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KitProdutos) || identificador == null) {
            return false;
        }
        return identificador.equals(((KitProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}

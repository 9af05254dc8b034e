/*
 * Maps a LOCALIZACAO_PROD_EXP location that is unique per descricao within an Empresa, owns a list
 * of ItemLocalizacaoProdExp rows and may reference a SubLocalizacaoProdutos. The item list is the
 * parent side of a two-way relation: the items hold the foreign key, and persisting, merging or
 * removing this entity cascades to them. Equality and hashing rest only on the sequence-generated
 * identificador.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

@Entity
@Table(name = "LOCALIZACAO_PROD_EXP", uniqueConstraints = @UniqueConstraint(name = "UNQ1_LOCALIZACAO_PROD_EXP", columnNames = {"descricao", "ID_EMPRESA"}))
public class LocalizacaoProdExp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCALIZACAO_PROD_EXP")
    @SequenceGenerator(name = "GEN_LOCALIZACAO_PROD_EXP", sequenceName = "GEN_LOCALIZACAO_PROD_EXP", allocationSize = 1)
    @Column(name = "ID_LOCALIZACAO_PROD_EXP")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Because of mappedBy, each item's localizacaoProdExp field writes the join column, so an item
    // added here must also point back to this entity; dropping an item from the list deletes its
    // row through orphanRemoval.
    @OneToMany(mappedBy = "localizacaoProdExp", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemLocalizacaoProdExp> itemLocalizacaoProdExp = new ArrayList<>();

    // Optional lazy reference; null leaves ID_SUBLOCALIZACAO empty.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBLOCALIZACAO")
    private SubLocalizacaoProdutos sublocalizacao;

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

    public List<ItemLocalizacaoProdExp> getItemLocalizacaoProdExp() {
        return itemLocalizacaoProdExp;
    }

    // Hibernate tracks the orphan-removal list it loaded, so on a managed entity edit that list in
    // place; a different list instance put here is refused at flush.
    public void setItemLocalizacaoProdExp(List<ItemLocalizacaoProdExp> itemLocalizacaoProdExp) {
        this.itemLocalizacaoProdExp = itemLocalizacaoProdExp;
    }

    public SubLocalizacaoProdutos getSublocalizacao() {
        return sublocalizacao;
    }

    public void setSublocalizacao(SubLocalizacaoProdutos sublocalizacao) {
        this.sublocalizacao = sublocalizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any unsaved instance equals only itself; the other side's id is read through its getter
        // so a lazy proxy answers with its key.
        if (!(obj instanceof LocalizacaoProdExp) || identificador == null) {
            return false;
        }
        return identificador.equals(((LocalizacaoProdExp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the id is assigned, then the Long hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows descricao, or null when it is unset.
        return descricao;
    }
}

/*
 * Maps one FABRICANTE row: a name, a trade name, an additional description, a synchronization
 * code, a resource URI and the owning Empresa. It also owns the FabricanteFornecedor rows that tie
 * it to Fornecedor entities. Those link rows hold the foreign key through their fabricante field,
 * and every entity operation, plus deletion of links dropped from the list, cascades to them. A
 * @Version timestamp adds optimistic locking. Equality uses the sequence-generated identificador,
 * and toString returns nome.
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
@Table(name = "FABRICANTE")
public class Fabricante implements InterfaceVO, Serializable {

    /**
     * Drawn one value at a time from GEN_FABRICANTE on persist; the field is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FABRICANTE")
    @SequenceGenerator(name = "GEN_FABRICANTE", sequenceName = "GEN_FABRICANTE", allocationSize = 1)
    @Column(name = "ID_FABRICANTE")
    private Long identificador;

    @Column(length = 100)
    private String codSincronizacao;

    /**
     * The provider treats this as the version attribute and refreshes it on each update. An update
     * carrying an older value than the stored row fails instead of overwriting it.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricaoAdicional;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This is the inverse side mapped by FabricanteFornecedor.fabricante. Setting that field on
     * each link is what writes ID_FABRICANTE; adding to this list alone does not. Removing a link
     * from the list deletes its row because of orphanRemoval, and the list starts empty so the
     * getter is not null on a new instance.
     */
    @OneToMany(mappedBy = "fabricante", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FabricanteFornecedor> fornecedores = new ArrayList<>();

    @Column(length = 250)
    private String nome;

    @Column(length = 250)
    private String nomeFantasia;

    @Column(length = 100)
    private String resourceURI;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodSincronizacao() {
        return codSincronizacao;
    }

    public void setCodSincronizacao(String codSincronizacao) {
        this.codSincronizacao = codSincronizacao;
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

    public String getDescricaoAdicional() {
        return descricaoAdicional;
    }

    public void setDescricaoAdicional(String descricaoAdicional) {
        this.descricaoAdicional = descricaoAdicional;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FabricanteFornecedor> getFornecedores() {
        return fornecedores;
    }

    /**
     * Replaces the collection reference itself; a null argument makes the getter return null.
     */
    public void setFornecedores(List<FabricanteFornecedor> fornecedores) {
        this.fornecedores = fornecedores;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getResourceURI() {
        return resourceURI;
    }

    public void setResourceURI(String resourceURI) {
        this.resourceURI = resourceURI;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null, other types, and everything while identificador is null, so an unsaved
        // manufacturer equals only itself.
        if (!(obj instanceof Fabricante) || identificador == null) {
            return false;
        }
        return identificador.equals(((Fabricante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the sequence fills identificador, so the hash changes after the first
        // insert.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome directly, so an instance without a name yields null rather than a text.
        return nome;
    }
}

/*
 * Maps table PROFORME_INVOICE as a standalone JPA entity holding a descricao, a quantidade and
 * lazy links to one Empresa and one Produto. It has no child collections, so nothing cascades from
 * it. The id comes from its own sequence, a version timestamp guards concurrent updates, and
 * equality rests on the id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PROFORME_INVOICE")
public class ProformeInvoice implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROFORME_INVOICE")
    @SequenceGenerator(name = "GEN_PROFORME_INVOICE", sequenceName = "GEN_PROFORME_INVOICE", allocationSize = 1)
    @Column(name = "ID_PROFORME_INVOICE")
    private Long identificador;

    /**
     * Set and compared by the provider on each update; a stale value makes the update fail with an
     * OptimisticLockException.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Allows up to 500 characters, twice the 250 used for descricao by the other entities here.
     */
    @Column(length = 500)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * Nullable Double with no range check. Unboxing a null for arithmetic throws
     * NullPointerException, so callers must handle null first.
     */
    private Double quantidade;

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

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    /**
     * An unsaved instance (null id) is never equal to another object, even one with identical
     * fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProformeInvoice) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProformeInvoice) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao unchanged, null included.
     */
    @Override
    public String toString() {
        return descricao;
    }
}

/*
 * Persists one LOG_PRODUTO row that links a Produto to a field code, the content that field held
 * before, and the start and end moments of that content's use. Each new row takes its id from the
 * GEN_LOG_PRODUTO sequence. A timestamp version column guards against concurrent updates.
 * Equality, hashing and text all come from the id alone.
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
@Table(name = "LOG_PRODUTO")
public class LogProduto implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1 the provider takes one sequence value per inserted row, so the id
     * stays null until the record is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_PRODUTO")
    @SequenceGenerator(name = "GEN_LOG_PRODUTO", sequenceName = "GEN_LOG_PRODUTO", allocationSize = 1)
    @Column(name = "ID_LOG_PRODUTO")
    private Long identificador;

    /**
     * This is the optimistic-lock version. The provider sets and advances it on each update and
     * rejects an update whose value no longer matches the stored one, so leave it to the provider.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * The Produto is loaded only when first read, which needs an open persistence context. Nothing
     * marks the link as required, so it may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    @Column(length = 100)
    private String codigoCampo;

    /**
     * The start and end of the period both keep the time of day as well as the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInicialUso;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFinalUso;

    /**
     * The 100 and 250 lengths only size the generated columns; the mapping itself does not trim or
     * check longer strings.
     */
    @Column(length = 250)
    private String conteudoAnterior;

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

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public String getCodigoCampo() {
        return codigoCampo;
    }

    public void setCodigoCampo(String codigoCampo) {
        this.codigoCampo = codigoCampo;
    }

    public Date getDataInicialUso() {
        return dataInicialUso;
    }

    public void setDataInicialUso(Date dataInicialUso) {
        this.dataInicialUso = dataInicialUso;
    }

    public Date getDataFinalUso() {
        return dataFinalUso;
    }

    public void setDataFinalUso(Date dataFinalUso) {
        this.dataFinalUso = dataFinalUso;
    }

    public String getConteudoAnterior() {
        return conteudoAnterior;
    }

    public void setConteudoAnterior(String conteudoAnterior) {
        this.conteudoAnterior = conteudoAnterior;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A record with a null id equals only itself. The other side's id is read through its
        // getter, so a subclass instance still compares by id.
        if (!(obj instanceof LogProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Records that are not yet saved hash to 0, and the hash changes once the id is assigned.
        // A record put into a hash set before saving must be re-added after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" until an id is assigned.
        return String.valueOf(identificador);
    }
}

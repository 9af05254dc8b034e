/*
 * Stores one exchange-rate quote: a value for a Moeda on a given day, with the record's creation
 * time and an optimistic-lock version. It has no child collections. The currency link is lazy and
 * owned here through ID_MOEDA, and equality and hashing follow the database id.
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
@Table(name = "COTACAO_MOEDA")
public class CotacaoMoeda implements InterfaceVO, Serializable {

    /**
     * Each new quote takes one value from GEN_COTACAO_MOEDA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COTACAO_MOEDA")
    @SequenceGenerator(name = "GEN_COTACAO_MOEDA", sequenceName = "GEN_COTACAO_MOEDA", allocationSize = 1)
    @Column(name = "ID_COTACAO_MOEDA")
    private Long identificador;

    /**
     * Version column: the provider compares it on update and rejects a change made from a stale
     * copy.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stores date and time of creation; nothing here fills it automatically.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE type, so only the day is kept. Nothing here prevents two rows for the same currency and
     * day, and they would differ only by id and dataCadastro.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCotacao;

    /**
     * Lazy link to the currency; it loads on first access inside a persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOEDA")
    private Moeda moeda;

    /**
     * Nullable Double stored as given, with no check for zero or negative values.
     */
    private Double valor;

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

    public Date getDataCotacao() {
        return dataCotacao;
    }

    public void setDataCotacao(Date dataCotacao) {
        this.dataCotacao = dataCotacao;
    }

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Same non-null id means equal; unsaved quotes equal only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CotacaoMoeda) || identificador == null) {
            return false;
        }
        return identificador.equals(((CotacaoMoeda) obj).getIdentificador());
    }

    /**
     * Hash is 0 while the id is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Id as text, or "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

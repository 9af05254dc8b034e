/*
 * Maps a promotional price table on TABELA_PRECO_PROMO_CUPOM. It holds a description, a start and
 * end date, a creation time and a list of TabelaPrecoPromoCupomItem rows, and it may be tied to a
 * TabelaPrecoCupomFiscal. The items own the join column; persisting, merging or removing the
 * header cascades to them, and items taken out of the list are deleted as orphans. dataAtualizacao
 * serves as the optimistic-lock version, so concurrent edits of the same row are detected at
 * flush.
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
@Table(name = "TABELA_PRECO_PROMO_CUPOM")
public class TabelaPrecoPromoCupom implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECO_PROMO_CUPOM")
    @SequenceGenerator(name = "GEN_TABELA_PRECO_PROMO_CUPOM", sequenceName = "GEN_TABELA_PRECO_PROMO_CUPOM", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECO_PROMO_CUPOM")
    private Long identificador;

    /**
     * The provider refreshes this Timestamp on each update and compares it in the update's WHERE
     * clause. A stale copy fails with an OptimisticLockException instead of overwriting newer
     * data, so code should not set it by hand.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Unlike the two period dates below, dataCadastro keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time part set on dataFinal or
     * dataInicial is dropped on save. For example, 18:30 on a given day is stored as that day
     * alone.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    @OneToMany(mappedBy = "tabelaPrecoPromoCupom", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaPrecoPromoCupomItem> itensTabela = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECO_CUPOM_FISCAL")
    private TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal;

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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<TabelaPrecoPromoCupomItem> getItensTabela() {
        return itensTabela;
    }

    public void setItensTabela(List<TabelaPrecoPromoCupomItem> itensTabela) {
        this.itensTabela = itensTabela;
    }

    public TabelaPrecoCupomFiscal getTabelaPrecoCupomFiscal() {
        return tabelaPrecoCupomFiscal;
    }

    public void setTabelaPrecoCupomFiscal(TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal) {
        this.tabelaPrecoCupomFiscal = tabelaPrecoCupomFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecoPromoCupom) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoPromoCupom) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao directly, so the text is null for a table that has no description yet.
        return descricao;
    }
}

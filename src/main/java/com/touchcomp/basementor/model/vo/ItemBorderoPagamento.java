/*
 * Maps a row of ITEM_BORDERO_PAGAMENT that holds a Titulo, a MeioPagamento, a Lancamento, an
 * ItemLiberacaoTitulo, valorPago and dataPagamento. All links load lazily and are set by callers
 * through setters. The sequence-generated id decides equality and hashing, while toString shows
 * the Titulo.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "ITEM_BORDERO_PAGAMENT")
public class ItemBorderoPagamento implements InterfaceVO, Serializable {

    /**
     * The table, sequence and column names are spelled PAGAMENT, and the mapping must match the
     * database spelling exactly. Each insert takes one sequence value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_BORDERO_PAGAMENT")
    @SequenceGenerator(name = "GEN_ITEM_BORDERO_PAGAMENT", sequenceName = "GEN_ITEM_BORDERO_PAGAMENT", allocationSize = 1)
    @Column(name = "ID_ITEM_BORDERO_PAGAMENT")
    private Long identificador;

    /**
     * Stored as a Short under the provider's default column name.
     */
    private Short compoeRemessa;

    /**
     * TemporalType.DATE keeps only the day, so any time of day in the Date is dropped when the
     * value is written; a value set at 14:30 reads back without that time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * Joins a Lancamento through the ID_FORMA_LANCAMENTO column and loads it lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMA_LANCAMENTO")
    private Lancamento formaLancamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_LIBERACAO")
    private ItemLiberacaoTitulo itemLiberacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    private Double valorPago;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCompoeRemessa() {
        return compoeRemessa;
    }

    public void setCompoeRemessa(Short compoeRemessa) {
        this.compoeRemessa = compoeRemessa;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Lancamento getFormaLancamento() {
        return formaLancamento;
    }

    public void setFormaLancamento(Lancamento formaLancamento) {
        this.formaLancamento = formaLancamento;
    }

    public ItemLiberacaoTitulo getItemLiberacao() {
        return itemLiberacao;
    }

    public void setItemLiberacao(ItemLiberacaoTitulo itemLiberacao) {
        this.itemLiberacao = itemLiberacao;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorPago() {
        return valorPago;
    }

    public void setValorPago(Double valorPago) {
        this.valorPago = valorPago;
    }

    /**
     * Checks for the same object first, then applies a type and null-id guard, so an unsaved
     * instance equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemBorderoPagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemBorderoPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved item and changes to the id's hash once the sequence fills the
        // id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the Titulo's text, loading the lazy link if needed, and returns "null" when no
        // titulo is set.
        return String.valueOf(titulo);
    }
}

/*
 * Maps one row of the ABERTURA_PERIODO table as a JPA entity: start, end and payment dates, an
 * index value, a calculation type, an accounting batch and the MovimentoFolha rows that point back
 * to it. Identity rests on the sequence-generated id alone, which equals, hashCode and toString
 * all use. The child list is cascaded, so saving or deleting a period carries its movements along.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "ABERTURA_PERIODO")
public class AberturaPeriodo implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider take one sequence value per insert instead of reserving
     * a block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ABERTURA_PERIODO")
    @SequenceGenerator(name = "GEN_ABERTURA_PERIODO", sequenceName = "GEN_ABERTURA_PERIODO", allocationSize = 1)
    @Column(name = "ID_ABERTURA_PERIODO")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day set on the Date is lost
     * on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    private Double indice;

    /**
     * The foreign key lives on MovimentoFolha's aberturaPeriodo field, so adding an item to this
     * list alone does not link it; that field must be set too. Because of orphanRemoval, an item
     * taken out of this list is deleted from the database.
     */
    @OneToMany(mappedBy = "aberturaPeriodo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<MovimentoFolha> movimentoFolha = new ArrayList<>();

    /**
     * Lazy, so the TipoCalculo is loaded on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculo tipoCalculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    public List<MovimentoFolha> getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(List<MovimentoFolha> movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An object without an id equals only itself, so two unsaved periods never match.
        if (!(obj instanceof AberturaPeriodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((AberturaPeriodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the id is null and another value once it is set, so put new objects into
        // hash-based sets only after the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or the text null before an id is assigned.
        return String.valueOf(identificador);
    }
}

/*
 * Attaches one FormasPagCupomFiscal to a TabelaPrecoCupomFiscal in TAB_PREC_CUPO_FISC_FORM_PAG,
 * together with percAcrescimo, percDesconto and an opcaoPadrao flag. Rows are elements of the
 * parent's formasPagamento list, and that list is mapped by the tabPrecoCupomFiscal field here, so
 * this field carries the foreign key. The percentages are stored without any range check and start
 * as null. The mapping does not stop more than one row of a table from having opcaoPadrao set.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "TAB_PREC_CUPO_FISC_FORM_PAG")
public class TabelaPrecoCupomFiscalFormasPag implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_TAB_PREC_CUPO_FISC_FORM_PAG, with allocationSize 1 so
     * no block is cached.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TAB_PREC_CUPO_FISC_FORM_PAG")
    @SequenceGenerator(name = "GEN_TAB_PREC_CUPO_FISC_FORM_PAG", sequenceName = "GEN_TAB_PREC_CUPO_FISC_FORM_PAG", allocationSize = 1)
    @Column(name = "ID_TAB_PREC_CUPO_FISC_FORM_PAG")
    private Long identificador;

    /**
     * Lazy reference through ID_FORMA_PAG_CUPOM_FISCAL. The FormasPagCupomFiscal is loaded only
     * when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMA_PAG_CUPOM_FISCAL")
    private FormasPagCupomFiscal formaPagCupomFiscal;

    private Short opcaoPadrao;

    private Double percAcrescimo;

    private Double percDesconto;

    /**
     * Owning side of the parent's formasPagamento list, writing ID_TAB_PRECO_CUPOM_FISCAL. An
     * element added only to the parent's list is saved without this link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TAB_PRECO_CUPOM_FISCAL")
    private TabelaPrecoCupomFiscal tabPrecoCupomFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FormasPagCupomFiscal getFormaPagCupomFiscal() {
        return formaPagCupomFiscal;
    }

    public void setFormaPagCupomFiscal(FormasPagCupomFiscal formaPagCupomFiscal) {
        this.formaPagCupomFiscal = formaPagCupomFiscal;
    }

    public Short getOpcaoPadrao() {
        return opcaoPadrao;
    }

    public void setOpcaoPadrao(Short opcaoPadrao) {
        this.opcaoPadrao = opcaoPadrao;
    }

    public Double getPercAcrescimo() {
        return percAcrescimo;
    }

    public void setPercAcrescimo(Double percAcrescimo) {
        this.percAcrescimo = percAcrescimo;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public TabelaPrecoCupomFiscal getTabPrecoCupomFiscal() {
        return tabPrecoCupomFiscal;
    }

    public void setTabPrecoCupomFiscal(TabelaPrecoCupomFiscal tabPrecoCupomFiscal) {
        this.tabPrecoCupomFiscal = tabPrecoCupomFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null identificador only the same reference matches. Otherwise ids alone decide,
        // so percentages and opcaoPadrao play no part.
        if (!(obj instanceof TabelaPrecoCupomFiscalFormasPag) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoCupomFiscalFormasPag) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the sequence assigns an id, then the hash of that id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identificador, or the text null for an unsaved row.
        return String.valueOf(identificador);
    }
}

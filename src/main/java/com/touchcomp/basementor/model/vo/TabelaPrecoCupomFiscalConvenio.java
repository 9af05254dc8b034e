/*
 * Joins a TabelaPrecoCupomFiscal to one ConvenioCupomFiscal, one row per pair in
 * TABE_PREC_CUPOM_FISCA_CONVE. These rows form the elements of the parent's convenios list. The
 * tabPrecoCupomFiscal field holds the ID_TAB_PRECO_CUPOM_FISCAL foreign key that the list is
 * mapped by, so it must be set whenever a row is added to the list. Both references load lazily.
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
@Table(name = "TABE_PREC_CUPOM_FISCA_CONVE")
public class TabelaPrecoCupomFiscalConvenio implements InterfaceVO, Serializable {

    /**
     * One value per insert from GEN_TABE_PREC_CUPOM_FISCA_CONVE, with allocationSize 1 and no
     * cached block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABE_PREC_CUPOM_FISCA_CONVE")
    @SequenceGenerator(name = "GEN_TABE_PREC_CUPOM_FISCA_CONVE", sequenceName = "GEN_TABE_PREC_CUPOM_FISCA_CONVE", allocationSize = 1)
    @Column(name = "ID_TABE_PREC_CUPOM_FISCA_CONVE")
    private Long identificador;

    /**
     * Loaded lazily from ID_CONVENIO_CUPOM_FISCAL on first access, which needs the loading
     * persistence context still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVENIO_CUPOM_FISCAL")
    private ConvenioCupomFiscal convenioCupomFiscal;

    /**
     * The field name must stay tabPrecoCupomFiscal, because the parent's convenios mapping refers
     * to it by that name. Left null, the row is stored with no parent link.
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

    public ConvenioCupomFiscal getConvenioCupomFiscal() {
        return convenioCupomFiscal;
    }

    public void setConvenioCupomFiscal(ConvenioCupomFiscal convenioCupomFiscal) {
        this.convenioCupomFiscal = convenioCupomFiscal;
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
        // An unsaved row equals only the same reference. Saved rows compare by identificador
        // alone.
        if (!(obj instanceof TabelaPrecoCupomFiscalConvenio) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoCupomFiscalConvenio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and its hash once assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identificador, or the text null before saving.
        return String.valueOf(identificador);
    }
}

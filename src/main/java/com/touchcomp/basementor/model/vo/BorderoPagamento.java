/*
 * Stores one payment bordero: a CarteiraCobranca, the bordero date and a text field itemBordero of
 * up to 100 characters, under a sequence-generated key. The class holds values only and checks
 * none of them. It follows the identity rules shared by these entities: equals, hashCode and
 * toString depend on identificador alone.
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
@Table(name = "BORDERO_PAGAMENTO")
public class BorderoPagamento implements InterfaceVO, Serializable {

    /**
     * Each new row draws one value from GEN_BORDERO_PAGAMENTO, with no block cached.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BORDERO_PAGAMENTO")
    @SequenceGenerator(name = "GEN_BORDERO_PAGAMENTO", sequenceName = "GEN_BORDERO_PAGAMENTO", allocationSize = 1)
    @Column(name = "ID_BORDERO_PAGAMENTO")
    private Long identificador;

    /**
     * Lazy many-to-one, loaded on first access while the persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    /**
     * Stored as the day only; any time part is lost.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBordero;

    /**
     * The length of 100 sizes the column when the schema is generated from these mappings.
     */
    @Column(length = 100)
    private String itemBordero;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Date getDataBordero() {
        return dataBordero;
    }

    public void setDataBordero(Date dataBordero) {
        this.dataBordero = dataBordero;
    }

    public String getItemBordero() {
        return itemBordero;
    }

    public void setItemBordero(String itemBordero) {
        this.itemBordero = itemBordero;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for null, for another type or when this id is null. Otherwise the two ids
        // decide, for example 9 and 9 give true.
        if (!(obj instanceof BorderoPagamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((BorderoPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, so keep unsaved instances out of hash sets that outlive the
        // save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns only the id as text, or "null" when none has been assigned yet.
        return String.valueOf(identificador);
    }
}

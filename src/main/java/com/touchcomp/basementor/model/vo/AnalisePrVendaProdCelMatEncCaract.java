/*
 * Stores one key/value pair, a chave of up to 250 characters with a Double valor, that belongs to
 * a parent AnalisePrVendaProdCelMatEnc row through a lazy many-to-one link. Equality, hashing and
 * the text form all rest on the sequence-generated identificador.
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
@Table(name = "ANA_PR_VEN_PRO_CEL_MAT_ENC")
public class AnalisePrVendaProdCelMatEncCaract implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert reads exactly one value from
     * GEN_ANA_PR_VEN_PRO_CEL_MAT_ENC, so no block of ids is cached ahead.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANA_PR_VEN_PRO_CEL_MAT_ENC")
    @SequenceGenerator(name = "GEN_ANA_PR_VEN_PRO_CEL_MAT_ENC", sequenceName = "GEN_ANA_PR_VEN_PRO_CEL_MAT_ENC", allocationSize = 1)
    @Column(name = "ID_ANA_PR_VEN_PRO_CEL_MAT_ENC")
    private Long identificador;

    @Column(length = 250)
    private String chave;

    private Double valor;

    /**
     * The parent is fetched lazily, only on first access, which needs an open persistence context.
     * The foreign key lives in this table's ID_ANA_PR_VEND_PROD_CEL_MAT_ENC column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANA_PR_VEND_PROD_CEL_MAT_ENC")
    private AnalisePrVendaProdCelMatEnc analisePrVendaProdCelMatEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public AnalisePrVendaProdCelMatEnc getAnalisePrVendaProdCelMatEnc() {
        return analisePrVendaProdCelMatEnc;
    }

    public void setAnalisePrVendaProdCelMatEnc(AnalisePrVendaProdCelMatEnc analisePrVendaProdCelMatEnc) {
        this.analisePrVendaProdCelMatEnc = analisePrVendaProdCelMatEnc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // While identificador is null, an instance equals only itself, so two new pairs with the
        // same chave and valor are still distinct.
        if (!(obj instanceof AnalisePrVendaProdCelMatEncCaract) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnalisePrVendaProdCelMatEncCaract) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null and the id's hash after persist. The hash therefore
        // changes once the sequence assigns an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" for an entity that has not yet been persisted.
        return String.valueOf(identificador);
    }
}

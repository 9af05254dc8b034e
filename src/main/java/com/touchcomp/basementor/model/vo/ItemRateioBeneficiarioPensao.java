/*
 * Maps ITEM_RATEIO_BENEF_PENSAO as a JPA entity that assigns a valorPensao to one
 * BeneficiarioPensaoAlimenticia. The amount is stored as given; nothing here checks it against
 * other items or totals. Identity follows the sequence-generated identificador.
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
@Table(name = "ITEM_RATEIO_BENEF_PENSAO")
public class ItemRateioBeneficiarioPensao implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 draws one value from GEN_ITEM_RATEIO_BENEF_PENSAO per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_RATEIO_BENEF_PENSAO")
    @SequenceGenerator(name = "GEN_ITEM_RATEIO_BENEF_PENSAO", sequenceName = "GEN_ITEM_RATEIO_BENEF_PENSAO", allocationSize = 1)
    @Column(name = "ID_ITEM_RATEIO_BENEF_PENSAO")
    private Long identificador;

    /**
     * The field is named beneficiarioPensao while its type is BeneficiarioPensaoAlimenticia. It is
     * loaded lazily from ID_BENEFICIARIO_PENSAO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BENEFICIARIO_PENSAO")
    private BeneficiarioPensaoAlimenticia beneficiarioPensao;

    /**
     * A nullable Double mapped by default naming; null and 0.0 are kept as distinct values.
     */
    private Double valorPensao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BeneficiarioPensaoAlimenticia getBeneficiarioPensao() {
        return beneficiarioPensao;
    }

    public void setBeneficiarioPensao(BeneficiarioPensaoAlimenticia beneficiarioPensao) {
        this.beneficiarioPensao = beneficiarioPensao;
    }

    public Double getValorPensao() {
        return valorPensao;
    }

    public void setValorPensao(Double valorPensao) {
        this.valorPensao = valorPensao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id the result is false, even between items holding the same beneficiary and
        // amount.
        if (!(obj instanceof ItemRateioBeneficiarioPensao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemRateioBeneficiarioPensao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until saved, then the Long hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps PARAM_CNAB_CART_COBRANCA, a link row pairing a CarteiraCobranca with a ParametrizacaoCnab
 * through two lazy many-to-one keys. Rows are told apart only by their own generated key, not by
 * the pair they link, and equals, hashCode and toString all use that key.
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
@Table(name = "PARAM_CNAB_CART_COBRANCA")
public class ParamCnabCartCobranca implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CNAB_CART_COBRANCA")
    @SequenceGenerator(name = "GEN_PARAM_CNAB_CART_COBRANCA", sequenceName = "GEN_PARAM_CNAB_CART_COBRANCA", allocationSize = 1)
    @Column(name = "ID_PARAM_CNAB_CART_COBRANCA")
    private Long identificador;

    /**
     * Foreign key ID_CARTEIRA_COBRANCA; the CarteiraCobranca loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    /**
     * Foreign key ID_PARAMETRIZACAO_CNAB, also lazy, so many rows may share one
     * ParametrizacaoCnab.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_CNAB")
    private ParametrizacaoCnab parametrizacaoCnab;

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

    public ParametrizacaoCnab getParametrizacaoCnab() {
        return parametrizacaoCnab;
    }

    public void setParametrizacaoCnab(ParametrizacaoCnab parametrizacaoCnab) {
        this.parametrizacaoCnab = parametrizacaoCnab;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved rows linking the same pair are still unequal, because a null key matches
        // only the same reference.
        if (!(obj instanceof ParamCnabCartCobranca) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamCnabCartCobranca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before saving.
        return String.valueOf(identificador);
    }
}

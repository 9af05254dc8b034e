/*
 * Stores one freight percentage for a Cidade under a ParametrizacaoMTC. This class owns the link
 * column that the parent's parametrizacaoMTCFrete list is mapped by. Identity rests on the
 * generated key.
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
@Table(name = "PARAMETRIZACAO_MTC_FRETE")
public class ParametrizacaoMTCFrete implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAMETRIZACAO_MTC_FRETE")
    @SequenceGenerator(name = "GEN_PARAMETRIZACAO_MTC_FRETE", sequenceName = "GEN_PARAMETRIZACAO_MTC_FRETE", allocationSize = 1)
    @Column(name = "ID_PARAMETRIZACAO_MTC_FRETE")
    private Long identificador;

    /**
     * Lazily loaded Cidade in ID_CIDADE. This class does not stop two entries under one parent
     * from naming the same city.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE")
    private Cidade cidade;

    /**
     * A Double wrapper, so null means unset. No range or scale is imposed; a value such as 5.5 is
     * stored as given.
     */
    private Double percentualFrete;

    /**
     * The owning side of ParametrizacaoMTC.parametrizacaoMTCFrete. Setting this field is what
     * writes ID_PARAMETRIZACAO_MTC, and an entry added to the parent's list without it is saved
     * unlinked.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_MTC")
    private ParametrizacaoMTC parametrizacaoMTC;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public Double getPercentualFrete() {
        return percentualFrete;
    }

    public void setPercentualFrete(Double percentualFrete) {
        this.percentualFrete = percentualFrete;
    }

    public ParametrizacaoMTC getParametrizacaoMTC() {
        return parametrizacaoMTC;
    }

    public void setParametrizacaoMTC(ParametrizacaoMTC parametrizacaoMTC) {
        this.parametrizacaoMTC = parametrizacaoMTC;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without a key, only the same reference is equal.
        if (!(obj instanceof ParametrizacaoMTCFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoMTCFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}

/*
 * JPA entity for table COMP_FRETE_ATUAL_PRECOS that stores, for one AtualizaPrecosRemDest, the
 * percentage variation to apply to one ComponenteFrete. Each row holds one component and one
 * percentage, so several rows can hang off the same update. Identity is the sequence-generated id.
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
@Table(name = "COMP_FRETE_ATUAL_PRECOS")
public class CompFreteAtualPrecos implements InterfaceVO, Serializable {

    /**
     * The key comes from sequence GEN_COMP_FRETE_ATUAL_PRECOS, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COMP_FRETE_ATUAL_PRECOS")
    @SequenceGenerator(name = "GEN_COMP_FRETE_ATUAL_PRECOS", sequenceName = "GEN_COMP_FRETE_ATUAL_PRECOS", allocationSize = 1)
    @Column(name = "ID_COMP_FRETE_ATUAL_PRECOS")
    private Long identificador;

    /**
     * Lazy link to the freight component the variation applies to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPONENTE_FRETE")
    private ComponenteFrete componenteFrete;

    /**
     * A nullable Double. Its scale, such as 10 versus 0.10 for ten percent, is not fixed by this
     * class, so it must match whatever code applies it.
     */
    private Double percentualVariacao;

    /**
     * Lazy link to the owning price update, through ID_ATUALIZA_PRECOS_REM_DEST.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATUALIZA_PRECOS_REM_DEST")
    private AtualizaPrecosRemDest atualizaPrecosRemDest;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public Double getPercentualVariacao() {
        return percentualVariacao;
    }

    public void setPercentualVariacao(Double percentualVariacao) {
        this.percentualVariacao = percentualVariacao;
    }

    public AtualizaPrecosRemDest getAtualizaPrecosRemDest() {
        return atualizaPrecosRemDest;
    }

    public void setAtualizaPrecosRemDest(AtualizaPrecosRemDest atualizaPrecosRemDest) {
        this.atualizaPrecosRemDest = atualizaPrecosRemDest;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An object without an id equals only itself. Otherwise ids are compared.
        if (!(obj instanceof CompFreteAtualPrecos) || identificador == null) {
            return false;
        }
        return identificador.equals(((CompFreteAtualPrecos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before persistence.
        return String.valueOf(identificador);
    }
}

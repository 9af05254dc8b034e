/*
 * Stores ITEM_REINF_NOTAS4020 rows that tie a NotaFiscalTerceiros to a ReinfNaturezaRendimento and
 * hold five amounts: valorAgregado, valorCofins, valorCsll, valorIrrf and valorPis. The amounts
 * are plain nullable columns filled by callers; nothing here derives one amount from another or
 * checks their totals. The sequence-generated id drives equals, hashCode and toString.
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
@Table(name = "ITEM_REINF_NOTAS4020")
public class ItemReinfNotas4020 implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 gives one sequence value per insert; the value stays null before
     * persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REINF_NOTAS4020")
    @SequenceGenerator(name = "GEN_ITEM_REINF_NOTAS4020", sequenceName = "GEN_ITEM_REINF_NOTAS4020", allocationSize = 1)
    @Column(name = "ID_ITEM_REINF_NOTAS4020")
    private Long identificador;

    /**
     * Lazy link that is independent of notaTerceiros, so nothing here prevents one note from
     * appearing in several rows with different natures.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_RENDIMENTO")
    private ReinfNaturezaRendimento naturezaRendimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_TERCEIROS")
    private NotaFiscalTerceiros notaTerceiros;

    /**
     * Null means no value was given and is distinct from 0.0. Code that sums these Double fields
     * must handle null before unboxing, or a NullPointerException is thrown.
     */
    private Double valorAgregado;

    private Double valorCofins;

    private Double valorCsll;

    /**
     * Stored as given; nothing in this class recomputes it from the linked note.
     */
    private Double valorIrrf;

    private Double valorPis;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ReinfNaturezaRendimento getNaturezaRendimento() {
        return naturezaRendimento;
    }

    public void setNaturezaRendimento(ReinfNaturezaRendimento naturezaRendimento) {
        this.naturezaRendimento = naturezaRendimento;
    }

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    public Double getValorAgregado() {
        return valorAgregado;
    }

    public void setValorAgregado(Double valorAgregado) {
        this.valorAgregado = valorAgregado;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorCsll() {
        return valorCsll;
    }

    public void setValorCsll(Double valorCsll) {
        this.valorCsll = valorCsll;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row matches only itself, whatever its amounts are.
        if (!(obj instanceof ItemReinfNotas4020) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemReinfNotas4020) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and follows Long.hashCode after that.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

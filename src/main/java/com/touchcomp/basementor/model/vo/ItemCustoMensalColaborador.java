/*
 * Persists one Colaborador's cost figures within an ApuracaoCustoProvisao as a row of
 * ITEM_CUSTO_MENSAL_COLAB. Each amount, from inssEmpresa to vlrMultaRecisao, is a separate
 * nullable Double that callers fill. No method sums or checks them, so totalCustoColaborador stays
 * whatever was last set. Both associations are lazy, and identity comes only from the generated
 * key.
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
@Table(name = "ITEM_CUSTO_MENSAL_COLAB")
public class ItemCustoMensalColaborador implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_ITEM_CUSTO_MENSAL_COLAB with allocationSize 1 gives one id per insert, and the
     * key is null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CUSTO_MENSAL_COLAB")
    @SequenceGenerator(name = "GEN_ITEM_CUSTO_MENSAL_COLAB", sequenceName = "GEN_ITEM_CUSTO_MENSAL_COLAB", allocationSize = 1)
    @Column(name = "ID_ITEM_CUSTO_MENSAL_COLAB")
    private Long identificador;

    /**
     * This is a lazy link to the colaborador. No uniqueness is declared, so the same colaborador
     * can appear in several items of one ApuracaoCustoProvisao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * All amounts from here on are nullable Doubles, so null is not zero, and adding them up needs
     * null checks to avoid unboxing failures.
     */
    private Double inssEmpresa;

    private Double provisaoDec;

    private Double provisaoFerias;

    /**
     * This total is stored, not derived. Raising vlrFgts by 100.0, for example, leaves it
     * unchanged until a caller sets it again.
     */
    private Double totalCustoColaborador;

    private Double vlrAvisoIndenizado;

    private Double vlrCustoMensal;

    private Double vlrFgts;

    private Double vlrInssTerceiros;

    private Double vlrMultaRecisao;

    /**
     * The parent link goes through ID_APURACAO_CUSTO. JPQL uses the field name apuracaoCusto.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_CUSTO")
    private ApuracaoCustoProvisao apuracaoCusto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getInssEmpresa() {
        return inssEmpresa;
    }

    public void setInssEmpresa(Double inssEmpresa) {
        this.inssEmpresa = inssEmpresa;
    }

    public Double getProvisaoDec() {
        return provisaoDec;
    }

    public void setProvisaoDec(Double provisaoDec) {
        this.provisaoDec = provisaoDec;
    }

    public Double getProvisaoFerias() {
        return provisaoFerias;
    }

    public void setProvisaoFerias(Double provisaoFerias) {
        this.provisaoFerias = provisaoFerias;
    }

    public Double getTotalCustoColaborador() {
        return totalCustoColaborador;
    }

    public void setTotalCustoColaborador(Double totalCustoColaborador) {
        this.totalCustoColaborador = totalCustoColaborador;
    }

    public Double getVlrAvisoIndenizado() {
        return vlrAvisoIndenizado;
    }

    public void setVlrAvisoIndenizado(Double vlrAvisoIndenizado) {
        this.vlrAvisoIndenizado = vlrAvisoIndenizado;
    }

    public Double getVlrCustoMensal() {
        return vlrCustoMensal;
    }

    public void setVlrCustoMensal(Double vlrCustoMensal) {
        this.vlrCustoMensal = vlrCustoMensal;
    }

    public Double getVlrFgts() {
        return vlrFgts;
    }

    public void setVlrFgts(Double vlrFgts) {
        this.vlrFgts = vlrFgts;
    }

    public Double getVlrInssTerceiros() {
        return vlrInssTerceiros;
    }

    public void setVlrInssTerceiros(Double vlrInssTerceiros) {
        this.vlrInssTerceiros = vlrInssTerceiros;
    }

    public Double getVlrMultaRecisao() {
        return vlrMultaRecisao;
    }

    public void setVlrMultaRecisao(Double vlrMultaRecisao) {
        this.vlrMultaRecisao = vlrMultaRecisao;
    }

    public ApuracaoCustoProvisao getApuracaoCusto() {
        return apuracaoCusto;
    }

    public void setApuracaoCusto(ApuracaoCustoProvisao apuracaoCusto) {
        this.apuracaoCusto = apuracaoCusto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes every other instance unequal, so only a saved item can match a
        // different object.
        if (!(obj instanceof ItemCustoMensalColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCustoMensalColaborador) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null key and the key's hash afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps ITEM_REINF4020_NAO_IDENT. Each row carries a payment date, a cpf text, a
 * ReinfNaturezaRendimento, a gross value, and base and value amounts for agregado, Cofins, Irrf
 * and Pis, tied to an ApuracaoReinf and an Empresa. The code only stores these numbers and
 * computes no base or value from another. A second constructor presets empresa, and ReinfPreEvento
 * rows that reference this row are read through an inverse list. Equality and hashing use only the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import javax.persistence.OneToMany;
import java.util.List;
import java.util.ArrayList;
import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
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
@Table(name = "ITEM_REINF4020_NAO_IDENT")
public class ItemReinf4020NaoIdentificado implements InterfaceVO, InterfaceVOReinf, Serializable {

    /**
     * One value is drawn from GEN_ITEM_REINF4020_NAO_IDENT per insert, so the key is null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REINF4020_NAO_IDENT")
    @SequenceGenerator(name = "GEN_ITEM_REINF4020_NAO_IDENT", sequenceName = "GEN_ITEM_REINF4020_NAO_IDENT", allocationSize = 1)
    @Column(name = "ID_ITEM_REINF4020_NAO_IDENT")
    private Long identificador;

    /**
     * Joined through ID_APURACAO, unlike the ID_APURACAO_REINF column the other Reinf item tables
     * here use for the same type.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO")
    private ApuracaoReinf apuracao;

    /**
     * Each base and value Double is nullable under a default column name, so null means not filled
     * rather than zero.
     */
    private Double baseAgregado;

    private Double baseCofins;

    private Double baseIrrf;

    private Double basePis;

    /**
     * The length of 100 shapes the column definition; the setter itself checks nothing.
     */
    @Column(length = 100)
    private String cpf;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set here is not kept
     * after a reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy link through ID_NATUREZA_RENDIMENTO, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_RENDIMENTO")
    private ReinfNaturezaRendimento naturezaRendimento;

    private Double valorAgregado;

    /**
     * Kept apart from the base fields; nothing in this class ties valorBruto to them.
     */
    private Double valorBruto;

    private Double valorCofins;

    private Double valorIrrf;

    private Double valorPis;

    /**
     * JPA needs this no-argument constructor to build loaded rows; it leaves every field null and
     * the list empty.
     */
    public ItemReinf4020NaoIdentificado() {
    }

    /**
     * Presets only empresa; every other field, the key included, stays null until set or
     * persisted.
     */
    public ItemReinf4020NaoIdentificado(Empresa empresa) {
        this.empresa = empresa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoReinf getApuracao() {
        return apuracao;
    }

    public void setApuracao(ApuracaoReinf apuracao) {
        this.apuracao = apuracao;
    }

    public Double getBaseAgregado() {
        return baseAgregado;
    }

    public void setBaseAgregado(Double baseAgregado) {
        this.baseAgregado = baseAgregado;
    }

    public Double getBaseCofins() {
        return baseCofins;
    }

    public void setBaseCofins(Double baseCofins) {
        this.baseCofins = baseCofins;
    }

    public Double getBaseIrrf() {
        return baseIrrf;
    }

    public void setBaseIrrf(Double baseIrrf) {
        this.baseIrrf = baseIrrf;
    }

    public Double getBasePis() {
        return basePis;
    }

    public void setBasePis(Double basePis) {
        this.basePis = basePis;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ReinfNaturezaRendimento getNaturezaRendimento() {
        return naturezaRendimento;
    }

    public void setNaturezaRendimento(ReinfNaturezaRendimento naturezaRendimento) {
        this.naturezaRendimento = naturezaRendimento;
    }

    public Double getValorAgregado() {
        return valorAgregado;
    }

    public void setValorAgregado(Double valorAgregado) {
        this.valorAgregado = valorAgregado;
    }

    public Double getValorBruto() {
        return valorBruto;
    }

    public void setValorBruto(Double valorBruto) {
        this.valorBruto = valorBruto;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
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
        // With a null key the object is equal only to itself.
        if (!(obj instanceof ItemReinf4020NaoIdentificado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemReinf4020NaoIdentificado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the key is assigned and the key's hash after, so the value changes on
        // first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before saving.
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped like any other field: the inverse side of
     * ReinfPreEvento's itemReinf4020NI field, with no cascade, so changes to this list are not
     * written.
     */
    @OneToMany(mappedBy = "itemReinf4020NI")
    private List<ReinfPreEvento> preEventosReinf = new ArrayList<>();

    public List<ReinfPreEvento> getPreEventosReinf() {
        return preEventosReinf;
    }

    /**
     * Replaces the list reference; because the mapping is inverse, this never changes stored
     * links.
     */
    public void setPreEventosReinf(List<ReinfPreEvento> preEventosReinf) {
        this.preEventosReinf = preEventosReinf;
    }
}

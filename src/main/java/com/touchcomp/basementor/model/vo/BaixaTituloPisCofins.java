/*
 * Maps the BAIXA_TITULO_PIS_COFINS table as a JPA entity that groups two rates, a Boolean flag,
 * nine Double amounts and six lazily loaded many-to-one links, under a sequence-assigned key. The
 * class only stores these values and computes none of them, so any relation between rates, bases
 * and amounts is kept by the code that sets them. Equality, hashing and the text form all come
 * from the key alone.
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
@Table(name = "BAIXA_TITULO_PIS_COFINS")
public class BaixaTituloPisCofins implements InterfaceVO, Serializable {

    /**
     * The sequence is asked for one value per insert (allocationSize 1), and the key remains null
     * until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BAIXA_TITULO_PIS_COFINS")
    @SequenceGenerator(name = "GEN_BAIXA_TITULO_PIS_COFINS", sequenceName = "GEN_BAIXA_TITULO_PIS_COFINS", allocationSize = 1)
    @Column(name = "ID_BAIXA_TITULO_PIS_COFINS")
    private Long identificador;

    /**
     * The wrapper type allows null as a third state besides true and false.
     */
    private Boolean empty;

    /**
     * Both rates are plain Double values with no range check here, and they stay null until set.
     */
    private Double aliquotaCofins;

    private Double aliquotaPis;

    /**
     * Every link below is loaded lazily, so the referenced row is only read when its getter's
     * result is first used inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BAIXA_TITULO")
    private BaixaTitulo baixaTitulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO_PIS_COFINS")
    private TituloPisCofins tituloPisCofins;

    private Double valorBCCofins;

    private Double valorBCPis;

    private Double valorCofins;

    private Double valorIcms;

    private Double valorIcmsST;

    private Double valorIpi;

    private Double valorPis;

    private Double valorProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * isEmpty and getEmpty return the same field. Because the result is a Boolean, using it
     * directly in a condition throws NullPointerException when empty was never set.
     */
    public Boolean isEmpty() {
        return empty;
    }

    public Boolean getEmpty() {
        return empty;
    }

    public void setEmpty(Boolean empty) {
        this.empty = empty;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public BaixaTitulo getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public TituloPisCofins getTituloPisCofins() {
        return tituloPisCofins;
    }

    public void setTituloPisCofins(TituloPisCofins tituloPisCofins) {
        this.tituloPisCofins = tituloPisCofins;
    }

    public Double getValorBCCofins() {
        return valorBCCofins;
    }

    public void setValorBCCofins(Double valorBCCofins) {
        this.valorBCCofins = valorBCCofins;
    }

    public Double getValorBCPis() {
        return valorBCPis;
    }

    public void setValorBCPis(Double valorBCPis) {
        this.valorBCPis = valorBCPis;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getValorIcmsST() {
        return valorIcmsST;
    }

    public void setValorIcmsST(Double valorIcmsST) {
        this.valorIcmsST = valorIcmsST;
    }

    public Double getValorIpi() {
        return valorIpi;
    }

    public void setValorIpi(Double valorIpi) {
        this.valorIpi = valorIpi;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorProduto() {
        return valorProduto;
    }

    public void setValorProduto(Double valorProduto) {
        this.valorProduto = valorProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false whenever this instance has no key, so two unsaved objects are equal only
        // when they are the same reference. The other key is read through its getter so a proxy
        // subclass answers correctly.
        if (!(obj instanceof BaixaTituloPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((BaixaTituloPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null keys hash to 0, and the value changes when the key is assigned at persist time.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" for an unsaved instance and the key's digits after persisting.
        return String.valueOf(identificador);
    }
}

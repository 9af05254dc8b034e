/*
 * Maps the SPED_FISCAL header to a company, three dates and five child lists. Each list is a
 * unidirectional @OneToMany with @JoinColumn ID_SPED_FISCAL, so this parent owns the foreign key.
 * The child classes keep no reference back here, and adding an element to a list is enough for the
 * provider to fill the child's ID_SPED_FISCAL on flush. Cascade ALL saves and deletes the children
 * together with the header, orphanRemoval deletes a child once it leaves its list, and equality,
 * hashing and toString use identificador only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Complementary records of the SPED Fiscal (EFD ICMS/IPI) of a company for a period: control of the extemporaneous credits (1200), added value by municipality (1400) and the totals of the credit and debit card operators (1600).
 */
@Entity
@Table(name = "SPED_FISCAL")
public class SpedFiscal implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes every insert take the next GEN_SPED_FISCAL value directly.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_FISCAL")
    @SequenceGenerator(name = "GEN_SPED_FISCAL", sequenceName = "GEN_SPED_FISCAL", allocationSize = 1)
    @Column(name = "ID_SPED_FISCAL")
    private Long identificador;

    /**
     * Lazy: the company is read on first access, which needs the header to still be managed or the
     * association to be fetched in the query.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * All three dates are TemporalType.DATE, so only the day is kept. Unlike SpedEcf, the
     * registration date here loses its time of day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_CADASTRO")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_INICIAL")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_FINAL")
    private Date dataFinal;

    /**
     * The children of this list hold no field pointing to the header. Their ID_SPED_FISCAL column
     * is written from this side, so a child can be attached only by adding it to the list, and it
     * is deleted when removed from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SPED_FISCAL")
    private List<SpedFiscalControleCreditoFiscal> controleCreditoFiscal = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SPED_FISCAL")
    private List<SpedFiscalValorAgregado> valorAgregado = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SPED_FISCAL")
    private List<SpedFiscalOperacaoDebCred> operacaoDebCred = new ArrayList<>();

    /**
     * Each SpedFiscalTipoMovimento wrapper points to one TipoMovimento. Removing a wrapper from
     * this list deletes only the wrapper row, because the wrapper's own link to TipoMovimento has
     * no cascade.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SPED_FISCAL")
    private List<SpedFiscalTipoMovimento> tiposMovimento = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_SPED_FISCAL")
    private List<SpedFiscalOperacaoPagEletronico> operacaoPagEletronico = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<SpedFiscalControleCreditoFiscal> getControleCreditoFiscal() {
        return controleCreditoFiscal;
    }

    public void setControleCreditoFiscal(List<SpedFiscalControleCreditoFiscal> controleCreditoFiscal) {
        this.controleCreditoFiscal = controleCreditoFiscal;
    }

    public List<SpedFiscalValorAgregado> getValorAgregado() {
        return valorAgregado;
    }

    public void setValorAgregado(List<SpedFiscalValorAgregado> valorAgregado) {
        this.valorAgregado = valorAgregado;
    }

    public List<SpedFiscalOperacaoDebCred> getOperacaoDebCred() {
        return operacaoDebCred;
    }

    public void setOperacaoDebCred(List<SpedFiscalOperacaoDebCred> operacaoDebCred) {
        this.operacaoDebCred = operacaoDebCred;
    }

    public List<SpedFiscalTipoMovimento> getTiposMovimento() {
        return tiposMovimento;
    }

    public void setTiposMovimento(List<SpedFiscalTipoMovimento> tiposMovimento) {
        this.tiposMovimento = tiposMovimento;
    }

    public List<SpedFiscalOperacaoPagEletronico> getOperacaoPagEletronico() {
        return operacaoPagEletronico;
    }

    public void setOperacaoPagEletronico(List<SpedFiscalOperacaoPagEletronico> operacaoPagEletronico) {
        this.operacaoPagEletronico = operacaoPagEletronico;
    }

    /**
     * Equal only to itself or to another SpedFiscal with the same non-null id. An unsaved header
     * matches nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedFiscal) obj).getIdentificador());
    }

    /**
     * Returns 0 until an id is assigned and the Long hash afterwards, so the value changes on the
     * first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before it is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps table SECF_PARTICIPACAO_EXTERIOR as a parent record. It holds Short indicator codes and a
 * nif text, lazy links to a SecfPais, a Pessoa and a SpedEcf, and six child collections,
 * registrosX350 to registrosX355. Each collection is mapped by a secfParticipacaoExterior field on
 * the child, so the child rows carry the foreign key and the parent lists only mirror them in
 * memory. Persisting, merging or removing the parent cascades to the children in those lists, and
 * removing a child from a list deletes its row. Identity rests on the sequence-generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "SECF_PARTICIPACAO_EXTERIOR")
public class SecfParticipacaoExterior implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_PARTICIPACAO_EXTERIOR")
    @SequenceGenerator(name = "GEN_SECF_PARTICIPACAO_EXTERIOR", sequenceName = "GEN_SECF_PARTICIPACAO_EXTERIOR", allocationSize = 1)
    @Column(name = "ID_SECF_PARTICIPACAO_EXTERIOR")
    private Long identificador;

    /**
     * These indicator fields are Short, so a missing value stays null. The codes they may take are
     * not defined in this class.
     */
    private Short indicadorConsolidacao;

    private Short indicadorControle;

    private Short indicadorIsencaoPetroleo;

    private Short motivoNaoConsolidacao;

    /**
     * Length 100 is a column size only and is not checked in Java.
     */
    @Column(length = 100)
    private String nif;

    /**
     * Loaded lazily through ID_PAIS on first access, which needs an open persistence context.
     * There is no cascade, so the SecfPais must already be saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PAIS")
    private SecfPais pais;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Owned by SecfParticipacaoExteriorResultado.secfParticipacaoExterior (column
     * ID_SECF_PARTICIPACAO_EXTERIOR). A child added here is linked only when that field also
     * points to this parent; the list alone writes no foreign key.
     */
    @OneToMany(mappedBy = "secfParticipacaoExterior", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfParticipacaoExteriorResultado> registrosX350 = new ArrayList<>();

    /**
     * Same rules as registrosX350. Cascade ALL persists and deletes these children with the
     * parent, and orphanRemoval deletes any child taken out of the list.
     */
    @OneToMany(mappedBy = "secfParticipacaoExterior", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfDemonstrativoResultadoImpostosPagos> registrosX351 = new ArrayList<>();

    @OneToMany(mappedBy = "secfParticipacaoExterior", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfDemonstrativoResultadoExteriorRegimeCaixa> registrosX352 = new ArrayList<>();

    @OneToMany(mappedBy = "secfParticipacaoExterior", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfDemonstrativoConsolidacao> registrosX353 = new ArrayList<>();

    @OneToMany(mappedBy = "secfParticipacaoExterior", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfDemonstrativoPrejuizoAcumulado> registrosX354 = new ArrayList<>();

    @OneToMany(mappedBy = "secfParticipacaoExterior", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfDemonstrativoRendaAtivaPassiva> registrosX355 = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getIndicadorConsolidacao() {
        return indicadorConsolidacao;
    }

    public void setIndicadorConsolidacao(Short indicadorConsolidacao) {
        this.indicadorConsolidacao = indicadorConsolidacao;
    }

    public Short getIndicadorControle() {
        return indicadorControle;
    }

    public void setIndicadorControle(Short indicadorControle) {
        this.indicadorControle = indicadorControle;
    }

    public Short getIndicadorIsencaoPetroleo() {
        return indicadorIsencaoPetroleo;
    }

    public void setIndicadorIsencaoPetroleo(Short indicadorIsencaoPetroleo) {
        this.indicadorIsencaoPetroleo = indicadorIsencaoPetroleo;
    }

    public Short getMotivoNaoConsolidacao() {
        return motivoNaoConsolidacao;
    }

    public void setMotivoNaoConsolidacao(Short motivoNaoConsolidacao) {
        this.motivoNaoConsolidacao = motivoNaoConsolidacao;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public SecfPais getPais() {
        return pais;
    }

    public void setPais(SecfPais pais) {
        this.pais = pais;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<SecfParticipacaoExteriorResultado> getRegistrosX350() {
        return registrosX350;
    }

    /**
     * Replaces the list object itself. All six lists start as empty ArrayLists, so their getters
     * return null only after a null is passed to a setter.
     */
    public void setRegistrosX350(List<SecfParticipacaoExteriorResultado> registrosX350) {
        this.registrosX350 = registrosX350;
    }

    public List<SecfDemonstrativoResultadoImpostosPagos> getRegistrosX351() {
        return registrosX351;
    }

    public void setRegistrosX351(List<SecfDemonstrativoResultadoImpostosPagos> registrosX351) {
        this.registrosX351 = registrosX351;
    }

    public List<SecfDemonstrativoResultadoExteriorRegimeCaixa> getRegistrosX352() {
        return registrosX352;
    }

    public void setRegistrosX352(List<SecfDemonstrativoResultadoExteriorRegimeCaixa> registrosX352) {
        this.registrosX352 = registrosX352;
    }

    public List<SecfDemonstrativoConsolidacao> getRegistrosX353() {
        return registrosX353;
    }

    public void setRegistrosX353(List<SecfDemonstrativoConsolidacao> registrosX353) {
        this.registrosX353 = registrosX353;
    }

    public List<SecfDemonstrativoPrejuizoAcumulado> getRegistrosX354() {
        return registrosX354;
    }

    public void setRegistrosX354(List<SecfDemonstrativoPrejuizoAcumulado> registrosX354) {
        this.registrosX354 = registrosX354;
    }

    public List<SecfDemonstrativoRendaAtivaPassiva> getRegistrosX355() {
        return registrosX355;
    }

    public void setRegistrosX355(List<SecfDemonstrativoRendaAtivaPassiva> registrosX355) {
        this.registrosX355 = registrosX355;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfParticipacaoExterior) || identificador == null) {
            return false;
        }
        // Reads the other id through its getter rather than its field, so a lazy-loading proxy of
        // this class still compares by its id.
        return identificador.equals(((SecfParticipacaoExterior) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Lazy many-to-one through column ID_SPED_ECF with no cascade, loaded on first access like
     * pais and pessoa.
     */
    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_SPED_ECF")
    private SpedEcf spedEcf;

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }
}

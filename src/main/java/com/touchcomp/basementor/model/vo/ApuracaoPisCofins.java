/*
 * JPA entity for one assessment header holding an Empresa, a dataCadastro, the period from
 * dataInicial to dataFinal and an IndicadorIncidenciaTributaria, plus six child lists. Each list
 * is a unidirectional one-to-many: its join column, ID_APURACAO_PIS_COFINS, sits in the child's
 * table and is filled from this side. Saving, merging or deleting the header carries on to every
 * child, and dropping a child from a list deletes that child. ApuracaoPisM100 rows own
 * ApuracaoPisM105 rows, and ApuracaoPisM200 rows own ApuracaoPisM210 rows, in the same way.
 * Persisting the header therefore also persists those nested rows.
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
 * PIS/COFINS assessment of a company for a period (SPED Contribuições block M): PIS credits (M100), contribution (M200), payroll contribution (M350), exempt revenues (M400), COFINS contribution (M600) and exempt revenues (M800).
 */
@Entity
@Table(name = "APURACAO_PIS_COFINS")
public class ApuracaoPisCofins implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1 each header takes its id directly from GEN_APURACAO_PIS_COFINS at
     * persist time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_PIS_COFINS")
    @SequenceGenerator(name = "GEN_APURACAO_PIS_COFINS", sequenceName = "GEN_APURACAO_PIS_COFINS", allocationSize = 1)
    @Column(name = "ID_APURACAO_PIS_COFINS")
    private Long identificador;

    /**
     * LAZY lets the provider defer loading the company until first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * All three dates keep only the calendar day. Nothing in the entity checks that dataInicial is
     * not after dataFinal, or that dataCadastro falls anywhere in that range.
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
     * Loaded lazily like empresa; the class reads nothing from it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INDICADOR_INCIDENCIA_TRIB")
    private IndicadorIncidenciaTributaria indicadorIncidenciaTributaria;

    /**
     * ApuracaoPisM100 has no field pointing back to this header, so the provider sets
     * ID_APURACAO_PIS_COFINS from this list. Every list starts empty, never null, until a setter
     * replaces it.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_PIS_COFINS")
    private List<ApuracaoPisM100> apuracaoPisM100 = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_PIS_COFINS")
    private List<ApuracaoPisM200> apuracaoPisM200 = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_PIS_COFINS")
    private List<ApuracaoPisM350> apuracaoPisM350 = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_PIS_COFINS")
    private List<ApuracaoPisM400> apuracaoPisM400 = new ArrayList<>();

    /**
     * The COFINS lists reuse the join column name of the PIS lists, but each name refers to a
     * column in that child's own table.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_PIS_COFINS")
    private List<ApuracaoCofinsM600> apuracaoCofinsM600 = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_PIS_COFINS")
    private List<ApuracaoCofinsM800> apuracaoCofinsM800 = new ArrayList<>();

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

    public IndicadorIncidenciaTributaria getIndicadorIncidenciaTributaria() {
        return indicadorIncidenciaTributaria;
    }

    public void setIndicadorIncidenciaTributaria(IndicadorIncidenciaTributaria indicadorIncidenciaTributaria) {
        this.indicadorIncidenciaTributaria = indicadorIncidenciaTributaria;
    }

    public List<ApuracaoPisM100> getApuracaoPisM100() {
        return apuracaoPisM100;
    }

    /**
     * This and the other list setters swap in the caller's list object itself. A null argument
     * makes the matching getter return null rather than the empty default.
     */
    public void setApuracaoPisM100(List<ApuracaoPisM100> apuracaoPisM100) {
        this.apuracaoPisM100 = apuracaoPisM100;
    }

    public List<ApuracaoPisM200> getApuracaoPisM200() {
        return apuracaoPisM200;
    }

    public void setApuracaoPisM200(List<ApuracaoPisM200> apuracaoPisM200) {
        this.apuracaoPisM200 = apuracaoPisM200;
    }

    public List<ApuracaoPisM350> getApuracaoPisM350() {
        return apuracaoPisM350;
    }

    public void setApuracaoPisM350(List<ApuracaoPisM350> apuracaoPisM350) {
        this.apuracaoPisM350 = apuracaoPisM350;
    }

    public List<ApuracaoPisM400> getApuracaoPisM400() {
        return apuracaoPisM400;
    }

    public void setApuracaoPisM400(List<ApuracaoPisM400> apuracaoPisM400) {
        this.apuracaoPisM400 = apuracaoPisM400;
    }

    public List<ApuracaoCofinsM600> getApuracaoCofinsM600() {
        return apuracaoCofinsM600;
    }

    public void setApuracaoCofinsM600(List<ApuracaoCofinsM600> apuracaoCofinsM600) {
        this.apuracaoCofinsM600 = apuracaoCofinsM600;
    }

    public List<ApuracaoCofinsM800> getApuracaoCofinsM800() {
        return apuracaoCofinsM800;
    }

    public void setApuracaoCofinsM800(List<ApuracaoCofinsM800> apuracaoCofinsM800) {
        this.apuracaoCofinsM800 = apuracaoCofinsM800;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A header without an id equals only itself, so two unsaved headers for the same company
        // and period stay distinct.
        if (!(obj instanceof ApuracaoPisCofins) || identificador == null) {
            return false;
        }
        // The other header's id is read through its getter, so a subclass supplying it there
        // compares by value.
        return identificador.equals(((ApuracaoPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until persist and the id's hash afterwards, consistent with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, or "null" for an unsaved header.
        return String.valueOf(identificador);
    }
}

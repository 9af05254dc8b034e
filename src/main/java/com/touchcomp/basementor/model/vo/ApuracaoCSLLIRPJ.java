/*
 * Keeps a company, three date-only fields, a Short tipoApuracao and two cascaded lists of IRPJ
 * assessment rows. Both lists are one-directional one-to-many mappings in which this entity owns
 * ID_APURACAO_CSLL_IRPJ in the child tables, so children need no back-reference. Adding a row to a
 * list and saving this entity links it. Identity is the sequence id.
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
 * CSLL/IRPJ assessment of a company for a period: the periodicity (0 monthly, 1 quarterly, as EnumConstPeriodicidadeDCTF) and the IRPJ assessments on real and on presumed profit.
 */
@Entity
@Table(name = "APURACAO_CSLL_IRPJ")
public class ApuracaoCSLLIRPJ implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_CSLL_IRPJ")
    @SequenceGenerator(name = "GEN_APURACAO_CSLL_IRPJ", sequenceName = "GEN_APURACAO_CSLL_IRPJ", allocationSize = 1)
    @Column(name = "ID_APURACAO_CSLL_IRPJ")
    private Long identificador;

    /**
     * This lazy many-to-one on ID_EMPRESA is loaded on first access within an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * TemporalType.DATE stores only the calendar day and drops the time of the Date on save. For
     * example, 14:30 on a given day reads back as midnight of that day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_CADASTRO")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_INICIAL")
    private Date dataInicial;

    /**
     * Nothing in the class checks that dataFinal falls on or after dataInicial.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_FINAL")
    private Date dataFinal;

    @Column(name = "TIPO_APURACAO")
    private Short tipoApuracao;

    /**
     * Without mappedBy, the provider writes ID_APURACAO_CSLL_IRPJ on each child row in this list.
     * orphanRemoval deletes a child that is taken out of the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_CSLL_IRPJ")
    private List<ApuracaoIRPJReal> apuracaoIRPJReal = new ArrayList<>();

    /**
     * The presumed-profit rows use the same join column name in their own table, and cascade and
     * orphan removal behave as for the real-profit list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_APURACAO_CSLL_IRPJ")
    private List<ApuracaoIRPJPresumido> apuracaoIRPJPresumido = new ArrayList<>();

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

    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    public List<ApuracaoIRPJReal> getApuracaoIRPJReal() {
        return apuracaoIRPJReal;
    }

    public void setApuracaoIRPJReal(List<ApuracaoIRPJReal> apuracaoIRPJReal) {
        this.apuracaoIRPJReal = apuracaoIRPJReal;
    }

    public List<ApuracaoIRPJPresumido> getApuracaoIRPJPresumido() {
        return apuracaoIRPJPresumido;
    }

    public void setApuracaoIRPJPresumido(List<ApuracaoIRPJPresumido> apuracaoIRPJPresumido) {
        this.apuracaoIRPJPresumido = apuracaoIRPJPresumido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved assessment, with a null id, is equal only to itself.
        if (!(obj instanceof ApuracaoCSLLIRPJ) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoCSLLIRPJ) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before persist, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" before persist.
        return String.valueOf(identificador);
    }
}

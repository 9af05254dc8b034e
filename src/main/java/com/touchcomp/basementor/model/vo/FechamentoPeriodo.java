/*
 * Maps a period closing in FECHAMENTO_PERIODO for one empresa, linked to a CalculoInssEmpresa,
 * with a Short ativo value, the Titulo rows that reference it and an optional
 * LogExclusaoFechamentoPeriodo. Titulo rows are cascaded and orphan-removed through the titulos
 * list, whose link column is owned by Titulo's fechamentoFolha field. The log link is the only
 * many-to-one here that cascades, so it is saved and removed together with the period.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "FECHAMENTO_PERIODO")
public class FechamentoPeriodo implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_FECHAMENTO_PERIODO, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FECHAMENTO_PERIODO")
    @SequenceGenerator(name = "GEN_FECHAMENTO_PERIODO", sequenceName = "GEN_FECHAMENTO_PERIODO", allocationSize = 1)
    @Column(name = "ID_FECHAMENTO_PERIODO")
    private Long identificador;

    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CALCULO_INSS")
    private CalculoInssEmpresa calculoInss;

    /**
     * Version stamp managed by the provider. A flush from a stale copy fails instead of
     * overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Inverse side: a Titulo is stored under this period only when its fechamentoFolha points
     * here. Removing a Titulo from the list deletes that Titulo row.
     */
    @OneToMany(mappedBy = "fechamentoFolha", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulos = new ArrayList<>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Cascade ALL on a many-to-one: persisting or merging the period also persists or merges the
     * log, and removing the period also removes the log entity it references.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_LOG_EXCLUSAO_FECHA_PERIODO")
    private LogExclusaoFechamentoPeriodo logExclusaoFechamentoPeriodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public CalculoInssEmpresa getCalculoInss() {
        return calculoInss;
    }

    public void setCalculoInss(CalculoInssEmpresa calculoInss) {
        this.calculoInss = calculoInss;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * Returns the live list, so changes made through it take effect at the next flush.
     */
    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public LogExclusaoFechamentoPeriodo getLogExclusaoFechamentoPeriodo() {
        return logExclusaoFechamentoPeriodo;
    }

    public void setLogExclusaoFechamentoPeriodo(LogExclusaoFechamentoPeriodo logExclusaoFechamentoPeriodo) {
        this.logExclusaoFechamentoPeriodo = logExclusaoFechamentoPeriodo;
    }

    /**
     * Equal only to itself, or to an instance of this type with the same non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FechamentoPeriodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((FechamentoPeriodo) obj).getIdentificador());
    }

    /**
     * Hash is 0 while the id is null and follows the id afterwards.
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

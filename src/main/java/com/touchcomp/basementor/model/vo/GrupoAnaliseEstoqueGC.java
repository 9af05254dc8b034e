/*
 * Maps a GRUPO_ANALISE_ESTOQUE_GC row as a JPA entity. For one GradeCor within a
 * GrupoAnaliseEstoque it holds estoqueMinimo, estoqueMaximo, estoqueRessuprimento, fatorSeguranca,
 * leadTime, tempoCobertura, quantidadeSaidas and mediaConsumo, plus a list of
 * GrupoAnaliseEstoqueGCPer rows. The parent's gradesAnalise list cascades to these rows, and each
 * row cascades to its periodos in turn.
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

@Entity
@Table(name = "GRUPO_ANALISE_ESTOQUE_GC")
public class GrupoAnaliseEstoqueGC implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_ANALISE_ESTOQUE_GC")
    @SequenceGenerator(name = "GEN_GRUPO_ANALISE_ESTOQUE_GC", sequenceName = "GEN_GRUPO_ANALISE_ESTOQUE_GC", allocationSize = 1)
    @Column(name = "ID_GRUPO_ANALISE_ESTOQUE_GC")
    private Long identificador;

    /**
     * Date-only column; a time of day is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    private Integer diasAnalise;

    /**
     * Boxed, like the other Double fields here, so null means unset and unboxing null throws.
     */
    private Double estoqueMaximo;

    private Double estoqueMinimo;

    private Double estoqueRessuprimento;

    private Double fatorSeguranca;

    /**
     * Lazy link to the GradeCor these values belong to, through ID_GRADE_COR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Kept as the stored Short; this class defines and checks no values for it.
     */
    private Short informarManualmente;

    private Integer leadTime;

    private Short numeroInteiro;

    /**
     * GrupoAnaliseEstoqueGCPer.grupoAnaliseEstoqueGC owns the key, so a period must have that
     * field set to this row to be saved with it. Removing a period from the list deletes it, and
     * saving or deleting this row cascades to every period.
     */
    @OneToMany(mappedBy = "grupoAnaliseEstoqueGC", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoAnaliseEstoqueGCPer> periodos = new ArrayList<>();

    private Integer tempoCobertura;

    private Short tipoLeadTime;

    /**
     * Owning side of the parent's gradesAnalise list. This field fills ID_GRUPO_ANALISE_ESTOQUE
     * and must point to the parent for the row to be stored under it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_ANALISE_ESTOQUE")
    private GrupoAnaliseEstoque grupoAnaliseEstoque;

    private Double quantidadeSaidas;

    private Double mediaConsumo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Integer getDiasAnalise() {
        return diasAnalise;
    }

    public void setDiasAnalise(Integer diasAnalise) {
        this.diasAnalise = diasAnalise;
    }

    public Double getEstoqueMaximo() {
        return estoqueMaximo;
    }

    public void setEstoqueMaximo(Double estoqueMaximo) {
        this.estoqueMaximo = estoqueMaximo;
    }

    public Double getEstoqueMinimo() {
        return estoqueMinimo;
    }

    public void setEstoqueMinimo(Double estoqueMinimo) {
        this.estoqueMinimo = estoqueMinimo;
    }

    public Double getEstoqueRessuprimento() {
        return estoqueRessuprimento;
    }

    public void setEstoqueRessuprimento(Double estoqueRessuprimento) {
        this.estoqueRessuprimento = estoqueRessuprimento;
    }

    public Double getFatorSeguranca() {
        return fatorSeguranca;
    }

    public void setFatorSeguranca(Double fatorSeguranca) {
        this.fatorSeguranca = fatorSeguranca;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Short getInformarManualmente() {
        return informarManualmente;
    }

    public void setInformarManualmente(Short informarManualmente) {
        this.informarManualmente = informarManualmente;
    }

    public Integer getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(Integer leadTime) {
        this.leadTime = leadTime;
    }

    public Short getNumeroInteiro() {
        return numeroInteiro;
    }

    public void setNumeroInteiro(Short numeroInteiro) {
        this.numeroInteiro = numeroInteiro;
    }

    public List<GrupoAnaliseEstoqueGCPer> getPeriodos() {
        return periodos;
    }

    /**
     * Swaps the list object itself; the periods placed in it still need their back reference set
     * to this row.
     */
    public void setPeriodos(List<GrupoAnaliseEstoqueGCPer> periodos) {
        this.periodos = periodos;
    }

    public Integer getTempoCobertura() {
        return tempoCobertura;
    }

    public void setTempoCobertura(Integer tempoCobertura) {
        this.tempoCobertura = tempoCobertura;
    }

    public Short getTipoLeadTime() {
        return tipoLeadTime;
    }

    public void setTipoLeadTime(Short tipoLeadTime) {
        this.tipoLeadTime = tipoLeadTime;
    }

    public GrupoAnaliseEstoque getGrupoAnaliseEstoque() {
        return grupoAnaliseEstoque;
    }

    public void setGrupoAnaliseEstoque(GrupoAnaliseEstoque grupoAnaliseEstoque) {
        this.grupoAnaliseEstoque = grupoAnaliseEstoque;
    }

    public Double getQuantidadeSaidas() {
        return quantidadeSaidas;
    }

    public void setQuantidadeSaidas(Double quantidadeSaidas) {
        this.quantidadeSaidas = quantidadeSaidas;
    }

    public Double getMediaConsumo() {
        return mediaConsumo;
    }

    public void setMediaConsumo(Double mediaConsumo) {
        this.mediaConsumo = mediaConsumo;
    }

    /**
     * Unsaved rows equal only themselves, and saved ones match by id alone. So two rows for the
     * same GradeCor but with different ids are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoAnaliseEstoqueGC) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoAnaliseEstoqueGC) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, so logging a row does not load its lazy GradeCor or parent.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

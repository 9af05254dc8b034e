/*
 * Persists one ArquivoDirf record holding a base year, a registration timestamp, an event date, an
 * EmpresaRh, a responsible Pessoa and Empresa, three Short indicators, a receipt string and an
 * Integer type code. One field, naturezaDeclarante, lives only in memory. Identity follows a
 * per-table sequence with id-based equality and hashing.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.Transient;

@Entity
@Table(name = "ARQUIVO_DIRF")
public class ArquivoDirf implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ARQUIVO_DIRF")
    @SequenceGenerator(name = "GEN_ARQUIVO_DIRF", sequenceName = "GEN_ARQUIVO_DIRF", allocationSize = 1)
    @Column(name = "ID_ARQUIVO_DIRF")
    private Long identificador;

    /**
     * Kept as a Long with no range check, so any value the caller sets is stored.
     */
    private Long anoBase;

    /**
     * TIMESTAMP keeps the time of day, while dataEvento below is a DATE and drops it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA_RH")
    private EmpresaRh empresaRh;

    /**
     * The three indicators are nullable Short columns, and nothing here limits them to particular
     * codes.
     */
    private Short indicadorDeclaracao;

    private Short indicadorPlanoSaude;

    private Short indicadorSocioOstensivo;

    @Transient
    private Number naturezaDeclarante;

    /**
     * Up to 100 characters, and null until set.
     */
    @Column(length = 100)
    private String nrRecibo;

    /**
     * Both responsible links load lazily, so reading either one outside an open session needs it
     * fetched beforehand.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RESPONSAVEL_ARQUIVO")
    private Pessoa responsavelArquivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RESPONSAVEL_EMPRESA")
    private Empresa responsavelEmpresa;

    private Integer tipoEscrituracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getAnoBase() {
        return anoBase;
    }

    public void setAnoBase(Long anoBase) {
        this.anoBase = anoBase;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public EmpresaRh getEmpresaRh() {
        return empresaRh;
    }

    public void setEmpresaRh(EmpresaRh empresaRh) {
        this.empresaRh = empresaRh;
    }

    public Short getIndicadorDeclaracao() {
        return indicadorDeclaracao;
    }

    public void setIndicadorDeclaracao(Short indicadorDeclaracao) {
        this.indicadorDeclaracao = indicadorDeclaracao;
    }

    public Short getIndicadorPlanoSaude() {
        return indicadorPlanoSaude;
    }

    public void setIndicadorPlanoSaude(Short indicadorPlanoSaude) {
        this.indicadorPlanoSaude = indicadorPlanoSaude;
    }

    public Short getIndicadorSocioOstensivo() {
        return indicadorSocioOstensivo;
    }

    public void setIndicadorSocioOstensivo(Short indicadorSocioOstensivo) {
        this.indicadorSocioOstensivo = indicadorSocioOstensivo;
    }

    public Number getNaturezaDeclarante() {
        return naturezaDeclarante;
    }

    public void setNaturezaDeclarante(Number naturezaDeclarante) {
        this.naturezaDeclarante = naturezaDeclarante;
    }

    public String getNrRecibo() {
        return nrRecibo;
    }

    public void setNrRecibo(String nrRecibo) {
        this.nrRecibo = nrRecibo;
    }

    public Pessoa getResponsavelArquivo() {
        return responsavelArquivo;
    }

    public void setResponsavelArquivo(Pessoa responsavelArquivo) {
        this.responsavelArquivo = responsavelArquivo;
    }

    public Empresa getResponsavelEmpresa() {
        return responsavelEmpresa;
    }

    public void setResponsavelEmpresa(Empresa responsavelEmpresa) {
        this.responsavelEmpresa = responsavelEmpresa;
    }

    public Integer getTipoEscrituracao() {
        return tipoEscrituracao;
    }

    public void setTipoEscrituracao(Integer tipoEscrituracao) {
        this.tipoEscrituracao = tipoEscrituracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A record with a null id equals only itself. The other side's id is read by getter, so
        // proxies compare by their real id.
        if (!(obj instanceof ArquivoDirf) || identificador == null) {
            return false;
        }
        return identificador.equals(((ArquivoDirf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, which shows as the text null for an unsaved record.
        return String.valueOf(identificador);
    }
}

/*
 * Maps MOV_PTO_COLABORADOR rows, each tied to an Empresa, a Colaborador, a CentroCusto and a
 * TipoOcorrenciaPonto, with a second Colaborador in colaboradorSubstituido. It records a date of
 * occurrence, initial and final times, a Double referencia, Short values such as abonar and
 * cancelarMovimentacao, and two large text fields. There is no logic beyond accessors: equality
 * and hashing use the identifier, and a timestamp version guards concurrent updates.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "MOV_PTO_COLABORADOR")
public class MovPtoColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MOV_PTO_COLABORADOR")
    @SequenceGenerator(name = "GEN_MOV_PTO_COLABORADOR", sequenceName = "GEN_MOV_PTO_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_MOV_PTO_COLABORADOR")
    private Long identificador;

    /**
     * The Short columns (abonar, cancelarMovimentacao, houveSubstuicao, informarHoraManual) hold
     * whatever value is set; the class neither restricts nor interprets them.
     */
    private Short abonar;

    private Short cancelarMovimentacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * A second reference to the same Colaborador type, kept in its own join column
     * ID_COLABORADOR_SUBSTITUIDO so it stays apart from ID_COLABORADOR; both load lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR_SUBSTITUIDO")
    private com.touchcomp.basementor.model.vo.Colaborador colaboradorSubstituido;

    /**
     * The persistence provider updates this on every write and checks it, so saving a copy read
     * before another change fails rather than overwriting it.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of registration, while dataOcorrencia below is
     * stored as DATE, so any time part set on it is lost after a round trip through the database.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataOcorrencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * horaFinal and horaInicial are full timestamps, not times of day: they carry a date as well,
     * which a comparison with the DATE column dataOcorrencia also sees.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horaInicial;

    private Short houveSubstuicao;

    private Short informarHoraManual;

    @Lob
    private String motivoCancelamento;

    @Lob
    private String observacao;

    /**
     * Stored as a Double with no unit or range enforced here.
     */
    private Double referencia;

    /**
     * Join column ID_TIPO_OCORRENCIA, lazily loaded like the other references; reading it outside
     * an open session raises LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OCORRENCIA")
    private TipoOcorrenciaPonto tipoOcorrencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAbonar() {
        return abonar;
    }

    public void setAbonar(Short abonar) {
        this.abonar = abonar;
    }

    public Short getCancelarMovimentacao() {
        return cancelarMovimentacao;
    }

    public void setCancelarMovimentacao(Short cancelarMovimentacao) {
        this.cancelarMovimentacao = cancelarMovimentacao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public com.touchcomp.basementor.model.vo.Colaborador getColaboradorSubstituido() {
        return colaboradorSubstituido;
    }

    public void setColaboradorSubstituido(com.touchcomp.basementor.model.vo.Colaborador colaboradorSubstituido) {
        this.colaboradorSubstituido = colaboradorSubstituido;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataOcorrencia() {
        return dataOcorrencia;
    }

    public void setDataOcorrencia(Date dataOcorrencia) {
        this.dataOcorrencia = dataOcorrencia;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(Date horaFinal) {
        this.horaFinal = horaFinal;
    }

    public Date getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(Date horaInicial) {
        this.horaInicial = horaInicial;
    }

    public Short getHouveSubstuicao() {
        return houveSubstuicao;
    }

    public void setHouveSubstuicao(Short houveSubstuicao) {
        this.houveSubstuicao = houveSubstuicao;
    }

    public Short getInformarHoraManual() {
        return informarHoraManual;
    }

    public void setInformarHoraManual(Short informarHoraManual) {
        this.informarHoraManual = informarHoraManual;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public TipoOcorrenciaPonto getTipoOcorrencia() {
        return tipoOcorrencia;
    }

    public void setTipoOcorrencia(TipoOcorrenciaPonto tipoOcorrencia) {
        this.tipoOcorrencia = tipoOcorrencia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with no identifier yet equals only itself and hashes to 0; after saving, two
        // copies of one row compare equal by identifier.
        if (!(obj instanceof MovPtoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((MovPtoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the identifier, or the text "null" for a record not yet saved.
        return String.valueOf(identificador);
    }
}

/*
 * Maps one row of CADASTRO_EXAME_COLABORADOR for a Colaborador: a dataExame day, several
 * length-bounded strings, a Short exameDemissional, and lazy links to a
 * ClassificacaoRotinaPeriodica, a StatusExameColaborador and a UnidadeFederativa. Unlike the
 * neighbouring records it has no @Version field and no dataCadastro, so the provider runs no
 * optimistic-lock check and the last flushed update wins. Ids come from a sequence on insert and
 * equality rests on the id alone.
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

@Entity
@Table(name = "CADASTRO_EXAME_COLABORADOR")
public class CadastroExameColaborador implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes the next GEN_CADASTRO_EXAME_COLABORADOR value, and
     * the field is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_EXAME_COLABORADOR")
    @SequenceGenerator(name = "GEN_CADASTRO_EXAME_COLABORADOR", sequenceName = "GEN_CADASTRO_EXAME_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_CADASTRO_EXAME_COLABORADOR")
    private Long identificador;

    /**
     * Lazy, like every link here: the target row is read on first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_ROTINA")
    private ClassificacaoRotinaPeriodica classificacaoRotina;

    /**
     * length only sizes the column; the class does not check it, so an over-long value reaches the
     * database as it is.
     */
    @Column(length = 100)
    private String cnpjLaboratorio;

    @Column(length = 100)
    private String codigoExame;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @Column(length = 100)
    private String crm;

    /**
     * A day only; any time of day is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataExame;

    /**
     * A Short, not a boolean; this class places no limit on its values and leaves it null until
     * set.
     */
    private Short exameDemissional;

    /**
     * Allows 250 characters, against 100 for cnpjLaboratorio, codigoExame and crm.
     */
    @Column(length = 250)
    private String nomeLaboratorio;

    @Column(length = 250)
    private String nomeMedico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_EXAME")
    private StatusExameColaborador statusExame;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF_CRM")
    private UnidadeFederativa ufCrm;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoRotinaPeriodica getClassificacaoRotina() {
        return classificacaoRotina;
    }

    public void setClassificacaoRotina(ClassificacaoRotinaPeriodica classificacaoRotina) {
        this.classificacaoRotina = classificacaoRotina;
    }

    public String getCnpjLaboratorio() {
        return cnpjLaboratorio;
    }

    public void setCnpjLaboratorio(String cnpjLaboratorio) {
        this.cnpjLaboratorio = cnpjLaboratorio;
    }

    public String getCodigoExame() {
        return codigoExame;
    }

    public void setCodigoExame(String codigoExame) {
        this.codigoExame = codigoExame;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getCrm() {
        return crm;
    }

    public void setCrm(String crm) {
        this.crm = crm;
    }

    public Date getDataExame() {
        return dataExame;
    }

    public void setDataExame(Date dataExame) {
        this.dataExame = dataExame;
    }

    public Short getExameDemissional() {
        return exameDemissional;
    }

    public void setExameDemissional(Short exameDemissional) {
        this.exameDemissional = exameDemissional;
    }

    public String getNomeLaboratorio() {
        return nomeLaboratorio;
    }

    public void setNomeLaboratorio(String nomeLaboratorio) {
        this.nomeLaboratorio = nomeLaboratorio;
    }

    public String getNomeMedico() {
        return nomeMedico;
    }

    public void setNomeMedico(String nomeMedico) {
        this.nomeMedico = nomeMedico;
    }

    public StatusExameColaborador getStatusExame() {
        return statusExame;
    }

    public void setStatusExame(StatusExameColaborador statusExame) {
        this.statusExame = statusExame;
    }

    public UnidadeFederativa getUfCrm() {
        return ufCrm;
    }

    public void setUfCrm(UnidadeFederativa ufCrm) {
        this.ufCrm = ufCrm;
    }

    /**
     * Equal only for the same object or the same non-null identificador, so two unsaved instances
     * never compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroExameColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroExameColaborador) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null, so the hash shifts when the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before the entity is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps one FASE_COMERCIAL row. It holds a description, a percentage, a short status code, and lazy
 * links to an Empresa, ClassificacaoMarketing, ModeloFichaTecnica, ProcedenciaSolicitacao and
 * SetorUsuario, plus a many-to-many list of MotivoDesistencia. That list is the owning side,
 * stored in the FASE_COMERCIAL_MOTIVOS_DESISTEN join table. Equality and hashing use the
 * sequence-generated identificador, and toString returns the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "FASE_COMERCIAL")
public class FaseComercial implements InterfaceVO, Serializable {

    /**
     * Drawn one value at a time from GEN_FASE_COMERCIAL on persist; the field is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FASE_COMERCIAL")
    @SequenceGenerator(name = "GEN_FASE_COMERCIAL", sequenceName = "GEN_FASE_COMERCIAL", allocationSize = 1)
    @Column(name = "ID_FASE_COMERCIAL")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_MARKETING")
    private ClassificacaoMarketing classificacaoMarketing;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * The provider writes join rows keyed by ID_FASE_COMERCIAL and ID_MOTIVO_DESISTENCIA from this
     * list. No cascade is declared, so each MotivoDesistencia must already be persisted, and
     * removing one from the list deletes only its join row. Many-to-many defaults to lazy
     * fetching, and the list starts empty so the getter is not null on a new instance.
     */
    @ManyToMany
    @JoinTable(name = "FASE_COMERCIAL_MOTIVOS_DESISTEN", joinColumns = @JoinColumn(name = "ID_FASE_COMERCIAL"), inverseJoinColumns = @JoinColumn(name = "ID_MOTIVO_DESISTENCIA"))
    private List<MotivoDesistencia> motivosDesistencia = new ArrayList<>();

    /**
     * Double wrapper that is null until set; this class applies no range check to it.
     */
    private Double percentual;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCEDENCIA_SOLICITACAO")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_USUARIO")
    private SetorUsuario setorUsuario;

    /**
     * Short wrapper that is null until set; this class defines and checks none of its values.
     */
    private Short statusProspeccaoComercial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoMarketing getClassificacaoMarketing() {
        return classificacaoMarketing;
    }

    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<MotivoDesistencia> getMotivosDesistencia() {
        return motivosDesistencia;
    }

    /**
     * Replaces the list reference, and the next flush rewrites the join rows from the new list.
     */
    public void setMotivosDesistencia(List<MotivoDesistencia> motivosDesistencia) {
        this.motivosDesistencia = motivosDesistencia;
    }

    public Double getPercentual() {
        return percentual;
    }

    public void setPercentual(Double percentual) {
        this.percentual = percentual;
    }

    public ProcedenciaSolicitacao getProcedenciaSolicitacao() {
        return procedenciaSolicitacao;
    }

    public void setProcedenciaSolicitacao(ProcedenciaSolicitacao procedenciaSolicitacao) {
        this.procedenciaSolicitacao = procedenciaSolicitacao;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public Short getStatusProspeccaoComercial() {
        return statusProspeccaoComercial;
    }

    public void setStatusProspeccaoComercial(Short statusProspeccaoComercial) {
        this.statusProspeccaoComercial = statusProspeccaoComercial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null, other types, and everything while identificador is null, so an unsaved
        // phase equals only itself.
        if (!(obj instanceof FaseComercial) || identificador == null) {
            return false;
        }
        return identificador.equals(((FaseComercial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the sequence fills identificador, so the hash changes after the first
        // insert.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao directly, so an instance without a description yields null rather than
        // a text.
        return descricao;
    }
}

/*
 * Maps a CURRICULO_COLABORADOR row. It holds free-text sections, Short-coded attributes and lazy
 * links to Empresa, EstadoCivil, Funcao, GrauInstrucao, Nacionalidade, Pessoa and TipoDeficiencia.
 * dataAtualizacao is the version column the persistence provider uses for optimistic locking,
 * while dataCadastro is an ordinary timestamp that nothing in this class fills. Identity comes
 * only from the sequence key.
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
@Table(name = "CURRICULO_COLABORADOR")
public class CurriculoColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CURRICULO_COLABORADOR")
    @SequenceGenerator(name = "GEN_CURRICULO_COLABORADOR", sequenceName = "GEN_CURRICULO_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_CURRICULO_COLABORADOR")
    private Long identificador;

    @Lob
    private String cursoTreinamento;

    /**
     * The provider sets this timestamp on each update and adds it to the WHERE clause. An update
     * from a copy read before another transaction committed then finds no matching row and fails
     * with an OptimisticLockException.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Short codes such as this one, habilitacao and sexo are stored as given. Their meaning is not
     * defined in this class, and null is allowed.
     */
    private Short disponibilidadeViagem;

    @Lob
    private String empregosAnteriores;

    /**
     * Seven associations in this class are lazy many-to-ones, each loaded only when its getter is
     * first called. None of them cascades, so each referenced row must already exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESTADO_CIVIL")
    private EstadoCivil estadoCivil;

    @Lob
    private String experiencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRAU_INSTRUCAO")
    private GrauInstrucao grauInstrucao;

    private Short habilitacao;

    @Lob
    private String linguas;

    /**
     * The field name differs from its type, Nacionalidade, and the join column is
     * ID_NACIONALIDADE_COLABORADOR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NACIONALIDADE_COLABORADOR")
    private Nacionalidade nacionalidadeColaborador;

    @Column(length = 250)
    private String nomeMae;

    /**
     * No range check is made here, and null means unset.
     */
    private Long numeroFilhos;

    @Lob
    private String observacoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * A Double amount stored as binary floating point, with no currency or rounding applied.
     */
    private Double pretencaoSalarial;

    private Short sexo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEFICIENCIA")
    private TipoDeficiencia tipoDeficiencia;

    /**
     * A full timestamp kept apart from the version column, so updates leave it unchanged unless it
     * is set.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCursoTreinamento() {
        return cursoTreinamento;
    }

    public void setCursoTreinamento(String cursoTreinamento) {
        this.cursoTreinamento = cursoTreinamento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * A value set here is what the next update compares against, so it should normally come from a
     * loaded row.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getDisponibilidadeViagem() {
        return disponibilidadeViagem;
    }

    public void setDisponibilidadeViagem(Short disponibilidadeViagem) {
        this.disponibilidadeViagem = disponibilidadeViagem;
    }

    public String getEmpregosAnteriores() {
        return empregosAnteriores;
    }

    public void setEmpregosAnteriores(String empregosAnteriores) {
        this.empregosAnteriores = empregosAnteriores;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EstadoCivil getEstadoCivil() {
        return estadoCivil;
    }

    public void setEstadoCivil(EstadoCivil estadoCivil) {
        this.estadoCivil = estadoCivil;
    }

    public String getExperiencia() {
        return experiencia;
    }

    public void setExperiencia(String experiencia) {
        this.experiencia = experiencia;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public GrauInstrucao getGrauInstrucao() {
        return grauInstrucao;
    }

    public void setGrauInstrucao(GrauInstrucao grauInstrucao) {
        this.grauInstrucao = grauInstrucao;
    }

    public Short getHabilitacao() {
        return habilitacao;
    }

    public void setHabilitacao(Short habilitacao) {
        this.habilitacao = habilitacao;
    }

    public String getLinguas() {
        return linguas;
    }

    public void setLinguas(String linguas) {
        this.linguas = linguas;
    }

    public Nacionalidade getNacionalidadeColaborador() {
        return nacionalidadeColaborador;
    }

    public void setNacionalidadeColaborador(Nacionalidade nacionalidadeColaborador) {
        this.nacionalidadeColaborador = nacionalidadeColaborador;
    }

    public String getNomeMae() {
        return nomeMae;
    }

    public void setNomeMae(String nomeMae) {
        this.nomeMae = nomeMae;
    }

    public Long getNumeroFilhos() {
        return numeroFilhos;
    }

    public void setNumeroFilhos(Long numeroFilhos) {
        this.numeroFilhos = numeroFilhos;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getPretencaoSalarial() {
        return pretencaoSalarial;
    }

    public void setPretencaoSalarial(Double pretencaoSalarial) {
        this.pretencaoSalarial = pretencaoSalarial;
    }

    public Short getSexo() {
        return sexo;
    }

    public void setSexo(Short sexo) {
        this.sexo = sexo;
    }

    public TipoDeficiencia getTipoDeficiencia() {
        return tipoDeficiencia;
    }

    public void setTipoDeficiencia(TipoDeficiencia tipoDeficiencia) {
        this.tipoDeficiencia = tipoDeficiencia;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // False for every other object while identificador is null, and dataAtualizacao plays no
        // part in equality.
        if (!(obj instanceof CurriculoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((CurriculoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Zero until a key is assigned, and the version column is not part of the hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

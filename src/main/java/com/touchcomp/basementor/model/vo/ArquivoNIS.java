/*
 * Maps table ARQUIVO_NIS to a JPA entity that holds one Empresa, a chosen set of Colaborador rows,
 * two date bounds, an emission date and four Short settings. The Colaborador set is kept in the
 * link table ARQUIVO_NIS_COLABORADOR, while the Empresa loads lazily. Identity rests only on the
 * sequence-generated id: equals, hashCode and toString read no other field, and a timestamp
 * version guards concurrent updates.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "ARQUIVO_NIS")
public class ArquivoNIS implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider draw one sequence value per insert and use it unchanged,
     * which matches a database sequence that steps by 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ARQUIVO_NIS")
    @SequenceGenerator(name = "GEN_ARQUIVO_NIS", sequenceName = "GEN_ARQUIVO_NIS", allocationSize = 1)
    @Column(name = "ID_ARQUIVO_NIS")
    private Long identificador;

    /**
     * Each list element becomes one row of ARQUIVO_NIS_COLABORADOR. There is no cascade, so the
     * Colaborador rows must already exist, and removing an element deletes only its link row on
     * flush. The field starts as an empty list, so the getter returns null only after
     * setColaborador(null).
     */
    @ManyToMany
    @JoinTable(name = "ARQUIVO_NIS_COLABORADOR", joinColumns = @JoinColumn(name = "ID_ARQUIVO_NIS"), inverseJoinColumns = @JoinColumn(name = "ID_COLABORADOR"))
    private List<Colaborador> colaborador = new ArrayList<>();

    /**
     * DATE keeps only the calendar day, so the time part of a Date passed in is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAdmissaoFinal;

    @Temporal(TemporalType.DATE)
    private Date dataAdmissaoInicial;

    /**
     * The provider uses this as the optimistic-lock version and compares and advances it on each
     * update. An update that carries an older value fails with an OptimisticLockException.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Lazy, so the getter may return an uninitialized proxy that loads on first use inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short enviarDadosRG;

    private Short enviarDadosTituloEleitor;

    private Short nrSequencial;

    private Short tipoRemessa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Colaborador> getColaborador() {
        return colaborador;
    }

    public void setColaborador(List<Colaborador> colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataAdmissaoFinal() {
        return dataAdmissaoFinal;
    }

    public void setDataAdmissaoFinal(Date dataAdmissaoFinal) {
        this.dataAdmissaoFinal = dataAdmissaoFinal;
    }

    public Date getDataAdmissaoInicial() {
        return dataAdmissaoInicial;
    }

    public void setDataAdmissaoInicial(Date dataAdmissaoInicial) {
        this.dataAdmissaoInicial = dataAdmissaoInicial;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEnviarDadosRG() {
        return enviarDadosRG;
    }

    public void setEnviarDadosRG(Short enviarDadosRG) {
        this.enviarDadosRG = enviarDadosRG;
    }

    public Short getEnviarDadosTituloEleitor() {
        return enviarDadosTituloEleitor;
    }

    public void setEnviarDadosTituloEleitor(Short enviarDadosTituloEleitor) {
        this.enviarDadosTituloEleitor = enviarDadosTituloEleitor;
    }

    public Short getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Short nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public Short getTipoRemessa() {
        return tipoRemessa;
    }

    public void setTipoRemessa(Short tipoRemessa) {
        this.tipoRemessa = tipoRemessa;
    }

    /**
     * An instance without an id equals only itself, so two unsaved objects with identical fields
     * never compare equal. The other side's id is read through its getter, which also works when
     * that side is a lazy proxy.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArquivoNIS) || identificador == null) {
            return false;
        }
        return identificador.equals(((ArquivoNIS) obj).getIdentificador());
    }

    /**
     * Every unsaved instance hashes to 0 (Objects.hashCode(null)), and the hash changes once
     * persisting assigns the id. An object put in a HashSet before saving therefore can't be found
     * there afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id: 42 gives "42" and an unsaved instance gives "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

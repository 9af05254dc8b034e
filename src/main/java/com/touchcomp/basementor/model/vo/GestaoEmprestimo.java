/*
 * Maps one row of GESTAO_EMPRESTIMO: a value, a monthly rate, month counts, a first due date, two
 * coded Short fields, and lazy links to an AgenciaValores, Empresa, Pessoa and TipoDoc. It owns
 * its GestaoEmprestimoTitulo rows through listaTitulos, whose lifecycle follows this record by
 * cascade and orphan removal. Identity rests only on the generated id, which equals and hashCode
 * read.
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
@Table(name = "GESTAO_EMPRESTIMO")
public class GestaoEmprestimo implements InterfaceVO, Serializable {

    /**
     * Each persist takes one value from GEN_GESTAO_EMPRESTIMO, and the id stays null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GESTAO_EMPRESTIMO")
    @SequenceGenerator(name = "GEN_GESTAO_EMPRESTIMO", sequenceName = "GEN_GESTAO_EMPRESTIMO", allocationSize = 1)
    @Column(name = "ID_GESTAO_EMPRESTIMO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AGENCIA_FINANCEIRA")
    private AgenciaValores agenciaFinanceira;

    /**
     * Maintained by the provider for optimistic locking; a concurrent change to the same row makes
     * this record's flush fail.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the calendar day in DATA_VENCI_PRIMEIRA_PARCELA, so any time of
     * day set here is dropped on save.
     */
    @Column(name = "DATA_VENCI_PRIMEIRA_PARCELA")
    @Temporal(TemporalType.DATE)
    private Date dataVencimentoPrimeiraParcela;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy makes GestaoEmprestimoTitulo.gestaoEmprestimo the owning side, so a title added
     * here also needs setGestaoEmprestimo(this), or its foreign key stays empty. CascadeType.ALL
     * persists, merges and removes titles along with this record, and orphanRemoval deletes a
     * title's row once it leaves the list.
     */
    @OneToMany(mappedBy = "gestaoEmprestimo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GestaoEmprestimoTitulo> listaTitulos = new ArrayList<>();

    /**
     * Coded value stored as given; nothing in this class checks its range.
     */
    private Short metodoEmprestimo;

    private Integer nrMeses;

    private Integer nrMesesCarencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Held as a Double like valorEmprestimo, with no range or rounding applied in this class.
     */
    private Double taxaMensalJuros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOCUMENTO")
    private TipoDoc tipoDocumento;

    /**
     * Coded value stored as given, like metodoEmprestimo.
     */
    private Short tipoIncidenciaJuros;

    private Double valorEmprestimo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AgenciaValores getAgenciaFinanceira() {
        return agenciaFinanceira;
    }

    public void setAgenciaFinanceira(AgenciaValores agenciaFinanceira) {
        this.agenciaFinanceira = agenciaFinanceira;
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

    public Date getDataVencimentoPrimeiraParcela() {
        return dataVencimentoPrimeiraParcela;
    }

    public void setDataVencimentoPrimeiraParcela(Date dataVencimentoPrimeiraParcela) {
        this.dataVencimentoPrimeiraParcela = dataVencimentoPrimeiraParcela;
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

    public List<GestaoEmprestimoTitulo> getListaTitulos() {
        return listaTitulos;
    }

    /**
     * Swaps the list reference itself. Hibernate expects an orphan-removal collection on a loaded
     * entity to be changed in place and raises an error at flush when it is replaced, so prefer
     * clearing and adding to the list from getListaTitulos.
     */
    public void setListaTitulos(List<GestaoEmprestimoTitulo> listaTitulos) {
        this.listaTitulos = listaTitulos;
    }

    public Short getMetodoEmprestimo() {
        return metodoEmprestimo;
    }

    public void setMetodoEmprestimo(Short metodoEmprestimo) {
        this.metodoEmprestimo = metodoEmprestimo;
    }

    public Integer getNrMeses() {
        return nrMeses;
    }

    public void setNrMeses(Integer nrMeses) {
        this.nrMeses = nrMeses;
    }

    public Integer getNrMesesCarencia() {
        return nrMesesCarencia;
    }

    public void setNrMesesCarencia(Integer nrMesesCarencia) {
        this.nrMesesCarencia = nrMesesCarencia;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getTaxaMensalJuros() {
        return taxaMensalJuros;
    }

    public void setTaxaMensalJuros(Double taxaMensalJuros) {
        this.taxaMensalJuros = taxaMensalJuros;
    }

    public TipoDoc getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(TipoDoc tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public Short getTipoIncidenciaJuros() {
        return tipoIncidenciaJuros;
    }

    public void setTipoIncidenciaJuros(Short tipoIncidenciaJuros) {
        this.tipoIncidenciaJuros = tipoIncidenciaJuros;
    }

    public Double getValorEmprestimo() {
        return valorEmprestimo;
    }

    public void setValorEmprestimo(Double valorEmprestimo) {
        this.valorEmprestimo = valorEmprestimo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record has no id and equals only itself. The getter on the other side lets a
        // lazy proxy answer with its id.
        if (!(obj instanceof GestaoEmprestimo) || identificador == null) {
            return false;
        }
        return identificador.equals(((GestaoEmprestimo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before persisting and the id's hash after, so the hash changes when the sequence
        // assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description is set.
        return descricao;
    }
}

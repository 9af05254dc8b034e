/*
 * Maps LANCAMENTO_EVENTO_COOPERADO to a JPA entity. The entity ties a Cliente, a Cooperado and an
 * EventoCooperado to an operation value, dates, free text, an Empresa, a GeracaoTitulos and a
 * HistoricoPadrao. It also owns a list of Titulo entities: persisting, merging or removing this
 * entity cascades to them, and a Titulo dropped from the list is deleted. The other accessors only
 * read or write fields, and equality rests on the sequence-assigned id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LANCAMENTO_EVENTO_COOPERADO")
public class LancamentoEventoCooperado implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence value per persisted row, and identificador is null
     * before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTO_EVENTO_COOPERADO")
    @SequenceGenerator(name = "GEN_LANCAMENTO_EVENTO_COOPERADO", sequenceName = "GEN_LANCAMENTO_EVENTO_COOPERADO", allocationSize = 1)
    @Column(name = "ID_LANCAMENTO_EVENTO_COOPERADO")
    private Long identificador;

    /**
     * Each many-to-one link in this class is lazy, so reading it outside an open persistence
     * context can fail. Only the foreign key column is stored in this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COOPERADO")
    private Cooperado cooperado;

    /**
     * DATE keeps only the day of dataMovimento, while dataCadastro below is a TIMESTAMP that keeps
     * the time as well.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_COOPERADO")
    private EventoCooperado eventoCooperado;

    @Lob
    private String observacao;

    private Double valorOperacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The foreign key ID_GERACAO_TITULO is stored here, so setting this field is what links the
     * row to a GeracaoTitulos.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GERACAO_TITULO")
    private GeracaoTitulos geracaoTitulo;

    @Lob
    private String historico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_PADRAO")
    private HistoricoPadrao historicoPadrao;

    /**
     * The foreign key lives in Titulo's lancamentoCooperado field (mappedBy). A Titulo added to
     * this list is stored pointing here only if that field is set to this entity too. With
     * orphanRemoval, removing a Titulo from the list deletes it on flush rather than just
     * unlinking it. The list starts empty, never null, for new instances.
     */
    @OneToMany(mappedBy = "lancamentoCooperado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<Titulo> titulos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Cooperado getCooperado() {
        return cooperado;
    }

    public void setCooperado(Cooperado cooperado) {
        this.cooperado = cooperado;
    }

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public EventoCooperado getEventoCooperado() {
        return eventoCooperado;
    }

    public void setEventoCooperado(EventoCooperado eventoCooperado) {
        this.eventoCooperado = eventoCooperado;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getValorOperacao() {
        return valorOperacao;
    }

    public void setValorOperacao(Double valorOperacao) {
        this.valorOperacao = valorOperacao;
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

    public GeracaoTitulos getGeracaoTitulo() {
        return geracaoTitulo;
    }

    public void setGeracaoTitulo(GeracaoTitulos geracaoTitulo) {
        this.geracaoTitulo = geracaoTitulo;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    /**
     * Returns the field's own list, not a copy, so adds and removes made through it decide what
     * the cascade saves or deletes.
     */
    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    /**
     * Identity is the non-null sequence id. Instances of this class or a subclass (such as a
     * proxy) with the same id are equal, and unsaved ones are equal only to themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentoEventoCooperado) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoEventoCooperado) obj).getIdentificador());
    }

    /**
     * 0 while the id is null; the value changes after the first persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the id as text, or null for an unsaved entity.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

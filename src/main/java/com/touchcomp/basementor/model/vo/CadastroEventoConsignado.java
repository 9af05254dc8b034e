/*
 * Maps one row of CADASTRO_EVENTO_CONSIGNADO, linking a Colaborador, an Empresa, a Pessoa and a
 * TipoCalculoEvento with a date range, nrParcelas, valor and free-text observacao. It also owns a
 * list of EventoColaborador rows that are saved and deleted along with it, though the foreign key
 * lives on the EventoColaborador side. Ids come from a sequence on insert, dataAtualizacao is the
 * optimistic-lock version, and equality uses only the id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CADASTRO_EVENTO_CONSIGNADO")
public class CadastroEventoConsignado implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert (allocationSize 1), so this stays null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_EVENTO_CONSIGNADO")
    @SequenceGenerator(name = "GEN_CADASTRO_EVENTO_CONSIGNADO", sequenceName = "GEN_CADASTRO_EVENTO_CONSIGNADO", allocationSize = 1)
    @Column(name = "ID_CADASTRO_EVENTO_CONSIGNADO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * An update carrying a stale timestamp is rejected rather than applied over a newer one.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as a day only, like dataInicioDesconto, so a time of day is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalDesconto;

    @Temporal(TemporalType.DATE)
    private Date dataInicioDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy names the eventoConsignado property of EventoColaborador, not this class's field of
     * that name, so each child's own reference writes the foreign key: a child added here is
     * linked to this record only if it points back to it. CascadeType.ALL passes persist, merge
     * and remove to the children, and orphanRemoval deletes the row of a child taken out of the
     * list. Starting with an empty ArrayList keeps a new instance from returning null.
     */
    @OneToMany(mappedBy = "eventoConsignado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EventoColaborador> eventoColaborador = new ArrayList<>();

    /**
     * Link to a TipoCalculoEvento in column ID_EVENTO_CONSIGNADO; it plays no part in the mappedBy
     * above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_CONSIGNADO")
    private TipoCalculoEvento eventoConsignado;

    private Integer nrParcelas;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    private Short renegociado;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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

    public Date getDataFinalDesconto() {
        return dataFinalDesconto;
    }

    public void setDataFinalDesconto(Date dataFinalDesconto) {
        this.dataFinalDesconto = dataFinalDesconto;
    }

    public Date getDataInicioDesconto() {
        return dataInicioDesconto;
    }

    public void setDataInicioDesconto(Date dataInicioDesconto) {
        this.dataInicioDesconto = dataInicioDesconto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list, not a copy, and changes made through it are what cascading and orphan
     * removal act on at the next flush.
     */
    public List<EventoColaborador> getEventoColaborador() {
        return eventoColaborador;
    }

    /**
     * Swaps only the list reference; the back-references on the elements are left as the caller
     * set them.
     */
    public void setEventoColaborador(List<EventoColaborador> eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public TipoCalculoEvento getEventoConsignado() {
        return eventoConsignado;
    }

    public void setEventoConsignado(TipoCalculoEvento eventoConsignado) {
        this.eventoConsignado = eventoConsignado;
    }

    public Integer getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Integer nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getRenegociado() {
        return renegociado;
    }

    public void setRenegociado(Short renegociado) {
        this.renegociado = renegociado;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Equal only for the same object or the same non-null id, so unsaved instances never match
     * each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroEventoConsignado) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroEventoConsignado) obj).getIdentificador());
    }

    /**
     * Returns 0 until an id is assigned, then the id's hash.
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

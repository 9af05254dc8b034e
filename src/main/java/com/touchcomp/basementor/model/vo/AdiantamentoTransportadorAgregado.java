/*
 * Maps one advance to an aggregated carrier as a JPA entity in ADIANTAMENTO_TRANS_AGREGADO: date,
 * value, instalment count, note, company, carrier, its item rows and one Titulo. A version
 * timestamp guards concurrent updates. Saving or deleting the advance cascades both to its items
 * and to the Titulo it points at. Equality and hashing go by the id, while toString shows the
 * Titulo when it is already loaded.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Persistence;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "ADIANTAMENTO_TRANS_AGREGADO")
public class AdiantamentoTransportadorAgregado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ADIANTAMENTO_TRANS_AGREGADO")
    @SequenceGenerator(name = "GEN_ADIANTAMENTO_TRANS_AGREGADO", sequenceName = "GEN_ADIANTAMENTO_TRANS_AGREGADO", allocationSize = 1)
    @Column(name = "ID_ADIANTAMENTO_TRANS_AGREGADO")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date data;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, unlike data above, which keeps only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Not initialised, so it is null until set. Removing an item from the list deletes its row
     * because of orphanRemoval, and the child side's adiantamentoTranspAgregado field holds the
     * key.
     */
    @OneToMany(mappedBy = "adiantamentoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemAdTransportadorAgregado> itensAdTranspAgregado;

    private Short numParcelas;

    @Lob
    private String observacao;

    /**
     * cascade ALL on a many-to-one means persisting, merging or removing this advance does the
     * same to the Titulo, so deleting the advance also deletes its Titulo.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR_AGREGADO")
    private TransportadorAgregado transportadorAgregado;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemAdTransportadorAgregado> getItensAdTranspAgregado() {
        return itensAdTranspAgregado;
    }

    public void setItensAdTranspAgregado(List<ItemAdTransportadorAgregado> itensAdTranspAgregado) {
        this.itensAdTranspAgregado = itensAdTranspAgregado;
    }

    public Short getNumParcelas() {
        return numParcelas;
    }

    public void setNumParcelas(Short numParcelas) {
        this.numParcelas = numParcelas;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved advance equals only itself; the other side's id is read through its getter.
        if (!(obj instanceof AdiantamentoTransportadorAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((AdiantamentoTransportadorAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // isLoaded returns false for a Titulo that is still an unfetched lazy reference, and
        // printing the id then avoids loading it. Example: a Titulo that is set but not loaded
        // gives the id, a loaded one gives the Titulo's own text, and no Titulo at all gives the
        // text null.
        if (titulo != null && !Persistence.getPersistenceUtil().isLoaded(titulo)) {
            return String.valueOf(identificador);
        }
        return String.valueOf(titulo);
    }
}

/*
 * Maps a client's billing settings to CLIENTE_FATURAMENTO: category, payment condition, due-day
 * count, order note, business line, representative, freight type, carriers and billing period.
 * Cliente reaches it through a cascading one-to-one held in CLIENTE.ID_FATURAMENTO, so it is saved
 * and removed together with its Cliente. This class adds its own ID_CLIENTE back link, a separate
 * column kept only by whoever sets it.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "CLIENTE_FATURAMENTO")
public class ClienteFaturamento implements InterfaceVO, Serializable {

    /**
     * Null until persisted; allocationSize 1 takes one GEN_CLIENTE_FATURAMENTO value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE_FATURAMENTO")
    @SequenceGenerator(name = "GEN_CLIENTE_FATURAMENTO", sequenceName = "GEN_CLIENTE_FATURAMENTO", allocationSize = 1)
    @Column(name = "ID_CLIENTE_FATURAMENTO")
    private Long identificador;

    /**
     * None of the references in this class cascade, so each referenced entity must already exist
     * in the database before this row is flushed. All of them load lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICAO_PAGAMENTO")
    private CondicoesPagamento condicaoPagamento;

    /**
     * Wrapper type, so null means no value was given, which is distinct from 0.
     */
    private Integer numDiasVencimento;

    @Lob
    private String observacaoPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RAMO_ATIVIDADE")
    private RamoAtividade ramoAtividade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_FRETE")
    private TipoFrete tipoFrete;

    /**
     * The transport carrier and the redespacho carrier are different entity types held in separate
     * columns, so one cannot be assigned to the other's field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADORA")
    private Transportador transportadora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADORA_REDESPACHO")
    private TransportadorRedespacho transportadoraRedespacho;

    /**
     * Not filled in by Cliente.setFaturamento; code that links a billing record to its client sets
     * this field as well.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_FATURAMENTO")
    private PeriodoFaturamento periodoFaturamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
    }

    public Integer getNumDiasVencimento() {
        return numDiasVencimento;
    }

    public void setNumDiasVencimento(Integer numDiasVencimento) {
        this.numDiasVencimento = numDiasVencimento;
    }

    public String getObservacaoPedido() {
        return observacaoPedido;
    }

    public void setObservacaoPedido(String observacaoPedido) {
        this.observacaoPedido = observacaoPedido;
    }

    public RamoAtividade getRamoAtividade() {
        return ramoAtividade;
    }

    public void setRamoAtividade(RamoAtividade ramoAtividade) {
        this.ramoAtividade = ramoAtividade;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Transportador getTransportadora() {
        return transportadora;
    }

    public void setTransportadora(Transportador transportadora) {
        this.transportadora = transportadora;
    }

    public TransportadorRedespacho getTransportadoraRedespacho() {
        return transportadoraRedespacho;
    }

    public void setTransportadoraRedespacho(TransportadorRedespacho transportadoraRedespacho) {
        this.transportadoraRedespacho = transportadoraRedespacho;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public PeriodoFaturamento getPeriodoFaturamento() {
        return periodoFaturamento;
    }

    public void setPeriodoFaturamento(PeriodoFaturamento periodoFaturamento) {
        this.periodoFaturamento = periodoFaturamento;
    }

    /**
     * Records compare by id alone; two new instances with null ids are equal only when they are
     * the same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFaturamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's own hash after persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the record is saved.
        return String.valueOf(identificador);
    }
}

/*
 * Maps one CONJUNTO_TRANSPORTADOR row as a JPA entity. The row links an Empresa, a Motorista, a
 * TransportadorAgregado, a TipoConjuntoTransportador, a CartaoValePedagio and a ComponenteFrete
 * over a date range, and carries a freight percentage. It owns two child lists, events and
 * vehicles, which are saved and deleted along with it. Each accessor only reads or writes one
 * field, with no checks. The provider fills and flushes the fields directly, and equality and
 * hashing rest only on the sequence-generated id.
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
@Table(name = "CONJUNTO_TRANSPORTADOR")
public class ConjuntoTransportador implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws one value from the sequence. The id stays null on a
     * new object until persist, and equals and hashCode below depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONJUNTO_TRANSPORTADOR")
    @SequenceGenerator(name = "GEN_CONJUNTO_TRANSPORTADOR", sequenceName = "GEN_CONJUNTO_TRANSPORTADOR", allocationSize = 1)
    @Column(name = "ID_CONJUNTO_TRANSPORTADOR")
    private Long identificador;

    /**
     * LAZY means the card is loaded only on first access, so touching it after the persistence
     * context closes can throw a lazy-initialization error. The same holds for every LAZY link in
     * this class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTAO_VALE_PEDAGIO")
    private CartaoValePedagio cartaoValePedagio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPONENTE_FRETE")
    private ComponenteFrete componenteFrete;

    /**
     * The child's conjuntoTransportador field owns the foreign key, so an event added here is
     * stored with its link only if that field is set too. Cascade ALL saves and deletes events
     * with this row, and orphanRemoval deletes any event taken out of the list.
     */
    @OneToMany(mappedBy = "conjuntoTransportador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConjTransportadorEventos> conjTransportadorEventos = new ArrayList<>();

    /**
     * Vehicles follow the same ownership and cascade rules as the events above: set each vehicle's
     * conjuntoTransportador when adding it here.
     */
    @OneToMany(mappedBy = "conjuntoTransportador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo = new ArrayList<>();

    /**
     * Optimistic-lock version. The provider writes a new timestamp on each update and checks the
     * old one in the UPDATE, so saving a copy loaded before another change fails instead of
     * overwriting that change.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE drops the time of day when stored, unlike the TIMESTAMP on dataCadastro.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOTORISTA")
    private Motorista motorista;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CONJUNTO_TRANSPORTADOR")
    private TipoConjuntoTransportador tipoConjuntoTransportador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR_AGREGADO")
    private TransportadorAgregado transportadorAgregado;

    private Double vrPercentualFrete;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CartaoValePedagio getCartaoValePedagio() {
        return cartaoValePedagio;
    }

    public void setCartaoValePedagio(CartaoValePedagio cartaoValePedagio) {
        this.cartaoValePedagio = cartaoValePedagio;
    }

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public List<ConjTransportadorEventos> getConjTransportadorEventos() {
        return conjTransportadorEventos;
    }

    /**
     * Swaps the list instance. With orphanRemoval, Hibernate tracks the list it loaded, and a
     * managed entity that drops that list can fail on flush. Clearing and refilling the current
     * list keeps the tracking intact.
     */
    public void setConjTransportadorEventos(List<ConjTransportadorEventos> conjTransportadorEventos) {
        this.conjTransportadorEventos = conjTransportadorEventos;
    }

    public List<ConjuntoTranspVeiculo> getConjuntoTranspVeiculo() {
        return conjuntoTranspVeiculo;
    }

    public void setConjuntoTranspVeiculo(List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo) {
        this.conjuntoTranspVeiculo = conjuntoTranspVeiculo;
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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Motorista getMotorista() {
        return motorista;
    }

    public void setMotorista(Motorista motorista) {
        this.motorista = motorista;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public TipoConjuntoTransportador getTipoConjuntoTransportador() {
        return tipoConjuntoTransportador;
    }

    public void setTipoConjuntoTransportador(TipoConjuntoTransportador tipoConjuntoTransportador) {
        this.tipoConjuntoTransportador = tipoConjuntoTransportador;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public Double getVrPercentualFrete() {
        return vrPercentualFrete;
    }

    public void setVrPercentualFrete(Double vrPercentualFrete) {
        this.vrPercentualFrete = vrPercentualFrete;
    }

    /**
     * True for the same instance or the same non-null id, so an unsaved object equals only itself.
     * The other object's id is read through its getter, which a Hibernate proxy answers even
     * though its own fields are unset.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConjuntoTransportador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConjuntoTransportador) obj).getIdentificador());
    }

    /**
     * Every unsaved object hashes to 0, and the hash changes once an id is assigned. An object put
     * in a hash-based set before saving may therefore not be found there afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, e.g. 42, or the word null when the object is unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

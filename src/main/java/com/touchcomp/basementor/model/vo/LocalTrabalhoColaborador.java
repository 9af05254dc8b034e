/*
 * Maps a work location setup of LOCAL_TRABALHO_COLABORADOR: its company, ticket supplier and
 * cities, plus a set of Short flags and Double limits, percentages and amounts. The cities list is
 * saved and deleted through this entity, while each city row holds the foreign key. The
 * dataAtualizacao version column makes concurrent updates fail instead of overwriting each other.
 * Equality rests on the id, and the text shown for a location is its description.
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
@Table(name = "LOCAL_TRABALHO_COLABORADOR")
public class LocalTrabalhoColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCAL_TRABALHO_COLABORADOR")
    @SequenceGenerator(name = "GEN_LOCAL_TRABALHO_COLABORADOR", sequenceName = "GEN_LOCAL_TRABALHO_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_LOCAL_TRABALHO_COLABORADOR")
    private Long identificador;

    /**
     * This and the other Short fields (efetuaPagamentoCestaFerias, grupoBeneficio,
     * naoEfetuaPagamentoCestaFaltas, personalizarValoresBeneficios, recebeCestaFixa,
     * tipoDescontoVA, tipoTicket) are stored as given, with no range check; null is kept as null,
     * distinct from 0.
     */
    private Short abonarAtestadoHora;

    /**
     * Each city row owns the link through its localTrabalhoColaborador field, so a city added here
     * must also have that field set to this location before saving. Removing a city from the list
     * deletes its row on flush.
     */
    @OneToMany(mappedBy = "localTrabalhoColaborador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LocalTrabalhoColaboradorCidade> cidades = new ArrayList<>();

    /**
     * This is an optimistic lock. The provider sets the value on each update and puts the loaded
     * value in the update's condition, so saving a copy read before someone else's change fails
     * rather than overwriting it. Setting it by hand changes what the check compares against.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Up to 250 characters; this is also what toString returns.
     */
    @Column(length = 250)
    private String descricao;

    private Double diasApuracaoVale;

    private Short efetuaPagamentoCestaFerias;

    /**
     * Lazy and not cascaded, so the company must already be saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazily loaded supplier whose id goes to ID_FORNECEDOR_TICKET; not cascaded, so it must
     * already be saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR_TICKET")
    private FornecedoraTicketAlimentacao fornecedorTicket;

    private Short grupoBeneficio;

    private Double limiteAtestadoHora;

    private Double limiteFaltas;

    /**
     * The column is NAO_EFETUA_PAGAM_CESTA_FALTAS rather than a name derived from the field, so
     * hand-written SQL must use that name.
     */
    @Column(name = "NAO_EFETUA_PAGAM_CESTA_FALTAS")
    private Short naoEfetuaPagamentoCestaFaltas;

    private Double percDescontoVA;

    private Short personalizarValoresBeneficios;

    private Short recebeCestaFixa;

    private Short tipoDescontoVA;

    private Short tipoTicket;

    private Double valorCestaBasica;

    private Double valorDescontoFixo;

    private Double valorDescontoVA;

    private Double valorTotalFixo;

    private Double valorVale;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAbonarAtestadoHora() {
        return abonarAtestadoHora;
    }

    public void setAbonarAtestadoHora(Short abonarAtestadoHora) {
        this.abonarAtestadoHora = abonarAtestadoHora;
    }

    public List<LocalTrabalhoColaboradorCidade> getCidades() {
        return cidades;
    }

    public void setCidades(List<LocalTrabalhoColaboradorCidade> cidades) {
        this.cidades = cidades;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getDiasApuracaoVale() {
        return diasApuracaoVale;
    }

    public void setDiasApuracaoVale(Double diasApuracaoVale) {
        this.diasApuracaoVale = diasApuracaoVale;
    }

    public Short getEfetuaPagamentoCestaFerias() {
        return efetuaPagamentoCestaFerias;
    }

    public void setEfetuaPagamentoCestaFerias(Short efetuaPagamentoCestaFerias) {
        this.efetuaPagamentoCestaFerias = efetuaPagamentoCestaFerias;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FornecedoraTicketAlimentacao getFornecedorTicket() {
        return fornecedorTicket;
    }

    public void setFornecedorTicket(FornecedoraTicketAlimentacao fornecedorTicket) {
        this.fornecedorTicket = fornecedorTicket;
    }

    public Short getGrupoBeneficio() {
        return grupoBeneficio;
    }

    public void setGrupoBeneficio(Short grupoBeneficio) {
        this.grupoBeneficio = grupoBeneficio;
    }

    public Double getLimiteAtestadoHora() {
        return limiteAtestadoHora;
    }

    public void setLimiteAtestadoHora(Double limiteAtestadoHora) {
        this.limiteAtestadoHora = limiteAtestadoHora;
    }

    public Double getLimiteFaltas() {
        return limiteFaltas;
    }

    public void setLimiteFaltas(Double limiteFaltas) {
        this.limiteFaltas = limiteFaltas;
    }

    public Short getNaoEfetuaPagamentoCestaFaltas() {
        return naoEfetuaPagamentoCestaFaltas;
    }

    public void setNaoEfetuaPagamentoCestaFaltas(Short naoEfetuaPagamentoCestaFaltas) {
        this.naoEfetuaPagamentoCestaFaltas = naoEfetuaPagamentoCestaFaltas;
    }

    public Double getPercDescontoVA() {
        return percDescontoVA;
    }

    public void setPercDescontoVA(Double percDescontoVA) {
        this.percDescontoVA = percDescontoVA;
    }

    public Short getPersonalizarValoresBeneficios() {
        return personalizarValoresBeneficios;
    }

    public void setPersonalizarValoresBeneficios(Short personalizarValoresBeneficios) {
        this.personalizarValoresBeneficios = personalizarValoresBeneficios;
    }

    public Short getRecebeCestaFixa() {
        return recebeCestaFixa;
    }

    public void setRecebeCestaFixa(Short recebeCestaFixa) {
        this.recebeCestaFixa = recebeCestaFixa;
    }

    public Short getTipoDescontoVA() {
        return tipoDescontoVA;
    }

    public void setTipoDescontoVA(Short tipoDescontoVA) {
        this.tipoDescontoVA = tipoDescontoVA;
    }

    public Short getTipoTicket() {
        return tipoTicket;
    }

    public void setTipoTicket(Short tipoTicket) {
        this.tipoTicket = tipoTicket;
    }

    public Double getValorCestaBasica() {
        return valorCestaBasica;
    }

    public void setValorCestaBasica(Double valorCestaBasica) {
        this.valorCestaBasica = valorCestaBasica;
    }

    public Double getValorDescontoFixo() {
        return valorDescontoFixo;
    }

    public void setValorDescontoFixo(Double valorDescontoFixo) {
        this.valorDescontoFixo = valorDescontoFixo;
    }

    public Double getValorDescontoVA() {
        return valorDescontoVA;
    }

    public void setValorDescontoVA(Double valorDescontoVA) {
        this.valorDescontoVA = valorDescontoVA;
    }

    public Double getValorTotalFixo() {
        return valorTotalFixo;
    }

    public void setValorTotalFixo(Double valorTotalFixo) {
        this.valorTotalFixo = valorTotalFixo;
    }

    public Double getValorVale() {
        return valorVale;
    }

    public void setValorVale(Double valorVale) {
        this.valorVale = valorVale;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved locations are never equal unless they are the same instance; with ids 3 and
        // 3 they are equal whatever their descriptions.
        if (!(obj instanceof LocalTrabalhoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((LocalTrabalhoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until saved and then the Long hash, so it changes at the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description itself, so a location without one returns a null reference
        // rather than text.
        return descricao;
    }
}

/*
 * Maps a GRUPO_APURACAO_LOCACAO row as a JPA entity that gathers ApuracaoLocacaoContrato rows
 * under one Cliente, Empresa, CondicoesPagamento and dataEmissao. It also holds total and discount
 * values, a parcelas text, and lazy links to a NotaContratoLocacao, an Rps and a ServicoRPS. The
 * contract rows cascade with the group. Equality, hashing and toString rest on the
 * sequence-generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "GRUPO_APURACAO_LOCACAO")
public class GrupoApuracaoLocacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_APURACAO_LOCACAO")
    @SequenceGenerator(name = "GEN_GRUPO_APURACAO_LOCACAO", sequenceName = "GEN_GRUPO_APURACAO_LOCACAO", allocationSize = 1)
    @Column(name = "ID_GRUPO_APURACAO_LOCACAO")
    private Long identificador;

    /**
     * ApuracaoLocacaoContrato.grupoApuracao owns the foreign key, so each row added here needs
     * that field set to this group. Cascade ALL saves and deletes the rows with the group, and
     * orphanRemoval deletes any row taken out of the list.
     */
    @OneToMany(mappedBy = "grupoApuracao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Date-only column; the time of day is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy link by ID_NOTA. Like rps and servico, it is loaded only when first accessed and can be
     * null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA")
    private NotaContratoLocacao nota;

    /**
     * Plain text held in a column of at most 100 characters; nothing in this class parses or
     * checks its contents.
     */
    @Column(length = 100)
    private String parcelas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVICO")
    private ServicoRPS servico;

    /**
     * Boxed like valorTotal, so either can be null; this class computes neither value from the
     * contract rows.
     */
    private Double valorDescontos;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoLocacaoContrato> getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    /**
     * Replaces the list object; the rows in it still need grupoApuracao pointing here to be stored
     * under this group.
     */
    public void setApuracaoLocacaoContrato(List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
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

    public NotaContratoLocacao getNota() {
        return nota;
    }

    public void setNota(NotaContratoLocacao nota) {
        this.nota = nota;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public ServicoRPS getServico() {
        return servico;
    }

    public void setServico(ServicoRPS servico) {
        this.servico = servico;
    }

    public Double getValorDescontos() {
        return valorDescontos;
    }

    public void setValorDescontos(Double valorDescontos) {
        this.valorDescontos = valorDescontos;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoApuracaoLocacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoApuracaoLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, or "null" before saving, without loading any lazy link.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

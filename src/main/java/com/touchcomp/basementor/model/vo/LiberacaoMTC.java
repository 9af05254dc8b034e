/*
 * Maps a LIBERACAO_MTC row that belongs to an Empresa and a Pedido, stores a set of monetary and
 * percentage figures, and owns its ItemLiberacaoMTC children. Every figure is a plain stored
 * value: no method here derives one from another, so whoever fills them keeps them consistent
 * before saving. The identifier comes from the GEN_LIBERACAO_MTC sequence, a timestamp version
 * guards concurrent updates, and equals, hashCode and toString use only the identifier.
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
@Table(name = "LIBERACAO_MTC")
public class LiberacaoMTC implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched per insert because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIBERACAO_MTC")
    @SequenceGenerator(name = "GEN_LIBERACAO_MTC", sequenceName = "GEN_LIBERACAO_MTC", allocationSize = 1)
    @Column(name = "ID_LIBERACAO_MTC")
    private Long identificador;

    /**
     * Checked against the row by the provider on each update, so a stale copy fails on save
     * instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with time of day; this class never assigns it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Mapped by ItemLiberacaoMTC.liberacaoMTC, which writes the foreign key; all operations
     * cascade to the items, and an item dropped from the list is deleted.
     */
    @OneToMany(mappedBy = "liberacaoMTC", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemLiberacaoMTC> itensLiberacao = new ArrayList<>();

    private Double mtcBruto;

    private Double mtcLiquido;

    /**
     * Not cascaded: the referenced Pedido must already be persistent when this entity is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    /**
     * Independent of valorDesconto; changing one does not recompute the other.
     */
    private Double percDesconto;

    /**
     * Independent of valorFrete in the same way.
     */
    private Double percFrete;

    /**
     * Short code whose values are interpreted outside this class.
     */
    private Short politicaPreco;

    private Double valorComissao;

    private Double valorDesconto;

    private Double valorFrete;

    private Double valorLucroBruto;

    private Double valorLucroLiquido;

    private Double valorOperacional;

    private Double valorTotalComImposto;

    private Double valorTotalCusto;

    private Double valorTotalOperacional;

    /**
     * Stored as given; not summed from the items or the other totals here.
     */
    private Double valorTotalPedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public List<ItemLiberacaoMTC> getItensLiberacao() {
        return itensLiberacao;
    }

    public void setItensLiberacao(List<ItemLiberacaoMTC> itensLiberacao) {
        this.itensLiberacao = itensLiberacao;
    }

    public Double getMtcBruto() {
        return mtcBruto;
    }

    public void setMtcBruto(Double mtcBruto) {
        this.mtcBruto = mtcBruto;
    }

    public Double getMtcLiquido() {
        return mtcLiquido;
    }

    public void setMtcLiquido(Double mtcLiquido) {
        this.mtcLiquido = mtcLiquido;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Short getPoliticaPreco() {
        return politicaPreco;
    }

    public void setPoliticaPreco(Short politicaPreco) {
        this.politicaPreco = politicaPreco;
    }

    public Double getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(Double valorComissao) {
        this.valorComissao = valorComissao;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorLucroBruto() {
        return valorLucroBruto;
    }

    public void setValorLucroBruto(Double valorLucroBruto) {
        this.valorLucroBruto = valorLucroBruto;
    }

    public Double getValorLucroLiquido() {
        return valorLucroLiquido;
    }

    public void setValorLucroLiquido(Double valorLucroLiquido) {
        this.valorLucroLiquido = valorLucroLiquido;
    }

    public Double getValorOperacional() {
        return valorOperacional;
    }

    public void setValorOperacional(Double valorOperacional) {
        this.valorOperacional = valorOperacional;
    }

    public Double getValorTotalComImposto() {
        return valorTotalComImposto;
    }

    public void setValorTotalComImposto(Double valorTotalComImposto) {
        this.valorTotalComImposto = valorTotalComImposto;
    }

    public Double getValorTotalCusto() {
        return valorTotalCusto;
    }

    public void setValorTotalCusto(Double valorTotalCusto) {
        this.valorTotalCusto = valorTotalCusto;
    }

    public Double getValorTotalOperacional() {
        return valorTotalOperacional;
    }

    public void setValorTotalOperacional(Double valorTotalOperacional) {
        this.valorTotalOperacional = valorTotalOperacional;
    }

    public Double getValorTotalPedido() {
        return valorTotalPedido;
    }

    public void setValorTotalPedido(Double valorTotalPedido) {
        this.valorTotalPedido = valorTotalPedido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes this false for any other reference, so two unsaved instances
        // stay distinct; instanceof also lets subclass instances match.
        if (!(obj instanceof LiberacaoMTC) || identificador == null) {
            return false;
        }
        return identificador.equals(((LiberacaoMTC) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the identifier is assigned and changes afterwards, so unsaved instances
        // kept in a HashSet or as map keys across a save are filed under the old hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the identifier, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
